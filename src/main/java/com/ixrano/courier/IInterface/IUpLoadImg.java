/*
 * Reports an image by its file URL string and its name.
 */
package com.ixrano.courier.IInterface;

public interface IUpLoadImg {
    void uploadImg(String fileUrl, String imgName);
}
