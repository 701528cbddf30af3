// Stand-in for the soul SDK framework (com.soul.sdk): ad event callback (1 reward, 2 prepare failed, 3 exposure, 4 click, 5 close, 6 prepared).
package com.soul.sdk.plugin.ads;

import android.os.Bundle;

public interface ISGAdsCallback {

    void onCallback(int callbackType, Bundle bundle);
}
