/*
 * Drives the read tab of MainActivity for a reader and for a logged-out start. Logged in, the tab
 * lists booked chats that have not been discussed, and a row opens chat details. A discussion
 * posted through the test API client takes that chat off the list at the next pull-to-refresh.
 * Logged out, the list holds only its empty view, whose button switches to the feed. openReadTab
 * finds the reading list among the main screen's fragments and uses its first child fragment as
 * the list.
 */
package cn.syvedor.gitchat.features.readinglistfragment;

import static cn.syvedor.gitchat.features.messagefragment.MessageCentreTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity;
import cn.syvedor.gitchat.features.chatAndCouresFragment.GitChatListFragment;
import cn.syvedor.gitchat.features.main.MainActivity;
import unnamed.ApiClientHolder;

/** The read tab lists the chats I booked and have not discussed yet. */
public class ReadingListTest extends AppTestBase {

    private static MyUnComunicateChatListFragment openReadTab(MainActivity main) {
        main.findViewById(R.id.read_tab).performClick();
        // Gives the main looper time to run the tab switch, so the fragment search below finds the
        // reading list attached.
        idleFor(100);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReadingListFragment) {
                // The list is the reading list's first child fragment; the cast fails here if
                // another child comes first.
                return (MyUnComunicateChatListFragment) f.getChildFragmentManager().getFragments().get(0);
            }
        }
        // Reached only when no attached fragment is a ReadingListFragment, so the test fails with
        // a message rather than a null.
        throw new AssertionError("no reading list");
    }

    @Test
    public void bookedChatsNotDiscussed() {
        appStarted();
        loginAs("13800000001", "reader123");
        MainActivity main = startFromLauncher();
        MyUnComunicateChatListFragment list = openReadTab(main);
        // The list loads from the server after the tab opens, so one known title is awaited before
        // the snapshot below is read.
        await(() -> texts(list.rvChat).contains("Kotlin coroutines in an old Java app"));
        String shown = texts(list.rvChat);
        assertTrue(shown.contains("Message queues without tears"));
        assertFalse(shown.contains("How we cut our database bill in half"));   // booked, discussed already

        // Any row will do: only the screen it opens is checked.
        list.rvChat.getChildAt(0).performClick();
        Intent open = nextStarted(main);
        assertEquals(ChatDetailsActivity.class.getName(), open.getComponent().getClassName());

        // Once discussed, a chat leaves the list at the next refresh.
        Map<String, String> p = new HashMap<>();
        p.put("activityId", "102");
        p.put("content", "Worked for our legacy app too.");
        // Posting through the test API client marks activity 102 as discussed on the server, and
        // blockingFirst makes sure that is done before the refresh.
        ApiClientHolder.getApi("test").postDiscussion(p).blockingFirst();
        pullToRefresh(list.refreshLayout);
        await(() -> !texts(list.rvChat).contains("Kotlin coroutines in an old Java app"));
        assertTrue(texts(list.rvChat).contains("Message queues without tears"));
    }

    @Test
    public void loggedOutNothingLoadsAndTheEmptyStateLeadsToTheFeed() {
        appStarted();
        MainActivity main = startFromLauncher();
        MyUnComunicateChatListFragment list = openReadTab(main);
        idleFor(500);
        settle();
        View empty = list.rvChat.getChildAt(0);
        // The adapter counts one row for the empty view, so a count of one means no chats loaded.
        assertEquals(0, list.rvChat.getAdapter().getItemCount() - 1);   // the empty view alone
        empty.findViewById(R.id.bt_see).performClick();
        idleFor(100);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GitChatListFragment || f instanceof ReadingListFragment) {
                // Each match is hidden exactly when it is the reading list, so the feed must be
                // the fragment shown.
                assertEquals(f instanceof ReadingListFragment, f.isHidden());
            }
        }
    }
}
