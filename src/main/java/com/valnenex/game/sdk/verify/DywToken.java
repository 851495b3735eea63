/*
 * Result of DywSDK.verify, handed to onAuthResult. suc becomes true when the server reply has
 * state 1, and the user fields are then taken from its data object. On failure msg is set instead,
 * either to the server's text or to a fixed message when the call or the parsing throws.
 */
package com.valnenex.game.sdk.verify;

/**
 * 登录验证结果
 */
public class DywToken {
    private boolean suc;
    private String msg;
    /**
     * A primitive int, so a token that was never verified reports user 0.
     */
    private int userID;
    private String username;
    private String token;
    /**
     * Filled with optString, so these three fields read "" rather than null when the server omits
     * them.
     */
    private String sdkUserID;
    private String sdkUsername;
    private String extension;
    private String nickName;
    private String headUrl;

    public boolean isSuc() {
        return suc;
    }

    public void setSuc(boolean suc) {
        this.suc = suc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public String getSdkUsername() {
        return sdkUsername;
    }

    public void setSdkUsername(String sdkUsername) {
        this.sdkUsername = sdkUsername;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
