/*
 * Holds the bridge's version string as a single public constant.
 */
package com.ixnora.bridge;

public class Version {
    public static final String VER = "v2.25.0.1";
}
