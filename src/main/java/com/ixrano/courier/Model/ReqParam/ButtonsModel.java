/*
 * Describes one button with a title, params and action, all strings. It must be Serializable
 * because the ReqParam DialogModel holds two ButtonsModel fields and is itself Serializable.
 */
package com.ixrano.courier.Model.ReqParam;

import java.io.Serializable;

public class ButtonsModel implements Serializable {
    private String button_title;
    /**
     * button_params and button_action are opaque strings here; nothing parses them.
     */
    private String button_params;
    private String button_action;

    public String getButton_action() {
        return button_action;
    }

    public String getButton_params() {
        return button_params;
    }

    public String getButton_title() {
        return button_title;
    }

    public void setButton_action(String button_action) {
        this.button_action = button_action;
    }

    public void setButton_params(String button_params) {
        this.button_params = button_params;
    }

    public void setButton_title(String button_title) {
        this.button_title = button_title;
    }
}
