/*
 * Walks through the discussion thread under one comment of an article. A subscriber opens the
 * thread, copies the comment, applauds it, and posts a reply that the server keeps across a
 * relaunch. The reply is then deleted, and the commenter's notices must no longer show it. A
 * second test checks that empty and blank replies are refused. openThread logs in, opens the
 * article and taps the comment, reply opens the reply screen from the thread, and menu taps an
 * entry of the latest bottom sheet by its label. Each relaunch reuses the thread's own intent, so
 * the later checks read the server's state.
 */
package cn.syvedor.gitchat.features.chatdiscussion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.chat.ChatDetailsTest;
import cn.syvedor.gitchat.features.chatread.ChatReadActivityKt;
import cn.syvedor.gitchat.features.chatread.ChatReadTest;
import cn.syvedor.gitchat.features.messagefragment.MessageChatDiscussActivity;
import cn.syvedor.gitchat.features.messagefragment.MessageCentreTest;

/** Discussing a chat: the thread, a reply (an empty one refused), applause, copy, delete. */
public class ChatDiscussionTest extends AppTestBase {

    /**
     * The comment text is used both to find the comment row in the article and to tell when the
     * thread has loaded.
     */
    static final String COMMENT = "Which cache did you pick?";

    /** Pavel, a subscriber, opens the article and taps Lin's comment: its thread. */
    static ChatDiscussionDetailsActivity openThread() {
        appStarted();
        loginAs("13800000005", "reader123");
        ChatReadActivityKt read = ChatReadTest.openArticle("How we cut our database bill in half");
        View comment = ChatDetailsTest.item(read.findViewById(R.id.rv), COMMENT);
        ChatDiscussionDetailsActivity thread = launch(ChatDetailsTest.clickAndGetStarted(comment.findViewById(R.id.rl_all)));
        // The thread has loaded once its header shows the comment's text.
        await(() -> text(thread.rv, R.id.tv_header_context).equals(COMMENT));
        return thread;
    }

    static String header(ChatDiscussionDetailsActivity thread, int id) {
        // The field is found by view id anywhere in the thread's list, so this works for any
        // header field.
        return text(thread.rv, id);
    }

    /** Opens the thread's reply screen and types the text. */
    static ChatDiscussionReplyActivity reply(ChatDiscussionDetailsActivity thread, String text) {
        // Tapping the thread's tvSomeName bar starts the reply screen, which is then launched from
        // the captured intent.
        ChatDiscussionReplyActivity reply = launch(ChatDetailsTest.clickAndGetStarted(thread.tvSomeName));
        reply.etContext.setText(text);
        return reply;
    }

    /** Taps a menu entry of the sheet the last tap opened. */
    static void menu(String entry) {
        Dialog sheet = latestDialog();
        assertTrue(ChatDetailsTest.shows(sheet.getWindow().getDecorView(), entry));
        // A one-slot array is used, and the entry must be the label of one of the three views
        // checked below, or the click fails with an exception.
        View[] found = new View[1];
        // These three views hold the sheet's entries, so the entry's label decides which one is
        // tapped.
        for (int id : new int[] {R.id.tv_reply, R.id.tv_five, R.id.tv_del_copy}) {
            if (text(sheet.getWindow().getDecorView(), id).equals(entry)) {
                found[0] = sheet.findViewById(id);
            }
        }
        found[0].performClick();
    }

    @Test
    public void threadTakesRepliesApplauseCopyAndDelete() {
        ChatDiscussionDetailsActivity thread = openThread();
        assertEquals("Lin Reader", header(thread, R.id.tv_header_name));
        assertEquals("暂无回复", header(thread, R.id.tv_howmuch));

        thread.rv.findViewById(R.id.tv_header_context).performClick(); // Lin's comment: copy, not delete
        menu("复制");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the comment's full text into the first item of the primary clip.
        assertEquals(COMMENT, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("文本已复制", ShadowToast.getTextOfLatestToast());

        thread.rv.findViewById(R.id.ll_five).performClick();
        assertEquals("送出掌声", ShadowToast.getTextOfLatestToast());
        // Applause raises the header count from none to 1.
        assertEquals("1", header(thread, R.id.tv_header_five));

        ChatDiscussionReplyActivity reply = reply(thread, "Redis, with a short TTL?");
        reply.tvOver.performClick();
        await(reply::isFinishing);
        // The reply's result is handed to the thread by hand, using the reply's own result code
        // and intent, before the reply count is checked.
        shadowOf(thread).receiveResult(reply.getIntent(), shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        assertEquals("全部 1 条回复", header(thread, R.id.tv_howmuch));
        // The reply's row is kept so it can be long-tapped for deletion after the relaunch below.
        View mine = ChatDetailsTest.row(thread.rv, "Redis, with a short TTL?");

        ChatDiscussionDetailsActivity again = launch(thread.getIntent()); // the server kept both
        await(() -> text(again.rv, R.id.tv_howmuch).equals("全部 1 条回复"));
        assertEquals("1", header(again, R.id.tv_header_five));

        mine.performClick(); // Pavel's own reply: delete
        menu("删除");
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The open thread goes back to no replies without being relaunched, and the third launch
        // checks that the server agrees.
        assertEquals("暂无回复", header(thread, R.id.tv_howmuch));
        ChatDiscussionDetailsActivity third = launch(thread.getIntent());
        await(() -> text(third.rv, R.id.tv_header_context).equals(COMMENT));
        assertEquals("暂无回复", header(third, R.id.tv_howmuch));

        loginAs("13800000001", "reader123"); // Lin's 评论/回复 notices: the deleted reply took its notice along
        Activity notices = launch(new Intent(RuntimeEnvironment.getApplication(), MessageChatDiscussActivity.class));
        // The notices screen is read as the commenter, and the deleted reply's text must be
        // missing from it.
        assertFalse(MessageCentreTest.texts(notices.findViewById(R.id.mRecycleView)).contains("Redis, with a short TTL?"));
    }

    @Test
    public void emptyReplyIsRefused() {
        ChatDiscussionDetailsActivity thread = openThread();
        // A string of only spaces must be refused just like an empty string.
        for (String text : new String[] {"", "   "}) {
            ChatDiscussionReplyActivity reply = reply(thread, text);
            reply.tvOver.performClick();
            // A fixed idle is used because a refused reply leaves nothing to wait for.
            idleFor(500);
            assertEquals("内容为空", ShadowToast.getTextOfLatestToast());
            assertFalse(reply.isFinishing());
            assertFalse(latestDialog().isShowing()); // the spinner is gone
        }
        // A relaunch shows that neither blank attempt reached the server.
        ChatDiscussionDetailsActivity again = launch(thread.getIntent());
        await(() -> text(again.rv, R.id.tv_header_context).equals(COMMENT));
        assertEquals("暂无回复", header(again, R.id.tv_howmuch));
    }
}
