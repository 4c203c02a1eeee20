/*
 * Describes one recharge option: id, name, amount paid, rebate and amount credited, all strings.
 * In the sample real_amount equals amount plus rebate, 100.00 + 15.00 = 115.00, but the class
 * stores each value separately and never computes or checks that sum.
 */
package com.ixrano.courier.Model.RespParam;

public class RechargeResponse {
//    "recharge_id" 充值项目id
//    "recharge_name" 充值项目名称
//   " amount" 充值项目金额; 单位元
//    "rebate" 充值与返点
//    "real_amount" 实际到帐;单位元

    /*"rebate": "15.00",
"recharge_name": "充100送15",
"recharge_id": "1",
"amount": "100.00",
"real_amount": "115.00"*/

    private String amount;
    /**
     * Amounts are in yuan per the field notes and kept as decimal strings, so comparing or adding
     * them requires parsing first.
     */
    private String real_amount;
    private String rebate;
    private String recharge_id;
    private String recharge_name;

    public String getAmount() {
        return amount;
    }

    public String getReal_amount() {
        return real_amount;
    }

    public String getRebate() {
        return rebate;
    }

    public String getRecharge_id() {
        return recharge_id;
    }

    public String getRecharge_name() {
        return recharge_name;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setReal_amount(String real_amount) {
        this.real_amount = real_amount;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public void setRecharge_id(String recharge_id) {
        this.recharge_id = recharge_id;
    }

    public void setRecharge_name(String recharge_name) {
        this.recharge_name = recharge_name;
    }
}
