/*
 * Entry point the game calls. init stores the listener and the application context, hands the
 * activity to ZwConnectSDK, and copies manifest meta-data ids into ZwBaseInfo, where BaseHasMap
 * later reads them for every request. onResult passes SDK outcomes back through that listener.
 */
package com.fenledor.game.sdk;

import android.app.Activity;
import android.content.Context;

import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.net.entity.UserData;
import com.fenledor.mobile.platform.ZwConnectSDK;

public class ZwSDK {
    private static ZwSDK instance;
    private ZwSDKListener listener;

    public static ZwSDK getInstance() {
        if (instance == null) {
            instance = new ZwSDK();
        }
        return instance;
    }

    public void init(Activity activity, ZwSDKListener listener) {
        this.listener = listener;
        // This must be set before getMarkID on the lines below, which reads its meta-data through
        // ZwBaseInfo.gContext.
        ZwBaseInfo.gContext = activity.getApplicationContext();
        ZwConnectSDK.getInstance().setActivity(activity);
        ZwBaseInfo.gGame_id = ZwSDKTools.getMetaData(activity, "zw_game_id");
        ZwBaseInfo.gGame_pkg = ZwSDKTools.getMetaData(activity, "zw_game_pkg");
        ZwBaseInfo.gPartner_id = ZwSDKTools.getMetaData(activity, "zw_partner_id");
        ZwBaseInfo.gAd_mark = getMarkID();
    }

    public Context getContext() {
        return ZwBaseInfo.gContext;
    }

    public String getMarkID() {
        return ZwSDKTools.getMetaData(ZwBaseInfo.gContext, "zw_ad_mark");
    }

    //当前登录的用户
    public UserData getZWToken() {
        return ZwBaseInfo.gUser;
    }

    /**
     * Goes to the listener given by the latest init, so init must run first.
     */
    public void onResult(int code, String msg) {
        listener.onResult(code, msg);
    }
}
