/*
 * Tests the My tab and provides static helpers that other tests import. Those helpers cover
 * logging in, opening the tab, opening a tile's screen and collecting laid-out list rows. One
 * test, logged in, checks the header from the user's info, the income tile, and both collection
 * tabs sharing one RecyclerView. The other test, logged out, checks that most tiles start the
 * login screen while settings and the creation centre still open.
 */
package cn.syvedor.gitchat.features.myfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.collect.CollectListDetailsActivity;
import cn.syvedor.gitchat.features.creation.v.CreationCenterActivity;
import cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainActivity;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.main.WebViewActivity;
import cn.syvedor.gitchat.features.myfragment.adapter.MyCollectAdapter;
import cn.syvedor.gitchat.features.setting.SettingActivity;

/** The My tab, its header from the user's info, the two collection lists and the tiles. */
public class MyTabTest extends AppTestBase {

    /**
     * The fragment is fetched after the tab tap and a short idle, so it exists when returned.
     */
    public static MyFragment openMyTab(MainActivity main) {
        main.findViewById(R.id.my_tab).performClick();
        idleFor(100);
        return MainActivity.getMyFragment(main);
    }

    /** The app started with this reader logged in. */
    public static void loggedIn(String phone) {
        appStarted();
        loginAs(phone, "reader123");
    }

    /** From the launcher, the My tab, a tap on a tile: the screen it opens. */
    public static <T extends Activity> T openTile(int tile) {
        // T is inferred at the call site, so a tile that starts a different screen fails there
        // with a ClassCastException.
        MainActivity main = startFromLauncher();
        openMyTab(main).getView().findViewById(tile).performClick();
        return launch(nextStarted(main));
    }

    /** The list's rows that show the view id, once laid out. */
    public static List<View> rows(RecyclerView rv, int id) {
        // A 6000 pixel height lets the list bind many more rows than one screen would hold.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // findViewById also matches the child itself and any descendant, so rows without the
            // id, such as the header, are left out.
            if (rv.getChildAt(i).findViewById(id) != null) {
                out.add(rv.getChildAt(i));
            }
        }
        return out;
    }

    private static String text(MyFragment my, int id) {
        return ((TextView) my.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void headerAndCollectedAndCreatedLists() {
        loggedIn("13800000001");
        MainActivity main = startFromLauncher();
        MyFragment my = openMyTab(main);
        pullToRefresh(my.refreshLayout);
        await(() -> text(my, R.id.tv_job).equals("Backend developer"));
        assertEquals("Lin Reader", text(my, R.id.tv_nickname));
        // The returned rows are ignored, and the call is made only for the layout it does.
        rows(my.rv, R.id.tv_nickname); // the header laid out
        for (int shown : new int[] {R.id.tv_nickname, R.id.tv_job, R.id.ll_yigou, R.id.ll_read, R.id.ll_book, R.id.ll_card}) {
            // isShown is true only if the view and all its ancestors are visible and attached.
            assertTrue(my.getView().findViewById(shown).isShown());
        }
        assertEquals("关注的收藏夹", text(my, R.id.tv_my_c)); // tab 0: the lists I starred
        assertEquals("我的收藏夹", text(my, R.id.tv_c_c)); // tab 1: the lists I made
        View income = my.getView().findViewById(R.id.ll_shouyi);
        assertEquals(View.VISIBLE, income.getVisibility()); // the config's showIncome
        income.performClick();
        assertEquals(WebViewActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // The starred tab shows one list, so one row carries tv_title.
        await(() -> rows(my.rv, R.id.tv_title).size() == 1);
        assertEquals("Reading list for new hires", text(rows(my.rv, R.id.tv_title).get(0), R.id.tv_title));

        my.getView().findViewById(R.id.rl_c_c).performClick();
        List<View>[] created = new List[1];
        // The previous tab also had one titled row, so the title is checked as well as the count
        // before the list counts as switched.
        await(() -> (created[0] = rows(my.rv, R.id.tv_title)).size() == 1
                && "Lin's favourites".equals(text(created[0].get(0), R.id.tv_title)));
        created[0].get(0).performClick();
        assertEquals(CollectListDetailsActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void loggedOutTilesLeadToLoginButSettingsAndCreationOpen() {
        appStarted();
        MainActivity main = startFromLauncher();
        MyFragment my = openMyTab(main);
        // Logged out, the collection adapter shows its empty view, and the test reads the prompt
        // from it.
        assertEquals("登录后可管理收藏集",
                ((TextView) ((MyCollectAdapter) my.rv.getAdapter()).getEmptyView().findViewById(R.id.tv_logininfo)).getText().toString());
        for (int tile : new int[] {R.id.ll_yigou, R.id.ll_read, R.id.ll_book, R.id.ll_card, R.id.ll_mydata, R.id.ll_shouyi, R.id.iv_add}) {
            // Each tile's started screen is read before the next tap, so each tile is checked for
            // its own start.
            my.getView().findViewById(tile).performClick();
            assertEquals(LoginCodeNotGoMainActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        }
        my.getView().findViewById(R.id.iv_setting).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        my.getView().findViewById(R.id.ll_becomewrite).performClick();
        assertEquals(CreationCenterActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
