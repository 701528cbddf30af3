// Stand-in for the SDK maker's tool library (com.soulgame.sgsdkproject.sgtool): file helpers.
package com.soulgame.sgsdkproject.sgtool;

import java.io.File;

public class FileUtils {
    /** Deletes a file, or a folder with everything in it; true when nothing is left. */
    public static boolean deleteFolder(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
