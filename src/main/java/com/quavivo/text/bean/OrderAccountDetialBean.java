/*
 * Adds a single AccountDetialBean under data to BaseBean, with a plain getter and setter and no
 * checks.
 */
package com.quavivo.text.bean;

public class OrderAccountDetialBean extends BaseBean{

    protected AccountDetialBean data;

    public AccountDetialBean getData() {
        return data;
    }

    public void setData(AccountDetialBean data) {
        this.data = data;
    }

}
