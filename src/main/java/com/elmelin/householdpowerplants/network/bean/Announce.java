/*
 * Holds one notice from the announcement list as plain strings with getters and setters. The JSON
 * converter fills it by field name, and MyAnnounceView reads it.
 */
package com.elmelin.householdpowerplants.network.bean;

/**
 * Notice of main/customer/listAnnounceData.
 */
public class Announce {

    /**
     * The notice's identifier, kept as text.
     */
    private String id;
    /** read mark of the user: empty or "null" = unread */
    private String bid;
    private String title;
    private String content;
    /**
     * May hold milliseconds or formatted text; MyAnnounceView shows either form.
     */
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
