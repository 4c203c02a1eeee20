/*
 * Holds one exam question: id, title, type code and title, the answer options in list, the total
 * question count and two position fields. It extends data binding's BaseObservable, yet no setter
 * calls notifyPropertyChanged, so these setters alone do not refresh bound views. Exam is an
 * inner, non-static class, so every option keeps a reference to its enclosing TestModel and is
 * created through one.
 */
package com.ixrano.courier.Model.RespParam;

import android.databinding.BaseObservable;

import java.io.Serializable;
import java.util.List;

public class TestModel extends BaseObservable implements Serializable{


    /**
     * exam_id : 10
     * exam_title : 好呀
     * type : 0
     * type_title : 单选
     * list : [{"option_id":1,"option_title":"A","option_desc":"司机来送。"},{"option_id":2,"option_title":"B","option_desc":"交行司机去送。"},{"option_id":3,"option_title":"C","option_desc":"就近的的交行送。"},{"option_id":4,"option_title":"D","option_desc":"隔壁交行来送。"}]
     */

    private int exam_id;
    private String exam_title;
    /**
     * type is an int code, 0 in the sample, whose title is single choice; type_title carries the
     * text to show.
     */
    private int type;
    private String type_title;
    /**
     * Options keep the order they were received in; for a single-choice question Exam.isChecked
     * marks the chosen one, and nothing here clears the others when one is set.
     */
    private List<Exam> list;
    private int total;
    private int current_seat;// 当前题目id

    public int getCurrent_seat() {
        return current_seat;
    }

    public void setCurrent_seat(int current_seat) {
        this.current_seat = current_seat;
    }

    /**
     * currentLocation is the only camelCase field, so under name-based mapping no snake_case
     * response key fills it and only setCurrentLocation changes it.
     */
    public int getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(int currentLocation) {
        this.currentLocation = currentLocation;
    }

/*
* 当前题目概览下标
* */
    private int currentLocation;

    public int getExam_id() {
        return exam_id;
    }

    public String getExam_title() {
        return exam_title;
    }

    public int getType() {
        return type;
    }

    public String getType_title() {
        return type_title;
    }

    public List<Exam> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setExam_id(int exam_id) {
        this.exam_id = exam_id;
    }

    public void setExam_title(String exam_title) {
        this.exam_title = exam_title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_title(String type_title) {
        this.type_title = type_title;
    }

    public void setList(List<Exam> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * option_id runs 1 to 4 in the sample with option_title A to D, but the class does not tie an
     * id to a letter.
     */
    public class Exam implements Serializable {
        /**
         * option_id : 1
         * option_title : A
         * option_desc : 司机来送。
         */

        private int option_id;
        private String option_title;
        private String option_desc;

        /**
         * Defaults to false, so every option starts unchecked until setIsChecked is called.
         */
        private boolean isChecked; // 单选时 用来确定勾选位置

        public boolean getIsChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean checked) {
            isChecked = checked;
        }




        public int getOption_id() {
            return option_id;
        }

        public String getOption_title() {
            return option_title;
        }

        public String getOption_desc() {
            return option_desc;
        }

        public void setOption_id(int option_id) {
            this.option_id = option_id;
        }

        public void setOption_title(String option_title) {
            this.option_title = option_title;
        }

        public void setOption_desc(String option_desc) {
            this.option_desc = option_desc;
        }
    }
}
