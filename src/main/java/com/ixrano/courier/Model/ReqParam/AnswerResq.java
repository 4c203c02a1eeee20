/*
 * Pairs an exam id with the list of chosen option numbers for one answer.
 */
package com.ixrano.courier.Model.ReqParam;

import java.util.List;

public class AnswerResq {

    /**
     * select_option: 列表，单选多选都用列表
     */

    private int exam_id;
    private List<Integer> select_option;

    public int getExam_id() {
        return exam_id;
    }

    public List<Integer> getSelect_option() {
        return select_option;
    }

    public void setExam_id(int exam_id) {
        this.exam_id = exam_id;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up here.
     */
    public void setSelect_option(List<Integer> select_option) {
        this.select_option = select_option;
    }

    @Override
    public String toString() {
        return "AnswerResq{" +
                "exam_id=" + exam_id +
                ", select_option=" + select_option +
                '}';
    }
}
