/*
 * Holds three int flags for confirm, login and withdraw, each read and written through its own
 * getter and setter with no checks or shared state.
 */
package com.ixrano.courier.Model.RespParam;

public class AccessRespModel {
    /**
     * Each flag is an int rather than a boolean, so any value is stored as given, and a flag that
     * is never set reads as 0.
     */
    private int is_confirm;
    private int is_login;
    private int is_withdraw;

    public int getIs_confirm() {
        return is_confirm;
    }

    public int getIs_login()
    {
        return this.is_login;
    }

    public int getIs_withdraw() {
        return is_withdraw;
    }

    public void setIs_confirm(int is_confirm) {
        this.is_confirm = is_confirm;
    }

    public void setIs_login(int is_login) {
        this.is_login = is_login;
    }

    public void setIs_withdraw(int is_withdraw) {
        this.is_withdraw = is_withdraw;
    }
}
