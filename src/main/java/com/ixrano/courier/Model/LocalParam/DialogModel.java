/*
 * Holds the settings for one dialog: title and content text, button labels, close flags, a type
 * code, left and right ButtonsModel entries and an optional custom View. It only stores values;
 * setters do no checks, and unset fields stay null, false or 0.
 */
package com.ixrano.courier.Model.LocalParam;

import android.view.View;

import com.ixrano.courier.Model.ReqParam.ButtonsModel;

public class DialogModel {
    private String dialogTitle;
    private String dialogContent;
    private String str;
    private int type;
    private boolean isShowClose;
    private boolean isClose;
    private String dialogYes;
    private String dialogNO;

    private ButtonsModel btnLeftModel;
    private ButtonsModel btnRightModel;

    /**
     * isCustom is an int and stays 0 until setIsCustom is called.
     */
    private int  isCustom;

    /**
     * custoView holds an Android View object, not a layout id; it is null unless setCustoView is
     * called.
     */
    private View custoView;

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

    public int getIsCustom() {
        return isCustom;
    }

    /**
     * Reads the isShowClose field; the matching setter is setShowClose.
     */
    public boolean getShowClose() {
        return isShowClose;
    }

    public String getStr() {
        return str;
    }

    public int getType() {
        return type;
    }

    public boolean isClose() {
        return isClose;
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

    public void setIsCustom(int isCustom) {
        this.isCustom = isCustom;
    }

    /**
     * Setter names differ from the getters: setLeftModel fills the field read by getBtnLeftModel,
     * and setRightModel the one read by getBtnRightModel.
     */
    public void setLeftModel(ButtonsModel btnLeftModel) {
        this.btnLeftModel = btnLeftModel;
    }

    public void setRightModel(ButtonsModel btnRightModel) {
        this.btnRightModel = btnRightModel;
    }

    public void setShowClose(boolean showClose) {
        isShowClose = showClose;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public void setType(int type) {
        this.type = type;
    }
}
