/*
 * Builds the common request parameters from the ids ZwSDK.init stored in ZwBaseInfo. It uses a
 * TreeMap so the keys come out sorted, which Md5Utils.sign relies on. Absent ids become empty
 * strings rather than null; for example, no zw_game_id gives game_id=.
 */
package com.fenledor.mobile.net.base;

import android.content.Context;

import com.fenledor.mobile.base.ZwBaseInfo;

import java.util.SortedMap;
import java.util.TreeMap;

public class BaseHasMap {
    public static SortedMap<String, String> getBaseInfo(Context context) {
        SortedMap<String, String> params = new TreeMap<>();
        params.put("game_id", orEmpty(ZwBaseInfo.gGame_id));
        params.put("game_pkg", orEmpty(ZwBaseInfo.gGame_pkg));
        params.put("partner_id", orEmpty(ZwBaseInfo.gPartner_id));
        params.put("ad_mark", orEmpty(ZwBaseInfo.gAd_mark));
        params.put("imsi", orEmpty(ZwBaseInfo.gIMSI));
        params.put("version", ZwBaseInfo.version);
        return params;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
