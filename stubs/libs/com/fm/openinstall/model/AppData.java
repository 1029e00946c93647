// Stand-in for OpenInstall AppData (an outside install-attribution service, not served by the registry).
package com.fm.openinstall.model;

/** What the attribution service knows of how the app was opened: a channel and custom data. */
public class AppData {

    private String channel;
    private String data;

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }
}
