/*
 * Walks a column's detail page. openColumn goes from the launcher through the find tab's course
 * sub-tab to the first column on the first page of the columns pager, laying the list out by hand
 * so rows exist. It waits until the buy button shows one of its three known labels, then lays out
 * the whole window. catalogue reaches the topic list nested in the page's second row. The tests
 * cover the header, catalogue, intro and author for a logged-in reader, the login redirect for
 * logged-out taps, and a launch while the server is down that neither crashes nor finishes the
 * page.
 */
package cn.syvedor.gitchat.features.courseDetails;

import static cn.syvedor.gitchat.features.chatAndCouresFragment.ChatFeedTest.fragment;
import static cn.syvedor.gitchat.features.chatAndCouresFragment.ChatFeedTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.author.AuthorActivity;
import cn.syvedor.gitchat.features.chatAndCouresFragment.ColumRecycleViewFragment;
import cn.syvedor.gitchat.features.chatAndCouresFragment.ColumsListFragment;
import cn.syvedor.gitchat.features.chatAndCouresFragment.GitChatListFragment;
import cn.syvedor.gitchat.features.learningKt.LearningActivityKt;
import cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainActivity;
import cn.syvedor.gitchat.features.main.MainActivity;

/** A column opened from the course list: header, intro, catalogue, author. */
public class ColumnTest extends AppTestBase {

    /** From the launcher: find tab ▸ course sub-tab ▸ the first column ("Storage Engines from Scratch", 49 元, 5 topics). */
    public static ColumnActivity openColumn() {
        MainActivity main = startFromLauncher();
        fragment(main, GitChatListFragment.class).tabCoures.performClick();
        ColumsListFragment columns = fragment(main, ColumsListFragment.class);
        // The pager's adapter is not there right after the tab click, so the test waits before
        // casting it to FragmentPagerAdapter.
        await(() -> columns.viewPager.getAdapter() != null);
        // getItem(0) gives the fragment for the first page, whose list holds the columns.
        RecyclerView list = ((ColumRecycleViewFragment) ((FragmentPagerAdapter) columns.viewPager.getAdapter()).getItem(0)).recycleViewrecycleView;
        // Each poll lays the list out again at 4000 px tall, since a RecyclerView creates its row
        // views only when laid out; the wait ends once row 0 has a title view.
        await(() -> {
            layOut(list, 4000);
            return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_title) != null;
        });
        list.getChildAt(0).performClick();
        ColumnActivity column = launch(nextStarted(main));
        // The pattern accepts all three labels the button can show, so the wait ends whatever the
        // reader's subscription state.
        await(() -> column.tvGo.getText().toString().matches("订阅专栏|开始阅读|会员免费订阅专栏"));
        // A 6000 px tall layout makes the header, details and catalogue rows all exist for the
        // callers.
        layOut(column.getWindow().getDecorView(), 6000);
        return column;
    }

    /** The catalogue list: row 0 is its header, rows 1..5 the topics. */
    public static RecyclerView catalogue(ColumnActivity column) {
        // Child 1 of the page's list is the details row that holds the catalogue; it exists only
        // after openColumn's layout.
        return column.mRecyclerView.getChildAt(1).findViewById(R.id.rv_catalogue);
    }

    @Test
    public void headerIntroCatalogueAndAuthor() {
        appStarted();
        loginAs("13800000005", "reader123");
        // A copy-on-write list because the analytics callback may be called from another thread
        // while the test reads the list.
        List<String> labels = new CopyOnWriteArrayList<>(); // the tags go only into the page-view event
        // Records the label of each vcourse_detail_view event; for any other event the
        // short-circuit skips the add.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((event, properties) ->
                !event.equals("vcourse_detail_view") || labels.add(properties.optString("label")));
        ColumnActivity column = openColumn();
        await(() -> labels.contains("[\"database\",\"storage\"]"));
        // Cleared so that later events stop adding to the list.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(null);
        View header = column.mRecyclerView.getChildAt(0);
        assertEquals("Storage Engines from Scratch", text(header, R.id.tv_title1));
        assertEquals("49 元", text(header, R.id.tv_money));
        assertEquals("1 人订阅", text(header, R.id.tv_num));
        assertEquals("Mara Quill", text(header, R.id.tv_a_name));
        assertEquals("订阅专栏", column.tvGo.getText().toString());

        RecyclerView topics = catalogue(column);
        // Six items: the catalogue header plus five topics.
        assertEquals(6, topics.getAdapter().getItemCount());
        assertEquals("已更新 4 篇  共 5 篇", text(topics.getChildAt(0), R.id.tv));
        // Row 1 shows the free mark; row 3 hides it with INVISIBLE, which keeps its space in the
        // row.
        assertEquals(View.VISIBLE, topics.getChildAt(1).findViewById(R.id.tv_free).getVisibility());
        assertEquals(View.INVISIBLE, topics.getChildAt(3).findViewById(R.id.tv_free).getVisibility());
        assertEquals("写作中", text(topics.getChildAt(5), R.id.tv_s));
        // The fifth topic is still being written: tapping it only toasts and starts nothing.
        topics.getChildAt(5).performClick();
        assertEquals("写作中", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(column));
        topics.getChildAt(3).performClick();
        // The topic in row 3 opens the learning screen with sid 13 in the DATA bundle.
        Intent topic = nextStarted(column);
        assertEquals(LearningActivityKt.class.getName(), topic.getComponent().getClassName());
        assertEquals("13", topic.getBundleExtra("DATA").getString("sid"));

        View details = column.mRecyclerView.getChildAt(1);
        // Tapping the first line expands the intro section.
        details.findViewById(R.id.rl_line1).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_introduce).getVisibility());
        assertEquals("Mara Quill.Principal architect at Cloudberry Labs", text(details, R.id.tv_author_name));
        WebView intro = details.findViewById(R.id.webview__context_detail);
        assertEquals("Build a small key-value store and learn how real databases work.",
                shadowOf(intro).getLastLoadDataWithBaseURL().data);
        details.findViewById(R.id.rl_introduce2).performClick();
        Intent author = nextStarted(column);
        assertEquals(AuthorActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("1002", author.getBundleExtra("data").getString("id"));
    }

    @Test
    public void loggedOutTopicAndSubscribeAskForLogin() {
        appStarted();
        ColumnActivity column = openColumn();
        catalogue(column).getChildAt(1).performClick();
        assertEquals(LoginCodeNotGoMainActivity.class.getName(), nextStarted(column).getComponent().getClassName());
        // Clearing lastClickTime stops the page from treating the next tap as a repeat of the last
        // one.
        column.lastClickTime = 0;
        column.tvGo.performClick();
        assertEquals(LoginCodeNotGoMainActivity.class.getName(), nextStarted(column).getComponent().getClassName());
    }

    @Test
    public void unreachableServerLeavesTheColumnPageOpen() throws Exception {
        // The server is unreachable when the user opens a column: no crash (which would restart the app); back online it opens.
        appStarted();
        // The intent of a normally opened column is reused to launch the page twice more: once
        // with the server down, once with it back.
        Intent toColumn = openColumn().getIntent();
        ColumnActivity[] offline = new ColumnActivity[1];
        // The launched page is stored through an array because the lambda cannot assign a local.
        withServerDown(() -> offline[0] = launch(toColumn));
        ColumnActivity online = launch(toColumn);
        await(() -> online.tvGo.getText().toString().equals("订阅专栏"));
        // The offline page must have started no other screen and must not be finishing.
        assertNull(nextStarted(offline[0]));
        assertFalse(offline[0].isFinishing());
    }
}
