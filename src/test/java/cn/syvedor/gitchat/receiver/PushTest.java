/*
 * Covers push notices with no push service reachable. The alias request fails through its
 * callback, and the test checks that no retry is pending. Notices are then injected as broadcasts
 * to the app's own receiver. A received notice sets the red dot and its saved flag. Opened notices
 * start the screen their noticeType selects: a discussion list for 46, a chat for 41 with its
 * targetId, and the follow lists for 73.
 */
package cn.syvedor.gitchat.receiver;

import static cn.syvedor.gitchat.features.messagefragment.MessageCentreTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.messagefragment.MessageChatDiscussActivity;
import cn.syvedor.gitchat.features.star.StarActivity;
import cn.syvedor.gitchat.util.SharedPreferencesUtil;
import unnamed.ApiClientHolder;

/** Push. The stand-in service takes no alias; a notice it would send reaches the app's receiver. */
public class PushTest extends AppTestBase {

    @Test
    public void noticeArrivesThenIsOpened() {
        appStarted();
        loginAs("13800000005", "reader123");
        // The first account follows customer 1001 here, and that follow is what the followers list
        // shows at the end.
        ApiClientHolder.getApi("test").follow(Collections.singletonMap("customerId", "1001")).blockingFirst();
        loginAs("13800000001", "reader123");
        MainActivity main = startFromLauncher();
        idleFor(1000);
        settle();
        // Message 100 is not pending on MainActivity's handler, so the failed alias request
        // scheduled no retry.
        assertFalse(MainActivity.getHandler(main).hasMessages(100));   // alias refused: no retry is due
        View dot = main.findViewById(R.id.iv_red);
        // Visiting the message tab and going back leaves the dot hidden, so its later appearance
        // comes only from the broadcast.
        main.findViewById(R.id.message_tab).performClick();
        idleFor(100);
        main.findViewById(R.id.find_tab).performClick();
        assertEquals(View.GONE, dot.getVisibility());

        // The push service (outside the app) hands the app's receiver a notice...
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app.getPackageName()));
        idleFor(100);
        assertEquals(View.VISIBLE, dot.getVisibility());
        // The red-dot state is also saved to shared preferences, not only shown.
        assertTrue(SharedPreferencesUtil.getSharedPreferences(MyConstant.PUSH_RED, MyConstant.PUSH_RED, false));

        // ...and the user taps notices: each opens its screen.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"noticeType\":46}"));
        idleFor(100);
        Intent discuss = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageChatDiscussActivity.class.getName(), discuss.getComponent().getClassName());
        // The discussion screen is launched so the started-activity queue moves on before the next
        // notice.
        launch(discuss);
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"noticeType\":41,\"targetId\":\"102\"}"));
        idleFor(100);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatDetailsActivity.class.getName(), chat.getComponent().getClassName());
        // The notice's targetId is passed on as the chat's id.
        assertEquals("102", chat.getBundleExtra("data").getString("id"));
        // Someone followed me (73): my followings and followers, with no author named.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"noticeType\":73}"));
        idleFor(100);
        StarActivity stars = launch(shadowOf(app).getNextStartedActivity());
        // rl_MyTab switches the follow screen to its second fragment, whose list is read below.
        stars.findViewById(R.id.rl_MyTab).performClick();
        idleFor(100);
        View fans = stars.getSupportFragmentManager().getFragments().get(1).getView();
        // The followers list loads from the server, so it is polled until the follower's name
        // appears.
        await(() -> texts(fans).contains("Pavel Kettle"));
    }
}
