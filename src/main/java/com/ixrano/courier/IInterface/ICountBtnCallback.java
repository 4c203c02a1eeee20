/*
 * Hands a CaptchaRespModel response to getYZM through one method.
 */
package com.ixrano.courier.IInterface;

import com.ixrano.courier.Model.RespParam.CaptchaRespModel;

public interface ICountBtnCallback {
    void getYZM(CaptchaRespModel resp);
}
