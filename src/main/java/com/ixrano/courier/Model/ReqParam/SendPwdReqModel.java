/*
 * Holds an order id, an address id within a multi-address order, a location, a password type flag
 * and a remark type, plus the ParamModel session fields. The three constructors cover order with
 * location, order only, and empty; the remaining fields are filled by setters.
 */
package com.ixrano.courier.Model.ReqParam;

public class SendPwdReqModel extends ParamModel{

    private String order_id;

    //对应的地址ID
    private String order_multiple_address_id;


    private String latitude;
    private String longitude;

    //密码类型
    private int flag;

    /**
     * Package-private, unlike the other fields, and no constructor sets it.
     */
    String remark_type;

    public SendPwdReqModel(String order_id, String latitude, String longitude) {
        this.order_id = order_id;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Leaves every field of this class null or 0, so callers must use the setters. The session
     * fields are still filled by the implicit super() call.
     */
    public  SendPwdReqModel(){

    }


    public SendPwdReqModel(String order_id){
        this.order_id = order_id;
    }

    public int getFlag() {
        return flag;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_multiple_address_id() {
        return order_multiple_address_id;
    }

    public String getRemark_type() {
        return remark_type;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_multiple_address_id(String order_multiple_address_id) {
        this.order_multiple_address_id = order_multiple_address_id;
    }

    public void setRemark_type(String remark_type) {
        this.remark_type = remark_type;
    }
}
