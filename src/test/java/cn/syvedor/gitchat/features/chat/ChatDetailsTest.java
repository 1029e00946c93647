/*
 * Helpers that other tests reuse to reach a chat's detail page from the main screen's feed and to
 * find rows and text inside RecyclerViews, plus tests of that page: its fields, where its links
 * lead, following the author and joining the reader group. openChat builds MainActivity, finds the
 * feed fragment by a depth-first search through nested fragment managers, waits for the card
 * showing the title and launches the intent its tap starts. row forces a tall layout so that rows
 * below the fold exist as children before it searches them. clickAndGetStarted first empties the
 * application's shared queue of started activities, so the intent it returns comes from this tap
 * alone.
 */
package cn.syvedor.gitchat.features.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.author.AuthorActivity;
import cn.syvedor.gitchat.features.chatAndCouresFragment.ChatRecycleViewFragment;
import cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainActivity;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.pay.bean.OrderInitBean;
import unnamed.ApiClientHolder;

/** A chat's detail page and its reader group. */
public class ChatDetailsTest extends AppTestBase {

    /** From the discover tab's feed, where the launcher leaves the app, taps the chat's card. */
    public static ChatDetailsActivity openChat(String title) {
        // setup() takes the activity through create, start and resume, so its fragments get
        // attached.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChatRecycleViewFragment[] feed = new ChatRecycleViewFragment[1];
        // The feed fragment exists only after the main screen attaches its fragments, so await
        // keeps searching until it appears.
        await(() -> (feed[0] = feed(main.getSupportFragmentManager())) != null);
        View[] card = new View[1];
        // The card appears only once the feed has loaded from the server.
        await(() -> (card[0] = row(feed[0].recycleViewrecycleView, title)) != null);
        ChatDetailsActivity page = launch(clickAndGetStarted(card[0]));
        await(() -> page.rv.getAdapter() != null);
        // The result is discarded: row is called for its tall layout, so every row of the page
        // exists for the findViewById calls that follow.
        settle();
        row(page.rv, "");
        return page;
    }

