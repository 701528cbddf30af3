// Stand-in for the soul SDK framework (com.soul.sdk): native ad data callback.
package com.soul.sdk.plugin.ads;

public interface ISGNativeAdsListener {

    void onCallback(String data);
}
