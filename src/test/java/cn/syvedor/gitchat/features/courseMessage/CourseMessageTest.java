/*
 * Builds the column inbox's data through the API and opens the inbox with a hand-made intent, then
 * reads each of its three tabs. A reader posts a question on topic 12 of column 1, likes
 * discussion 2 and replies to it; then the writer logs in and the inbox is created with a Bundle
 * of counts under data. The first tab's fragment is taken from the fragment list, the second after
 * paging to it, and the third by the tag its pager gives it.
 */
package cn.syvedor.gitchat.features.courseMessage;

import static cn.syvedor.gitchat.features.messagefragment.MessageCentreTest.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import unnamed.ApiClientHolder;

/** The column inbox, which nothing in the app opens. */
public class CourseMessageTest extends AppTestBase {

    @Test
    public void columnNoticesInTheirThreeTabs() {
        appStarted();
        // A reader asks in Mara's column, applauds her answer and replies to it.
        loginAs("13800000001", "reader123");
        Map<String, String> p = new HashMap<>();
        p.put("columnId", "1");
        p.put("topicId", "12");
        p.put("content", "Is the log shared between tables?");
        ApiClientHolder.getApi("test").addComment(p).blockingFirst();
        // The map is reused: cleared for the like, then kept with discussId for the reply, which
        // adds its target, the id it answers and its text.
        p.clear();
        p.put("discussId", "2");
        ApiClientHolder.getApi("test").like(p).blockingFirst();
        p.put("topTarget", "1");
        p.put("replyTo", "2");
        p.put("content", "Looking forward to topic three.");
        ApiClientHolder.getApi("test").postReply(p).blockingFirst();
        // The writer logs in last so that the inbox shows the notices on the writer's column.
        loginAs("13800000002", "writer123");

        Bundle counts = new Bundle();   // nothing in the app opens the inbox: the intent is made here
        counts.putInt("ke1", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseMessageActivity.class).putExtra("data", counts);
        // setup runs the lifecycle through to resumed, so the tabs and the first page's fragment
        // exist.
        CourseMessageActivity inbox = Robolectric.buildActivity(CourseMessageActivity.class, intent).setup().get();
        assertEquals(3, inbox.mTabLayout.getTabCount());
        CourseMessageToMeFragment toMe = (CourseMessageToMeFragment) inbox.getSupportFragmentManager().getFragments().get(0);
        await(() -> texts(toMe.recycleViewrecycleView).contains("Looking forward to topic three."));
        inbox.vp.setCurrentItem(1);
        ChickenLegFragment applause = (ChickenLegFragment) inbox.getSupportFragmentManager().getFragments().get(1);
        await(() -> texts(applause.recycleViewrecycleView).contains("Lin Reader"));
        inbox.vp.setCurrentItem(2);
        // Gives the pager time to create the third page before it is looked up.
        idleFor(100);
        // Found by the android:switcher:<pager id>:<position> tag that FragmentPagerAdapter gives
        // its fragments, not by position in the fragment list.
        CourseMessageWaitMeFragment waiting = (CourseMessageWaitMeFragment) inbox.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp + ":2");
        await(() -> texts(waiting.recycleViewrecycleView).contains("Is the log shared between tables?"));
    }
}
