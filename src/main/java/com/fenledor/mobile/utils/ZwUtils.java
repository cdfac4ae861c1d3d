/*
 * Resource lookup by name, plus one tap throttle shared by every button.
 */
package com.fenledor.mobile.utils;

import com.fenledor.mobile.base.ZwBaseInfo;

public class ZwUtils {
    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    public static int addRInfo(String type, String name) {
        // This needs ZwBaseInfo.gContext set by ZwSDK.init, and an unknown name gives 0.
        return ZwBaseInfo.gContext.getResources().getIdentifier(name, type, ZwBaseInfo.gContext.getPackageName());
    }

    //距上次点击足够久时返回 true
    public static boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        // Taps at 1000 and 1300 ms pass and fail in turn. A refused tap keeps lastClickTime, so a
        // tap at 1500 ms passes.
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
