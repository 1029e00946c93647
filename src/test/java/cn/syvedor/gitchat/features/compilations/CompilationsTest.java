/*
 * Drives a topic compilation page through the app's own screens. openFromStrip waits for the
 * discover feed's horizontal strip, which strip finds by walking fragments and their child
 * fragment managers, then clicks a card and launches the activity it started. The logged-in test
 * follows and then unfollows, checking both the header label and the server's topic state through
 * following. It then shares, and opens a chat item and a bought column item. The logged-out test
 * checks that follow opens the login screen and leaves the label unchanged.
 */
package cn.syvedor.gitchat.features.compilations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.chatAndCouresFragment.ChatRecycleViewFragment;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.util.UserUtilsKt;
import unnamed.ApiClientHolder;

/** A topic compilation from the discover feed's strip: follow, share, open items. */
public class CompilationsTest extends AppTestBase {

    /** Taps the feed strip's compilation at this index and opens the page it starts. */
    private static CompilationsDetailsActivity openFromStrip(MainActivity main, int index) {
        // A one-element array lets the await lambda hand back the strip it found, since a lambda
        // can only capture effectively final locals.
        ViewGroup[] strip = new ViewGroup[1];
        // Polls until the strip exists and has more children than index, so getChildAt(index)
        // below cannot return null; index 1, for example, needs at least two cards.
        await(() -> (strip[0] = strip(main.getSupportFragmentManager())) != null && strip[0].getChildCount() > index);
        strip[0].getChildAt(index).performClick();
        // The card's click only starts an activity; the intent it started is taken from main and
        // launched to get the details page.
        return launch(nextStarted(main));
    }

    /** The feed's strip of recommended compilations, once it has its cards. */
    public static ViewGroup strip(FragmentManager fm) {
        // Searches depth first: each fragment is checked for the horizontal list, and a fragment
        // without one is searched through its child fragment manager.
        for (Fragment f : fm.getFragments()) {
            ViewGroup found = f instanceof ChatRecycleViewFragment
                    ? (ViewGroup) ChatRecycleViewFragment.getHorizontalListView((ChatRecycleViewFragment) f)
                    : null;
            // The strip counts only once its first child, the card container, has children; an
            // empty one does not end the search, so the caller keeps polling.
            if (found != null && ((ViewGroup) found.getChildAt(0)).getChildCount() > 0) {
                return (ViewGroup) found.getChildAt(0);
            }
            // The feed's pages are children of the tab fragment.
            ViewGroup nested = found == null && f.isAdded() ? strip(f.getChildFragmentManager()) : null;
            if (nested != null) {
                return nested;
            }
        }
        // Null when no fragment holds a filled strip, which the caller's await treats as not ready
        // yet.
        return null;
    }

    private static boolean following(String id) {
        // Reads the follow flag for the given id from the server's topic page 1, so the assertions
        // check server state and not just the label.
        return ApiClientHolder.getApi("test").getTopicPage(id, 1).blockingFirst().getData().getData().getTopic().isIsFollowing();
    }

    @Test
    public void followShareAndOpenItems() {
        appStarted();
        loginAs("13800000001", "reader123");
        // Flags the login as needing a refresh, as the login screens do, so the app picks up the
        // logged-in reader.
        UserUtilsKt.setLoginNeedRefersh(true);
        CompilationsDetailsActivity page = openFromStrip(startFromLauncher(), 0);
        // Row 0 of the page's list is its header; waiting on its title makes sure the details have
        // loaded before the counts are read.
        await(() -> "Backend essentials".equals(text(row(page.rv, 0), R.id.tv_title)));
        View header = row(page.rv, 0);
        assertEquals("3 篇内容", text(header, R.id.tv_contextsize));
        assertEquals("关注", text(header, R.id.tv_guanzhu));

        // The follow button toggles: the first tap follows and toasts, the second unfollows; each
        // state is checked on screen and on the server.
        header.findViewById(R.id.tv_guanzhu).performClick();
        await(() -> "已关注".equals(text(header, R.id.tv_guanzhu)));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(following("1"));
        header.findViewById(R.id.tv_guanzhu).performClick();
        await(() -> "关注".equals(text(header, R.id.tv_guanzhu)));
        assertEquals(false, following("1"));

        // Share: the sheet hands the server's share data to the (absent) share service.
        page.findViewById(R.id.iv_title_share).performClick();
        // The share sheet does not appear at once, so the test waits until it is the latest dialog
        // and showing.
        await(() -> latestDialog() instanceof ShareCompolationsDialog && latestDialog().isShowing());
        latestDialog().findViewById(R.id.rl_wx).performClick();
        // The share is seen only through the log under the OnekeyShare tag; its first entry must
        // end with the platform and the compilation's title.
        assertTrue(ShadowLog.getLogsForTag("OnekeyShare").get(0).msg.endsWith("Wechat: Backend essentials"));

        // Items: a chat opens its page; a column the reader has bought opens its topic page.
        row(page.rv, 2).performClick();
        Intent chat = nextStarted(page);
        assertEquals(".features.chat.ChatDetailsActivity", chat.getComponent().getShortClassName());
        assertEquals("101", chat.getBundleExtra("data").getString("id"));
        // Row 1 is a column the reader has bought; its screen is not started at once on the click,
        // so its intent is polled for.
        row(page.rv, 1).performClick();
        Intent[] column = new Intent[1];
        await(() -> (column[0] = nextStarted(page)) != null);
        assertEquals(".features.learningKt.LearningActivityKt", column[0].getComponent().getShortClassName());
        assertEquals("1", column[0].getBundleExtra("DATA").getString("aid"));
    }

    @Test
    public void followingLoggedOutAsksToLogIn() {
        appStarted();
        MainActivity main = startFromLauncher();
        // Index 1 picks the strip's second card, a different compilation from the one the first
        // test opens.
        CompilationsDetailsActivity page = openFromStrip(main, 1);
        await(() -> "Better Android apps".equals(text(row(page.rv, 0), R.id.tv_title)));
        row(page.rv, 0).findViewById(R.id.tv_guanzhu).performClick();
        assertEquals(".features.loginNotMain.LoginCodeNotGoMainActivity", nextStarted(page).getComponent().getShortClassName());
        assertEquals("关注", text(row(page.rv, 0), R.id.tv_guanzhu));
    }
}
