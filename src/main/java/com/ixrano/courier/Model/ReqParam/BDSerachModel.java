/*
 * Carries search filters as strings for shop type, shop status, status, keyword and address, plus
 * an int value; being Serializable, it can travel in an Intent extra or a Bundle.
 */
package com.ixrano.courier.Model.ReqParam;

import java.io.Serializable;

public class BDSerachModel implements Serializable{
    private String shopType;
    private String shopStatu;
    private String statu;
    private String search;
    private String address;

    public String getAddress() {
        return address;
    }

    public String getSearch() {
        return search;
    }

    public String getShopStatu() {
        return shopStatu;
    }

    public String getShopType() {
        return shopType;
    }

    public String getStatu() {
        return statu;
    }

    public int getValue() {
        return value;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setShopStatu(String shopStatu) {
        this.shopStatu = shopStatu;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * value is declared after the accessors but behaves like the other fields; as an int it starts
     * at 0, not null.
     */
    private int value;

}
