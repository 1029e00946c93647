// Stand-in for JPush JPushMessageReceiver (an outside push service, not served by the registry).
package cn.jpush.android.service;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

/** Receives the push service's answers; with no push service here, none arrive. */
public class JPushMessageReceiver {

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
