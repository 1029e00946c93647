// Stand-in for JPush JPushMessage (an outside push service, not served by the registry).
package cn.jpush.android.api;

/** The push service's answer to an alias or tag request. */
public class JPushMessage {

    private final int errorCode;

    public JPushMessage(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
