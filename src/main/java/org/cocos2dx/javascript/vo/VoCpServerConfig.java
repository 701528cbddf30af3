package org.cocos2dx.javascript.vo;

/**
 * Switches from the game's server config; nothing fills them yet, so each keeps its default
 * (ads 0, every feature off).
 */
public class VoCpServerConfig {
    /**
     * With no setters, ads always reads 0 and every flag reads false.
     */
    private int ads = 0;
    private boolean showGZH = false;
    private boolean showWXApplet = false;
    private boolean pushVideo = false;

    public int getAds() {
        return ads;
    }

    public boolean isShowGZH() {
        return showGZH;
    }

    public boolean isShowWXApplet() {
        return showWXApplet;
    }

    public boolean isPushVideo() {
        return pushVideo;
    }
}
