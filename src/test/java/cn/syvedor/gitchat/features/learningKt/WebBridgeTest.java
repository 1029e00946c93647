/*
 * Gets the JavaScript interface the topic page registered under "android", calls its
 * openOtherContent directly, and checks which screen the page then starts. The first argument
 * picks the screen: 2 column, 10 video class, 1 chat, 3 book, 4 VIP, 5 author, 6 followings, 8 my
 * data, 9 creation centre and -1 a plain web page. The remaining arguments carry the id, and for
 * an author also the page URL and name. Each call's intent is checked through opened before the
 * next call.
 */
package cn.syvedor.gitchat.features.learningKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.author.AuthorActivity;
import cn.syvedor.gitchat.features.book.Fragment.BookActivity;
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity;
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;
import cn.syvedor.gitchat.features.creation.v.CreationCenterActivity;
import cn.syvedor.gitchat.features.main.InContentHelpersTest;
import cn.syvedor.gitchat.features.main.WebViewActivity;
import cn.syvedor.gitchat.features.mydata.MyDataActivity;
import cn.syvedor.gitchat.features.myfragment.MyTabTest;
import cn.syvedor.gitchat.features.star.StarActivity;
import cn.syvedor.gitchat.features.videoClass.VideoClassActivity;
import cn.syvedor.gitchat.features.vip.ToBeVipActivity;
import unnamed.H5Bridge;

/** Links of web content open native screens through the page's JavaScript bridge (window.android). */
public class WebBridgeTest extends AppTestBase {

    /**
     * Checks the started screen's class and, unless id is null, the "id" in the "data" bundle
     * extra. The intent is returned so the caller can launch it or read more extras.
     */
    private static Intent opened(LearningActivityKt page, Class<?> screen, String id) {
        Intent next = nextStarted(page);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (id != null) {
            assertEquals(id, next.getBundleExtra("data").getString("id"));
        }
        return next;
    }

    @Test
    public void topicLinksOpenNativeScreens() {
        LearningActivityKt page = InContentHelpersTest.openFreeTopic();
        // getJavascriptInterface returns the object the page registered under that name.
        H5Bridge bridge = (H5Bridge) shadowOf(LearningTest.web(page)).getJavascriptInterface("android");

        bridge.openOtherContent(2, "3"); // the topic's link to another column
        ColumnActivity column = launch(opened(page, ColumnActivity.class, "3"));
        // The column screen is launched in full to show that the id reaches it: 1005 owns column
        // 3, so it offers "开始阅读".
        await(() -> column.tvGo.getText().toString().equals("开始阅读")); // 1005 has column 3
        bridge.openOtherContent(10, "1");
        opened(page, VideoClassActivity.class, "1");
        bridge.openOtherContent(1, "101");
        opened(page, ChatDetailsActivity.class, "101");
        bridge.openOtherContent(3, "2");
        opened(page, BookActivity.class, "2");
        bridge.openOtherContent(4);
        opened(page, ToBeVipActivity.class, null);
        bridge.openOtherContent(5, "1002", server.baseUrl() + "page/author/1002", "Mara Quill");
        opened(page, AuthorActivity.class, "1002");
        bridge.openOtherContent(5, "1002", "", "Mara Quill"); // an author link needs its page
        // Without an author page URL, nothing is started.
        assertNull(nextStarted(page));

        bridge.openOtherContent(6, "1"); // the reader's followings ("1": the user)
        StarActivity stars = launch(opened(page, StarActivity.class, null));
        idleFor(100);
        // The followings list must come to show two rows.
        await(() -> MyTabTest.rows(stars.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.mrv), R.id.tv).size() == 2);
        bridge.openOtherContent(8);
        opened(page, MyDataActivity.class, null);
        // An empty id after type 8 still opens my data.
        bridge.openOtherContent(8, "");
        opened(page, MyDataActivity.class, null);
        bridge.openOtherContent(9);
        opened(page, CreationCenterActivity.class, null);
        bridge.openOtherContent(-1, server.baseUrl() + "page/vipHelp"); // a plain web page
        // A plain web page carries its URL as "URL" in the "URLBUNDLE" bundle extra, not under
        // "data".
        assertEquals(server.baseUrl() + "page/vipHelp",
                opened(page, WebViewActivity.class, null).getBundleExtra("URLBUNDLE").getString("URL"));
    }
}
