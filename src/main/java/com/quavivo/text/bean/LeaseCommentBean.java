/*
 * Carries a page of rental comments: DataBean holds a total count, one counter for each star level
 * from one to five, and a list of LeaseComment entries. Unlike AccountChatMsgBean, AccountMailBean
 * and LivenessBean, it does not extend BaseBean, and none of its classes implements Serializable.
 * All methods only store and return values.
 */
package com.quavivo.text.bean;

import java.util.List;

public class LeaseCommentBean {
    protected DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static  class DataBean{
        /**
         * count is not checked against the star counters or the list: with star counts 1, 0, 2, 3
         * and 4 (sum 10), a count of 15 and a list of 5 entries are all accepted.
         */
        protected int   count;
        /**
         * Five separate fields rather than an array, so code that indexes by star level must map 1
         * to getOne_star_count through 5 to getFive_star_count itself.
         */
        protected int one_star_count;
        protected int two_star_count;
        protected int three_star_count;
        protected int four_star_count;
        protected int five_star_count;
        /**
         * May be null when unset, and may hold fewer entries than count.
         */
        protected List<LeaseComment> comment_list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getOne_star_count() {
            return one_star_count;
        }

        public void setOne_star_count(int one_star_count) {
            this.one_star_count = one_star_count;
        }

        public int getTwo_star_count() {
            return two_star_count;
        }

        public void setTwo_star_count(int two_star_count) {
            this.two_star_count = two_star_count;
        }

        public int getThree_star_count() {
            return three_star_count;
        }

        public void setThree_star_count(int three_star_count) {
            this.three_star_count = three_star_count;
        }

        public int getFour_star_count() {
            return four_star_count;
        }

        public void setFour_star_count(int four_star_count) {
            this.four_star_count = four_star_count;
        }

        public int getFive_star_count() {
            return five_star_count;
        }

        public void setFive_star_count(int five_star_count) {
            this.five_star_count = five_star_count;
        }

        public List<LeaseComment> getComment_list() {
            return comment_list;
        }

        public void setComment_list(List<LeaseComment> comment_list) {
            this.comment_list = comment_list;
        }
    }

    public static class LeaseComment {

        protected String commentUserName;//留言人
        protected String userHeadImg;//留言人头像url

        /**
         * A String, not a number: "4" must be parsed before averaging, and a value such as "4.5"
         * is stored with no rounding or range check.
         */
        protected String starNumber;//评论星级数目
        protected String commentContent;//评论内容
        /**
         * An unparsed String; ordering comments by time is left to callers.
         */
        protected String commentTime;//评论时间
        protected String commentTitle;//评论标题

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public void setUserHeadImg(String userHeadImg) {
            this.userHeadImg = userHeadImg;
        }
        public String getCommentUserName() {
            return commentUserName;
        }

        public void setCommentUserName(String commentUserName) {
            this.commentUserName = commentUserName;
        }

        public String getStarNumber() {
            return starNumber;
        }

        public void setStarNumber(String starNumber) {
            this.starNumber = starNumber;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public String getCommentTitle() {
            return commentTitle;
        }

        public void setCommentTitle(String commentTitle) {
            this.commentTitle = commentTitle;
        }
    }
}
