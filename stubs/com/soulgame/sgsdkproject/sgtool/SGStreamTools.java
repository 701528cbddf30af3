// Stand-in for the SDK maker's tool library (com.soulgame.sgsdkproject.sgtool): blocking HTTP POST.
package com.soulgame.sgsdkproject.sgtool;

import android.util.Log;

import com.soulgame.sgsdkproject.sgtool.net.ServerSetting;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class SGStreamTools {
    /** POSTs the body (UTF-8) to ServerSetting.resolve(url); the reply bytes, or null on failure. */
    public static byte[] SendRequest(String url, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(ServerSetting.resolve(url)).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
            if (conn.getResponseCode() / 100 != 2) {
                Log.w("SGStreamTools", "SendRequest " + url + " -> HTTP " + conn.getResponseCode());
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                return in.readAllBytes();
            }
        } catch (Exception e) {
            Log.w("SGStreamTools", "SendRequest " + url + " failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
