/*
 * Exercises video courses against the test server. The first test waits for the feed's banner and
 * rows and opens course 4 from both the banner slide and the video row, checking the extras each
 * passes. It then opens the course page and a free video whose WebView loads the lesson topic URL.
 * The second test opens priced course 5 with the Bundle the row would pass, orders a paid video
 * through WxPayActivity, and marks the order paid on the server. It then hands the pay page's
 * result back so the course unlocks. Each screen is launched from the Intent the previous one
 * started, so the steps must run in order.
 */
package cn.syvedor.gitchat.features.videoClass;

import static cn.syvedor.gitchat.features.chatAndCouresFragment.ChatFeedTest.fragment;
import static cn.syvedor.gitchat.features.chatAndCouresFragment.ChatFeedTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.chatAndCouresFragment.ChatListFragment;
import cn.syvedor.gitchat.features.chatAndCouresFragment.ChatRecycleViewFragment;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.pay.WxPayActivity;

/** A video course from the feed's banner and its video row, then one of its videos; buying a priced one. */
public class VideoClassTest extends AppTestBase {

    @Test
    public void fromTheBannerAndTheVideoRowToAVideo() {
        appStarted();
        MainActivity main = startFromLauncher();
        ChatListFragment list = fragment(main, ChatListFragment.class);
        // The pager's adapter is set only once the list has loaded, and getItem on a null adapter
        // would fail.
        await(() -> list.viewPager.getAdapter() != null);
        ChatRecycleViewFragment feed = (ChatRecycleViewFragment) ((FragmentPagerAdapter) list.viewPager.getAdapter()).getItem(0);
        RecyclerView rows = feed.recycleViewrecycleView;
        // Waits for banner data and more than eight bound rows, so the video row is among them
        // before the loops below.
        await(() -> ChatRecycleViewFragment.getBannerItems(feed) != null && rows.getAdapter().getItemCount() > 8);

        // The banner's first child is the ViewPager that holds its slides.
        ViewPager slides = (ViewPager) ChatRecycleViewFragment.getBanner(feed).getChildAt(0);
        slides.setCurrentItem(3, false); // the video course's slide
        // A 20000-pixel-tall layout binds every feed row at once and places the slides, so their
        // left edges can be compared below.
        layOut(rows, 20000);
        for (int i = 0; i < slides.getChildCount(); i++) {
            // The slide on screen is the one whose left edge equals the pager's scroll offset.
            // With a page width w and item 3, scrollX is 3w, so only the fourth slide is clicked.
            if (slides.getChildAt(i).getLeft() == slides.getScrollX()) {
                slides.getChildAt(i).performClick();
            }
        }
        Intent fromBanner = nextStarted(main);
        assertEquals(VideoClassActivity.class.getName(), fromBanner.getComponent().getClassName());
        // Both entries open course id "4", and the "from" extra tells which entry was used.
        assertEquals("4", fromBanner.getBundleExtra("data").getString("id"));
        assertEquals("发现页Banner", fromBanner.getBundleExtra("data").getString("from"));
        for (int i = 0; i < rows.getChildCount(); i++) { // the video row: its first course
            // Rows of view type 4 are the video row. Within hlv, the first child's first child is
            // the first course card.
            if (rows.getChildViewHolder(rows.getChildAt(i)).getItemViewType() == 4) {
                ((ViewGroup) ((ViewGroup) rows.getChildAt(i).findViewById(R.id.hlv)).getChildAt(0)).getChildAt(0).performClick();
            }
        }
        Intent fromRow = nextStarted(main);
        assertEquals(VideoClassActivity.class.getName(), fromRow.getComponent().getClassName());
        assertEquals("4", fromRow.getBundleExtra("data").getString("id"));

        VideoClassActivity course = launch(fromBanner);
        await(() -> text(course.getWindow().getDecorView(), R.id.tv_title).length() > 0);
        RecyclerView videos = course.findViewById(R.id.rv);
        // Layout is redone on every poll because the video list binds only after the course data
        // arrives. Two children means both videos are bound.
        await(() -> {
            layOut(videos, 2000);
            return videos.getChildCount() == 2;
        });
        assertEquals("Debugging with Profilers (video)", text(course.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("Tomas Vale", text(course.getWindow().getDecorView(), R.id.tv_author_name));
        assertEquals("Recording a trace", text(videos.getChildAt(0), R.id.tv_video_title));
        // The first video carries the visible free marker.
        assertEquals(View.VISIBLE, videos.getChildAt(0).findViewById(R.id.tv_free).getVisibility());

        videos.getChildAt(1).performClick(); // a free video
        VideoLearnActivity video = launch(nextStarted(course));
        WebView page = (WebView) video.mWebView.getView();
        // The loaded URL joins the server base with course 4 and topic 42 of the tapped video.
        assertEquals(server.baseUrl() + "v1/lesson/4/topic/42", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aPricedCourseIsOrderedAtItsPriceAndPaymentUnlocksItsVideos() {
        appStarted();
        // Ordering needs a logged-in user, so this account is logged in before the course opens.
        loginAs("13800000005", "reader123");
        Bundle data = new Bundle(); // as the feed's video row opens a course
        data.putString("id", "5");
        data.putString("from", "首页");
        VideoClassActivity course = launch(new Intent(RuntimeEnvironment.getApplication(), VideoClassActivity.class).putExtra("data", data));
        RecyclerView videos = course.findViewById(R.id.rv);
        await(() -> {
            layOut(videos, 2000);
            return videos.getChildCount() == 2;
        });
        // The buy button shows the course price of 12, which the order amount below must match.
        assertEquals("购买 ¥12", text(course.getWindow().getDecorView(), R.id.tv_go));
        videos.getChildAt(1).performClick(); // a paid video: the order
        Intent toPay = nextStarted(course);
        WxPayActivity pay = launch(toPay);
        // lastClickTime is zeroed before the click so that any interval check based on it lets
        // this click through.
        pay.lastClickTime = 0;
        pay.rl_pay.performClick();
        await(() -> server.orders(1005).size() == 1);
        // The amount is a double, so it is compared within 0.001.
        assertEquals(12, server.amount(server.orders(1005).get(0)), 0.001);
        settle(); // the pay page has the order and sends it to the payment app

        server.markPaid(server.orders(1005).get(0));
        // onResume is called directly to act as the return from the payment app, so the pay page's
        // check now finds the order paid.
        pay.onResume(); // back from the payment app: paid, so the pay page closes with result 2
        await(pay::isFinishing);
        // The pay page's result code and Intent go to the course as its activity result, which is
        // what makes the course refresh into the unlocked state.
        shadowOf(course).receiveResult(toPay, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        await(() -> text(course.getWindow().getDecorView(), R.id.tv_go).equals("开始学习"));
        videos.getChildAt(1).performClick();
        // After payment, the same paid video opens its lesson with topicId 52.
        assertEquals("52", nextStarted(course).getBundleExtra("data").getString("topicId"));
    }
}
