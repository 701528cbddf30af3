// Stand-in for the soul SDK framework (com.soul.sdk): array helper.
package com.soul.sdk.utils;

public class Arrays {

    public static boolean contain(String[] array, String value) {
        if (array != null) {
            for (String s : array) {
                if (s == null ? value == null : s.equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }
}
