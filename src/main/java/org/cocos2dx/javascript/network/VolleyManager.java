/*
 * Keeps one app-wide Volley request queue behind a lazily created singleton and sends form POST
 * requests through it, with a single listener getting either the reply or the error.
 */
package org.cocos2dx.javascript.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

public class VolleyManager {
    private static VolleyManager sInstance;
    private final RequestQueue mRequestQueue;

    private VolleyManager(Context context) {
        // The queue is built on the application context, not the caller's own context.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized VolleyManager getInstance(Context context) {
        if (sInstance == null) {
            // Only the first caller's context is used; contexts passed on later calls are ignored.
            sInstance = new VolleyManager(context);
        }
        return sInstance;
    }

    /** Posts params as a form; the reply text or the error goes to listener on the main thread. */
    public void sendPostStringRequest(String url, final Map<String, String> params, VolleyListener<String> listener) {
        StringRequest request = new StringRequest(Request.Method.POST, url, listener, listener) {
            @Override
            protected Map<String, String> getParams() {
                // Volley encodes this map as the form body of the POST; the map is the one the
                // caller passed in.
                return params;
            }
        };
        mRequestQueue.add(request);
    }
}
