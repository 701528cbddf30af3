/*
 * Holds a public, mutable string recording the SDK's update time.
 */
package sdk.ggs.manager;

public class SGSdkVersion {
    public String mUpdateTime = "2019-7-31";
}
