// Stand-in for ShareSDK's QQ platform name (an outside service, not served by the registry).
package cn.sharesdk.tencent.qq;

public final class QQ {

    public static final String NAME = "QQ";

    private QQ() {
    }
}
