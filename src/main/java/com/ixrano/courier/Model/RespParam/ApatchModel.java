/*
 * Pairs a URL string with a float file length and only stores and returns them.
 */
package com.ixrano.courier.Model.RespParam;

public class ApatchModel {
    /**
     * A float holds whole numbers exactly only up to 16,777,216, so a larger length is rounded
     * when stored.
     */
    private float fileLength;
    private String url;

    public float getFileLength() {
        return fileLength;
    }

    public String getUrl() {
        return url;
    }

    public void setFileLength(float fileLength) {
        this.fileLength = fileLength;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
