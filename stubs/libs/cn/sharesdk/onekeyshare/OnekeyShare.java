// Stand-in for ShareSDK's OnekeyShare (an outside service, not served by the registry).
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

/**
 * Collects what to share and to which platform. No share service or platform app is reachable
 * here, so show shares nothing and only logs that.
 */
public class OnekeyShare {

    private String platform;
    private String title;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void show(Context context) {
        Log.w("OnekeyShare", "share service absent, not shared to " + platform + ": " + title);
    }
}
