// Stand-in for ShareSDK PlatformActionListener (an outside service, not served by the registry).
package cn.sharesdk.framework;

import java.util.HashMap;

/** Hears the end of a platform action (authorize, user info): done, failed or cancelled. */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
