// Stand-in for OpenInstall AppData (an outside install-attribution service, not served by the registry).
package com.fm.openinstall.model;

/** What the attribution service knows of how the app was opened: a channel and custom data. */
public class AppData {

    private final String channel;
    private final String data;

    public AppData(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AppData{channel='" + channel + "', data='" + data + "'}";
    }
}
