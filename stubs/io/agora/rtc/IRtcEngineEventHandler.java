// Stand-in for the Agora voice SDK (io.agora.rtc): engine event handler, only the event the game uses.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }
}
