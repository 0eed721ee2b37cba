/*
 * Adds a DataBean to BaseBean. The DataBean has a sign permission flag, two counts and a list of
 * Sign entries, and each entry holds a day number, a date string and two flags.
 */
package com.quavivo.text.bean;

import java.util.List;

public class SignBean extends BaseBean {

    protected DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private boolean allow_sign;
        /**
         * max_count and mark_count are stored independently; nothing here checks one against the
         * other or against the size of list.
         */
        private int max_count;
        private int mark_count;
        protected  List<Sign> list;

        public boolean isAllow_sign() {
            return allow_sign;
        }

        public void setAllow_sign(boolean allow_sign) {
            this.allow_sign = allow_sign;
        }

        public int getMax_count() {
            return max_count;
        }

        public void setMax_count(int max_count) {
            this.max_count = max_count;
        }

        public int getMark_count() {
            return mark_count;
        }

        public void setMark_count(int mark_count) {
            this.mark_count = mark_count;
        }

        public List<Sign> getList() {
            return list;
        }

        /**
         * The parameter is named gift_list but is stored in list, the same field that getList
         * reads.
         */
        public void setList(List<Sign> gift_list) {
            this.list = gift_list;
        }


    }


    public static class Sign {
        private int day;
        /**
         * Kept as a String with no parsing, so its format is whatever the setter received.
         */
        private String mark_date;
        /**
         * Both flags start false explicitly, matching Java's default, so an entry that never set
         * them reads as not marked and not special.
         */
        private boolean mark=false;
        private boolean special_box=false;

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getMark_date() {
            return mark_date;
        }

        public void setMark_date(String mark_date) {
            this.mark_date = mark_date;
        }

        public boolean isMark() {
            return mark;
        }

        public void setMark(boolean mark) {
            this.mark = mark;
        }

        public boolean isSpecial_box() {
            return special_box;
        }

        public void setSpecial_box(boolean special_box) {
            this.special_box = special_box;
        }
    }
}
