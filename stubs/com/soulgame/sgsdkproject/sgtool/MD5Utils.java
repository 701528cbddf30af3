// Stand-in for the SDK maker's tool library (com.soulgame.sgsdkproject.sgtool): request signing.
package com.soulgame.sgsdkproject.sgtool;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class MD5Utils {
    /**
     * Lowercase hex MD5 (UTF-8) of "k1=v1&k2=v2..." in ascending key order followed by the key.
     * A null value or key counts as "".
     */
    public static String getMD5WithKey(Map<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        sb.append(key == null ? "" : key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
