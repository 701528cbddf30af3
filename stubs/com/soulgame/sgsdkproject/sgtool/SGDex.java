// Stand-in for the SDK maker's tool library (com.soulgame.sgsdkproject.sgtool): dex plug-in install
// (a dex cannot be loaded here; the install is checked, recorded and logged).
package com.soulgame.sgsdkproject.sgtool;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SGDex {
    /** Paths installed so far, in order. */
    public static final List<String> INSTALLED = Collections.synchronizedList(new ArrayList<String>());

    public static void install(Context context, String path) throws FileNotFoundException {
        if (!new File(path).isFile()) {
            throw new FileNotFoundException(path);
        }
        INSTALLED.add(path);
        Log.i("SGDex", "install " + path);
    }
}
