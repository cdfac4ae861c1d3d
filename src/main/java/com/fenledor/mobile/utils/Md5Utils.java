/*
 * Signs request parameters with the shared ZwBaseInfo.MD5Key.
 */
package com.fenledor.mobile.utils;

import com.fenledor.mobile.base.ZwBaseInfo;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.SortedMap;

public class Md5Utils {
    //签名: md5(k1=v1&k2=v2...&key=MD5Key), 按 key 排序, 小写
    public static String sign(SortedMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Values are joined raw, not URL-encoded, so {a=1, b=A&B} with key K hashes
            // "a=1&b=A&B&key=K". This matches PlatformServer, which decodes the body before
            // rebuilding the string.
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(ZwBaseInfo.MD5Key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            // BigInteger(1, ...) reads the digest as positive and %032x keeps leading zeros, so
            // the result is always 32 lowercase hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
