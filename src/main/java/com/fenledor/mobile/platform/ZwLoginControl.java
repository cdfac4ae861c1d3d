/*
 * Finishes a successful login for the game, through a lazily created singleton.
 */
package com.fenledor.mobile.platform;

import android.app.Activity;

import com.fenledor.game.sdk.ZwSDK;
import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.dialog.ZwLoadingDialog;
import com.fenledor.mobile.utils.ZwLoginUtil;
import com.google.gson.Gson;

public class ZwLoginControl {
    private static ZwLoginControl instance;

    public static ZwLoginControl getInstance() {
        if (instance == null) {
            instance = new ZwLoginControl();
        }
        return instance;
    }

    //登录成功: 保存账号, 通知游戏 (code 4)
    public void startFloatViewService(Activity activity, String user, String pwd, boolean showFloat) {
        // The loading dialog is closed first. ZwBaseInfo.gUser must be set by the caller
        // beforehand, since its JSON, such as {"user_id":1000,"username":"amy"}, is the message;
        // null would send "null".
        ZwLoadingDialog.cancelDialogForLoading();
        ZwLoginUtil.saveLoginInfo(activity, user, pwd);
        ZwSDK.getInstance().onResult(4, new Gson().toJson(ZwBaseInfo.gUser));
    }
}
