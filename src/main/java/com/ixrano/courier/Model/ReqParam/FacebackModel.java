/*
 * Wraps one feedback text string, set only by the constructor.
 */
package com.ixrano.courier.Model.ReqParam;

public class FacebackModel extends ParamModel {
    public FacebackModel(String content){
        this.content = content;
    }

    String content;
}
