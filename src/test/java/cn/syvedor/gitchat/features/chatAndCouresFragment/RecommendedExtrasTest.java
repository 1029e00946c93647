/*
 * Checks the extras on the recommended tab of the chat feed. Each banner slide, the first
 * compilation, the collection-set row and its first set, the first author and the first video must
 * open their own screen with the expected id. A second test checks that starring a set while
 * logged out opens the login screen, and that after logging in the star is saved on the server.
 * recommended builds a laid-out feed, row finds a bound row by view type, firstOf reaches into a
 * horizontal strip, and opened clicks a view and asserts which activity was started next.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment;

import static cn.syvedor.gitchat.features.chatAndCouresFragment.ChatFeedTest.fragment;
import static cn.syvedor.gitchat.features.chatAndCouresFragment.ChatFeedTest.layOut;
import static cn.syvedor.gitchat.features.chatAndCouresFragment.ChatFeedTest.openTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.author.AuthorActivity;
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ChatListItemBean;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.VideoAndCollectItemBean;
import cn.syvedor.gitchat.features.collect.AllGitChatCollectActivity;
import cn.syvedor.gitchat.features.collect.CollectListDetailsActivity;
import cn.syvedor.gitchat.features.compilations.CompilationsDetailsActivity;
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;
import cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainActivity;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.main.WebViewActivity;
import cn.syvedor.gitchat.features.videoClass.VideoClassActivity;

/** The extras of the "推荐" tab: banner, compilations, collection sets, authors, videos. */
public class RecommendedExtrasTest extends AppTestBase {

    private static ChatRecycleViewFragment recommended() {
        appStarted();
        MainActivity main = startFromLauncher();
        ChatListFragment list = fragment(main, ChatListFragment.class);
        // openTab needs the tab pager's adapter before it can pick page 0.
        await(() -> list.viewPager.getAdapter() != null);
        ChatRecycleViewFragment rec = openTab(list, 0);
        // Both the banner data and the compilations strip's adapter must exist first, otherwise
        // the banner and the strip would still be empty.
        await(() -> ChatRecycleViewFragment.getBannerItems(rec) != null
                && ChatRecycleViewFragment.getHorizontalListView(rec).getAdapter() != null);
        // A tall layout keeps rows far down the feed, such as types 3 and 4, bound as children so
        // row can find them.
        layOut(rec.recycleViewrecycleView, 20000);
        return rec;
    }

    /** The laid-out row of the feed that shows item type t. */
    private static View row(ChatRecycleViewFragment rec, int type) {
        RecyclerView rv = rec.recycleViewrecycleView;
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only laid-out children are searched, so a type outside the laid-out area fails the
            // test instead of being found.
            if (rv.getChildViewHolder(rv.getChildAt(i)).getItemViewType() == type) {
                return rv.getChildAt(i);
            }
        }
        // The search fails the test here rather than returning null, so every caller can use the
        // row directly.
        throw new AssertionError("no row of type " + type);
    }

    /** The first item of a horizontal strip. */
    private static View firstOf(View strip) {
        // The strip's first child must be a container whose own first child is the first item
        // view.
        return ((ViewGroup) ((ViewGroup) strip).getChildAt(0)).getChildAt(0);
    }

    private static Intent opened(View view, Class<?> screen) {
        view.performClick();
        // Robolectric removes each started intent as it reads it, so each call sees only the start
        // its own click caused.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void eachExtraOpensItsScreen() {
        ChatRecycleViewFragment rec = recommended();
        ViewPager slides = (ViewPager) ChatRecycleViewFragment.getBanner(rec).getChildAt(0);
        // With slide 1 current, the pager also creates the slides on both sides, which gives the
        // three child pages counted below.
        slides.setCurrentItem(1);
        layOut(rec.recycleViewrecycleView, 20000);
        assertEquals(3, slides.getChildCount());
        // The three slides lead to three different kinds of target: a column, a chat, and a web
        // page whose URL is built from the local test server's port.
        assertEquals("1", opened(slides.getChildAt(0), ColumnActivity.class).getBundleExtra("data").getString("id"));
        assertEquals("105", opened(slides.getChildAt(1), ChatDetailsActivity.class).getBundleExtra("data").getString("id"));
        assertEquals("http://127.0.0.1:" + server.port() + "/page/authorChats",
                opened(slides.getChildAt(2), WebViewActivity.class).getBundleExtra("URLBUNDLE").getString("URL"));

        assertEquals("1", opened(firstOf(ChatRecycleViewFragment.getHorizontalListView(rec)), CompilationsDetailsActivity.class).getBundleExtra("data").getString("id"));

        // Type 2 is the collection-set row: its ll header opens the list of all sets, and its
        // inner list holds one card per set.
        View sets = row(rec, 2);
        opened(sets.findViewById(R.id.ll), AllGitChatCollectActivity.class);
        RecyclerView setList = sets.findViewById(R.id.rl_rv_collect);
        assertEquals(2, setList.getAdapter().getItemCount());
        assertEquals("1", opened(setList.getChildAt(0), CollectListDetailsActivity.class).getBundleExtra("data").getString("id"));
        // Types 3 and 4 are the author and video rows, and each keeps its items in an hlv strip.
        assertEquals("1002", opened(firstOf(row(rec, 3).findViewById(R.id.hlv)), AuthorActivity.class).getBundleExtra("data").getString("id"));
        assertEquals("4", opened(firstOf(row(rec, 4).findViewById(R.id.hlv)), VideoClassActivity.class).getBundleExtra("data").getString("id"));
    }

    @Test
    public void starringASetNeedsLoginThenShowsOnTheServer() {
        ChatRecycleViewFragment rec = recommended();
        RecyclerView setList = row(rec, 2).findViewById(R.id.rl_rv_collect);
        // While logged out, the star button on the first set opens the login screen instead of
        // starring it.
        opened(setList.getChildAt(0).findViewById(R.id.ll_add_c), LoginCodeNotGoMainActivity.class);

        loginAs("13800000005", "reader123");
        setList.getChildAt(0).findViewById(R.id.ll_add_c).performClick();
        // Starring is confirmed by the toast before the refresh, so the refresh reads back a
        // change the server has already accepted.
        await(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        // A refresh reads the set back from the server as starred.
        pullToRefresh(rec.refreshLayout);
        await(() -> {
            // Item 2 of the feed data must still be the set row, which the cast depends on, and
            // its first set must now come back with isMarked 1.
            ChatListItemBean sets = (ChatListItemBean) ChatRecycleViewFragment.getChatItems(rec).get(2);
            return sets.getItemType() == 2 && ((VideoAndCollectItemBean) sets.getItems().get(0)).getIsMarked() == 1;
        });
    }
}
