/*
 * Logged-in user fields; user_id keeps the reply's JSON key name.
 */
package com.fenledor.mobile.net.entity;

public class UserData {
    private int user_id;
    private String username;

    public int getUserID() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }
}
