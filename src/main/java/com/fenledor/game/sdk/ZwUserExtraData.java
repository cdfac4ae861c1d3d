/*
 * Role report fields with public access and read-only getters. roleLevel is text here, while
 * ZwPayParams keeps it as an int, and serverID is an int.
 */
package com.fenledor.game.sdk;

//游戏上报的角色数据, 由游戏填写
public class ZwUserExtraData {
    public String dataType, roleID, roleLevel, roleName, serverName;
    public int serverID;

    public String getDataType() { return dataType; }
    public String getRoleID() { return roleID; }
    public String getRoleLevel() { return roleLevel; }
    public String getRoleName() { return roleName; }
    public int getServerID() { return serverID; }
    public String getServerName() { return serverName; }
}
