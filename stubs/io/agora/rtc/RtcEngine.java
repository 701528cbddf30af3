// Stand-in for the Agora voice SDK (io.agora.rtc): one engine that records its channel and audio state and logs each call.
package io.agora.rtc;

import android.content.Context;
import android.util.Log;

public class RtcEngine {
    private static final String TAG = "RtcEngine";
    private static RtcEngine sEngine;

    private final String mAppId;
    private final IRtcEngineEventHandler mHandler;
    private String mChannel;
    private int mUid;
    private boolean mLocalAudioEnabled = true;
    private boolean mRemoteAudioMuted = false;

    private RtcEngine(String appId, IRtcEngineEventHandler handler) {
        mAppId = appId;
        mHandler = handler;
    }

    /** The one engine; a second create before destroy returns the existing engine, as the SDK does. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (sEngine == null) {
            sEngine = new RtcEngine(appId, handler);
            Log.i(TAG, "create appId=" + appId);
        }
        return sEngine;
    }

    public static synchronized void destroy() {
        if (sEngine != null) {
            Log.i(TAG, "destroy appId=" + sEngine.mAppId);
            sEngine = null;
        }
    }

    /**
     * Reports success at once on the caller's thread, with elapsed 0, and returns 0, unlike Agora,
     * which joins asynchronously and calls back on its own thread.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        mChannel = channelName;
        mUid = optionalUid;
        Log.i(TAG, "joinChannel appId=" + mAppId + " channel=" + channelName + " token=" + token + " uid=" + optionalUid);
        if (mHandler != null) {
            mHandler.onJoinChannelSuccess(channelName, optionalUid, 0);
        }
        return 0;
    }

    public int leaveChannel() {
        Log.i(TAG, "leaveChannel channel=" + mChannel + " uid=" + mUid);
        mChannel = null;
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        mLocalAudioEnabled = enabled;
        Log.i(TAG, "enableLocalAudio " + enabled);
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        mRemoteAudioMuted = muted;
        Log.i(TAG, "muteAllRemoteAudioStreams " + muted);
        return 0;
    }
}
