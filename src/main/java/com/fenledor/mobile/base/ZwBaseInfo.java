/*
 * Holds process-wide static settings and session state that other SDK classes read and write
 * directly, such as the game and partner ids, the server address and the logged-in user.
 */
package com.fenledor.mobile.base;

import android.content.Context;
import android.content.res.Configuration;

import com.fenledor.mobile.net.entity.UserData;

public class ZwBaseInfo {
    public static final String version = "1.6.0";
    public static Context gContext = null;
    public static String MD5Key = "YOUR_MD5_KEY";
    public static String gServerUrl = "";  //服务器地址, 由游戏设置, 以 / 结尾
    public static String gGame_id = "";     //游戏id
    public static String gGame_pkg = "";    //游戏包名
    public static String gWXAppId = "";     //微信APPid
    public static String gQQAppId = "";     //qq APPid
    public static String gPartner_id = null;   //厂商id
    public static String gAd_mark= null;
    public static String gIMSI = null;      //IMSI
    /**
     * Set by ZwSwitchAccountFragment to the data of a login response with code 200.
     */
    public static UserData gUser = null;    //用户数据
    public static int screenOrientation = Configuration.ORIENTATION_PORTRAIT;  //屏幕
    public static boolean restricted_login = false;
}
