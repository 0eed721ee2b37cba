/*
 * Carries chat conversations for the trading platform: the outer bean adds a DataBean to BaseBean,
 * and DataBean pairs a count with a list of AccountMail entries. AccountMail keeps each side of a
 * conversation as a separate String array plus a summary line, and it only stores values.
 */
package com.quavivo.text.bean;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 交易平台----聊天消息
 */
public class AccountMailBean extends BaseBean {

    protected DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        protected int count;
        /**
         * Field name and accessor name differ: JavaBeans introspection sees a property named
         * mailList through getMailList and setMailList, while anything that binds directly by
         * field name sees mMailList.
         */
        protected List<AccountMail> mMailList;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<AccountMail> getMailList() {
            return mMailList;
        }

        /**
         * Stores the list reference it is given, without copying it or checking for null.
         */
        public void setMailList(List<AccountMail> mail_list) {
            this.mMailList = mail_list;
        }

    }

    public static class AccountMail implements Serializable{
        protected String  acc_username;
        protected String headImgNetUrl;
        protected String timestamp;
        /**
         * left_chat_msg and right_chat_msg are independent arrays that nothing pairs or orders, so
         * two left messages and five right ones are stored exactly as given.
         */
        protected String[] left_chat_msg;//左边消息
        protected String[] right_chat_msg;//右边消息
        /**
         * Held separately from the arrays and not derived from them, so it may differ from the
         * last element of either.
         */
        protected String last_chat;// 最近的一条聊天消息
        protected String[] screenshot;//网游账号截图
        protected int msg_count;//消息提醒数目

        public String getAcc_username() {
            return acc_username;
        }

        public void setAcc_username(String acc_username) {
            this.acc_username = acc_username;
        }

        public String getHeadImgNetUrl() {
            return headImgNetUrl;
        }

        public void setHeadImgNetUrl(String headImgNetUrl) {
            this.headImgNetUrl = headImgNetUrl;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String[] getLeft_chat_msg() {
            return left_chat_msg;
        }

        public void setLeft_chat_msg(String[] left_chat_msg) {
            this.left_chat_msg = left_chat_msg;
        }

        public String[] getRight_chat_msg() {
            return right_chat_msg;
        }

        public void setRight_chat_msg(String[] right_chat_msg) {
            this.right_chat_msg = right_chat_msg;
        }

        public String getLast_chat() {
            return last_chat;
        }

        public void setLast_chat(String last_chat) {
            this.last_chat = last_chat;
        }

        public String[] getScreenshot() {
            return screenshot;
        }

        public void setScreenshot(String[] screenshot) {
            this.screenshot = screenshot;
        }

        public int getMsg_count() {
            return msg_count;
        }

        public void setMsg_count(int msg_count) {
            this.msg_count = msg_count;
        }

    }
}
