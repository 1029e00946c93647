/*
 * Drives SearchActivity as the feed's search icon opens it: a keyword is typed, the search button
 * is tapped, and each result tab's RecyclerView is laid out and read. assertTitles and
 * firstRowShows poll with await until the rows match and the list's last child is the end text, so
 * no check passes on a half-loaded page. Tabs are picked by their index in llTabs. Following a
 * user and starring a list first send a logged-out user to the login screen; once logged in, the
 * tap changes the row's label and later searches show the change kept. Row taps are checked
 * through the started Intent and its data bundle.
 */
package cn.syvedor.gitchat.features.search;

import static cn.syvedor.gitchat.features.chatAndCouresFragment.ChatFeedTest.fragment;
import static cn.syvedor.gitchat.features.chatAndCouresFragment.ChatFeedTest.layOut;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.author.AuthorActivity;
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity;
import cn.syvedor.gitchat.features.collect.CollectListDetailsActivity;
import cn.syvedor.gitchat.features.chatAndCouresFragment.GitChatListFragment;
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;
import cn.syvedor.gitchat.features.learningKt.LearningActivityKt;
import cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainActivity;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.search.fragment.SearchAllFragment;
import cn.syvedor.gitchat.features.search.fragment.SearchChatFragment;
import cn.syvedor.gitchat.features.search.fragment.SearchCollectFragment;
import cn.syvedor.gitchat.features.search.fragment.SearchColumnFragment;
import cn.syvedor.gitchat.features.search.fragment.SearchUserFragment;

/** Search from the feed's search icon, its five result tabs, follows from the results. */
public class SearchTest extends AppTestBase {

    /** SearchActivity as the feed's search icon opens it. */
    private static SearchActivity openSearch() {
        MainActivity main = startFromLauncher();
        fragment(main, GitChatListFragment.class).ivSearch.performClick();
        // The icon must start SearchActivity itself; the intent is checked before it is launched
        // so a wrong target fails here.
        Intent next = nextStarted(main);
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        return launch(next);
    }

    private static void search(SearchActivity s, String keyword) {
        s.etSearch.setText(keyword);
        // The search is fired by the text button, as a user would tap it.
        s.findViewById(R.id.tv_search).performClick();
    }

    /** The list has asked for the page after its rows and got none: its end row says so. */
    private static boolean ended(RecyclerView rv) {
        // Only the last laid-out child is read, so the list must be laid out tall enough to
        // include its footer; callers lay it out at a height of 6000 first.
        View last = rv.getChildAt(rv.getChildCount() - 1);
        // Any other last child, or a footer with other text, means paging has not finished.
        return last instanceof TextView && "没有更多了".equals(((TextView) last).getText().toString());
    }

    /** Waits until the list's laid-out rows show these titles and its paging has ended. */
    private static void assertTitles(RecyclerView rv, String... expected) {
        // Declared outside the lambda so the last attempt's titles are still there when await
        // gives up.
        List<String> shown = new ArrayList<>();
        try {
            await(() -> {
                // Cleared on every poll, or titles from earlier attempts would pile up.
                shown.clear();
                layOut(rv, 6000);
                for (int i = 0; i < rv.getChildCount(); i++) {
                    TextView title = rv.getChildAt(i).findViewById(R.id.tv_title);
                    // Children without a tv_title, such as the end footer, are skipped.
                    if (title != null) {
                        shown.add(title.getText().toString());
                    }
                }
                // Both must hold together, because the right titles while paging is still running
                // could still gain rows.
                return shown.equals(asList(expected)) && ended(rv);
            });
        } catch (AssertionError e) {
            // On timeout this gives a readable diff of expected and shown titles; if they matched,
            // only the end check failed, and the original error is rethrown.
            assertEquals(asList(expected), shown);
            throw e;
        }
    }

    private static View shownRow(RecyclerView rv, int i) {
        // The index counts laid-out children, not adapter positions, so it matches a row's place
        // only while the list is unscrolled.
        return rv.getChildAt(i);
    }

