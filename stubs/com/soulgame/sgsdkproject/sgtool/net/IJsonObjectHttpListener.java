// Stand-in for the SDK maker's tool library (com.soulgame.sgsdkproject.sgtool.net): JSON reply listener.
package com.soulgame.sgsdkproject.sgtool.net;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface IJsonObjectHttpListener {
    void onResponse(JSONObject response);

    void onErrorResponse(VolleyError error);
}
