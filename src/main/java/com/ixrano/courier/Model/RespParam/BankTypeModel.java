/*
 * Pairs a bank type value with its title string.
 */
package com.ixrano.courier.Model.RespParam;

public class BankTypeModel {
    /**
     * Both fields are package-private, so classes in this package can read or write them without
     * going through the accessors.
     */
    String bank_type;
    String bank_type_title;

    public String getBank_type() {
        return bank_type;
    }

    public String getBank_type_title() {
        return bank_type_title;
    }

    public void setBank_type(String bank_type) {
        this.bank_type = bank_type;
    }

    public void setBank_type_title(String bank_type_title) {
        this.bank_type_title = bank_type_title;
    }
}
