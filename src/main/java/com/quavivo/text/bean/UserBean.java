/*
 * A user's data as answered by the server: the data object holds the id, nickname, avatar url,
 * balances, grade and login token. Unlike most beans here, UserBean and its DataBean have setters,
 * so local code can update a profile it holds.
 */
package com.quavivo.text.bean;

/**
 * A user: the answer of USER_ADD, or the profile read from USER_INFO.
 */
public class UserBean extends BaseBean {
    protected DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole data object; a caller still holding the old DataBean keeps the old
     * values.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        protected String userId;
        protected String nickName;
        protected String headImgNetUrl;
        protected String remain;//平台币余额
        protected String wdNumber;//V豆
        protected int grade;
        /**
         * Has a getter but no setter, so it can only come from the parsed response.
         */
        protected String hs_token;//登录凭证

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImgNetUrl() {
            return headImgNetUrl;
        }

        public void setHeadImgNetUrl(String headImgNetUrl) {
            this.headImgNetUrl = headImgNetUrl;
        }

        public String getRemain() {
            return remain;
        }

        public void setRemain(String remain) {
            this.remain = remain;
        }

        public String getWdNumber() {
            return wdNumber;
        }

        public void setWdNumber(String wdNumber) {
            this.wdNumber = wdNumber;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getHs_token() {
            return hs_token;
        }
    }
}
