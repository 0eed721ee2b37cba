package com.quavivo.text.listener;

import com.quavivo.text.bean.GameBean;

/**
 * A game item view that fills itself from the game bean it is handed.
 */
public interface IGameLayout {
    void setGameBean(GameBean gameBean);

    GameBean getGameBean();
}
