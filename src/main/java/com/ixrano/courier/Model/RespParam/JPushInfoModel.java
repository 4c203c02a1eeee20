/*
 * Carries one push message: a numeric content type, an action string and a JPushModel payload with
 * an order reference. It also carries display fields such as title, content, platform and expiry,
 * each set and read through plain accessors.
 */
package com.ixrano.courier.Model.RespParam;

import java.io.Serializable;

public class JPushInfoModel implements Serializable {
    /**
     * A fixed serialVersionUID of 1 keeps serialized copies readable after compatible changes such
     * as adding a field. Changing it stops copies written with the old value from being read.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 消息内容类型：1.文本;2.图片;3.回执图片;4.收件人回执图片;5.发件人回执图片;6.其他回执图片;7.手机视频;8.座机视频;9.流式视频;10.网页链接;11活动运动;12拨打电话
     */
    private int type;
    /**
     * 事件，真对该内容动作
     */
    private String action;
    /**
     * data is itself serializable, so serializing this message also writes its sub_action and
     * order_id.
     */
    private JPushModel data;
    /**
     * 过期时间
     */
    private String expire_time;
    private String app;
    /**
     * 平台
     */
    private String platform;
    /**
     * 标题
     */
    private String title;
    /**
     * 内容
     */
    private String content;

    /**
     * Static, so it can be called without an instance; it always returns 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getAction() {
        return action;
    }

    public String getApp() {
        return app;
    }

    public String getContent() {
        return content;
    }

    public JPushModel getData() {
        return data;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getPlatform() {
        return platform;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(JPushModel data) {
        this.data = data;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A null data or String prints as null; data is shown through JPushModel.toString.
     */
    @Override
    public String toString() {
        return "JPushInfo [type=" + type + ", action=" + action + ", data=" + data + ", expire_time=" + expire_time
                + ", app=" + app + ", platform=" + platform + ", title=" + title + ", content=" + content + "]";
    }

}
