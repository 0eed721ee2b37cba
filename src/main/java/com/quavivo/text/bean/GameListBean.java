package com.quavivo.text.bean;

import java.util.List;

/**
 * Lists of games, of my gifts or of activities, as each endpoint fills them.
 */
public class GameListBean extends BaseBean {
    protected DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        protected List<GameBean> game_list;
        protected List<GiftCodeBean.Gift> gift_list;
        protected List<GameBean> active_list;

        public List<GameBean> getGame_list() {
            return game_list;
        }

        public List<GiftCodeBean.Gift> getGift_list() {
            return gift_list;
        }

        public List<GameBean> getActive_list() {
            return active_list;
        }
    }
}
