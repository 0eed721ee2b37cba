/*
 * Holds an answer whose data is the list of game types itself, not a nested DataBean. Each
 * ClassifyBean has an int id and a name; HsApplication keeps such a list through setClassifyList.
 */
package com.quavivo.text.bean;

import java.util.List;

/**
 * Game types (TYPE_LIST).
 */
public class ClassifyListBean extends BaseBean {
    protected List<ClassifyBean> data;

    public List<ClassifyBean> getData() {
        return data;
    }

    public static class ClassifyBean {
        protected int typeid;
        protected String typename;

        public int getTypeid() {
            return typeid;
        }

        public String getTypename() {
            return typename;
        }
    }
}
