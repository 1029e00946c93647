/*
 * Tests MainActivity after login. shownAfterClicking clicks a tab and returns the only visible
 * fragment among the four tab fragments. One test checks each tab's content. Another checks that
 * the tabs still switch after the activity is recreated. A third checks the home pop-up, the VIP
 * refresh done on entering and the two-press back exit.
 */
package cn.syvedor.gitchat.features.main;

import static cn.syvedor.gitchat.features.chatAndCouresFragment.ChatFeedTest.fragment;
import static cn.syvedor.gitchat.features.chatAndCouresFragment.ChatFeedTest.layOut;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.chatAndCouresFragment.GitChatListFragment;
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;
import cn.syvedor.gitchat.features.messagefragment.MessageFragment;
import cn.syvedor.gitchat.features.myfragment.MyFragment;
import cn.syvedor.gitchat.features.readinglistfragment.MyUnComunicateChatListFragment;
import cn.syvedor.gitchat.features.readinglistfragment.ReadingListFragment;
import cn.syvedor.gitchat.util.UserUtilsKt;
import unnamed.PopDialog;

/** MainActivity: the four tabs, the home pop-up and the VIP refresh on entering. */
public class MainTabsTest extends AppTestBase {

    /**
     * Clicks the tab, idles 100 ms for the fragment transaction, then checks all four tab
     * fragments.
     */
    private static Fragment shownAfterClicking(MainActivity main, int tab) {
        main.findViewById(tab).performClick();
        idleFor(100);
        Fragment shown = null;
        for (Class<? extends Fragment> c : asList(GitChatListFragment.class,
                ReadingListFragment.class, MessageFragment.class, MyFragment.class)) {
            Fragment f = fragment(main, c);
            if (!f.isHidden()) {
                // Fails if more than one tab fragment is visible at the same time.
                assertEquals("one tab at a time", null, shown);
                shown = f;
            }
        }
        // Returns null when no tab fragment is visible.
        return shown;
    }

    @Test
    public void fourTabsSwitchAndShowTheirOwnContent() {
        appStarted();
        loginAs("13800000001", "reader123");
        MainActivity main = startFromLauncher();

        // Read: the booked chats not read yet, above those not yet discussed.
        Fragment read = shownAfterClicking(main, R.id.read_tab);
        assertTrue(read instanceof ReadingListFragment);
        ReadingListFragment reading = (ReadingListFragment) read;
        // The unread block is shown only after its data arrives; this user has three unread items.
        await(() -> reading.llUnread.getVisibility() == View.VISIBLE);
        assertEquals(3, reading.rvUnread.getAdapter().getItemCount());
        // The booked-chat list is the Read tab's first child fragment.
        MyUnComunicateChatListFragment booked = (MyUnComunicateChatListFragment) read.getChildFragmentManager().getFragments().get(0);
        await(() -> {
            // RecyclerView creates rows only during layout, so the list is laid out again on each
            // poll until the first row is bound.
            layOut(booked.rvChat, 3000);
            return booked.rvChat.getChildCount() > 0 && booked.rvChat.getChildAt(0).findViewById(R.id.tv_chat_name) != null;
        });
        // Two booked chats, the first titled as asserted.
        assertEquals(2, booked.rvChat.getChildCount());
        assertEquals("Message queues without tears", text(booked.rvChat.getChildAt(0), R.id.tv_chat_name));

        // Messages: the unread counts, here the two system messages.
        Fragment messages = shownAfterClicking(main, R.id.message_tab);
        assertTrue(messages instanceof MessageFragment);
        // The count is loaded asynchronously, so the test polls until the system count reads "2".
        await(() -> text(messages.getView(), R.id.tv_count_system).equals("2"));

        Fragment my = shownAfterClicking(main, R.id.my_tab);
        assertTrue(my instanceof MyFragment);
        // The My tab shows the logged-in user's nickname once the profile has loaded.
        await(() -> text(my.getView(), R.id.tv_nickname).equals("Lin Reader"));

        assertTrue(shownAfterClicking(main, R.id.find_tab) instanceof GitChatListFragment);
    }

    @Test
    public void tabsStillSwitchAfterTheScreenIsRecreated() {
        // The system recreates the main screen from its saved state (e.g. on rotation); the user taps the My tab and it shows.
        appStarted();
        loginAs("13800000001", "reader123");
        // Starts from the launcher intent and settles before recreating, so the saved state
        // includes the added fragments.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcherTarget()).setup();
        settle();
        MainActivity main = controller.recreate().get();
        // Settles again after recreation, so fragments restored from saved state are in place
        // before the My tab is clicked.
        settle();
        Fragment my = shownAfterClicking(main, R.id.my_tab);
        assertEquals(MyFragment.class, my.getClass());
        // isShown is true only if the view and every parent are visible, so a fragment left behind
        // out of sight would fail here.
        assertTrue(my.getView().isShown());
        assertEquals(GitChatListFragment.class, shownAfterClicking(main, R.id.find_tab).getClass());
    }

    @Test
    public void popUpOpensItsTargetAndVipStatusIsRefreshed() {
        appStarted();
        loginAs("13800000001", "reader123");
        // The local VIP flag starts false, and the server makes the user VIP only after login.
        assertFalse(UserUtilsKt.getVip());
        // Because the change happens after login, the local flag can turn true only through the
        // refresh done when the main screen starts.
        server.makeVip(server.userId("13800000001"));

        MainActivity main = startFromLauncher();
        await(() -> latestDialog() instanceof PopDialog && latestDialog().isShowing());
        Dialog pop = latestDialog();
        assertEquals("Spring reading week", ((TextView) pop.findViewById(R.id.tv_title)).getText().toString());
        // The button closes the pop-up and opens the column whose id is "1" in the "data" bundle.
        pop.findViewById(R.id.bt_tosee).performClick();
        assertFalse(pop.isShowing());
        Intent column = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ColumnActivity.class.getName(), column.getComponent().getClassName());
        assertEquals("1", column.getBundleExtra("data").getString("id"));

        // Polls until the refresh on entry has stored the VIP flag, then checks the stored VIP
        // type.
        await(UserUtilsKt::getVip);
        assertEquals("super", UserUtilsKt.getVipType());

        // Back twice within two seconds leaves the app; once only warns.
        main.onBackPressed();
        // The first back press only shows the warning toast.
        assertEquals("再按一次后退键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // The second press comes right after the first, well inside the two-second window, so the
        // activity finishes.
        assertTrue(main.isFinishing());
    }
}
