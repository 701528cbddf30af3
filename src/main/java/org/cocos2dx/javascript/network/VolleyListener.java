/*
 * One object that takes both a Volley request's reply and its error.
 */
package org.cocos2dx.javascript.network;

import com.android.volley.Response;

public interface VolleyListener<T> extends Response.Listener<T>, Response.ErrorListener {
}
