// Stand-in support (not the SDK's code): the setting that points every stand-in HTTP call at the
// local server stand-in (localserver.LocalServer) instead of the hosts written in the code.
package com.soulgame.sgsdkproject.sgtool.net;

public class ServerSetting {
    /** JVM system property, e.g. -Dsg.server=http://127.0.0.1:8787 */
    public static final String PROPERTY = "sg.server";

    /** Replaces the scheme, host and port of the URL with the setting's; unchanged when unset. */
    public static String resolve(String url) {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        String rest = path < 0 ? "/" : url.substring(path);
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + rest;
    }
}
