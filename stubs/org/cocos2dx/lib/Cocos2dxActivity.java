// Stand-in for the Cocos2d-x engine (org.cocos2dx.lib): the engine's activity; the "GL thread" is the main looper.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    /** Runs the work in order on the main looper. */
    public void runOnGLThread(Runnable work) {
        // Cocos2d-x runs this on its GL render thread instead.
        new Handler(Looper.getMainLooper()).post(work);
    }
}
