/*
 * Holds the labelled groups of the game-find page under data.find_game_list. Each GameList has a
 * string tag id and name, and two GameBean lists, game_list and recomm_bar_list. Getters only.
 */
package com.quavivo.text.bean;

import java.util.List;

/**
 * Labelled game groups of the game-find page (GAME_LABLE_AND_RECOMM).
 */
public class LblAndRecomGameListBean extends BaseBean {
    protected DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        protected List<GameList> find_game_list;

        public List<GameList> getFind_game_list() {
            return find_game_list;
        }
    }

    public static class GameList {
        protected String tag_id;
        protected String tag_name;
        protected List<GameBean> game_list;
        /**
         * Same element type as game_list, so one group can carry a main list and a recommendation
         * bar.
         */
        protected List<GameBean> recomm_bar_list;

        public String getTag_id() {
            return tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public List<GameBean> getGame_list() {
            return game_list;
        }

        public List<GameBean> getRecomm_bar_list() {
            return recomm_bar_list;
        }
    }
}
