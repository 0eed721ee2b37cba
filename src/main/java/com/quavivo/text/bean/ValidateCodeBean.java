package com.quavivo.text.bean;

/**
 * Answer of SMSCODE_SEND: the session the sms code belongs to.
 */
public class ValidateCodeBean extends BaseBean {
    protected DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        protected String sessionid;

        public String getSessionid() {
            return sessionid;
        }
    }
}
