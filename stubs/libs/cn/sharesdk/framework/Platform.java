// Stand-in for ShareSDK Platform (an outside service, not served by the registry).
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

/**
 * A social platform (WeChat, QQ, ...) as the share SDK would reach it. No such service or app
 * is reachable here: every action fails through the listener with onError, on the main
 * thread, and no account is ever authorized.
 */
public class Platform {

    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFOR = 8;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        fail(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        fail(ACTION_USER_INFOR);
    }

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    private void fail(final int action) {
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onError(Platform.this, action, new IllegalStateException(name + " 服务不可用"));
            }
        });
    }
}