    @Test
    public void searchTabsShowTheKeywordsResultsWhichOpen() {
        appStarted();
        SearchActivity s = openSearch();
        search(s, "android");
        RecyclerView all = fragment(s, SearchAllFragment.class).rv;
        assertTitles(all, "Android Performance Field Guide", "Kotlin coroutines in an old Java app",
                "Jetpack Compose for list-heavy screens");
        // Row 1 is the second title, the chat whose id 102 is checked below.
        shownRow(all, 1).performClick();
        Intent chat = nextStarted(s);
        assertEquals(ChatDetailsActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("102", chat.getBundleExtra("data").getString("id"));

        // Child 4 of llTabs is the chat tab, as the SearchChatFragment read next shows.
        s.llTabs.getChildAt(4).performClick();
        RecyclerView chats = fragment(s, SearchChatFragment.class).rv;
        assertTitles(chats, "Kotlin coroutines in an old Java app", "Jetpack Compose for list-heavy screens");

        // "More" on the All tab's column row shows the column tab.
        shownRow(all, 0).findViewById(R.id.rl_more).performClick();
        RecyclerView columns = fragment(s, SearchColumnFragment.class).rv;
        assertTitles(columns, "Android Performance Field Guide");
        shownRow(columns, 0).performClick();
        Intent column = nextStarted(s);
        assertEquals(ColumnActivity.class.getName(), column.getComponent().getClassName());
        // The id arrives as a string in the data bundle, so the expected value is "2", not a
        // number.
        assertEquals("2", column.getBundleExtra("data").getString("id"));

        // A new keyword reloads the tab shown; the others reload when shown.
        search(s, "statistics");
        // The column tab is on screen, so it reloads at once; assertTitles waits for the old rows
        // to be replaced.
        assertTitles(columns, "Statistics for Engineers");
        s.llTabs.getChildAt(4).performClick();
        // The chat tab still held the earlier keyword's results, and showing it loads the new
        // ones.
        assertTitles(chats, "A gentle tour of A/B test statistics");
    }

    /** Waits until the first row's view shows the text. */
    private static void firstRowShows(RecyclerView rv, int id, String text) {
        await(() -> {
            layOut(rv, 6000);
            // An empty list gives null instead of throwing, so await keeps polling.
            TextView view = rv.getChildCount() == 0 ? null : shownRow(rv, 0).findViewById(id);
            // The end check makes sure the label comes from the finished load and not from rows
            // left over from before the new search.
            return view != null && text.equals(view.getText().toString()) && ended(rv);
        });
    }

    /** The "data" bundle of the screen the search page opened, checked to be of that class. */
    private static Bundle opened(SearchActivity s, Class<?> screen) {
        Intent next = nextStarted(s);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The id travels inside a bundle extra named data, not as a top-level extra.
        return next.getBundleExtra("data");
    }

    /** A found list's row shows its owner's name. */
    private static void assertOwnerShown(View row, String owner) {
        TextView name = row.findViewById(R.id.tv_author);
        assertEquals(owner, name.getText().toString());
        // isShown is also false if any ancestor is hidden, so the name must be visible and not
        // merely set.
        assertTrue(name.isShown());
    }

    private static void assertLoginOpens() {
        // Read from the application-wide queue of started activities rather than from the search
        // activity's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginCodeNotGoMainActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void followingAUserAndStarringAListNeedLoginAndReachTheServer() {
        appStarted();
        SearchActivity s = openSearch();
        search(s, "Ines");
        // Child 2 of llTabs is the user tab.
        s.llTabs.getChildAt(2).performClick();
        RecyclerView users = fragment(s, SearchUserFragment.class).rv;
        assertTitles(users, "Ines Moor");
        shownRow(users, 0).performClick();
        assertEquals("1004", opened(s, AuthorActivity.class).getString("id"));
        // Logged out, the follow button only opens login, and the label is checked once logged in.
        shownRow(users, 0).findViewById(R.id.tv_author_star).performClick();
        assertLoginOpens();
        search(s, "Data done");
        // Child 3 of llTabs is the list tab.
        s.llTabs.getChildAt(3).performClick();
        RecyclerView lists = fragment(s, SearchCollectFragment.class).rv;
        assertTitles(lists, "Data done right");
        assertOwnerShown(shownRow(lists, 0), "Ines Moor");
        shownRow(lists, 0).performClick();
        assertEquals("2", opened(s, CollectListDetailsActivity.class).getString("id"));
        shownRow(lists, 0).findViewById(R.id.ll_add_c).performClick();
        assertLoginOpens();

        // Logged in. Each search below empties the tab shown, so the rows are read anew.
        loginAs("13800000001", "reader123");
        // Searching again empties and reloads the tab, so the label below reflects the logged-in
        // state the server reports.
        search(s, "Ines");
        s.llTabs.getChildAt(2).performClick();
        firstRowShows(users, R.id.tv_author_star, "关注");
        shownRow(users, 0).findViewById(R.id.tv_author_star).performClick();
        // The new label shows the follow went through; the searches below show it was kept.
        firstRowShows(users, R.id.tv_author_star, "已关注");
        search(s, "Data done");
        s.llTabs.getChildAt(3).performClick();
        firstRowShows(lists, R.id.tv_add_c, "收藏");
        shownRow(lists, 0).findViewById(R.id.ll_add_c).performClick();
        firstRowShows(lists, R.id.tv_add_c, "已收藏");

        // Fresh searches reload from the server, so these labels prove the follow and the star
        // were stored and not only drawn.
        search(s, "Ines");
        s.llTabs.getChildAt(2).performClick();
        firstRowShows(users, R.id.tv_author_star, "已关注");
        search(s, "Data done");
        s.llTabs.getChildAt(3).performClick();
        firstRowShows(lists, R.id.tv_add_c, "已收藏");

        // A column found by its topic's title opens that topic.
        search(s, "latency");
        s.llTabs.getChildAt(1).performClick();
        RecyclerView columns = fragment(s, SearchColumnFragment.class).rv;
        assertTitles(columns, "Statistics for Engineers");
        ((RecyclerView) shownRow(columns, 0).findViewById(R.id.rv)).getChildAt(0).performClick();
        // The topic row sits in a list nested inside the column row; its tap opens the learning
        // screen, which takes the topic's sid from a bundle named DATA.
        Intent topic = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LearningActivityKt.class.getName(), topic.getComponent().getClassName());
        assertEquals("32", topic.getBundleExtra("DATA").getString("sid"));
    }

