/*
 * Immutable pair of user name and session id for the own-platform session, built from the login
 * reply and read back at logout.
 */
package com.valnenex.sdk.net.model;

/**
 * 自有平台的登录会话
 */
public class RegInfo {
    private String uname;
    private String sessionid;

    public RegInfo(String uname, String sessionid) {
        this.uname = uname;
        this.sessionid = sessionid;
    }

    public String getUname() {
        return uname;
    }

    public String getSessionid() {
        return sessionid;
    }
}
