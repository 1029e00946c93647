/*
 * Reaches a chat's readers list through the avatars on its detail page and checks following and
 * unfollowing a listed reader. openReaders waits until the row for "Pavel Kettle" appears, which
 * marks the list as loaded, and star reads a row's follow label. A follow made by one instance of
 * the screen shows up after a relaunch of the same intent, because the server keeps it. Without a
 * login, the follow tap leads to the login screen and leaves the label unchanged.
 */
package cn.syvedor.gitchat.features.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.author.AuthorActivity;
import cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainActivity;

/** Who reads a chat; following and unfollowing a reader. */
public class ChatReadersTest extends AppTestBase {

    static final String CHAT = "How we cut our database bill in half";

    static ChatReadersActivity openReaders(ChatDetailsActivity page) {
        // The avatar strip on the detail page leads to the readers list.
        Intent toReaders = ChatDetailsTest.clickAndGetStarted(page.rv.findViewById(R.id.sd_headers1));
        ChatReadersActivity readers = launch(toReaders);
        await(() -> ChatDetailsTest.row(readers.rv, "Pavel Kettle") != null);
        return readers;
    }

    static String star(View row) {
        return text(row, R.id.tv_author_star);
    }

    @Test
    public void readersAreListedAndFollowed() {
        appStarted();
        loginAs("13800000001", "reader123");
        ChatReadersActivity readers = openReaders(ChatDetailsTest.openChat(CHAT));
        assertEquals("已订阅", readers.title.getText().toString());
        // The adapter counts one footer beyond the readers, so three items mean two readers.
        assertEquals(2, readers.rv.getAdapter().getItemCount() - 1); // and the list's footer
        assertNotNull(ChatDetailsTest.row(readers.rv, "Lin Reader"));
        View pavel = ChatDetailsTest.row(readers.rv, "Pavel Kettle");
        assertEquals("关注", star(pavel));

        // Following is asynchronous; the toast is polled, then the screen is relaunched to show
        // the label the server now reports.
        pavel.findViewById(R.id.tv_author_star).performClick();
        await(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        ChatReadersActivity again = launch(readers.getIntent()); // the server keeps the follow
        await(() -> ChatDetailsTest.row(again.rv, "Pavel Kettle") != null);
        pavel = ChatDetailsTest.row(again.rv, "Pavel Kettle");
        assertEquals("已关注", star(pavel));

        // Unfollowing updates the label in place, with no relaunch before the check below.
        pavel.findViewById(R.id.tv_author_star).performClick();
        await(() -> "取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注", star(ChatDetailsTest.row(again.rv, "Pavel Kettle")));
        // Both the avatar and the name area of a row open the author page.
        assertEquals(AuthorActivity.class.getName(),
                ChatDetailsTest.opened(ChatDetailsTest.row(again.rv, "Pavel Kettle").findViewById(R.id.iv)));
        assertEquals(AuthorActivity.class.getName(), // and so does the name
                ChatDetailsTest.opened(ChatDetailsTest.row(again.rv, "Pavel Kettle").findViewById(R.id.ll_reader_user)));
    }

    @Test
    public void followingAReaderNeedsLogin() {
        appStarted();
        ChatReadersActivity readers = openReaders(ChatDetailsTest.openChat(CHAT));
        View pavel = ChatDetailsTest.row(readers.rv, "Pavel Kettle");
        assertEquals(LoginCodeNotGoMainActivity.class.getName(),
                ChatDetailsTest.opened(pavel.findViewById(R.id.tv_author_star)));
        assertEquals("关注", star(ChatDetailsTest.row(readers.rv, "Pavel Kettle")));
    }
}