    /**
     * Depth-first in list order, returning the first match. A fragment that is not added is
     * skipped, because asking an unattached fragment for its child manager throws.
     */
    static ChatRecycleViewFragment feed(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            ChatRecycleViewFragment inner = f instanceof ChatRecycleViewFragment ? (ChatRecycleViewFragment) f
                    : f.isAdded() ? feed(f.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        // Null while no matching fragment is attached yet; openChat's await turns this into a
        // retry.
        return null;
    }

    /** The list's row showing this text, once laid out tall enough to hold every row. */
    public static View row(RecyclerView rv, String text) {
        // A RecyclerView creates children only for rows that fit, so an exact 1080 by 20000 size
        // makes nearly every row a child; a row beyond 20000 px would still not be found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        // The first child whose visible subtree shows the exact text; the empty string, as used by
        // callers only for the layout, normally matches nothing.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shows(rv.getChildAt(i), text)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** The list item (of the innermost list) that shows this text, or null. */
    public static View item(View root, String text) {
        // Matches exact text only, then climbs to the ancestor directly under the nearest
        // RecyclerView, so a row inside a nested list yields the inner row.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            View v = root;
            while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
                v = (View) v.getParent();
            }
            // A text view that sits in no RecyclerView climbs to the root, whose parent is not a
            // View, and yields null.
            return v.getParent() instanceof RecyclerView ? v : null;
        }
        // Checking instanceof in the loop condition makes plain views end the search here without
        // a cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = item(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether a visible text view in the tree shows exactly this text. */
    public static boolean shows(View v, String text) {
        // GONE and INVISIBLE both hide the whole subtree, even from a text view that matches.
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the view and returns the screen it starts (or null), past what was started before. */
    public static Intent clickAndGetStarted(View clicked) {
        // The empty body pops every earlier start, so the intent read after the click can only be
        // one this tap started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // earlier starts (all screens share one queue)
        }
        clicked.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        idleFor(0); // lets ButterKnife take taps again
        return next;
    }

    public static String opened(View clicked) {
        Intent next = clickAndGetStarted(clicked);
        // Null when the tap started nothing, which is what the login and group tests expect.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void detailPageShowsTheChatAndLeadsOn() {
        appStarted();
        ChatDetailsActivity page = openChat("How we cut our database bill in half");
        assertEquals("How we cut our database bill in half", text(page.rv, R.id.tv_chat_title));
        assertEquals("9.9", text(page.rv, R.id.tv_price));
        assertEquals("已发布", text(page.rv, R.id.tv_status_cn1));
        assertEquals("2", text(page.rv, R.id.tv_havenum1));
        assertEquals("Ten years of building storage engines.", text(page.rv, R.id.tv_bg));
        assertEquals(server.baseUrl() + "page/chat/101", // the intro
                shadowOf((WebView) page.rv.findViewById(R.id.web_chat_introduce)).getLastLoadedUrl());
        assertEquals("预订", page.tvBt1.getText().toString());

        // The schedule lists three steps, and the step showing "作者创作中" also shows "作者开始创作".
        ChatScheduleActivity schedule = launch(clickAndGetStarted(page.rv.findViewById(R.id.ll_detail1)));
        assertEquals(3, schedule.mRecycleView.getAdapter().getItemCount());
        assertTrue(shows(row(schedule.mRecycleView, "作者创作中"), "作者开始创作"));

        page.rv.findViewById(R.id.ll_tag_yanxuan).performClick();
        // The tag opens a dialog rather than a screen, so its decor view is searched for the text.
        assertTrue(shows(latestDialog().getWindow().getDecorView(), "严选标准"));
        assertEquals(ChatReadersActivity.class.getName(), opened(page.rv.findViewById(R.id.sd_headers1)));
        assertEquals(AuthorActivity.class.getName(), opened(page.rv.findViewById(R.id.tv_author_name)));

        ChatWhatChatsActivity what = launch(clickAndGetStarted(page.rv.findViewById(R.id.whatischat)));
        assertEquals(server.baseUrl() + "page/authorChats",
                shadowOf((WebView) what.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void followingTheAuthorNeedsLogin() {
        appStarted();
        ChatDetailsActivity page = openChat("A gentle tour of A/B test statistics");
        // With no one logged in, the follow tap opens the login screen and the label stays "关注"
        // once the row is laid out again.
        assertEquals("关注", text(page.rv, R.id.tv_author_star));
        assertEquals(LoginCodeNotGoMainActivity.class.getName(), opened(page.rv.findViewById(R.id.tv_author_star)));
        row(page.rv, "");
        assertEquals("关注", text(page.rv, R.id.tv_author_star));

        loginAs("13800000001", "reader123");
        // A fresh launch of the same intent reloads the page with the new login.
        ChatDetailsActivity again = launch(page.getIntent());
        await(() -> row(again.rv, "关注") != null);
        again.rv.findViewById(R.id.tv_author_star).performClick();
        // Following is asynchronous, so the toast is polled until it confirms the follow.
        await(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        ChatDetailsActivity third = launch(page.getIntent()); // the server keeps the follow
        await(() -> row(third.rv, "已关注") != null);
        // Tapping the label that now reads "已关注" unfollows, confirmed by the "取消关注" toast.
        third.rv.findViewById(R.id.tv_author_star).performClick();
        await(() -> "取消关注".equals(ShadowToast.getTextOfLatestToast()));
        row(third.rv, ""); // lays the changed row out again
        assertEquals("关注", text(third.rv, R.id.tv_author_star));
    }

    @Test
    public void subscriberJoinsTheReaderGroup() {
        appStarted();
        loginAs("13800000001", "reader123");
        ChatDetailsActivity page = openChat("How we cut our database bill in half");
        assertEquals("作者已创建微信交流答疑群", text(page.rv, R.id.tv_wx_miaoshu));
        ChatWXActivity group = launch(clickAndGetStarted(page.rv.findViewById(R.id.tv_add_qun)));
        assertEquals("GRP-101", group.tvQr.getText().toString());
        assertEquals(View.VISIBLE, group.llQr.getVisibility());
    }

    @Test
    public void readerGroupNeedsTheChatAndItsGroup() {
        appStarted();
        // This user has not bought the chat, so the group tap starts nothing and shows a toast.
        loginAs("13800000005", "reader123");
        ChatDetailsActivity page = openChat("A gentle tour of A/B test statistics");
        assertNull(clickAndGetStarted(page.rv.findViewById(R.id.tv_add_qun)));
        assertEquals("请先购买本 Chat", ShadowToast.getTextOfLatestToast());

        // bought (paid by test code), but the chat has no reader group
        Map<String, String> order = new HashMap<>();
        // Product type "1" with id "103" orders this chat; markPaid returns true once the order is
        // found and paid.
        order.put("productType", "1");
        order.put("productId", "103");
        OrderInitBean init = ApiClientHolder.getApi("test").createOrder(order).blockingFirst();
        assertTrue(server.markPaid(init.getData().getData().getOrder_no()));
        // Reopened so the page reloads with the chat now bought.
        page = openChat("A gentle tour of A/B test statistics");
        assertNull(clickAndGetStarted(page.rv.findViewById(R.id.tv_add_qun)));
        assertEquals("入群信息异常,请联系客服", ShadowToast.getTextOfLatestToast());
    }
}
