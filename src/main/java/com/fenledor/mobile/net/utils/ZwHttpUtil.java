/*
 * Posts form requests to the platform server on a new thread and hands the parsed JSON back on the
 * main thread. post builds the body from the sorted params and sends it to ZwBaseInfo.gServerUrl
 * plus the path. It then parses a 200 reply with Gson into the callback's type argument and posts
 * onSuccess or onFailed to the main looper.
 */
package com.fenledor.mobile.net.utils;

import android.os.Handler;
import android.os.Looper;

import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.net.ZwHttpCallback;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.SortedMap;

public class ZwHttpUtil {
    private static ZwHttpUtil instance;

    public static ZwHttpUtil getInstance() {
        if (instance == null) {
            instance = new ZwHttpUtil();
        }
        return instance;
    }

    public <T> void post(final String path, final SortedMap<String, String> params, final ZwHttpCallback<T> callback) {
        // The body type is read from the callback class's first generic interface. The callback
        // must therefore be a class that directly implements ZwHttpCallback<Foo>; with a raw
        // implementation this cast throws on the caller's thread.
        final Type type = ((ParameterizedType) callback.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        new Thread(new Runnable() {
            @Override
            public void run() {
                T data = null;
                String msg;
                try {
                    StringBuilder body = new StringBuilder();
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // Values are URL-encoded and every pair ends with '&', so {a=1, b=x y}
                        // becomes "a=1&b=x+y&". A null value is sent as the text "null".
                        body.append(entry.getKey()).append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8")).append('&');
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(ZwBaseInfo.gServerUrl + path).openConnection();
                    conn.setDoOutput(true);
                    conn.getOutputStream().write(body.toString().getBytes("UTF-8"));
                    // This text becomes the failure message when the status is not 200, for
                    // example "HTTP 500". It is also the message when Gson turns an empty 200 body
                    // into null.
                    msg = "HTTP " + conn.getResponseCode();
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        data = new Gson().fromJson(new InputStreamReader(conn.getInputStream(), "UTF-8"), type);
                    }
                } catch (Exception e) {
                    msg = e.toString();
                }
                final T result = data;
                final String error = msg;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A null result always means failure, whichever case above produced it.
                        if (result != null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailed(error);
                        }
                    }
                });
            }
        }).start();
    }
}
