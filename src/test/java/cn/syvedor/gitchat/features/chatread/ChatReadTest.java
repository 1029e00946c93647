/*
 * Checks that a subscriber can read a chat's article. The web view loads the article page from the
 * test server, and a link to another site is handed to the browser. The list shows tags,
 * recommendations and comments, a like is counted on the server, and a recommended chat opens its
 * detail page. openArticle is shared with other tests: it asserts that the detail page's second
 * button offers reading, so the logged-in reader must already be subscribed to the chat.
 */
package cn.syvedor.gitchat.features.chatread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity;
import cn.syvedor.gitchat.features.chat.ChatDetailsTest;
import unnamed.ApiClientHolder;

/** Reading a chat's article once subscribed: article, likes, tags, recommendations, comments. */
public class ChatReadTest extends AppTestBase {

    /** The subscriber's detail page, its "阅读文章" tapped: the read page with its rows loaded. */
    public static ChatReadActivityKt openArticle(String title) {
        ChatDetailsActivity page = ChatDetailsTest.openChat(title);
        assertEquals("阅读文章", page.tvBt2.getText().toString());
        ChatReadActivityKt read = launch(ChatDetailsTest.clickAndGetStarted(page.ll2));
        RecyclerView rv = read.findViewById(R.id.rv);
        // The list has finished loading once the recommendations row is present and there are more
        // than three items.
        await(() -> ChatDetailsTest.row(rv, "相关推荐") != null && rv.getAdapter().getItemCount() > 3);
        return read;
    }

    @Test
    public void subscriberReadsTheArticle() {
        appStarted();
        loginAs("13800000001", "reader123");
        ChatReadActivityKt read = openArticle("How we cut our database bill in half");
        RecyclerView rv = read.findViewById(R.id.rv);
        WebView web = read.findViewById(R.id.web_view);
        assertEquals(server.baseUrl() + "page/chatArticle/101", shadowOf(web).getLastLoadedUrl());
        // A link to another site goes to the browser, away from the page's app bridge.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/post"));
        // Returning true means the web view does not load the link itself: the screen instead
        // starts an activity whose data is the link.
        assertEquals("https://elsewhere.example/post", shadowOf(read).getNextStartedActivity().getDataString());
        await(() -> ChatDetailsTest.row(rv, "database") != null // tags
                && ChatDetailsTest.shows(rv, "Message queues without tears")); // recommended
        assertTrue(ChatDetailsTest.shows(rv, "Which cache did you pick?"));

        // The like row is found by its zero-count text, so the article must start with no likes.
        ChatDetailsTest.item(rv, "0人觉得文章很赞").findViewById(R.id.change_chat_fav).performClick();
        assertTrue(ChatDetailsTest.shows(rv, "1人觉得文章很赞"));
        // The server's count is read back through the app's own API client until it reports one
        // like.
        await(() -> ApiClientHolder.getApi("test").getChatFav("101").blockingFirst().getData().getData().getLikeNum() == 1);

        assertEquals(ChatDetailsActivity.class.getName(),
                ChatDetailsTest.clickAndGetStarted(ChatDetailsTest.item(rv, "Kotlin coroutines in an old Java app"))
                        .getComponent().getClassName());
    }
}
