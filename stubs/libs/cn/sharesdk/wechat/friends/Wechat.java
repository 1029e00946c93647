// Stand-in for ShareSDK's Wechat platform name (an outside service, not served by the registry).
package cn.sharesdk.wechat.friends;

public final class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
