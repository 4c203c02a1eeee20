/*
 * Describes one dialog: title, content, yes and no labels, close flags, a type, center and custom
 * flags, left and right ButtonsModel entries, a string value, an app version, a reload flag and an
 * optional custom View. It implements Serializable and only stores and returns values.
 */
package com.ixrano.courier.Model.ReqParam;

import android.view.View;

import java.io.Serializable;

public class DialogModel implements Serializable {
    private String dialogTitle;
    private String dialogContent;
    private boolean isShowClose;
    private boolean isClose;
    private String dialogYes;
    private String dialogNO;
    private int type;

    /**
     * ButtonsModel is Serializable too, which lets these two fields be written with the rest of
     * the object.
     */
    private ButtonsModel btnLeftModel;
    private ButtonsModel btnRightModel;

    /**
     * isCenter and isCustom are ints declared on one line; both start at 0.
     */
    private int  isCenter,isCustom;

    /**
     * transient keeps the View out of serialization, since View is not Serializable; after the
     * object is read back, custoView is null.
     */
    private transient View custoView;

    /**
     * valString is a free-form string; nothing here gives it a format.
     */
    private String valString;

    /**
     * app_version is a string, so no numeric comparison is done here.
     */
    private String app_version;

    /**
     * is_reload is an int flag that starts at 0.
     */
    private int is_reload;

    public String getApp_version() {
        return app_version;
    }

    public ButtonsModel getBtnLeftModel() {
        return btnLeftModel;
    }

    public ButtonsModel getBtnRightModel() {
        return btnRightModel;
    }

    public View getCustoView() {
        return custoView;
    }

    public String getDialogContent() {
        return dialogContent;
    }

    public String getDialogNO() {
        return dialogNO;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public String getDialogYes() {
        return dialogYes;
    }

    public int getIsCenter() {
        return isCenter;
    }

    public int getIsCustom() {
        return isCustom;
    }

    public int getIs_reload() {
        return is_reload;
    }

    /**
     * getShowClose and isShowClose below both return isShowClose, so either can be used.
     */
    public boolean getShowClose() {
        return isShowClose;
    }

    public int getType() {
        return type;
    }

    public String getValString() {
        return valString;
    }

    public boolean isClose() {
        return isClose;
    }

    public boolean isShowClose() {
        return isShowClose;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setBtnLeftModel(ButtonsModel btnLeftModel) {
        this.btnLeftModel = btnLeftModel;
    }

    public void setBtnRightModel(ButtonsModel btnRightModel) {
        this.btnRightModel = btnRightModel;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    public void setCustoView(View custoView) {
        this.custoView = custoView;
    }

    public void setDialogContent(String dialogContent) {
        this.dialogContent = dialogContent;
    }

    public void setDialogNO(String dialogNO) {
        this.dialogNO = dialogNO;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public void setDialogYes(String dialogYes) {
        this.dialogYes = dialogYes;
    }

    public void setIsCenter(int isCenter) {
        this.isCenter = isCenter;
    }

    public void setIsCustom(int isCustom) {
        this.isCustom = isCustom;
    }

    public void setIs_reload(int is_reload) {
        this.is_reload = is_reload;
    }

    public void setShowClose(boolean showClose) {
        isShowClose = showClose;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValString(String valString) {
        this.valString = valString;
    }
}
