/*
 * Response holding hot search keywords as a plain list of strings inside its data object.
 */
package com.quavivo.text.bean;

import java.util.List;

/**
 * Hot search keywords.
 */
public class SearchKeyListBean extends BaseBean {
    protected DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        protected List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
