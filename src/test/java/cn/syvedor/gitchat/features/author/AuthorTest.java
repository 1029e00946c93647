/*
 * Drives the author pages end to end against the stub server. The first test has one user like a
 * chat, then logs in as a reader and opens the reader's own page from the My tab. From there it
 * opens a followed author, walks her three tabs, and unfollows and follows again, checking the
 * server's list each time. It ends by opening her followers and the share sheet. The second test
 * reaches an author's page logged out, is sent to log in, and comes back logged in. It then checks
 * the tabs after a restart and a re-creation. page() and followings() let the steps wait for lists
 * and check what the server stored.
 */
package cn.syvedor.gitchat.features.author;

import static cn.syvedor.gitchat.features.myfragment.MyTabTest.openMyTab;
import static cn.syvedor.gitchat.features.myfragment.MyTabTest.rows;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;
import cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainActivity;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.mydata.MyDataActivity;
import cn.syvedor.gitchat.features.star.StarActivity;
import cn.syvedor.gitchat.features.star.bean.StarListBean.StarListStatusBean.StarListItemBean;
import cn.syvedor.gitchat.util.UserUtilsKt;
import unnamed.ApiClientHolder;
import unnamed.H5Bridge;

/** My page, followings and followers (StarActivity), an author's page with its three tabs, follow, share. */
public class AuthorTest extends AppTestBase {

    /**
     * The id has to belong to a TextView. An id missing from the screen fails with a
     * NullPointerException.
     */
    private static String shown(FragmentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The rows of a pager page's list once n have arrived. */
    private static List<View> page(Fragment f, int listId, int rowId, int n) {
        // A one-slot array lets the lambda hand its last result out, because Java lambdas capture
        // only effectively final locals.
        List<View>[] out = new List[1];
        idleFor(100); // the pager adds the page
        // This waits for exactly n rows, not at least n. A list that settles at any other count
        // never matches, and await() times out after 30 seconds.
        await(() -> (out[0] = rows(f.getView().findViewById(listId), rowId)).size() == n);
        return out[0];
    }

    /** The followings of the logged-in user, as the server lists them. */
    private static List<StarListItemBean> followings() {
        // This asks the server directly instead of reading a screen, so the follow checks see what
        // the clicks actually stored.
        return ApiClientHolder.getApi("test").getMyStarList(1, 11, "").blockingFirst().getData().getData();
    }

    @Test
    public void myPageFollowingsThenAnAuthorsTabsFollowAndShare() {
        appStarted();
        loginAs("13800000004", "writer123");
        ApiClientHolder.getApi("test").likeChat("101").blockingFirst(); // the author likes a chat
        loginAs("13800000005", "reader123");
        MainActivity main = startFromLauncher();
        openMyTab(main).getView().findViewById(R.id.tv_go_geren).performClick();
        AuthorActivity me = launch(nextStarted(main));
        await(() -> shown(me, R.id.tv_name).equals("Pavel Kettle"));
        assertEquals("编辑资料", shown(me, R.id.tv_focus));
        assertEquals("2", shown(me, R.id.tv_favnum));
        me.findViewById(R.id.tv_focus).performClick();
        assertEquals(MyDataActivity.class.getName(), nextStarted(me).getComponent().getClassName());

        me.findViewById(R.id.rl1).performClick();
        StarActivity stars = launch(nextStarted(me));
        // Fragment 0 is the followings tab, and two rows are expected from the seed data.
        List<View> followings = page(stars.getSupportFragmentManager().getFragments().get(0), R.id.mrv, R.id.tv, 2);
        assertEquals("Ines Moor", text(followings.get(0), R.id.tv));
        followings.get(0).performClick();
        AuthorActivity author = launch(nextStarted(stars));
        await(() -> shown(author, R.id.tv_name).equals("Ines Moor"));
        assertEquals("已关注", shown(author, R.id.tv_focus));

        // A tab's page is added only once the pager shows it. That is why page() idles 100 ms
        // before waiting on the second and third tabs.
        assertEquals(2, page(author.getFragments().get(0), R.id.rv, R.id.tv_chat_name, 2).size());
        author.findViewById(R.id.rl_column).performClick();
        page(author.getFragments().get(1), R.id.rv, R.id.tv_title, 1).get(0).performClick();
        assertEquals(ColumnActivity.class.getName(), nextStarted(author).getComponent().getClassName());
        author.findViewById(R.id.rl_five).performClick();
        assertEquals("How we cut our database bill in half", text(page(author.getFragments().get(2), R.id.rv, R.id.tv_chat_name, 1).get(0), R.id.tv_chat_name));

        author.findViewById(R.id.tv_focus).performClick();
        // The button returns to 关注 only after the server answered the unfollow. The server's list
        // then drops from the two followings above to one.
        await(() -> shown(author, R.id.tv_focus).equals("关注"));
        assertEquals(1, followings().size());
        author.findViewById(R.id.tv_focus).performClick();
        await(() -> shown(author, R.id.tv_focus).equals("已关注"));
        // Following again also toasts, and the toast uses the same text as the button.
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());
        assertEquals("Ines Moor", followings().get(0).getNickname());
        author.findViewById(R.id.rl2).performClick(); // her followers
        StarActivity fans = launch(nextStarted(author));
        // This switches to the second tab. The fragment at index 1 holds her followers, where the
        // reader is the only row.
        fans.findViewById(R.id.rl_MyTab).performClick();
        assertEquals("Pavel Kettle", text(page(fans.getSupportFragmentManager().getFragments().get(1), R.id.mrv, R.id.tv, 1).get(0), R.id.tv));

        author.findViewById(R.id.iv_share).performClick();
        // This waits until the latest dialog is the author share sheet and it is actually showing.
        await(() -> latestDialog() instanceof ShareAuthorDialog && latestDialog().isShowing());
    }

    @Test
    public void followingWhileLoggedOutAsksToLogIn() {
        appStarted();
        MainActivity main = startFromLauncher();
        // Opens the author page through the web bridge, as a web page would, with no user logged
        // in.
        new H5Bridge(main).openOtherContent(5, "1002", server.baseUrl() + "page/author/1002", "Mara Quill");
        // The activity is built through a controller instead of launch(), so the test can later
        // pause, restart and recreate this same activity.
        ActivityController<AuthorActivity> page = Robolectric.buildActivity(AuthorActivity.class, nextStarted(main)).setup();
        AuthorActivity author = page.get();
        await(() -> shown(author, R.id.tv_name).equals("Mara Quill"));
        author.findViewById(R.id.tv_focus).performClick();
        assertEquals(LoginCodeNotGoMainActivity.class.getName(), nextStarted(author).getComponent().getClassName());
        // The click only opened the login screen, and the follow button keeps its text.
        assertEquals("关注", shown(author, R.id.tv_focus));

        // The user logs in there and comes back: the page reloads and still has its three tabs' pages.
        loginAs("13800000005", "reader123");
        UserUtilsKt.setLoginNeedRefersh(true);
        // This runs the lifecycle of leaving for the login screen and coming back to the same
        // activity.
        page.pause().stop().restart().resume();
        settle();
        assertEquals(3, ((ViewPager) author.findViewById(R.id.viewPager)).getAdapter().getCount());

        // Rotated: the system re-creates the tabs' pages, which still show her chats.
        page.recreate();
        // recreate() replaces the activity, so the page is read again from page.get(). Three chats
        // are expected once the restored first tab has loaded.
        assertEquals(3, page(page.get().getSupportFragmentManager().getFragments().get(0), R.id.rv, R.id.tv_chat_name, 3).size());
    }
}
