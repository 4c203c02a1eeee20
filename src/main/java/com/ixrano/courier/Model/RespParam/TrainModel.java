/*
 * Holds a total count and a list of image entries, each wrapping one image string.
 */
package com.ixrano.courier.Model.RespParam;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainModel implements Serializable {

    /**
     * total is stored apart from the list and never checked against its size; the list stays null
     * until it is set.
     */
    private int total;
    private ArrayList<ImageModel> list;

    public ArrayList<ImageModel> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(ArrayList<ImageModel> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * This is an inner class, not a static one, so each ImageModel needs an enclosing TrainModel.
     * Serializing one also writes that outer object.
     */
    public class ImageModel implements Serializable {
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

}
