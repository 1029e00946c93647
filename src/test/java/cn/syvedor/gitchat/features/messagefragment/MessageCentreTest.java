/*
 * Tests the message tab end to end. One reader creates a public collection list. A second reader
 * then collects it, posts a discussion reply and likes a discussion, all through the test API. The
 * first reader then opens the app and checks the red dot, the three count badges, the notice list
 * each badge opens, and that a reload clears the badges. The second test checks the tab while
 * logged out. The texts helper lays a view out at a fixed 1080 by 1920 size and gathers the text
 * of every visible TextView depth first, one per line, so checks can search it with contains.
 */
package cn.syvedor.gitchat.features.messagefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainActivity;
import cn.syvedor.gitchat.features.main.MainActivity;
import unnamed.ApiClientHolder;

/** The message tab, from notices the server made of another reader's reply and applause. */
public class MessageCentreTest extends AppTestBase {

    /** The texts the view shows, once laid out. */
    public static String texts(View v) {
        // Measuring and laying out at a fixed size gives the tree real bounds, so a RecyclerView
        // inside binds its rows before their texts are read.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return collect(v, new StringBuilder()).toString();
    }

    private static StringBuilder collect(View v, StringBuilder out) {
        // Only the view's own visibility flag is checked, so a visible TextView inside a GONE
        // parent is still collected.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.append(((TextView) v).getText()).append('\n');
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views, so only
        // groups are walked.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private static String badge(MainActivity main, int id) {
        TextView t = main.findViewById(id);
        // A GONE or INVISIBLE badge reads as the empty string, so a hidden badge and a badge with
        // no count compare the same.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    @Test
    public void repliesLikesAndSystemNotices() {
        appStarted();
        loginAs("13800000001", "reader123");
        Map<String, String> p = new HashMap<>();
        p.put("title", "Queues I trust");
        p.put("desc", "Brokers that kept their promises.");
        p.put("isOpen", "1");
        // The created list's id goes back into the same map under "id", so the next request sends
        // title, desc, isOpen and id together.
        p.put("id", ApiClientHolder.getApi("test").createCollect(p).blockingFirst().getData().getData().getId());
        // Pavel collects Lin's list, answers her comment on a chat they both booked, and applauds it.
        loginAs("13800000005", "reader123");
        ApiClientHolder.getApi("test").addCollectMark(p).blockingFirst();
        // Clearing the map keeps keys from the previous request out of the next one.
        p.clear();
        p.put("activityId", "101");
        p.put("topTarget", "4");
        p.put("content", "Redis, with a short TTL.");
        ApiClientHolder.getApi("test").postDiscussion(p).blockingFirst();
        p.clear();
        p.put("discussId", "4");
        ApiClientHolder.getApi("test").like(p).blockingFirst();

        loginAs("13800000001", "reader123");
        MainActivity main = startFromLauncher();
        View dot = main.findViewById(R.id.iv_red);
        // The dot must show before the tab is tapped, because opening the tab is what hides it.
        await(() -> dot.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.message_tab).performClick();
        idleFor(100);
        assertEquals(View.GONE, dot.getVisibility());
        await(() -> "1".equals(badge(main, R.id.tv_count_discuss)));
        // The five badge counts two notices here, the collect and the like, which the five list
        // below shows as two texts.
        assertEquals("2", badge(main, R.id.tv_count_five));
        assertEquals("2", badge(main, R.id.tv_count_system));

        main.findViewById(R.id.ll_discuss).performClick();
        // Each badge row starts its own screen, and launch builds that screen from the intent main
        // started.
        Activity discuss = launch(nextStarted(main));
        await(() -> texts(discuss.findViewById(R.id.mRecycleView)).contains("Redis, with a short TTL."));
        main.findViewById(R.id.ll_five).performClick();
        Activity five = launch(nextStarted(main));
        await(() -> texts(five.findViewById(R.id.mRecycleView)).contains("Pavel Kettle为你在 Chat"));
        assertTrue(texts(five.findViewById(R.id.mRecycleView)).contains("Pavel Kettle收藏了你的收藏集《Queues I trust》"));
        main.findViewById(R.id.ll_system).performClick();
        Activity system = launch(nextStarted(main));
        await(() -> texts(system.findViewById(R.id.mRecycleView)).contains("Storage Engines from Scratch is out."));

        // Read now: the badges clear.
        MainActivity.getMessageFragment(main).reload();
        // All three badges must be empty together, since a reload that cleared only some of them
        // would leave the condition false.
        await(() -> badge(main, R.id.tv_count_discuss).isEmpty() && badge(main, R.id.tv_count_five).isEmpty()
                && badge(main, R.id.tv_count_system).isEmpty());
    }

    @Test
    public void loggedOutTheTabOffersTheLogin() {
        appStarted();
        MainActivity main = startFromLauncher();
        main.findViewById(R.id.message_tab).performClick();
        idleFor(100);
        // With no login, the fragment's login prompt shows instead of counts.
        assertEquals(View.VISIBLE, MainActivity.getMessageFragment(main).tvLogin.getVisibility());
        assertEquals("", badge(main, R.id.tv_count_system));
        main.findViewById(R.id.ll_system).performClick();
        // The login screen's start is read from the application's started queue, and
        // getNextStartedActivity removes the intent it returns.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginCodeNotGoMainActivity.class.getName(), login.getComponent().getClassName());
        // Finding nothing afterwards shows the system row started only the login screen.
        assertTrue(nextStarted(main) == null);
    }
}
