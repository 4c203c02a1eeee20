/*
 * Holds one history entry's content text, with its date and time kept as two separate strings that
 * are neither parsed nor checked.
 */
package com.ixrano.courier.Model.RespParam;

public class BDHistoryResp {
    private String content;
    /**
     * Date and time stay apart as raw text, so any joining or formatting happens where they are
     * read.
     */
    private String recruit_date;
    private String recruit_time;

    public String getContent() {
        return content;
    }

    public String getRecruit_date() {
        return recruit_date;
    }

    public String getRecruit_time() {
        return recruit_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRecruit_date(String recruit_date) {
        this.recruit_date = recruit_date;
    }

    public void setRecruit_time(String recruit_time) {
        this.recruit_time = recruit_time;
    }
}
