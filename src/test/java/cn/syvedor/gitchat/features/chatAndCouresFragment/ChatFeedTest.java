package cn.syvedor.gitchat.features.chatAndCouresFragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ChatListItemBean;
import cn.syvedor.gitchat.features.main.MainActivity;

/** The chat feed on the find tab: server categories as tabs, latest/hottest, 严选, paging. */
public class ChatFeedTest extends AppTestBase {

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Opens tab i of the chat list and waits until its list has loaded. */
    static ChatRecycleViewFragment openTab(ChatListFragment list, int i) {
        ((ViewGroup) list.scrollIndicatorView.getChildAt(0)).getChildAt(i).performClick();
        idleFor(100);
        ChatRecycleViewFragment page = (ChatRecycleViewFragment) ((FragmentPagerAdapter) list.viewPager.getAdapter()).getItem(i);
        loaded(page);
        return page;
    }

    /**
     * Waits until the list, laid out in full (scrolled to its end), has asked for the pages after
     * its first one and got an empty page: the end of the list.
     */
    static void loaded(ChatRecycleViewFragment page) {
        await(() -> {
            layOut(page.recycleViewrecycleView, 20000);
            return ChatRecycleViewFragment.getPage(page) >= 2 && ChatRecycleViewFragment.getPageItems(page).isEmpty();
        });
    }

    static List<String> titles(ChatRecycleViewFragment page) {
        List<String> out = new ArrayList<>();
        for (Object o : ChatRecycleViewFragment.getChatItems(page)) {
            out.add(((ChatListItemBean) o).getTitle());
        }
        return out;
    }

    public static void layOut(View v, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, height);
    }

    @Test
    public void categoriesAsTabsEachWithItsOwnChats() {
        appStarted();
        MainActivity main = startFromLauncher();
        ChatListFragment list = fragment(main, ChatListFragment.class);
        await(() -> list.viewPager.getAdapter() != null && list.viewPager.getAdapter().getCount() == 5);
        ViewGroup tabs = (ViewGroup) list.scrollIndicatorView.getChildAt(0);
        assertEquals("推荐", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Backend", ((TextView) tabs.getChildAt(1)).getText().toString());

        // 推荐 sends no page size: the server's default page holds 6 of the 8 chats; scrolling to
        // the end appends page 2 (the other 2, hottest first), and the empty page 3 ends the list.
        ChatRecycleViewFragment rec = (ChatRecycleViewFragment) ((FragmentPagerAdapter) list.viewPager.getAdapter()).getItem(0);
        await(() -> ChatRecycleViewFragment.getPageItems(rec) != null);
        assertEquals(1, ChatRecycleViewFragment.getPage(rec));
        loaded(rec);
        assertEquals(3, ChatRecycleViewFragment.getPage(rec));
        assertEquals(asList("Message queues without tears", "How we cut our database bill in half", "收藏集",
                "A gentle tour of A/B test statistics", "Kotlin coroutines in an old Java app", "推荐作者",
                "Jetpack Compose for list-heavy screens", "Cleaning messy survey data", "视频课",
                "From engineer to tech lead", "Writing a resume engineers want to read"), titles(rec));

        assertEquals(asList("Message queues without tears", "How we cut our database bill in half"), titles(openTab(list, 1)));
        assertEquals(asList("Jetpack Compose for list-heavy screens", "Kotlin coroutines in an old Java app"), titles(openTab(list, 2)));
    }

    @Test
    public void hottestAndYanxuanFilter() {
        appStarted();
        MainActivity main = startFromLauncher();
        ChatListFragment list = fragment(main, ChatListFragment.class);
        await(() -> list.viewPager.getAdapter() != null);
        ChatRecycleViewFragment data = openTab(list, 3);
        List<String> latest = asList("Cleaning messy survey data", "A gentle tour of A/B test statistics");
        assertEquals(latest, titles(data));

        // The header takes taps 500 ms after a refresh has finished.
        idleFor(600);
        data.tvHot.performClick();
        idleFor(10);
        loaded(data);
        assertEquals(asList("A gentle tour of A/B test statistics", "Cleaning messy survey data"), titles(data));

        idleFor(600);
        data.swIsyanxuan.performClick();
        idleFor(10);
        loaded(data);
        assertEquals(asList("A gentle tour of A/B test statistics"), titles(data));
    }

    @Test
    public void failedNextPageIsAskedAgainOnTap() throws Exception {
        appStarted();
        MainActivity main = startFromLauncher();
        ChatListFragment list = fragment(main, ChatListFragment.class);
        await(() -> list.viewPager.getAdapter() != null);
        ChatRecycleViewFragment rec = (ChatRecycleViewFragment) ((FragmentPagerAdapter) list.viewPager.getAdapter()).getItem(0);
        await(() -> ChatRecycleViewFragment.getPageItems(rec) != null);
        settle();
        // Scrolling to the end with the server unreachable: the last row says the page failed;
        // tapped once the server is back, it brings page 2 (no page skipped).
        RecyclerView rv = rec.recycleViewrecycleView;
        View[] last = new View[1];
        withServerDown(() -> await(() -> {
            layOut(rv, 20000);
            last[0] = rv.getChildAt(rv.getChildCount() - 1);
            return last[0].isShown() && last[0] instanceof TextView
                    && ((TextView) last[0]).getText().toString().equals("加载失败，点击重试");
        }));
        last[0].performClick();
        loaded(rec);
        List<String> t = titles(rec);
        assertEquals(asList("From engineer to tech lead", "Writing a resume engineers want to read"), t.subList(t.size() - 2, t.size()));
    }
}
