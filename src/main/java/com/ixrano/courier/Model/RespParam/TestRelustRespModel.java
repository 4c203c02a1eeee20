/*
 * Holds an exam result: is_pass as an int flag (1 in the sample) and exam_score as a decimal
 * string such as 90.00; an unset is_pass reads 0.
 */
package com.ixrano.courier.Model.RespParam;

import java.io.Serializable;

public class TestRelustRespModel implements Serializable {

    /**
     * is_pass : 1
     * exam_score : 90.00
     */

    private int is_pass;
    private String exam_score;

    public int getIs_pass() {
        return is_pass;
    }

    public String getExam_score() {
        return exam_score;
    }

    public void setIs_pass(int is_pass) {
        this.is_pass = is_pass;
    }

    public void setExam_score(String exam_score) {
        this.exam_score = exam_score;
    }
}
