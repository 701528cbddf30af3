// Stand-in for the soul SDK framework (com.soul.sdk): org.json.JSONObject whose put/get never throw.
package com.soul.sdk.utils.json;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class KJSONObject extends JSONObject {

    public KJSONObject() {
    }

    /** Wraps (copies the top level of) a parsed object. */
    public KJSONObject(JSONObject source) {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            put(key, source.opt(key));
        }
    }

    public static KJSONObject createJsonObject() {
        return new KJSONObject();
    }

    @Override
    public KJSONObject put(String name, int value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            // name is null: nothing stored
        }
        return this;
    }

    @Override
    public KJSONObject put(String name, Object value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            // name is null or value not a valid JSON value: nothing stored
        }
        return this;
    }

    /** The object at name, or null when absent or not an object. */
    @Override
    public KJSONObject getJSONObject(String name) {
        // Unlike org.json.JSONObject, whose getJSONObject and getString throw JSONException, these
        // overrides never throw.
        Object value = opt(name);
        if (value instanceof KJSONObject) {
            return (KJSONObject) value;
        }
        return value instanceof JSONObject ? new KJSONObject((JSONObject) value) : null;
    }

    /** The value at name as text, "" when absent. */
    @Override
    public String getString(String name) {
        return optString(name);
    }

    public String getString(String name, String def) {
        return optString(name, def);
    }
}
