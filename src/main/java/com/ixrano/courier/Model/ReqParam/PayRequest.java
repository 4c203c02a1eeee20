/*
 * Gathers a payment amount, payment method, business type, related serial number and recharge id.
 * The ParamModel session fields are added through the implicit super() call.
 */
package com.ixrano.courier.Model.ReqParam;

public class PayRequest extends ParamModel {

    /**
     * The amount is kept as a String, so its format, such as the number of decimal places, is
     * whatever the caller passes.
     */
    private String total_fee;//金额
    private String payment_id;//支付方式

    /**
     * Always "android" after construction; only setFrom changes it.
     */
    private String from;

    private String type;
    private String recharge_id;
    private String related_sn;
    /**
     * @param total_fee    金额
     * @param payment_id   支付方式
     * @param type         业务类型
     * @param related_sn   业务流水号
     * @param recharge_id 充值ID
     */
    public PayRequest(String total_fee, String payment_id, String type, String related_sn, String recharge_id) {
        // The parameter order differs from the field order: type comes before related_sn, and
        // recharge_id comes last. For example, new PayRequest("10", "1", "2", "SN1", null) stores
        // type "2", related_sn "SN1" and recharge_id null.
        this.total_fee = total_fee;
        this.payment_id = payment_id;
        this.from = "android";
        this.type = type;
        this.recharge_id = recharge_id;
        this.related_sn = related_sn;
    }

    public String getFrom() {
        return from;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public String getRecharge_id() {
        return recharge_id;
    }

    public String getRelated_sn() {
        return related_sn;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getType() {
        return type;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public void setRecharge_id(String recharge_id) {
        this.recharge_id = recharge_id;
    }

    public void setRelated_sn(String related_sn) {
        this.related_sn = related_sn;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public void setType(String type) {
        this.type = type;
    }
}
