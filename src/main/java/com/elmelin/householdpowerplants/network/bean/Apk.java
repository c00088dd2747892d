/*
 * Carries the newest app version as the server sends it. Field names match the JSON keys, which is
 * why upload_flag keeps its underscore.
 */
package com.elmelin.householdpowerplants.network.bean;

/**
 * Latest app version (data of main/order/getSysApk).
 */
public class Apk {

    /**
     * Kept as a string, so this type implies no numeric ordering of versions.
     */
    private String version;
    /** 1 = forced update, 0 = optional */
    private int upload_flag;
    /** release notes */
    private String content;
    /** download url of the apk */
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * A primitive int, so a missing key leaves 0, which is the optional case.
     */
    public int getUpload_flag() {
        return upload_flag;
    }

    public void setUpload_flag(int upload_flag) {
        this.upload_flag = upload_flag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
