// Stand-in for the SDK maker's tool library (com.soulgame.sgsdkproject.sgtool): sorted request parameters.
package com.soulgame.sgsdkproject.sgtool;

import java.util.TreeMap;

public class SGTreeMap extends TreeMap<String, String> {
    public void putString(String key, String value) {
        put(key, value);
    }
}
