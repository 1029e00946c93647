/*
 * Tests that log in as user 1005, open a column topic's page and work its discussion sheet, the
 * comment and reply screens, and a discussion's thread screen. The helpers chain together:
 * openTopic waits for the page's requests to finish, discussions opens the sheet, row polls the
 * sheet for a row by its exact text, and thread opens that row's replies. Since other tests may
 * add to the list, rows are found by content, and topic 11's discussion count is compared before
 * and after a change rather than to a fixed number. count asks the server through the app's API
 * client, so it sees what the app would.
 */
package cn.syvedor.gitchat.features.learning;

import static cn.syvedor.gitchat.features.chatAndCouresFragment.ChatFeedTest.layOut;
import static cn.syvedor.gitchat.features.courseDetails.ColumnTest.catalogue;
import static cn.syvedor.gitchat.features.courseDetails.ColumnTest.openColumn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;
import cn.syvedor.gitchat.features.learningKt.LearningActivityKt;
import cn.syvedor.gitchat.features.reply.ReplyActivity;
import cn.syvedor.gitchat.features.reply.ReplyReplyActivity;
import cn.syvedor.gitchat.features.reply.ReplydetailsActivity;
import unnamed.ApiClientHolder;

/** The discussions under a column topic: list, applaud, comment, reply, thread, copy/delete/report. */
public class DiscussionTest extends AppTestBase {

    /** Logged in as 1005: column ▸ catalogue row ▸ topic page (1 = topic 11, 2 = topic 12). */
    private static LearningActivityKt openTopic(int row) {
        appStarted();
        loginAs("13800000005", "reader123");
        ColumnActivity column = openColumn();
        // The row index picks a catalogue entry, and the click records the intent that launch
        // opens.
        catalogue(column).getChildAt(row).performClick();
        LearningActivityKt page = launch(nextStarted(column));
        // A loadingCount of zero means every request the page started has been answered.
        await(() -> page.loadingCount == 0);
        return page;
    }

    /** The list of the comment icon's sheet (the other tests of this class may have added to it). */
    private static RecyclerView discussions(LearningActivityKt page) {
        // idleFor lets the fragment transaction run, so sheet can find the fragment it added.
        page.findViewById(R.id.rl_comment).performClick();
        idleFor(100);
        return sheet(page).getView().findViewById(R.id.rv_list_discuss);
    }

