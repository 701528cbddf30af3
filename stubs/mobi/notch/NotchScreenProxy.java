// Stand-in for the notch detection library (mobi.notch): reads the window's display cutout.
package mobi.notch;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

public class NotchScreenProxy {
    private static final String TAG = "NotchScreenProxy";
    private static final NotchScreenProxy INSTANCE = new NotchScreenProxy();
    private volatile boolean notch;

    public interface InitListener {
        void initComplete();
    }

    public static NotchScreenProxy getNotchScreenProxy() {
        return INSTANCE;
    }

    /** Posted to the main looper, so the window is set up when the cutout is read. */
    public void initAndUseNotch(final Activity activity, final InitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                View decor = activity.getWindow().getDecorView();
                WindowInsets insets = decor.getRootWindowInsets();
                notch = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        && insets != null && insets.getDisplayCutout() != null;
                Log.i(TAG, "notch=" + notch);
                listener.initComplete();
            }
        });
    }

    public boolean isNotch() {
        return notch;
    }
}
