// Stand-in for the SDK maker's tool library (com.soulgame.sgsdkproject.sgtool.net): form POST through Volley.
package com.soulgame.sgsdkproject.sgtool.net;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class VolleyRequest {
    private static RequestQueue queue;
    private static Context queueContext;

    /** One queue per application; a new application (e.g. the next test) gets a new queue. */
    private static synchronized RequestQueue queue(Context context) {
        Context app = context.getApplicationContext();
        if (queue == null || queueContext != app) {
            if (queue != null) {
                queue.stop();
            }
            queue = Volley.newRequestQueue(app);
            queueContext = app;
        }
        return queue;
    }

    /**
     * Form POST of the params to ServerSetting.resolve(url); the reply is parsed as JSON and handed to
     * the listener on the main looper (a reply that is not JSON arrives as a ParseError).
     */
    public static void sendPostJsonObjectRequest(Context context, String url, Map<String, String> params,
            final IJsonObjectHttpListener listener) {
        final Map<String, String> form = new HashMap<String, String>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        StringRequest request = new StringRequest(Request.Method.POST, ServerSetting.resolve(url),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String reply) {
                        JSONObject json;
                        try {
                            json = new JSONObject(reply);
                        } catch (JSONException e) {
                            listener.onErrorResponse(new ParseError(e));
                            return;
                        }
                        listener.onResponse(json);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onErrorResponse(error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return form;
            }
        };
        request.setShouldCache(false);
        queue(context).add(request);
    }
}
