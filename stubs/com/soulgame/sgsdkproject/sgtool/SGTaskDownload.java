// Stand-in for the SDK maker's tool library (com.soulgame.sgsdkproject.sgtool): file download task.
package com.soulgame.sgsdkproject.sgtool;

import android.os.AsyncTask;
import android.util.Log;

import com.soulgame.sgsdkproject.sgtool.net.ServerSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SGTaskDownload extends AsyncTask<Void, Void, String> {
    public static final String DOWNLOAD_ERROR = "downloaderror";

    private final String url;
    private final String savePath;

    public SGTaskDownload(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    /** Downloads ServerSetting.resolve(url) to savePath; savePath, or "downloaderror" on failure. */
    @Override
    protected String doInBackground(Void... params) {
        File file = new File(savePath);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(ServerSetting.resolve(url)).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() / 100 != 2) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode());
            }
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                in.transferTo(out);
            }
            return savePath;
        } catch (Exception e) {
            Log.w("SGTaskDownload", "download " + url + " failed: " + e);
            file.delete();
            return DOWNLOAD_ERROR;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        Log.i("SGTaskDownload", "download " + url + " -> " + result);
    }
}
