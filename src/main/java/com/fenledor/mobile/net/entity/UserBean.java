/*
 * Holder shaped like the server reply {code, msg, data}, with data read as UserData.
 */
package com.fenledor.mobile.net.entity;

public class UserBean {
    private int code;
    private String msg;
    private UserData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserData getData() {
        return data;
    }
}
