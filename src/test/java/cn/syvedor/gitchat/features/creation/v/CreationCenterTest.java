/*
 * Tests the creation centre reached from the My tab. layOut measures and lays a view out at a
 * fixed 1080 by 1920 px so list rows exist, row applies it to an activity's list with id rv, and
 * clickText clicks a TextView with the given text found in a depth-first walk. The first test
 * seeds a submitted proposal and a draft through the API, then checks the counts, the creations
 * and drafts screens, deleting a draft, the web rows and the free-article guide. The second checks
 * that logged-out rows lead to login and that the 去创作 dialog still works after the activity is
 * recreated.
 */
package cn.syvedor.gitchat.features.creation.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainActivity;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.main.WebViewActivity;
import cn.syvedor.gitchat.features.sendchat.SendChatApplyActicity;
import unnamed.ApiClientHolder;

/** The creation centre, reached from My ▸ 成为作者. */
public class CreationCenterTest extends AppTestBase {

    /** Lays the list out and returns its row i. */
    public static View row(Activity a, int i) {
        // Looks the list up on each call, so it works for any activity whose list has the id rv.
        RecyclerView rv = a.findViewById(R.id.rv);
        // Without a layout pass the list has no children and getChildAt would return null.
        layOut(rv);
        return rv.getChildAt(i);
    }

    static void layOut(View v) {
        // EXACTLY specs force the view to 1080 by 1920 px whatever its own layout params ask for.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** Clicks the view under root that shows the text. */
    static boolean clickText(View root, String text) {
        // A matching TextView is clicked and the click's result returned; performClick returns
        // true only when a click listener was called.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Stops at the first subtree whose click was handled; a matching view with no
                // listener returns false and the search goes on.
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // False when nothing matched or no matching view handled the click; the callers here
        // ignore the result.
        return false;
    }

    /** From the launcher (the splash caches the config, opens MainActivity): My tab ▸ 成为作者. */
    public static CreationCenterActivity openFromMyTab() {
        MainActivity main = startFromLauncher();
        // The tab switch is not applied at once; idling and laying out make the 成为作者 row reachable
        // before it is clicked.
        main.findViewById(R.id.my_tab).performClick();
        idleFor(100);
        layOut(main.getWindow().getDecorView());
        main.findViewById(R.id.ll_becomewrite).performClick();
        return launch(nextStarted(main));
    }

    @Test
    public void countsCreationsDraftsAndPages() {
        appStarted();
        loginAs("13800000001", "reader123");
        // One proposal submitted for review and one draft, as the chat editor leaves them.
        Map<String, String> p = new HashMap<>();
        p.put("title", "Indexes in practice");
        p.put("description", "What an index costs.");
        // saveDraft returns the new draft's id, which putChatContent then uses to add reader
        // count, price and type and submit it.
        String submitted = ApiClientHolder.getApi("test").saveDraft(p).blockingFirst().getData().getData().getId();
        p.put("readerNum", "20");
        p.put("price", "0");
        p.put("type", "2");
        ApiClientHolder.getApi("test").putChatContent(submitted, p).blockingFirst();
        // Cleared so the second draft carries only title and description and stays a draft.
        p.clear();
        p.put("title", "Caching stories");
        p.put("description", "Half written.");
        ApiClientHolder.getApi("test").saveDraft(p).blockingFirst();

        CreationCenterActivity centre = openFromMyTab();
        TextView creations = centre.findViewById(R.id.tv_mycreat_num);
        // Both counts are 1: the submitted proposal under creations and the remaining draft under
        // drafts.
        await(() -> "1".equals(creations.getText().toString()));
        assertEquals("1", ((TextView) centre.findViewById(R.id.tv_draft_num)).getText().toString());

        // My creations: the proposal under review says so, and tapping it says so too.
        centre.findViewById(R.id.ll_mycreat).performClick();
        MyCreationActivity mine = launch(nextStarted(centre));
        // Waits on the activity's loaded list before reading row 0 from the screen.
        await(() -> mine.getMyCreationBeans().size() == 1);
        View item = row(mine, 0);
        assertEquals("Indexes in practice", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("审核中", ((TextView) item.findViewById(R.id.tv_status)).getText().toString());
        item.performClick();
        assertEquals("话题正在审核中，请耐心等待或联系客服。", ShadowToast.getTextOfLatestToast());

        // Drafts: a tap opens the editor on it, a long press deletes it after the confirm.
        centre.findViewById(R.id.ll_draft).performClick();
        MyDraftsActivity drafts = launch(nextStarted(centre));
        await(() -> drafts.getMyDraftsBeans().size() == 1);
        row(drafts, 0).performClick();
        Intent edit = nextStarted(drafts);
        assertEquals(SendChatApplyActicity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Caching stories", edit.getBundleExtra("data").getString("title"));
        // The long press brings up a confirm dialog; clickText finds its 确认 button by text.
        row(drafts, 0).performLongClick();
        clickText(latestDialog().getWindow().getDecorView(), "确认");
        await(() -> drafts.getMyDraftsBeans().isEmpty());
        // Checks the delete reached the server: its drafts list is now empty.
        assertEquals(0, ApiClientHolder.getApi("test").getMyDrafts().blockingFirst().getData().getData().size());

        // Income and author notes are web pages; "去创作" ▸ 免费文章 shows the PC guide.
        centre.findViewById(R.id.ll_earnings).performClick();
        assertTrue(nextStarted(centre).getBundleExtra("URLBUNDLE").getString("URL").endsWith("/m/mazi/myincome"));
        centre.findViewById(R.id.ll_you_need_know).performClick();
        Intent notes = nextStarted(centre);
        assertEquals(WebViewActivity.class.getName(), notes.getComponent().getClassName());
        assertTrue(notes.getBundleExtra("URLBUNDLE").getString("URL").endsWith("/chat/authorNotes"));
        centre.findViewById(R.id.tv_go_chat).performClick();
        // Lets the 去创作 dialog appear; its left button is the free-article choice that opens the
        // guide.
        idleFor(100);
        latestDialog().findViewById(R.id.left).performClick();
        Intent guide = nextStarted(centre);
        assertEquals(NeedWebActivity.class.getName(), guide.getComponent().getClassName());
        NeedWebActivity pc = launch(guide);
        assertEquals("发布免费文章", ((TextView) pc.findViewById(R.id.tv_activity_title)).getText().toString());
    }

    @Test
    public void loggedOutRowsAskForLogin() {
        appStarted();
        CreationCenterActivity centre = openFromMyTab();
        assertEquals("0", ((TextView) centre.findViewById(R.id.tv_mycreat_num)).getText().toString());
        for (int id : new int[]{R.id.ll_mycreat, R.id.ll_draft, R.id.ll_earnings}) {
            centre.findViewById(id).performClick();
            // Each of the three rows must start the login screen while no one is logged in.
            Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginCodeNotGoMainActivity.class.getName(), login.getComponent().getClassName());
        }

        // Rotated while "去创作" asks: the re-created dialog opens the guide from the new screen.
        ActivityController<CreationCenterActivity> page = Robolectric.buildActivity(CreationCenterActivity.class, centre.getIntent()).setup();
        page.get().findViewById(R.id.tv_go_chat).performClick();
        idleFor(100);
        // recreate destroys and rebuilds the activity; the latest dialog's button must then start
        // the guide from page.get(), the new instance.
        page.recreate();
        idleFor(100);
        latestDialog().findViewById(R.id.left).performClick();
        assertEquals(NeedWebActivity.class.getName(), nextStarted(page.get()).getComponent().getClassName());
    }
}
