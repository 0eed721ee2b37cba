/*
 * Holds the server's answer listing the user's applications: BaseBean's code and message, plus
 * data.apply_list of AccountDetialBean entries.
 */
package com.quavivo.text.bean;

import java.util.List;

/**
 * My booking applications for official accounts (OFFICIAL_SHARE_ACCOUNT_APPLY).
 */
public class AccountApplyBean extends BaseBean {
    protected DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        protected List<AccountDetialBean> apply_list;

        public List<AccountDetialBean> getApply_list() {
            return apply_list;
        }
    }
}
