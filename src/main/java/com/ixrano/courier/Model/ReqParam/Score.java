/*
 * Holds an exam pass score as a String, read and written through one getter and one setter.
 */
package com.ixrano.courier.Model.ReqParam;

/**
 * 分数
 */
public class Score {
    private String exam_pass_score;

    public String getExam_pass_score() {
        return exam_pass_score;
    }

    public void setExam_pass_score(String exam_pass_score) {
        this.exam_pass_score = exam_pass_score;
    }
}
