/*
 * Rewrites request URLs so a different server can be set at run time without changing the URLs in
 * code.
 */
package com.telnelix.yucitest.net;

/**
 * The server setting: when the system property yucitest.server (e.g. http://127.0.0.1:8089) is
 * set, it replaces the scheme, host and port of each request URL; the path stays.
 */
public final class ServerSetting {
    private ServerSetting() {
    }

    public static String resolve(String url) {
        String server = System.getProperty("yucitest.server");
        if (server == null || server.isEmpty() || url == null) return url;
        int start = url.indexOf("://");
        int slash = start < 0 ? -1 : url.indexOf('/', start + 3);
        String path = start < 0 ? url : slash < 0 ? "" : url.substring(slash);
        // Trailing slashes are stripped from the server so the path's leading slash is not
        // doubled.
        return server.replaceAll("/+$", "") + path;
    }
}
