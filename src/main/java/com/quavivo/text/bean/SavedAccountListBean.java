/*
 * Adds a SavedAccountBean to BaseBean; it holds a count and a list of DisplaceAccountBean entries.
 */
package com.quavivo.text.bean;

import java.util.List;

public class SavedAccountListBean extends BaseBean {

    protected SavedAccountBean data;


    public SavedAccountBean getData() {
        return data;
    }

    public void setData(SavedAccountBean data) {
        this.data = data;
    }

    public static class SavedAccountBean {

        /**
         * Set independently of account_list; nothing here keeps count equal to the list's size, so
         * a reader must decide which one to trust.
         */
        protected int count;
        protected List<DisplaceAccountBean> account_list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DisplaceAccountBean> getAccount_list() {
            return account_list;
        }

        public void setAccount_list(List<DisplaceAccountBean> account_list) {
            this.account_list = account_list;
        }

    }
}
