/*
 * Callback receiving a list of GameBean entries through its method onGameResponse.
 */
package com.quavivo.text.listener;

import com.quavivo.text.bean.GameBean;

import java.util.List;

public interface OnGameSelectListener {
    void onGameResponse(List<GameBean> gameBeanList);
}
