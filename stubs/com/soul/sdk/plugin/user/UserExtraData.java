// Stand-in for the soul SDK framework (com.soul.sdk): extra player data (event type, server zone).
package com.soul.sdk.plugin.user;

public class UserExtraData {

    private String type;
    private String zoneName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
