package cn.syvedor.gitchat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.syvedor.gitchat.util.SharedPreferencesUtil;

/**
 * The push service's receiver, declared in the manifest. A notice that arrives lights the red dot
 * (kept in push.red for the next start) and tells MainActivity, which reloads the message tab; a
 * notice the user taps opens its screen through NotificationBarEvent. The push service here is a
 * stand-in that delivers nothing.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            SharedPreferencesUtil.setSharedPreferences(MyConstant.PUSH_RED, MyConstant.PUSH_RED, true);
            context.sendBroadcast(new Intent(MyConstant.PUSH_ACTION_INTENT_RECEIVER));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            new NotificationBarEvent().openNotification(context, intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
        }
    }
}
