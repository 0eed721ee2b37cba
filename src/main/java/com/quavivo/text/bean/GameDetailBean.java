/*
 * Wraps a single GameBean as the data part of a BaseBean response.
 */
package com.quavivo.text.bean;

public class GameDetailBean extends BaseBean {
    private GameBean   data;

    public GameBean getData() {
        return data;
    }

    public void setData(GameBean data) {
        this.data = data;
    }

}
