/*
 * Manifest meta-data lookup used by ZwSDK.init.
 */
package com.fenledor.game.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

public class ZwSDKTools {
    //应用清单中的 meta-data, 没有时为空串
    public static String getMetaData(Context context, String key) {
        try {
            // A non-string value comes back through toString, so an int 9 gives "9". An absent
            // meta-data bundle or any other failure lands in the catch and gives "".
            Object value = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
