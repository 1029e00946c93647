/*
 * Tests open a column topic page and check the URL and headers its web view was told to load, what
 * the server returns for that request, the buy bar, previous and next, the catalogue sheet, and
 * reading progress. served repeats the web view's last request with the same headers, so the
 * server judges preview against whole topic for the same user. Progress works through a sequence:
 * the page is left, the JavaScript it evaluated gets its answer, and the server's column rate is
 * polled until it changes. The topic page that opens next then restores the position. web and open
 * are static so that other test classes reuse them.
 */
package cn.syvedor.gitchat.features.learningKt;

import static cn.syvedor.gitchat.features.chatAndCouresFragment.ChatFeedTest.layOut;
import static cn.syvedor.gitchat.features.courseDetails.ColumnTest.catalogue;
import static cn.syvedor.gitchat.features.courseDetails.ColumnTest.openColumn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;
import cn.syvedor.gitchat.features.pay.WxPayActivity;
import cn.syvedor.gitchat.view.BottomListenerWebView;
import unnamed.ApiClientHolder;

/** Reading a column topic: the page from the server, previous/next, catalogue, progress kept. */
public class LearningTest extends AppTestBase {

    /** The system web view inside the page's X5 view, where the page loads and scripts run. */
    public static WebView web(LearningActivityKt page) {
        return (WebView) ((BottomListenerWebView) page.findViewById(R.id.web_view)).getView();
    }

    /** The server's line under a preview, in place of the rest of a topic. */
    private static final String PAYWALL = "Subscribe to the column to read the whole topic.";

