/*
 * Keeps saved accounts as one JSON array in private preferences. Saving reads the list, drops
 * every entry for that user, appends the user and writes the whole list back.
 */
package com.fenledor.mobile.utils;

import android.content.Context;

import com.fenledor.mobile.entity.LoginInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZwLoginUtil {
    //本机保存的账号, 最近登录的在最后; 没有时为 null
    public static List<LoginInfo> getLoginInfo(Context context) {
        String json = context.getSharedPreferences("fenledor_login", Context.MODE_PRIVATE).getString("accounts", null);
        // Returns a fresh ArrayList, so callers can add or remove entries.
        return json == null ? null : new ArrayList<>(Arrays.asList(new Gson().fromJson(json, LoginInfo[].class)));
    }

    public static void saveLoginInfo(Context context, String user, String pwd) {
        List<LoginInfo> list = getLoginInfo(context);
        if (list == null) {
            list = new ArrayList<>();
        }
        // The loop walks backward so a removal doesn't skip the next entry; saving amy into [amy,
        // ben] gives [ben, amy].
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getU().equals(user)) {
                list.remove(i);
            }
        }
        list.add(new LoginInfo(user, pwd));
        // apply updates the in-memory preferences at once and writes to disk later.
        context.getSharedPreferences("fenledor_login", Context.MODE_PRIVATE).edit().putString("accounts", new Gson().toJson(list)).apply();
    }
}
