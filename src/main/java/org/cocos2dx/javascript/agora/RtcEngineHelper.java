package org.cocos2dx.javascript.agora;

import android.app.Activity;
import android.content.Context;

import com.soul.sdk.utils.SGDebug;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * Voice chat through the Agora engine: one engine at a time, created for the app id it was
 * readied or joined with.
 */
public class RtcEngineHelper {
    /** App id used to ready the engine before the game names one in joinChannel. */
    private static final String AGORA_APP_ID = "YOUR_AGORA_APP_ID";
    /**
     * Only the application context is kept, so the singleton holds no activity.
     */
    private static RtcEngineHelper sInstance;

    private final Context mContext;
    private RtcEngine mRtcEngine;
    private String mAppId;

    private final IRtcEngineEventHandler mEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            SGDebug.print_i("agora joined channel " + channel + " as " + uid);
        }
    };

    private RtcEngineHelper(Activity activity) {
        mContext = activity.getApplicationContext();
    }

    /**
     * The first caller's activity supplies the context; later activity arguments are ignored.
     */
    public static synchronized RtcEngineHelper getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new RtcEngineHelper(activity);
        }
        return sInstance;
    }

    public void initAgoraEngine() {
        // An engine that already exists keeps its app id, even one set by joinChannel.
        if (mRtcEngine == null) {
            createEngine(AGORA_APP_ID);
        }
    }

    /** Joins channel as uid; the engine is made again first when appId differs from its own. */
    public void joinChannel(String channel, String appId, String token, int uid) {
        // appId must not be null, as equals is called on it; a different appId destroys the engine
        // and builds a new one.
        if (mRtcEngine == null || !appId.equals(mAppId)) {
            destroyRtcEngine();
            createEngine(appId);
        }
        // The result is only logged; a failed join is not reported back to the caller.
        int result = mRtcEngine.joinChannel(token, channel, "", uid);
        SGDebug.print_i("agora joinChannel " + channel + " result " + result);
    }

    public void leaveChannel() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
    }

    public void destroyRtcEngine() {
        if (mRtcEngine != null) {
            // RtcEngine.destroy is static; clearing mAppId with the engine makes the next join
            // create a fresh one.
            RtcEngine.destroy();
            mRtcEngine = null;
            mAppId = null;
        }
    }

    public void enableLocalAudio(boolean enabled) {
        if (mRtcEngine != null) {
            mRtcEngine.enableLocalAudio(enabled);
        }
    }

    /** The engine's result, or -1 when no engine is up. */
    public int muteAllRemoteAudioStreams(boolean mute) {
        if (mRtcEngine == null) {
            return -1;
        }
        return mRtcEngine.muteAllRemoteAudioStreams(mute);
    }

    private void createEngine(String appId) {
        // mAppId is set only together with the engine, so it always names the engine's app id.
        mRtcEngine = RtcEngine.create(mContext, appId, mEventHandler);
        mAppId = appId;
    }
}
