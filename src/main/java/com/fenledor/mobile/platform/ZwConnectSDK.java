/*
 * Single shared holder of the game's Activity, set by ZwSDK.init so SDK code can reach it later.
 * It stays null until then.
 */
package com.fenledor.mobile.platform;

import android.app.Activity;

public class ZwConnectSDK {
    private static ZwConnectSDK instance;
    private Activity activity;    //游戏的 Activity

    public static ZwConnectSDK getInstance() {
        if (instance == null) {
            instance = new ZwConnectSDK();
        }
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
