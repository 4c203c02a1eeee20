package com.ixrano.courier.Model.RespParam;

/**
 * SettingActivity 只声明了这个类型的字段，未使用。
 */
public class UpdateAppResModel {
}