    @Test
    public void starringAListOnTheAllTabFollowsNoOne() throws IOException {
        // The list "Data done right" given the id of user 1003 (Tomas Vale).
        withSeed(seed -> seed.getAsJsonArray("collections").get(1).getAsJsonObject().addProperty("id", 1003), () -> {
            appStarted();
            loginAs("13800000001", "reader123");
            SearchActivity s = openSearch();
            search(s, "Data done");
            RecyclerView all = fragment(s, SearchAllFragment.class).rv;
            firstRowShows(all, R.id.tv_add_c, "收藏");
            assertOwnerShown(shownRow(all, 0), "Ines Moor");
            shownRow(all, 0).findViewById(R.id.ll_add_c).performClick();
            // The star is set from the All tab without leaving the page.
            firstRowShows(all, R.id.tv_add_c, "已收藏");
            search(s, "Tomas");
            s.llTabs.getChildAt(2).performClick();
            // The user sharing the list's id still shows the unfollowed label, so the star was not
            // sent as a follow.
            firstRowShows(fragment(s, SearchUserFragment.class).rv, R.id.tv_author_star, "关注");
        });
    }

    @Test
    public void anEmptyKeywordSearchesNothing() {
        appStarted();
        SearchActivity s = openSearch();
        // Whitespace alone counts as empty: the result pane stays hidden and the recommendations
        // stay visible.
        search(s, "   ");
        assertEquals(View.GONE, s.llResult.getVisibility());
        assertEquals(View.VISIBLE, s.llRecommend.getVisibility());

        // A real keyword afterwards still searches, so the blank search left nothing broken.
        search(s, "database");
        assertEquals(View.VISIBLE, s.llResult.getVisibility());
        assertTitles(fragment(s, SearchAllFragment.class).rv, "Storage Engines from Scratch", "How we cut our database bill in half");
    }
}