    private static DiscussionFragment sheet(LearningActivityKt page) {
        // Returns the first DiscussionFragment attached to the page; with none it throws
        // AssertionError, which fails the test.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscussionFragment) {
                return (DiscussionFragment) f;
            }
        }
        throw new AssertionError("no discussion sheet");
    }

    /** The sheet's row of the discussion with this text, once listed. */
    private static View row(RecyclerView list, String content) {
        View[] row = new View[1];
        await(() -> {
            // layOut gives the list a 4000-pixel height so the RecyclerView binds rows; it runs on
            // each poll because rows arrive with the server's answer.
            layOut(list, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.tv_lou_context);
                // Rows without a tv_lou_context text are skipped. If several match, the last one
                // wins, since a later match overwrites row[0].
                row[0] = text != null && text.getText().toString().equals(content) ? list.getChildAt(i) : row[0];
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Opens the thread of a discussion of the sheet. */
    private static ReplydetailsActivity thread(LearningActivityKt page, View row) {
        row.findViewById(R.id.tv_lou_context).performClick();
        ReplydetailsActivity thread = launch(nextStarted(page));
        // The title ends in "条回复" only once the reply count has loaded. Laying out after that
        // makes sure the header row exists.
        await(() -> thread.headerTvTitle.getText().toString().endsWith("条回复"));
        layOut(thread.rv, 2000);
        return thread;
    }

    /** The opening post above a thread's replies (the list's header). */
    private static View header(ReplydetailsActivity thread) {
        // This depends on thread's layOut having run; with no children, getChildAt(0) is null and
        // the cast call fails.
        return ((ViewGroup) thread.rv.getChildAt(0)).getChildAt(0);
    }

    /** What the server now lists under column 1's topic, as the app asks for it. */
    private static int count(String topicId) {
        Map<String, String> ask = new HashMap<>();
        ask.put("columnId", "1");
        ask.put("topicId", topicId);
        // The column id is fixed at "1", and size() counts only the entries this one response
        // returns.
        return ApiClientHolder.getApi("test").getDiscussList(ask).blockingFirst().getData().getData().size();
    }

    private static final String OPENING = "Great start. Will we cover B-trees too?";

    @Test
    public void listApplaudCommentAndReplyInTheThread() {
        LearningActivityKt page = openTopic(1);
        RecyclerView list = discussions(page);
        row(list, OPENING).findViewById(R.id.ll_zanlou).performClick(); // 1005 had applauded: withdrawn
        await(() -> "取消点赞".equals(ShadowToast.getTextOfLatestToast()));
        // Zero applause is shown as an empty label rather than "0".
        assertEquals("", text(row(list, OPENING), R.id.tv_count_zan));
        row(list, OPENING).findViewById(R.id.ll_zanlou).performClick();
        await(() -> "送出掌声".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(row(list, OPENING), R.id.tv_count_zan));

        // The count is read before posting so the check works whatever earlier tests added.
        int before = count("11");
        list.getRootView().findViewById(R.id.ll_sendmore).performClick();
        ReplyActivity write = launch(nextStarted(page));
        write.etContext.setText("Is compaction covered?");
        write.btSend.performClick();
        await(write::isFinishing);
        assertEquals(before + 1, count("11"));

        ReplydetailsActivity thread = thread(page, row(list, OPENING));
        // Strips the suffix to get the number, for example "3条回复" becomes 3, and the last step
        // expects "4条回复".
        int replies = Integer.parseInt(thread.headerTvTitle.getText().toString().replace("条回复", ""));
        thread.lastClickTime = 0;
        thread.rlend.performClick();
        Intent replyIntent = nextStarted(thread);
        ReplyReplyActivity reply = launch(replyIntent);
        reply.etContext.setText("Please add B-trees.");
        reply.btSend.performClick();
        await(reply::isFinishing);
        // Robolectric doesn't deliver the finished reply screen's result by itself. This hands the
        // thread a result code of 0 with no data, after which the title is polled for one more
        // reply.
        shadowOf(thread).receiveResult(replyIntent, 0, null);
        await(() -> thread.headerTvTitle.getText().toString().equals((replies + 1) + "条回复"));
    }

    @Test
    public void copyAndReportOthersDeleteOwn() {
        LearningActivityKt page = openTopic(1);
        ReplydetailsActivity thread = thread(page, row(discussions(page), OPENING));
        header(thread).performLongClick(); // the opening post, by another reader
        idleFor(100);
        // A post by someone else gets the menu tagged "Copy", and the reader's own post gets
        // "Del". On the first menu, tv_copy_del copies.
        DialogFragment menu = (DialogFragment) thread.getSupportFragmentManager().findFragmentByTag("Copy");
        menu.getView().findViewById(R.id.tv_copy_del).performClick();
        idleFor(100);
        assertEquals("文本已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) thread.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(OPENING, clip.getPrimaryClip().getItemAt(0).getText().toString());

        header(thread).performLongClick();
        idleFor(100);
        menu.getView().findViewById(R.id.tv_report).performClick();
        Dialog report = latestDialog();
        report.findViewById(R.id.submit).performClick();
        // Submitting without a type is refused locally with a toast, and no request is sent.
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
        report.findViewById(R.id.type2).performClick();
        report.findViewById(R.id.submit).performClick();
        await(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));

        // the reader's own question under the next topic: deleted once confirmed
        sheet(page).dismiss();
        page.findViewById(R.id.ll_next).performClick();
        await(() -> page.loadingCount == 0); // the next topic's page, catalogue and discussions
        ReplydetailsActivity own = thread(page, row(discussions(page), "Does the log need fsync on every write?"));
        header(own).performLongClick();
        idleFor(100);
        DialogFragment del = (DialogFragment) own.getSupportFragmentManager().findFragmentByTag("Del");
        // On the reader's own post the same view reads "删除" and deletes instead of copying.
        assertEquals("删除", text(del.getView(), R.id.tv_copy_del));
        del.getView().findViewById(R.id.tv_copy_del).performClick();
        assertEquals("是否要删除该条评论?", text(latestDialog().getWindow().getDecorView(), R.id.message));
        // Here the left button confirms the delete, and the thread closes once the server agrees.
        latestDialog().findViewById(R.id.left).performClick();
        await(own::isFinishing);
        // Topic 12 held only this question, so its list is now empty.
        assertEquals(0, count("12"));
    }

    @Test
    public void emptyCommentIsNotSentAndLeavingWithTextAsksFirst() {
        LearningActivityKt page = openTopic(1);
        discussions(page).getRootView().findViewById(R.id.ll_sendmore).performClick();
        ReplyActivity write = launch(nextStarted(page));
        // The count is read after the screen opens and before anything is sent, so the two sends
        // below must leave it as it is.
        int before = count("11");
        write.btSend.performClick(); // inert while empty
        idleFor(100);
        assertFalse(write.isFinishing());
        write.etContext.setText("   ");
        write.btSend.performClick(); // blanks reach the server, which refuses them
        await(write::isFinishing);
        // The blank comment was refused by the server, but the screen still closed, so closing
        // alone doesn't show that a post succeeded.
        assertEquals(before, count("11"));

        // Relaunching with the same intent gives a fresh, empty editor for the back-button checks.
        ReplyActivity again = launch(write.getIntent());
        again.btBack.performClick();
        assertTrue(again.isFinishing()); // nothing typed: leaves at once
        ReplyActivity typed = launch(write.getIntent());
        typed.etContext.setText("half a thought");
        typed.btBack.performClick();
        // Leaving with text asks first. The right button keeps editing and the left one leaves.
        assertEquals("退出此次编辑", text(latestDialog().getWindow().getDecorView(), R.id.title));
        latestDialog().findViewById(R.id.right).performClick(); // 继续编辑
        idleFor(100);
        assertFalse(typed.isFinishing());
        typed.btBack.performClick();
        latestDialog().findViewById(R.id.left).performClick(); // 退出
        assertTrue(typed.isFinishing());
    }
}
