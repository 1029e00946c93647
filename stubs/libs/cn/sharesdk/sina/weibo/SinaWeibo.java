// Stand-in for ShareSDK's SinaWeibo platform name (an outside service, not served by the registry).
package cn.sharesdk.sina.weibo;

public final class SinaWeibo {

    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
