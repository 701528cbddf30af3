// Stand-in for the Cocos2d-x engine (org.cocos2dx.lib): there is no script engine, so scripts are only logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    /**
     * Cocos2d-x runs the script in its JavaScript engine.
     */
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
