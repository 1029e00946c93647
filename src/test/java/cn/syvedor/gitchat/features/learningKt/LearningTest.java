package cn.syvedor.gitchat.features.learningKt;

import static cn.syvedor.gitchat.features.chatAndCouresFragment.ChatFeedTest.layOut;
import static cn.syvedor.gitchat.features.courseDetails.ColumnTest.catalogue;
import static cn.syvedor.gitchat.features.courseDetails.ColumnTest.openColumn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;
import cn.syvedor.gitchat.features.pay.WxPayActivity;
import cn.syvedor.gitchat.view.BottomListenerWebView;

/** J24: reading a column topic: the page from the server, previous/next, catalogue, progress kept. */
public class LearningTest extends AppTestBase {

    /** The system web view inside the page's X5 view, where the page loads and scripts run. */
    static WebView web(LearningActivityKt page) {
        return (WebView) ((BottomListenerWebView) page.findViewById(R.id.web_view)).getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens what the intent names and waits for its three requests (the comment count is the last field set). */
    static ActivityController<LearningActivityKt> open(Intent intent) {
        ActivityController<LearningActivityKt> page = Robolectric.buildActivity(LearningActivityKt.class, intent).setup();
        await(() -> text(page.get().getWindow().getDecorView(), R.id.tv_comment).length() > 0);
        return page;
    }


    @Test
    public void lockedTopicShowsTheBuyBarAndAnUnfinishedNextIsBeingWritten() {
        appStarted();
        loginAs("13800000005", "reader123"); // not subscribed
        ColumnActivity column = openColumn();
        catalogue(column).getChildAt(4).performClick();
        LearningActivityKt page = open(nextStarted(column)).get();
        assertEquals(server.baseUrl() + "v1/column/1/topicPage/14", shadowOf(web(page)).getLastLoadedUrl());
        View bar = page.findViewById(R.id.bottom_list_layout_buy);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("49.0 元", text(bar, R.id.tv_price));
        assertEquals("1 人已订阅", text(bar, R.id.tv_num));

        page.findViewById(R.id.ll_next).performClick();
        assertEquals("写作中", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().endsWith("/topicPage/14"));

        page.findViewById(R.id.tv_bt1).performClick();
        assertEquals(WxPayActivity.class.getName(), nextStarted(page).getComponent().getClassName());
    }
}
