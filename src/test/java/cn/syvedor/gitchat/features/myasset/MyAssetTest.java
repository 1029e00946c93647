/*
 * Checks the purchased-content screen for one reader. It covers the chat tab, the column tab and a
 * partner-content screen reached from it, each with its rows and the screen a row tap starts. The
 * loaded helper picks a fragment by its index in the activity's fragment manager. It then waits
 * until that fragment's RecyclerView holds exactly n laid-out rows that show a given view id, and
 * returns those rows. Login, tile opening and row lookup come from the My tab test's static
 * helpers.
 */
package cn.syvedor.gitchat.features.myasset;

import static cn.syvedor.gitchat.features.myfragment.MyTabTest.loggedIn;
import static cn.syvedor.gitchat.features.myfragment.MyTabTest.openTile;
import static cn.syvedor.gitchat.features.myfragment.MyTabTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import java.util.List;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity;
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;
import cn.syvedor.gitchat.features.csdncontent.CSDNArticleFragment;
import cn.syvedor.gitchat.features.csdncontent.CSDNContentActivity;
import cn.syvedor.gitchat.features.csdncontent.CSDNCourseFragment;
import cn.syvedor.gitchat.features.homefragment.MyCouresFragment;

/** What I bought: chats, columns, and the partner platform's content. */
public class MyAssetTest extends AppTestBase {

    private static List<View> loaded(androidx.fragment.app.FragmentActivity a, int page, int rv, int row, int n) {
        Fragment f = a.getSupportFragmentManager().getFragments().get(page);
        // A one-element array lets the lambda store the rows, since a lambda can only capture
        // effectively final locals.
        List<View>[] out = new List[1];
        // The count must match exactly, so a list that shows more rows than expected keeps the
        // condition false instead of passing.
        await(() -> (out[0] = rows(f.getView().findViewById(rv), row)).size() == n);
        idleFor(100); // the tab tap's click debounce ends
        return out[0];
    }

    @Test
    public void boughtChatsColumnsAndPartnerContent() {
        loggedIn("13800000005");
        MyAssetActivity asset = openTile(R.id.ll_yigou);
        List<View> chats = loaded(asset, 0, R.id.rv_chat, R.id.tv_chat_name, 3);
        assertEquals("Cleaning messy survey data", text(chats.get(0), R.id.tv_chat_name));
        assertTrue(chats.get(0).findViewById(R.id.tv_chat_name).isShown());
        chats.get(0).performClick();
        // A chat row opens the chat's details page.
        assertEquals(ChatDetailsActivity.class.getName(), nextStarted(asset).getComponent().getClassName());

        asset.findViewById(R.id.rl_course_tab).performClick();
        // The column fragment is only checked after the tab tap, as the second entry in the
        // fragment manager's list.
        assertEquals(MyCouresFragment.class, asset.getSupportFragmentManager().getFragments().get(1).getClass());
        List<View> columns = loaded(asset, 1, R.id.rv_coures, R.id.tv_title, 1);
        assertEquals("Statistics for Engineers", text(columns.get(0), R.id.tv_title));
        columns.get(0).performClick();
        assertEquals(ColumnActivity.class.getName(), nextStarted(asset).getComponent().getClassName());

        asset.findViewById(R.id.tvcsdn).performClick();
        CSDNContentActivity partner = launch(nextStarted(asset));
        // On the partner screen the course list is the first fragment, and its rows are read from
        // its rv_chat view.
        assertEquals(CSDNCourseFragment.class, partner.getSupportFragmentManager().getFragments().get(0).getClass());
        // The partner course list shows the same column title as the column tab.
        assertEquals("Statistics for Engineers", text(loaded(partner, 0, R.id.rv_chat, R.id.tv_title, 1).get(0), R.id.tv_title));
        partner.findViewById(R.id.rl_article_tab).performClick();
        assertEquals(CSDNArticleFragment.class, partner.getSupportFragmentManager().getFragments().get(1).getClass());
        View mine = loaded(partner, 1, R.id.rv_chat, R.id.tv_chat_name, 1).get(0); // his own partner purchase only
        assertEquals("Cleaning messy survey data", text(mine, R.id.tv_chat_name));
        mine.performClick();
        // A partner article row also opens the chat details page.
        assertEquals(ChatDetailsActivity.class.getName(), nextStarted(partner).getComponent().getClassName());
    }
}
