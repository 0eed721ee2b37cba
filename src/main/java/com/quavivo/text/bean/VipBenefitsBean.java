/*
 * Holds seven VipBean slots, vip_0 to vip_6, each with its own getter and setter. A VipBean pairs
 * an int charge_number with a list of VipContentBean, and each of those holds an icon name, a
 * title and a content string. Nothing maps a level number to a slot, so callers choose the
 * accessor by name.
 */
package com.quavivo.text.bean;

import java.util.List;

public class VipBenefitsBean {

    /**
     * All seven start null and are independent; no code here orders them or checks that
     * charge_number rises from one slot to the next.
     */
    private VipBean vip_0;
    private VipBean vip_1;
    private VipBean vip_2;
    private VipBean vip_3;
    private VipBean vip_4;
    private VipBean vip_5;
    private VipBean vip_6;

    public VipBean getVip_1() {
        return vip_1;
    }

    public void setVip_1(VipBean vip_1) {
        this.vip_1 = vip_1;
    }

    public VipBean getVip_2() {
        return vip_2;
    }

    public void setVip_2(VipBean vip_2) {
        this.vip_2 = vip_2;
    }

    public VipBean getVip_3() {
        return vip_3;
    }

    public void setVip_3(VipBean vip_3) {
        this.vip_3 = vip_3;
    }

    public VipBean getVip_4() {
        return vip_4;
    }

    public void setVip_4(VipBean vip_4) {
        this.vip_4 = vip_4;
    }

    public VipBean getVip_5() {
        return vip_5;
    }

    public void setVip_5(VipBean vip_5) {
        this.vip_5 = vip_5;
    }

    public VipBean getVip_6() {
        return vip_6;
    }

    public void setVip_6(VipBean vip_6) {
        this.vip_6 = vip_6;
    }

    /**
     * Inner, not static, like VipContentBean: each instance holds a reference to a VipBenefitsBean
     * and must be built through one, as in benefits.new VipBean().
     */
    public class VipBean {

        private int charge_number;
        private List<VipContentBean> content;

        public int getCharge_number() {
            return charge_number;
        }

        public void setCharge_number(int charge_number) {
            this.charge_number = charge_number;
        }

        public List<VipContentBean> getContent() {
            return content;
        }

        public void setContent(List<VipContentBean> content) {
            this.content = content;
        }
    }

    /**
     * Declared below VipBean but otherwise works the same as the other six slot accessors.
     */
    public VipBean getVip_0() {
        return vip_0;
    }

    public void setVip_0(VipBean vip_0) {
        this.vip_0 = vip_0;
    }

    public class VipContentBean {

        private String icon_drawable;
        private String title;
        private String content;

        public String getIcon_drawable() {
            return icon_drawable;
        }

        public void setIcon_drawable(String icon_drawable) {
            this.icon_drawable = icon_drawable;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
