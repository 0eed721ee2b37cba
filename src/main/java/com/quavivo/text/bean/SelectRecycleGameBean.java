/*
 * Holds an id, name, icon path and pinyin string for one game, and derives the first pinyin letter
 * each time it is read.
 */
package com.quavivo.text.bean;

/**
 * 回收-选择游戏实体类
 */
public class SelectRecycleGameBean {
    private int selectId;//游戏id

    public int getSelectId() {
        return selectId;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    private String selectName;//游戏名
    private String gameIconPath;//游戏图标路径

    public String getSelectName() {
        return selectName;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }

    public String getGameIconPath() {
        return gameIconPath;
    }

    public void setGameIconPath(String gameIconPath) {
        this.gameIconPath = gameIconPath;
    }

    public String getSelectPinYin() {
        return selectPinYin;
    }

    public void setSelectPinYin(String selectPinYin) {
        this.selectPinYin = selectPinYin;
    }

    private String selectPinYin;//拼音

    /**
     * Recomputes from selectPinYin on every call and overwrites the stored field, so any value
     * given by the setter or constructor is replaced; for example, selectPinYin "abc" returns "a".
     * A null selectPinYin throws NullPointerException and an empty one throws
     * StringIndexOutOfBoundsException.
     */
    public String getSelectFirstPinYin() {
        selectFirstPinYin = selectPinYin.substring(0, 1);
        return selectFirstPinYin;
    }

    public void setSelectFirstPinYin(String selectFirstPinYin) {
        this.selectFirstPinYin = selectFirstPinYin;
    }

    private String selectFirstPinYin;//拼音首字母

    /**
     * Reads selectFirstPinYin directly, so it shows the last stored value rather than one derived
     * now, and it leaves out selectId.
     */
    @Override
    public String toString() {
        return "SelectRecycleGameBean{" +
                "selectName='" + selectName + '\'' +
                ", gameIconPath='" + gameIconPath + '\'' +
                ", selectPinYin='" + selectPinYin + '\'' +
                ", selectFirstPinYin='" + selectFirstPinYin + '\'' +
                '}';
    }

    public SelectRecycleGameBean() {
    }

    /**
     * Leaves selectId at 0 and gameIconPath null; the third argument lasts only until
     * getSelectFirstPinYin is first called.
     */
    public SelectRecycleGameBean(String selectName, String selectPinYin, String selectFirstPinYin) {
        this.selectName = selectName;
        this.selectPinYin = selectPinYin;
        this.selectFirstPinYin = selectFirstPinYin;
    }
}
