// Stand-in for the 4399 ad SDK (com.mob4399.adunion): the parameters of AdUnionSDK.init.
package com.mob4399.adunion;

public class AdUnionParams {
    final String appId;
    final boolean debug;

    private AdUnionParams(Builder b) {
        appId = b.appId;
        debug = b.debug;
    }

    public static class Builder {
        private final String appId;
        private boolean debug;

        public Builder(String appId) {
            this.appId = appId;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public AdUnionParams build() {
            return new AdUnionParams(this);
        }
    }
}
