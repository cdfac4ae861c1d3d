/*
 * Creates and checks payment orders on the server with the same signed-POST pattern as the other
 * API classes: base parameters first, then the request fields, then sign last.
 */
package com.fenledor.mobile.net.api;

import android.app.Activity;

import com.fenledor.game.sdk.ZwPayParams;
import com.fenledor.game.sdk.ZwSDK;
import com.fenledor.mobile.net.ZwHttpCallback;
import com.fenledor.mobile.net.base.BaseHasMap;
import com.fenledor.mobile.net.utils.ZwHttpUtil;
import com.fenledor.mobile.utils.Md5Utils;

import java.util.SortedMap;

public class PayImplApi {
    /**
     * Fills the order from the ZwPayParams and the current ZwSDK token, which must exist because
     * getZWToken is dereferenced without a check. Price and role level are turned into strings by
     * concatenation.
     */
    public static<T> void getOrder(Activity context, ZwPayParams payParams, ZwHttpCallback<T> callback){
        SortedMap<String, String> params = BaseHasMap.getBaseInfo(context);
        params.put("user_id",ZwSDK.getInstance().getZWToken().getUserID() + "");
        params.put("username",ZwSDK.getInstance().getZWToken().getUsername());
        params.put("product_id",payParams.getProductId());
        params.put("product_name",payParams.getProductName());
        params.put("productdesc",payParams.getProductDesc());
        params.put("money",payParams.getPrice()+"");
        params.put("roleid",payParams.getRoleId());
        params.put("rolename",payParams.getRoleName());
        params.put("rolelevel",payParams.getRoleLevel()+"");
        params.put("cp_order_id",payParams.getOrderID());
        params.put("server_id",payParams.getServerId());
        params.put("server_name",payParams.getServerName());
        params.put("extension",payParams.getExtension());
        params.put("sign", Md5Utils.sign(params));

        ZwHttpUtil.getInstance().post("order/create", params, callback);
    }

    /**
     * Builds exactly the same fields as getOrder and differs only in the target path,
     * channel/order instead of order/create. A change to the order fields has to be made in both
     * methods.
     */
    public static<T> void getAuthOrder(Activity context, ZwPayParams payParams, ZwHttpCallback<T> callback){
        SortedMap<String, String> params = BaseHasMap.getBaseInfo(context);
        params.put("user_id",ZwSDK.getInstance().getZWToken().getUserID() + "");
        params.put("username",ZwSDK.getInstance().getZWToken().getUsername());
        params.put("product_id",payParams.getProductId());
        params.put("product_name",payParams.getProductName());
        params.put("productdesc",payParams.getProductDesc());
        params.put("money",payParams.getPrice()+"");
        params.put("roleid",payParams.getRoleId());
        params.put("rolename",payParams.getRoleName());
        params.put("rolelevel",payParams.getRoleLevel()+"");
        params.put("cp_order_id",payParams.getOrderID());
        params.put("server_id",payParams.getServerId());
        params.put("server_name",payParams.getServerName());
        params.put("extension",payParams.getExtension());
        params.put("sign", Md5Utils.sign(params));

        ZwHttpUtil.getInstance().post("channel/order", params, callback);
    }


    /**
     * Looks up an order by its id, taking the context from ZwSDK rather than from a passed
     * Activity.
     */
    public static<T> void checkOrder(String orderId, ZwHttpCallback<T> callback){
        SortedMap<String, String> params = BaseHasMap.getBaseInfo(ZwSDK.getInstance().getContext());
        params.put("orderid",orderId);
        params.put("sign", Md5Utils.sign(params));
        ZwHttpUtil.getInstance().post("order/check", params, callback);
    }
}
