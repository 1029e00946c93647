// Stand-in for ShareSDK's WechatMoments platform name (an outside service, not served by the registry).
package cn.sharesdk.wechat.moments;

public final class WechatMoments {

    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
