// Stand-in for the Vivo account/pay SDK (not the real SDK): role reported by the game.
package com.vivo.unionsdk.open;

public class VivoRoleInfo {
    private final String roleId, roleLevel, roleName, serviceAreaId, serviceAreaName;

    public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serviceAreaId, String serviceAreaName) {
        this.roleId = roleId;
        this.roleLevel = roleLevel;
        this.roleName = roleName;
        this.serviceAreaId = serviceAreaId;
        this.serviceAreaName = serviceAreaName;
    }

    public String getRoleId() { return roleId; }
    public String getRoleLevel() { return roleLevel; }
    public String getRoleName() { return roleName; }
    public String getServiceAreaId() { return serviceAreaId; }
    public String getServiceAreaName() { return serviceAreaName; }
}
