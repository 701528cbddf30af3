/*
 * Shows a full-screen splash layout named "m4399_splash" for two seconds, then starts the activity
 * in this package that answers the "soulgame.MAIN" action and finishes itself. All key presses are
 * consumed meanwhile, and onDestroy removes the pending start so it cannot run after the activity
 * is gone.
 */
package com.ixnora.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.soul.sdk.utils.SGDebug;

public class SplashActivity extends Activity {
    private Handler mHandler;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideBottomUIMenu();
        // The layout is looked up by name at run time, and getIdentifier returns 0 if no such
        // layout exists.
        int layoutId = getResources().getIdentifier("m4399_splash", "layout", getPackageName());
        setContentView(layoutId);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startMainActivity();
            }
        }, 2000);
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    private void startMainActivity() {
        Intent intent = new Intent();
        intent.setAction("soulgame.MAIN");
        // Limiting the intent to this package keeps an activity in another app with the same
        // action from being chosen.
        intent.setPackage(getPackageName());
        startActivity(intent);
        finish();
    }
    private void hideBottomUIMenu() {
        // Below API 19 the immersive sticky flag is unavailable, so only the navigation bar is
        // hidden.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
    protected void onDestroy() {
        super.onDestroy();
        // Clearing every pending callback stops the delayed startMainActivity when the splash is
        // destroyed before 2000 ms have passed.
        mHandler.removeCallbacksAndMessages(null);
        SGDebug.print_i(this, "onDestroy");
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key, including Back, so keys cannot dismiss the splash.
        return true;
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return true;
    }
}
