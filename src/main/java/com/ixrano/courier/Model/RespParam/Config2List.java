/*
 * Groups five separate lists of Config2Resp entries, each under its own field with its own getter
 * and setter, and keeps no state beyond them.
 */
package com.ixrano.courier.Model.RespParam;

import java.util.List;

public class Config2List {

        /**
         * Each list is kept by reference, so changes a caller makes to a list it got back show up
         * in this object.
         */
        private List<Config2Resp> delivery_type;
        /**
         * Every field starts null and stays null until its own setter runs, so setting one group
         * leaves the other getters returning null.
         */
        private List<Config2Resp> is_deleted;
        private List<Config2Resp> recruit_status;
        private List<Config2Resp> shop_status;
        private List<Config2Resp> shop_type;
        public List<Config2Resp> getDelivery_type() {
            return delivery_type;
        }
        public List<Config2Resp> getIs_deleted() {
            return is_deleted;
        }
        public List<Config2Resp> getRecruit_status() {
            return recruit_status;
        }
        public List<Config2Resp> getShop_status() {
            return shop_status;
        }
        public List<Config2Resp> getShop_type() {
            return shop_type;
        }
        public void setDelivery_type(List<Config2Resp> delivery_type) {
            this.delivery_type = delivery_type;
        }
        public void setIs_deleted(List<Config2Resp> is_deleted) {
            this.is_deleted = is_deleted;
        }
        public void setRecruit_status(List<Config2Resp> recruit_status) {
            this.recruit_status = recruit_status;
        }
        public void setShop_status(List<Config2Resp> shop_status) {
            this.shop_status = shop_status;
        }
        public void setShop_type(List<Config2Resp> shop_type) {
            this.shop_type = shop_type;
        }
}
