package com.quavivo.text.bean;

/**
 * The newest activity announced in the unread counts ("active_count").
 */
public class ActivityPageHintBean {
    protected int id;
    protected String post_title;

    public int getId() {
        return id;
    }

    public String getPost_title() {
        return post_title;
    }
}
