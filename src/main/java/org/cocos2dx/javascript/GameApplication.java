package org.cocos2dx.javascript;

import com.soul.sdk.SGApplication;

/**
 * The game's Application: SGApplication hands the lifecycle to the framework, and the callbacks
 * registered here bring up the ad splash when the game returns from the background.
 */
public class GameApplication extends SGApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered once per process, after the framework's own setup in super.onCreate.
        registerActivityLifecycleCallbacks(new SGActivityLifecycleCallbacks());
    }
}
