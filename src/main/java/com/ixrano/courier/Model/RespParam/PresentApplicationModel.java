/*
 * Holds a withdrawal summary: balances, a withdrawal count, the bank account, the crowd name and
 * paging counts, each stored as an unparsed string and null until set.
 */
package com.ixrano.courier.Model.RespParam;

import java.io.Serializable;

public class PresentApplicationModel implements Serializable {
    /**
     * advance_balance : 64.00
     * pages : 1
     * total : 2
     * withdraw_balance : 0.01
     * withdraw_count : 0
     */

    String advance_balance;
    String bank_account;
    String crowd_name;
    /**
     * pages and total come as text (1 and 2 in the sample), so a missing value is null rather than
     * 0, unlike the int paging fields in SearchResp.
     */
    String pages;
    String total;
    /**
     * Balances are decimal strings such as 64.00 and 0.01; parsing them with BigDecimal keeps 0.01
     * exact, which a double cannot represent.
     */
    String withdraw_balance;
    String withdraw_count;

    public String getAdvance_balance() {
        return advance_balance;
    }

    public String getBank_account() {
        return bank_account;
    }

    public String getCrowd_name() {
        return crowd_name;
    }

    public String getPages() {
        return pages;
    }

    public String getTotal() {
        return total;
    }

    public String getWithdraw_balance() {
        return withdraw_balance;
    }

    public String getWithdraw_count() {
        return withdraw_count;
    }

    public void setAdvance_balance(String advance_balance) {
        this.advance_balance = advance_balance;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public void setCrowd_name(String crowd_name) {
        this.crowd_name = crowd_name;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setWithdraw_balance(String withdraw_balance) {
        this.withdraw_balance = withdraw_balance;
    }

    public void setWithdraw_count(String withdraw_count) {
        this.withdraw_count = withdraw_count;
    }


}
