/*
 * Holds a list of trading-platform chat message summaries: the outer object adds one DataBean to
 * whatever BaseBean carries, and DataBean pairs a count with a list of AccountChatMsg entries. The
 * three classes only store and return values; no method validates, converts or links fields. A
 * caller reads getData(), then getMsg_list(), and must check each step for null, because
 * references that were never set stay null. AccountChatMsg is the only one of the three that
 * declares Serializable itself.
 */
package com.quavivo.text.bean;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 交易平台----留言消息
 */
public class AccountChatMsgBean extends BaseBean {

    /**
     * Null until setData is called; nothing here creates a default DataBean.
     */
    protected DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stored separately from msg_list and never checked against msg_list.size(), so a count of
         * 12 with a list of 5 entries is accepted as is.
         */
        protected int count;
        protected List<AccountChatMsg>  msg_list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<AccountChatMsg> getMsg_list() {
            return msg_list;
        }

        public void setMsg_list(List<AccountChatMsg> msg_list) {
            this.msg_list = msg_list;
        }

    }

    /**
     * Each entry mixes String and long ids: reserve_id and msg_id are Strings, while
     * accrelease_id, user_id and releaseid are longs that read 0 when never set, so 0 cannot be
     * told apart from an absent id.
     */
    public static class AccountChatMsg implements Serializable{
        protected String  reserve_id;
        protected String  chat_msg;// 最近一条聊天消息
        protected String  msg_id;//聊天对应的id
        protected long  accrelease_id;//出租信息id
        protected long  user_id;//发送信息的用户id
        protected String uptime;//最新消息更新的时间
        protected String username;
        protected long releaseid;
        protected String headImgNetUrl;
        /**
         * timestamp, uptime and msg_time are all kept as unparsed Strings; any ordering or
         * formatting of them is left to callers.
         */
        protected String timestamp;
        protected String content;//消息的内容
        protected String msg_time;
        protected int user_type;//用户的类型

        protected int msg_count;//消息提醒数目

        /**
         * The same three exchange_* String fields also appear in AccountDetialBean and
         * DisplaceAccountBean, and each copy is stored separately.
         */
        protected String exchange_request;
        protected String exchange_reqtwo;
        protected String exchange_unit;


        /**
         * May be null; an array of any length, including zero, is stored as given.
         */
        protected String[] screenshot;//网游账号截图


        public long getReleaseid() {
            return releaseid;
        }

        public void setReleaseid(long releaseid) {
            this.releaseid = releaseid;
        }


        public String getChat_msg() {
            return chat_msg;
        }

        public void setChat_msg(String chat_msg) {
            this.chat_msg = chat_msg;
        }

        public String getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public String getReserve_id() {
            return reserve_id;
        }

        public void setReserve_id(String reserve_id) {
            this.reserve_id = reserve_id;
        }

        public String getUsername() {
            return username;
        }
        public String getUptime() {
            return uptime;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }

        public void setUsername(String username) {
            this.username = username;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMsg_time() {
            return msg_time;
        }

        public void setMsg_time(String msg_time) {
            this.msg_time = msg_time;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        /**
         * Returns the stored array itself, so writing into it also changes this entry's
         * screenshots.
         */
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

        public long getAccrelease_id() {
            return accrelease_id;
        }

        public void setAccrelease_id(long accrelease_id) {
            this.accrelease_id = accrelease_id;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public String getExchange_request() {
            return exchange_request;
        }

        public void setExchange_request(String exchange_request) {
            this.exchange_request = exchange_request;
        }

        public String getExchange_reqtwo() {
            return exchange_reqtwo;
        }

        public void setExchange_reqtwo(String exchange_reqtwo) {
            this.exchange_reqtwo = exchange_reqtwo;
        }

        public String getExchange_unit() {
            return exchange_unit;
        }

        public void setExchange_unit(String exchange_unit) {
            this.exchange_unit = exchange_unit;
        }
    }
}
