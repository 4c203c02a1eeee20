/*
 * Holds a head image, car type, height, weight and sex as Strings, set only by the constructor
 * since there are no setters. The ParamModel session fields are added at construction.
 */
package com.ixrano.courier.Model.ReqParam;

public class UpdateConfingModel extends ParamModel {

    String show_head_image;
    private String  car_type;

    String height;
    String weight;
    String sex;

    public UpdateConfingModel(String show_head_image, String car_type, String height, String weight, String sex) {
        this.show_head_image = show_head_image;
        this.car_type = car_type;
        this.height = height;
        this.weight = weight;
        this.sex = sex;
    }
}
