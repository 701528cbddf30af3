/*
 * Holds two string fields: the bundled ad SDK label and its update stamp.
 */
package com.au4399;

public class VersionInfo {
    public String mSDKVersion = "AdUnion4399_v1.3.0";
    public String mUpdateTime = "2020-12-18";
}
