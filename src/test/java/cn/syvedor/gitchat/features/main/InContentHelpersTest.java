/*
 * Drives what the scripts of a topic page can call. openFreeTopic logs in, opens a column and
 * opens its first free topic. The test then calls the page's JavaScript bridge in the order the
 * page would. An image opens full screen, and a long press saves it. Content type 11 opens a code
 * viewer, and type 12 copies code to the clipboard. The WebViewClient then opens a site link in a
 * separate web screen.
 */
package cn.syvedor.gitchat.features.main;

import static cn.syvedor.gitchat.features.chatAndCouresFragment.ChatFeedTest.layOut;
import static cn.syvedor.gitchat.features.courseDetails.ColumnTest.catalogue;
import static cn.syvedor.gitchat.features.courseDetails.ColumnTest.openColumn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;
import cn.syvedor.gitchat.features.learningKt.LearningActivityKt;
import cn.syvedor.gitchat.features.learningKt.LearningTest;
import cn.syvedor.gitchat.features.readcode.ReadCodeActivity;
import unnamed.H5Bridge;

/** Helpers inside a topic page: a picture full screen (long press saves), code full screen, code copied, links. */
public class InContentHelpersTest extends AppTestBase {

    /** Logged in: column ▸ first (free) topic ▸ its page. */
    public static LearningActivityKt openFreeTopic() {
        // Logs in first, so the first topic in the column's catalogue can be opened.
        appStarted();
        loginAs("13800000005", "reader123");
        ColumnActivity column = openColumn();
        // Child 1 of the catalogue is the first topic row.
        catalogue(column).getChildAt(1).performClick();
        return LearningTest.open(nextStarted(column)).get();
    }

    @Test
    public void pictureCodeAndLinksOfATopicPage() {
        LearningActivityKt page = openFreeTopic();
        WebView web = LearningTest.web(page);
        // what the page's scripts call (the topic's picture and its code block's two links)
        H5Bridge bridge = (H5Bridge) shadowOf(web).getJavascriptInterface("android");

        // The picture URL points at the server, where the image loader fetches it.
        bridge.openImg(server.baseUrl() + "static/topic-11.png");
        PhotoViewActivity photo = launch(nextStarted(page));
        // A 1920-pixel layout gives the photo view a size; the image loader waits for that size
        // before it loads.
        layOut(photo.getWindow().getDecorView(), 1920);
        photo.pv.getViewTreeObserver().dispatchOnPreDraw(); // sized: Glide fetches the picture
        await(() -> photo.pv.getDrawable() != null);
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with no ACTION_UP, so the following 1000 ms idle counts as a
        // long press.
        photo.pv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        idleFor(1000); // held: a long press
        Dialog save = latestDialog();
        assertEquals("保存图片到相册？", ((TextView) save.findViewById(R.id.message)).getText().toString());
        // Confirming with the right-hand button saves the picture; the success toast is polled for
        // because the save does not finish at once.
        save.findViewById(R.id.right).performClick();
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // Type 11 opens the code viewer, which loads the given HTML unchanged.
        bridge.openOtherContent(11, "<pre>log.append(key, value)</pre>");
        ReadCodeActivity code = launch(nextStarted(page));
        assertEquals("<pre>log.append(key, value)</pre>", shadowOf((WebView) code.findViewById(R.id.codeview)).getLastLoadDataWithBaseURL().data);

        // Type 12 copies the text to the clipboard and starts no screen.
        bridge.openOtherContent(12, "log.append(key, value)");
        assertEquals("代码已复制到剪切板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("log.append(key, value)", clip.getPrimaryClip().getItemAt(0).getText().toString());

        String link = server.baseUrl() + "page/authorChats";
        // Returning true means the topic's WebView does not load the link itself; the app opens it
        // in a new screen.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        Intent opened = nextStarted(page);
        // The link travels in the "URLBUNDLE" bundle under "URL", and the web screen loads exactly
        // that URL.
        assertEquals(link, opened.getBundleExtra("URLBUNDLE").getString("URL"));
        WebViewActivity other = launch(opened);
        assertEquals(link, shadowOf((WebView) other.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
