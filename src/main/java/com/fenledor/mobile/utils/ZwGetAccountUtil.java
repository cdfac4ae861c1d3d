/*
 * Returns the newest saved account, which is the list's last entry; an empty list throws.
 */
package com.fenledor.mobile.utils;

import android.content.Context;

import com.fenledor.mobile.entity.LoginInfo;

import java.util.List;

public class ZwGetAccountUtil {
    public static LoginInfo getLastLoginInfo(Context context, List<LoginInfo> list) {
        return list.get(list.size() - 1);
    }
}
