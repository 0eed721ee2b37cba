/*
 * Carries a small account's name, price, id and a string array. The constructor sets all four, and
 * there is a setter for every field except the id.
 */
package com.quavivo.text.bean;

//定义一个用于事件传递的实体类
public class ShowSmallAccountEvent {

    private  String  smallAccountName;
    private  float  smallAccountPrice;
    private  int  smallAccountId;
    private String[] smallGameQF;

    public ShowSmallAccountEvent(String smallAccountName, float smallAccountPrice, int smallAccountId, String[] smallGameQF) {
        this.smallAccountName = smallAccountName;
        this.smallAccountPrice = smallAccountPrice;
        this.smallAccountId = smallAccountId;
        this.smallGameQF = smallGameQF;
    }

    public String getSmallAccountName() {
        return smallAccountName;
    }

    public float getSmallAccountPrice() {
        return smallAccountPrice;
    }

    public int getSmallAccountId() {
        return smallAccountId;
    }

    public void setSmallAccountName(String smallAccountName) {
        this.smallAccountName = smallAccountName;
    }

    /**
     * Takes an int that widens to float on assignment, so only whole prices can be set here; for
     * example, 5 is stored as 5.0f. The constructor still accepts any float.
     */
    public void setSmallAccountPrice(int smallAccountPrice) {
        this.smallAccountPrice = smallAccountPrice;
    }

    public String[] getSmallGameQF() {
        return smallGameQF;
    }

    public void setSmallGameQF(String[] smallGameQF) {
        this.smallGameQF = smallGameQF;
    }
}
