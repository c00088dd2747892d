/*
 * Holds the user fields of the login reply as Strings, each with a plain getter and setter, and
 * null wherever the reply omits it. The token held here is the value later calls send, and
 * userType is a string code that callers compare as text.
 */
package com.elmelin.householdpowerplants.network.bean;

/**
 * Logged-in user as the SF login returns it (data of main/customer/customerLogin).
 */
public class UserInfo {

    /**
     * An opaque string id; nothing here parses it as a number.
     */
    private String userId;
    /** sent as token by every call */
    private String token;
    /** "1" = Sunshine user */
    private String userType;
    private String userAccount;
    /**
     * Stored as given, with no format check.
     */
    private String mobileTel;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getMobileTel() {
        return mobileTel;
    }

    public void setMobileTel(String mobileTel) {
        this.mobileTel = mobileTel;
    }
}
