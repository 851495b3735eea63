/*
 * Bean of role and server details that the game reports through ValneNexUser.submitExtraData to
 * the user plugin; it only stores values and validates none of them.
 */
package com.valnenex.game.sdk;

/**
 * 游戏上报的角色数据；dataType：1 选服 2 创建角色 3 进入游戏 4 升级 5 退出
 */
public class DywUserExtraData {
    /**
     * Defaults to 0 if the game never sets it, which matches none of the listed types.
     */
    private int dataType;
    private String roleID;
    private String roleName;
    /**
     * Held as text, so the level is passed on exactly as the game formats it.
     */
    private String roleLevel;
    private String serverID;
    private String serverName;
    /**
     * A primitive long, so an unset value reads as 0 rather than null.
     */
    private long roleCreateTime;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }
}
