/*
 * Reports a user's liveness progress: data holds the current level, the current liveness points
 * and the points needed for the next level, matching the sample JSON in the comments.
 */
package com.quavivo.text.bean;

public class LivenessBean extends BaseBean {


    /**
     * data : {"current_level":1,"current_liveness":420,"next_level_liveness":500}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * current_level : 1
         * current_liveness : 420
         * next_level_liveness : 500
         */

        private int current_level;
        private int current_liveness;
        /**
         * No progress value is computed here. With the sample values, a caller gets 420 * 100 /
         * 500 = 84 percent, whereas the int division 420 / 500 gives 0, so it must multiply first.
         */
        private int next_level_liveness;

        public int getCurrent_liveness() {
            return current_liveness;
        }

        public void setCurrent_liveness(int current_liveness) {
            this.current_liveness = current_liveness;
        }

        public int getNext_level_liveness() {
            return next_level_liveness;
        }

        public void setNext_level_liveness(int next_level_liveness) {
            this.next_level_liveness = next_level_liveness;
        }

        public int getCurrent_level() {
            return current_level;
        }

        public void setCurrent_level(int current_level) {
            this.current_level = current_level;
        }

    }
}
