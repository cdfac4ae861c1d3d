/*
 * Sends the SDK start-up report and crash logs to the server, each as a signed POST built on
 * BaseHasMap's base parameters.
 */
package com.fenledor.mobile.net.api;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.fenledor.game.sdk.ZwSDK;
import com.fenledor.game.sdk.ZwSDKTools;
import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.net.ZwHttpCallback;
import com.fenledor.mobile.net.base.BaseHasMap;
import com.fenledor.mobile.net.utils.ZwHttpUtil;
import com.fenledor.mobile.utils.Md5Utils;

import java.util.SortedMap;

public class InitAPI {
    public static<T> void initSDK(Activity context, int install, ZwHttpCallback<T> callback){
        SortedMap<String, String> params = BaseHasMap.getBaseInfo(context);
        // install is sent as its decimal string. sign is computed over the map as it stands at
        // this call, so it must be the last entry put.
        params.put("install",install+"");
        params.put("sign", Md5Utils.sign(params));

        ZwHttpUtil.getInstance().post("game/init", params, callback);
    }

    public static<T> void crashLog(Context context, String error, ZwHttpCallback<T> callback){
        // Every call re-reads the game id, package name and partner id from manifest meta-data,
        // and the mark id from ZwSDK. These values overwrite whatever ZwBaseInfo held before.
        ZwBaseInfo.gGame_id = ZwSDKTools.getMetaData(context, "zw_game_id");
        ZwBaseInfo.gGame_pkg = ZwSDKTools.getMetaData(context, "zw_game_pkg");
        ZwBaseInfo.gPartner_id = ZwSDKTools.getMetaData(context, "zw_partner_id");
        ZwBaseInfo.gAd_mark = ZwSDK.getInstance().getMarkID();

        SortedMap<String, String> params = BaseHasMap.getBaseInfo(context);
        Log.e("fenledor", "error: " + Base64.encodeToString(error.getBytes(),Base64.DEFAULT));
        // The error text is encoded with the platform default charset and Base64 DEFAULT flags,
        // which insert line breaks into the output. It is encoded once for the log line and again
        // for this parameter.
        params.put("log_data", Base64.encodeToString(error.getBytes(),Base64.DEFAULT));
        params.put("log_type", "shantui_log");
        params.put("sign", Md5Utils.sign(params));
        ZwHttpUtil.getInstance().post("game/pushsdklog", params, callback);
    }
}
