/*
 * Drives the main screen's find tab into its course sub-tab. It checks that the group pager holds
 * four pages, that two groups show different first columns, and that tapping a column starts the
 * column screen with that column's id. The helper group clicks a tab in the indicator strip, takes
 * the matching page fragment from the pager adapter and waits until that page's list has a row
 * with a title. The test calls it for group 1 and then for group 0, so the second call depends on
 * switching back to the first tab.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment;

import static cn.syvedor.gitchat.features.chatAndCouresFragment.ChatFeedTest.fragment;
import static cn.syvedor.gitchat.features.chatAndCouresFragment.ChatFeedTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;
import cn.syvedor.gitchat.features.main.MainActivity;

/** The course sub-tab of the find tab: group tabs, each group's columns, opening a column. */
public class ColumnsByGroupTest extends AppTestBase {

    /** Opens group tab i and returns its list once laid out with its rows. */
    private static RecyclerView group(ColumsListFragment columns, int i) {
        ((ViewGroup) columns.scrollIndicatorView.getChildAt(0)).getChildAt(i).performClick();
        idleFor(100);
        // The page is read straight from the adapter, which this cast requires to be a
        // FragmentPagerAdapter.
        ColumRecycleViewFragment page = (ColumRecycleViewFragment) ((FragmentPagerAdapter) columns.viewPager.getAdapter()).getItem(i);
        await(() -> {
            // Laying the list out inside the wait makes freshly loaded data produce child views
            // that can be counted.
            layOut(page.recycleViewrecycleView, 4000);
            // A row counts as ready only if it holds a tv_title view, so an empty list or a row
            // without a title keeps the wait going.
            return page.recycleViewrecycleView.getChildCount() > 0
                    && page.recycleViewrecycleView.getChildAt(0).findViewById(R.id.tv_title) != null;
        });
        return page.recycleViewrecycleView;
    }

    @Test
    public void groupTabsShowTheirOwnColumnsWhichOpen() {
        appStarted();
        MainActivity main = startFromLauncher();
        GitChatListFragment find = fragment(main, GitChatListFragment.class);
        find.tabCoures.performClick();
        ColumsListFragment columns = fragment(main, ColumsListFragment.class);
        // All four group pages must exist before tab index 1 and page 1 can be used.
        await(() -> columns.viewPager.getAdapter() != null && columns.viewPager.getAdapter().getCount() == 4);
        assertTrue(columns.isVisible());
        assertEquals("Mobile", ((TextView) ((ViewGroup) columns.scrollIndicatorView.getChildAt(0)).getChildAt(1)).getText().toString());

        RecyclerView mobile = group(columns, 1);
        View row = mobile.getChildAt(0);
        assertEquals("Android Performance Field Guide", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("免费", ((TextView) row.findViewById(R.id.tv_currentprice)).getText().toString());
        RecyclerView backend = group(columns, 0);
        assertEquals("Storage Engines from Scratch", ((TextView) backend.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // The first backend column is expected to open with id 1, and the data bundle also carries
        // a from tag.
        backend.getChildAt(0).performClick();
        Intent next = nextStarted(main);
        assertEquals(ColumnActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getBundleExtra("data").getString("id"));
        assertEquals("添加专栏", next.getBundleExtra("data").getString("from"));
    }
}
