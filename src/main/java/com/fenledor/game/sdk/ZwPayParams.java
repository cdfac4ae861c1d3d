/*
 * Plain holder for payment order fields. Every field is public and the getters only read them
 * back, so an unset string stays null and an unset price or roleLevel stays 0, as with the fresh
 * instance SdkTest sends.
 */
package com.fenledor.game.sdk;

//游戏下单参数, 由游戏填写
public class ZwPayParams {
    public String productId, productName, productDesc, roleId, roleName, orderID, serverId, serverName, extension;
    public int price, roleLevel;

    public String getProductId() { return productId; }
    public String getProductName() { return productName; }
    public String getProductDesc() { return productDesc; }
    public int getPrice() { return price; }
    public String getRoleId() { return roleId; }
    public String getRoleName() { return roleName; }
    public int getRoleLevel() { return roleLevel; }
    public String getOrderID() { return orderID; }
    public String getServerId() { return serverId; }
    public String getServerName() { return serverName; }
    public String getExtension() { return extension; }
}