    /** What the server sends for the web view's last load, with the headers the page sent. */
    static String served(LearningActivityKt page) throws IOException {
        // ShadowWebView records the last URL and headers instead of loading them; replaying them
        // here shows what a real load would receive.
        ShadowWebView web = shadowOf(web(page));
        HttpURLConnection http = (HttpURLConnection) new URL(web.getLastLoadedUrl()).openConnection();
        web.getLastAdditionalHttpHeaders().forEach(http::setRequestProperty);
        try (InputStream in = http.getInputStream()) {
            // Reads the whole body at once and decodes it as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Opens what the intent names and waits for its three requests (topic, catalogue, discussions). */
    public static ActivityController<LearningActivityKt> open(Intent intent) {
        // setup runs create, start and resume, and the page starts its requests during those
        // calls.
        ActivityController<LearningActivityKt> page = Robolectric.buildActivity(LearningActivityKt.class, intent).setup();
        await(() -> page.get().loadingCount == 0);
        return page;
    }

    @Test
    public void readNextCatalogueAndProgressShownOnReturn() throws Exception {
        appStarted();
        loginAs("13800000001", "reader123"); // subscribed to the column
        ColumnActivity column = openColumn();
        assertEquals("开始阅读", column.tvGo.getText().toString());
        column.lastClickTime = 0;
        column.tvGo.performClick();
        ActivityController<LearningActivityKt> controller = open(nextStarted(column));
        LearningActivityKt page = controller.get();
        ShadowWebView web = shadowOf(web(page));
        // "开始阅读" on a fresh column opens the first topic, 11.
        assertEquals(server.baseUrl() + "v1/column/1/topicPage/11", web.getLastLoadedUrl());
        assertTrue(web.getLastAdditionalHttpHeaders().get("usertoken").length() > 0);
        assertFalse(served(page).contains(PAYWALL)); // owned: the whole topic
        assertEquals(View.GONE, page.findViewById(R.id.bottom_list_layout_buy).getVisibility());
        // The first topic has no previous one, so ll_pre stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.ll_pre).getVisibility());

        page.findViewById(R.id.ll_next).performClick();
        // Both the load of topic 12 and the previous button showing again are awaited, because
        // they update separately.
        await(() -> web.getLastLoadedUrl().endsWith("/topicPage/12") && page.findViewById(R.id.ll_pre).getVisibility() == View.VISIBLE);

        page.findViewById(R.id.rl_catalogue).performClick();
        idleFor(100);
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("Dialog");
        assertEquals(5, ((RecyclerView) sheet.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The catalogue shows "0%" before any progress has been saved.
        assertEquals("0%", text(sheet.getView(), R.id.tv_pb));
        sheet.dismiss();

        Thread.sleep(11000); // progress is sent for more than ten seconds of reading
        // Leaving the page runs its JavaScript evaluation; the test then answers that callback in
        // place of the page.
        controller.pause().stop().destroy();
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("0.5"); // the page answers: half read
        Map<String, String> column1 = new HashMap<>();
        column1.put("columnId", "1");
        // The column's rate on the server is polled until it becomes 20, the figure the catalogue
        // later shows as "20%".
        await(() -> ApiClientHolder.getApi("test").getColumnTopics(column1).blockingFirst().getData().getData().getRate() == 20);

        ColumnActivity again = launch(column.getIntent());
        await(() -> again.tvGo.getText().toString().equals("开始阅读"));
        // A 6000-pixel layout binds enough catalogue rows to reach row 2.
        layOut(again.getWindow().getDecorView(), 6000);
        assertEquals("已读完", text(catalogue(again).getChildAt(2), R.id.tv_s));
        again.lastClickTime = 0;
        again.tvGo.performClick();
        Intent resume = nextStarted(again);
        // "开始阅读" now resumes at topic 12, the one last read.
        assertEquals("12", resume.getBundleExtra("DATA").getString("sid"));
        LearningActivityKt back = open(resume).get();
        WebView view = web(back);
        // Robolectric never calls onPageFinished by itself, so the test calls it with the loaded
        // URL to make the page run its restore script.
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
        // The 0.5 answered earlier comes back into the script as the factor "*5/10".
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("*5/10"));
        back.findViewById(R.id.rl_catalogue).performClick();
        idleFor(100);
        DialogFragment sheet2 = (DialogFragment) back.getSupportFragmentManager().findFragmentByTag("Dialog");
        assertEquals("20%", text(sheet2.getView(), R.id.tv_pb));
    }

    @Test
    public void lockedTopicPreviewBuyBarUnfinishedNextPreviousAndAFreeTrialFromTheCatalogue() throws Exception {
        appStarted();
        loginAs("13800000005", "reader123"); // not subscribed
        ColumnActivity column = openColumn();
        // Row 4 opens topic 14, which this user has not bought.
        catalogue(column).getChildAt(4).performClick();
        LearningActivityKt page = open(nextStarted(column)).get();
        assertEquals(server.baseUrl() + "v1/column/1/topicPage/14", shadowOf(web(page)).getLastLoadedUrl());
        View bar = page.findViewById(R.id.bottom_list_layout_buy);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("49.0 元", text(bar, R.id.tv_price));
        assertEquals("1 人已订阅", text(bar, R.id.tv_num));
        // Topic 14's body holds the paywall line, so only a preview was served.
        assertTrue(served(page).contains(PAYWALL));
        page.findViewById(R.id.tv_bt1).performClick();
        assertEquals(WxPayActivity.class.getName(), nextStarted(page).getComponent().getClassName());

        page.findViewById(R.id.ll_next).performClick();
        // Next from topic 14 is refused with "写作中", and the URL stays the same.
        assertEquals("写作中", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().endsWith("/topicPage/14"));
        page.findViewById(R.id.ll_pre).performClick();
        await(() -> shadowOf(web(page)).getLastLoadedUrl().endsWith("/topicPage/13") && page.loadingCount == 0);

        page.findViewById(R.id.rl_catalogue).performClick(); // the sheet's first row: a free trial topic
        idleFor(100);
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("Dialog");
        RecyclerView rows = sheet.getView().findViewById(R.id.recyclerView);
        layOut(rows, 4000);
        rows.getChildAt(0).performClick();
        // Choosing a catalogue row closes this page and opens a new one for that topic.
        assertTrue(page.isFinishing());
        LearningActivityKt trial = open(nextStarted(page)).get();
        assertTrue(shadowOf(web(trial)).getLastLoadedUrl().endsWith("/topicPage/11"));
        assertEquals(View.GONE, trial.findViewById(R.id.bottom_list_layout_buy).getVisibility());
        // Topic 11 is served whole even though the user has no subscription.
        assertFalse(served(trial).contains(PAYWALL));

        // Free 11, free 12, then locked 13: the buy bar shows again.
        trial.findViewById(R.id.ll_next).performClick();
        await(() -> shadowOf(web(trial)).getLastLoadedUrl().endsWith("/topicPage/12") && trial.loadingCount == 0);
        trial.findViewById(R.id.ll_next).performClick();
        await(() -> shadowOf(web(trial)).getLastLoadedUrl().endsWith("/topicPage/13") && trial.loadingCount == 0);
        // isShown also needs every ancestor to be visible, which is stricter than reading this
        // view's visibility.
        assertTrue(trial.findViewById(R.id.bottom_list_layout_buy).isShown());

        // The topic opened again without the server: the error toast, and the app does not crash and restart from its launcher.
        withServerDown(() -> {
            LearningActivityKt offline = open(trial.getIntent()).get();
            assertEquals("服务器错误,请稍后再试,Learning", ShadowToast.getTextOfLatestToast());
            // With the server down, no other screen is started from the page.
            assertNull(nextStarted(offline));
        });
    }
}
