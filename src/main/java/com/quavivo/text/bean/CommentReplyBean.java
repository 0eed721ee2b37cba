/*
 * One reply row: the account it belongs to, game name and icon, reply text, time as a string and a
 * read flag. Getters only.
 */
package com.quavivo.text.bean;

/**
 * One reply to the comments on my released accounts (MY_ALL_RELEASE_REPLY).
 */
public class CommentReplyBean {
    /**
     * A long here, while the account beans hold accountid as a String, so matching the two needs a
     * conversion.
     */
    protected long accountid;
    protected String gamename;
    protected String icon;
    protected String commentContent;
    protected String ctime;
    protected int is_read;//0未读

    public long getAccountid() {
        return accountid;
    }

    public String getGamename() {
        return gamename;
    }

    public String getIcon() {
        return icon;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCtime() {
        return ctime;
    }

    public int getIs_read() {
        return is_read;
    }
}
