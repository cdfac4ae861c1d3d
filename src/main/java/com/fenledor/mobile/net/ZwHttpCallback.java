/*
 * Result of ZwHttpUtil.post, called on the main thread with the parsed body or failure text.
 */
package com.fenledor.mobile.net;

public interface ZwHttpCallback<T> {
    void onSuccess(T t);

    void onFailed(String msg);
}
