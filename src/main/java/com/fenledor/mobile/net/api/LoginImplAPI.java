/*
 * Wraps every account request the SDK makes. Each method starts from BaseHasMap's base parameters,
 * adds its own fields, and signs the whole sorted map with Md5Utils. It then posts the map to a
 * path on the server and hands the response to the caller's callback. The sign entry is always put
 * after every other field, so a field added after it would not be covered by the signature. All
 * methods except quickLogin take their context from ZwSDK rather than from the caller.
 */
package com.fenledor.mobile.net.api;

import android.app.Activity;

import com.fenledor.game.sdk.ZwSDK;
import com.fenledor.game.sdk.ZwUserExtraData;
import com.fenledor.mobile.net.ZwHttpCallback;
import com.fenledor.mobile.net.base.BaseHasMap;
import com.fenledor.mobile.net.utils.ZwHttpUtil;
import com.fenledor.mobile.utils.Md5Utils;

import java.util.SortedMap;

public class LoginImplAPI {
    /**
     * ZwSwitchAccountFragment calls this with a saved name and password. The answer arrives in the
     * callback, where code 200 marks success.
     */
    public static<T> void login(String userName, String pwd, ZwHttpCallback<T> callback){
        SortedMap<String, String> params = BaseHasMap.getBaseInfo(ZwSDK.getInstance().getContext());
        params.put("username", userName);
        params.put("password",pwd);
        params.put("sign", Md5Utils.sign(params));

        ZwHttpUtil.getInstance().post("user/login", params, callback);
    }

    /**
     * Sends only the base parameters and the signature, with no user name or password.
     */
    public static<T> void switchLogin(ZwHttpCallback<T> callback){
        SortedMap<String, String> params = BaseHasMap.getBaseInfo(ZwSDK.getInstance().getContext());
        params.put("sign", Md5Utils.sign(params));

        ZwHttpUtil.getInstance().post("user/channelfixlogin", params, callback);
    }

    /**
     * The only login call that builds its base parameters from the caller's Activity instead of
     * the ZwSDK context.
     */
    public static<T> void quickLogin(Activity context, ZwHttpCallback<T> callback){
        SortedMap<String, String> params = BaseHasMap.getBaseInfo(context);
        params.put("sign", Md5Utils.sign(params));
        ZwHttpUtil.getInstance().post("user/randUser", params, callback);
    }


    public static<T> void phoneRegister(String phone, String code, String codeType, String pwd, ZwHttpCallback<T> callback){
        SortedMap<String, String> params = BaseHasMap.getBaseInfo(ZwSDK.getInstance().getContext());
        params.put("phone",phone);
        params.put("code",code);
        params.put("code_type",codeType);
        params.put("password",pwd);
        params.put("sign", Md5Utils.sign(params));
        ZwHttpUtil.getInstance().post("user/phoneReg", params, callback);
    }

    /**
     * Passes codeType through unchanged as code_type, whereas forgetPassword and bindingPhone
     * always fix code_type to their own values.
     */
    public static<T> void getCode(String phone, String codeType, ZwHttpCallback<T> callback){
        SortedMap<String, String> params = BaseHasMap.getBaseInfo(ZwSDK.getInstance().getContext());
        params.put("phone",phone);
        params.put("code_type",codeType);
        params.put("sign", Md5Utils.sign(params));
        ZwHttpUtil.getInstance().post("user/sendCode", params, callback);
    }

    public static<T> void userRegister(String userName, String pwd, ZwHttpCallback<T> callback){
        SortedMap<String, String> params = BaseHasMap.getBaseInfo(ZwSDK.getInstance().getContext());
        params.put("username",userName);
        params.put("password",pwd);
        params.put("sign", Md5Utils.sign(params));
        ZwHttpUtil.getInstance().post("user/reg", params, callback);
    }

    /**
     * code_type is always findpwd here, whatever the caller requested the code with.
     */
    public static<T> void forgetPassword(String phone, String code ,String pwd, ZwHttpCallback<T> callback){
        SortedMap<String, String> params = BaseHasMap.getBaseInfo(ZwSDK.getInstance().getContext());
        params.put("phone",phone);
        params.put("code",code);
        params.put("code_type","findpwd");
        params.put("password",pwd);
        params.put("sign", Md5Utils.sign(params));
        ZwHttpUtil.getInstance().post("user/phonepwdReset", params, callback);
    }


    /**
     * The userId argument is sent under the username key. No check is made here that newPwd and
     * cPwd match; all three passwords are sent as given.
     */
    public static<T> void modifyPassword(String userId, String oldPwd, String newPwd, String cPwd, ZwHttpCallback<T> callback){
        SortedMap<String, String> params = BaseHasMap.getBaseInfo(ZwSDK.getInstance().getContext());
        params.put("username",userId);
        params.put("password",oldPwd);
        params.put("new_password",newPwd);
        params.put("confirm_password",cPwd);
        params.put("sign", Md5Utils.sign(params));
        ZwHttpUtil.getInstance().post("user/editpwd", params, callback);
    }


    /**
     * code_type is always bindphone here. The user is identified by user_id, not by user name.
     */
    public static<T> void bindingPhone(String userId, String phone, String code, ZwHttpCallback<T> callback){
        SortedMap<String, String> params = BaseHasMap.getBaseInfo(ZwSDK.getInstance().getContext());
        params.put("user_id",userId);
        params.put("phone",phone);
        params.put("code",code);
        params.put("code_type","bindphone");
        params.put("sign", Md5Utils.sign(params));
        ZwHttpUtil.getInstance().post("user/bindPhone", params, callback);
    }

    public static<T> void bindingCard(String userId, String name, String cardNumber, ZwHttpCallback<T> callback){
        SortedMap<String, String> params = BaseHasMap.getBaseInfo(ZwSDK.getInstance().getContext());
        params.put("user_id",userId);
        params.put("real_name",name);
        params.put("idcard",cardNumber);
        params.put("sign", Md5Utils.sign(params));
        ZwHttpUtil.getInstance().post("user/bindIdcard", params, callback);
    }

    /**
     * getZWToken is dereferenced without a check, so a token must exist before this is called. The
     * user id and server id are turned into strings by concatenation; the other role fields are
     * sent as returned by the data object.
     */
    public static<T> void submitExtraData(ZwUserExtraData data, ZwHttpCallback<T> callback){
        SortedMap<String, String> params = BaseHasMap.getBaseInfo(ZwSDK.getInstance().getContext());
        params.put("user_id",ZwSDK.getInstance().getZWToken().getUserID()+"");
        params.put("username",ZwSDK.getInstance().getZWToken().getUsername());
        params.put("logtype",data.getDataType());
        params.put("roleid",data.getRoleID());
        params.put("rolelevel",data.getRoleLevel());
        params.put("rolename",data.getRoleName());
        params.put("serverid",data.getServerID()+"");
        params.put("server_name",data.getServerName());
        params.put("sign", Md5Utils.sign(params));

        ZwHttpUtil.getInstance().post("user/gamelog", params, callback);
    }
}
