/*
 * Holds the settings for one advertisement: a display flag, a code, and image URLs for a
 * background and a button, each with a companion page field. The class only stores values, and it
 * implements Serializable so that an instance can be written with Java serialization.
 */
package com.quavivo.text.bean;

import java.io.Serializable;

public class AdvertBean implements Serializable {
    private  String  title;
    /**
     * An int rather than a boolean; the class attaches no meaning to any value, and an unset flag
     * reads 0.
     */
    private  int   is_show_adv;//是否显示广告
    private int   port_code;//广告代码
    private  String adv_bg;//广告背景图片url地址
    private  String adv_bg_page;
    private  String  adv_btn;//广告按钮图片url地址
    private String  adv_btn_page;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIs_show_adv() {
        return is_show_adv;
    }

    public void setIs_show_adv(int is_show_adv) {
        this.is_show_adv = is_show_adv;
    }

    public int getPort_code() {
        return port_code;
    }

    public void setPort_code(int port_code) {
        this.port_code = port_code;
    }

    public String getAdv_bg() {
        return adv_bg;
    }

    public void setAdv_bg(String adv_bg) {
        this.adv_bg = adv_bg;
    }

    public String getAdv_bg_page() {
        return adv_bg_page;
    }

    public void setAdv_bg_page(String adv_bg_page) {
        this.adv_bg_page = adv_bg_page;
    }

    public String getAdv_btn() {
        return adv_btn;
    }

    public void setAdv_btn(String adv_btn) {
        this.adv_btn = adv_btn;
    }

    public String getAdv_btn_page() {
        return adv_btn_page;
    }

    public void setAdv_btn_page(String adv_btn_page) {
        this.adv_btn_page = adv_btn_page;
    }

}
