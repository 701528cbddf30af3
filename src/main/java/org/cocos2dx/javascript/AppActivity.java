package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's engine activity; the engine base class does the work, LaunchActivity adds the SDK
 * hand-on.
 */
public class AppActivity extends Cocos2dxActivity {
}
