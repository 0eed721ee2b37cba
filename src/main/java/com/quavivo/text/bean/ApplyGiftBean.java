package com.quavivo.text.bean;

/**
 * Answer of GIFT_ADD: the gift code given to the user.
 */
public class ApplyGiftBean extends BaseBean {
    protected DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        protected String giftcode;

        public String getGiftcode() {
            return giftcode;
        }
    }
}
