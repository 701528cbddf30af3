// Stand-in for the 4399 operator SDK (cn.m4399.operate): the configuration the game hands to OperateCenter.
package cn.m4399.operate;

import android.content.Context;

public class OperateCenterConfig {
    final String gameKey;
    final boolean debugEnabled;
    final int orientation;
    final boolean supportExcess;
    final PopLogoStyle popLogoStyle;
    final PopWinPosition popWinPosition;

    public enum PopLogoStyle { POPLOGOSTYLE_ONE }

    public enum PopWinPosition { POS_LEFT }

    private OperateCenterConfig(Builder b) {
        gameKey = b.gameKey;
        debugEnabled = b.debugEnabled;
        orientation = b.orientation;
        supportExcess = b.supportExcess;
        popLogoStyle = b.popLogoStyle;
        popWinPosition = b.popWinPosition;
    }

    public static class Builder {
        private String gameKey;
        private boolean debugEnabled;
        private int orientation;
        private boolean supportExcess;
        private PopLogoStyle popLogoStyle;
        private PopWinPosition popWinPosition;

        public Builder(Context context) {
        }

        public Builder setGameKey(String gameKey) {
            this.gameKey = gameKey;
            return this;
        }

        public Builder setDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
            return this;
        }

        /** 1 = portrait, 0 = landscape. */
        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setSupportExcess(boolean supportExcess) {
            this.supportExcess = supportExcess;
            return this;
        }

        public Builder setPopLogoStyle(PopLogoStyle popLogoStyle) {
            this.popLogoStyle = popLogoStyle;
            return this;
        }

        public Builder setPopWinPosition(PopWinPosition popWinPosition) {
            this.popWinPosition = popWinPosition;
            return this;
        }

        public OperateCenterConfig build() {
            return new OperateCenterConfig(this);
        }
    }
}
