/*
 * Its one description string is fixed by the constructor, with no setter to change it later.
 */
package com.quavivo.text.bean;

//定义一个用于事件传递的实体类
public class ShowInputInfo {

    private String descriptionInfo;

    public ShowInputInfo(String descriptionInfo) {
        this.descriptionInfo = descriptionInfo;
    }

    public String getDescriptionInfo() {
        return descriptionInfo;
    }
}
