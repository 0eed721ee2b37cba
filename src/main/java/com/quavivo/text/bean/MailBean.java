/*
 * Holds system mail: BaseBean's code and message, plus data.mail_list. Both DataBean and Mail are
 * Serializable, so the whole list or a single mail can be placed in an Intent extra.
 */
package com.quavivo.text.bean;

import java.io.Serializable;
import java.util.List;

/**
 * System mails (GET_SYSTEM_MAIL).
 */
public class MailBean extends BaseBean {
    protected DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        protected List<Mail> mail_list;

        public List<Mail> getMail_list() {
            return mail_list;
        }
    }

    public static class Mail implements Serializable {
        /**
         * A long id, unlike the String ids in the game and account beans.
         */
        protected long id;
        protected String title;
        protected String content;
        protected String url;
        /**
         * Kept as a string, so sorting by time needs parsing first.
         */
        protected String time;
        protected int is_read;//0未读

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getTime() {
            return time;
        }

        public int getIs_read() {
            return is_read;
        }
    }
}
