/*
 * Builds a reading history through the test API by reading chat 102, then a column topic, then
 * chat 101, then chat 102 again. It then opens the history tile and checks the list. Four reads
 * give three rows, so the repeated read of 102 yields one row, and that row comes first as the
 * newest read while the column topic is last. Tapping the column row starts the learning screen,
 * with the topic id under sid in the DATA bundle.
 */
package cn.syvedor.gitchat.features.myasset;

import static cn.syvedor.gitchat.features.myfragment.MyTabTest.loggedIn;
import static cn.syvedor.gitchat.features.myfragment.MyTabTest.openTile;
import static cn.syvedor.gitchat.features.myfragment.MyTabTest.rows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import java.util.List;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.learningKt.LearningActivityKt;
import unnamed.ApiClientHolder;
import unnamed.ApiService;

/** Reading history, newest first; a row reopens what was read. */
public class MyFootprintTest extends AppTestBase {

    @Test
    public void whatWasReadNewestFirst() {
        loggedIn("13800000001");
        ApiService api = ApiClientHolder.getApi("test"); // the reads the chat and column pages make
        api.getChatDetails("102").blockingFirst();
        api.getColumnTopic("1", "12").blockingFirst();
        api.getChatDetails("101").blockingFirst();
        api.getChatDetails("102").blockingFirst();

        MyFootprintActivity history = openTile(R.id.ll_read);
        List<View>[] rows = new List[1];
        // Rows are picked by tv_tag, which every history row carries.
        await(() -> (rows[0] = rows(history.rv, R.id.tv_tag)).size() == 3);
        assertEquals("Kotlin coroutines in an old Java app", text(rows[0].get(0), R.id.tv_sub_title));
        assertEquals("How we cut our database bill in half", text(rows[0].get(1), R.id.tv_sub_title));
        assertEquals("Append-only logs", text(rows[0].get(2), R.id.tv_sub_title));
        // The last row is the column read, tagged 专栏, as opposed to the chat rows.
        assertEquals("专栏", text(rows[0].get(2), R.id.tv_tag));

        rows[0].get(2).performClick();
        Intent next = nextStarted(history);
        assertEquals(LearningActivityKt.class.getName(), next.getComponent().getClassName());
        // "12" is the second argument given to getColumnTopic above, so the row reopens the topic
        // that was read.
        assertEquals("12", next.getBundleExtra("DATA").getString("sid"));
    }
}
