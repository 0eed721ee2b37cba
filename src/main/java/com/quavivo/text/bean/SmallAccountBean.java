/*
 * Holds a small account's id, name, float price and string array: the same four values as
 * ShowSmallAccountEvent, but with a setter for each, including the id.
 */
package com.quavivo.text.bean;

public class SmallAccountBean {
     private int accountId;
     private String accountName;
     private float accountPrice;
     private String[] accountQF;

    /**
     * Arguments run id, name, price, array, unlike ShowSmallAccountEvent, whose constructor starts
     * with the name and puts the id third.
     */
    public SmallAccountBean(int accountId, String accountName, float accountPrice, String[] accountQF) {
        this.accountId = accountId;
        this.accountName = accountName;
        this.accountPrice = accountPrice;
        this.accountQF = accountQF;
    }

    /**
     * Leaves the id at 0, the price at 0.0f and both references null until they are set.
     */
    public SmallAccountBean() {
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public float getAccountPrice() {
        return accountPrice;
    }

    public void setAccountPrice(float accountPrice) {
        this.accountPrice = accountPrice;
    }

    public String[] getAccountQF() {
        return accountQF;
    }

    public void setAccountQF(String[] accountQF) {
        this.accountQF = accountQF;
    }
}
