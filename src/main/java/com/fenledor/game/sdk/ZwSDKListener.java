/*
 * Game-side receiver for SDK outcomes, given a numeric code and message text.
 */
package com.fenledor.game.sdk;

public interface ZwSDKListener {
    void onResult(int code, String msg);
}
