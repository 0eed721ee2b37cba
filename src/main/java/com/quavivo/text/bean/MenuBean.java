/*
 * Describes one menu entry: a code, an enabled flag, a type, label text, three int ids and a
 * target Class, each with a getter and setter whose name drops the m prefix.
 */
package com.quavivo.text.bean;

public class MenuBean {

    private String mCode;
    /**
     * Defaults to false, so a new MenuBean stays disabled until setEnable(true) is called.
     */
    private boolean mEnable;
    private String mType;
    private String mText;
    /**
     * The three int ids default to 0 when never set.
     */
    private int mTextBgID;
    private int mTextRscID;
    private int mIconRscID;
    /**
     * Holds a Class object, not an instance; any class is accepted, and the field is null until
     * setPageClass is called.
     */
    private Class<?> mPageClass;

    public String getCode() {
        return mCode;
    }

    public void setCode(String mCode) {
        this.mCode = mCode;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean mEnable) {
        this.mEnable = mEnable;
    }

    public String getType() {
        return mType;
    }

    public int getTextBgID() {
        return mTextBgID;
    }

    public void setTextBgID(int mTextBgID) {
        this.mTextBgID = mTextBgID;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public String getText() {
        return mText;
    }

    public void setText(String mText) {
        this.mText = mText;
    }

    public int getTextRscID() {
        return mTextRscID;
    }

    public void setTextRscID(int mTextRscID) {
        this.mTextRscID = mTextRscID;
    }

    public int getIconRscID() {
        return mIconRscID;
    }

    public void setIconRscID(int mIconRscID) {
        this.mIconRscID = mIconRscID;
    }

    public Class<?> getPageClass() {
        return mPageClass;
    }

    public void setPageClass(Class<?> mPageClass) {
        this.mPageClass = mPageClass;
    }
}
