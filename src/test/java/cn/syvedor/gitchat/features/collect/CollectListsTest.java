/*
 * Covers collection lists end to end against the test server. The tests create, edit and delete a
 * list from the My tab, star and unstar lists, open a list's items, remove an item, and check the
 * guard for a missing id. They also collect a chat and a topic into a list through the add-to-list
 * sheet, and check that collecting while logged out asks for login. The helpers log in and set the
 * reload flag, read a list straight from the server through the app's API, and find the feed's
 * collection-sets row by walking the fragment managers. Results from child activities are handed
 * to their openers by hand with receiveResult, and most server-side changes are also confirmed
 * through detail.
 */
package cn.syvedor.gitchat.features.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity;
import cn.syvedor.gitchat.features.chatAndCouresFragment.ChatRecycleViewFragment;
import cn.syvedor.gitchat.features.collect.bean.CollectListCreateBean;
import cn.syvedor.gitchat.features.collect.bean.CollectListDetailBean;
import cn.syvedor.gitchat.features.collect.bean.CollectListItemBean;
import cn.syvedor.gitchat.features.learningKt.LearningActivityKt;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.myfragment.MyFragment;
import cn.syvedor.gitchat.util.UserUtilsKt;
import unnamed.ApiClientHolder;

/** Collecting into lists, and the lists, from the My tab and the feed. */
public class CollectListsTest extends AppTestBase {

    /** Logs in and, as the login screens do, flags the screens to reload for the new user. */
    private static void login(String phone) {
        loginAs(phone, "reader123");
        UserUtilsKt.setLoginNeedRefersh(true);
    }

    /** Lays the list out and returns its row (header rows count). */
    private static String opened(Activity from) {
        // Joins the started screen's short class name and the data bundle's id with a space, for
        // example ".features.author.AuthorActivity 1002", so one comparison checks both the target
        // and the id.
        Intent next = nextStarted(from);
        return next.getComponent().getShortClassName() + " " + next.getBundleExtra("data").getString("id");
    }

    /** The list as the server gives it now, read through the app's API. */
    private static CollectListDetailBean.CollectListDetailStatusBean detail(String listId) {
        // The detail request takes the list's id in a map, under the key id.
        Map<String, String> id = new HashMap<>();
        id.put("id", listId);
        // blockingFirst waits for the first emission, so the caller gets the server's current
        // answer synchronously.
        return ApiClientHolder.getApi("test").getCollectDetail(id).blockingFirst().getData();
    }

    private static int isMarked(String listId) {
        // The tests expect 1 when the list is starred and 0 when it is not.
        return detail(listId).getData().getIsMarked();
    }

    private static List<CollectListItemBean> items(String listId) {
        return detail(listId).getData().getItems();
    }

    /** Types into the create/edit screen and taps 完成. */
    private static void submit(CreateCollectActivity screen, String title, String desc) {
        screen.etTitle.setText(title);
        screen.etContext.setText(desc);
        screen.findViewById(R.id.tv_over).performClick();
        // A short idle after each tap lets a refused submit settle before the next one is typed
        // in.
        idleFor(100);
    }

    @Test
    public void createEditAndDeleteAList() {
        appStarted();
        login("13800000001");
        MainActivity main = startFromLauncher();
        main.findViewById(R.id.my_tab).performClick();
        MyFragment my = MainActivity.getMyFragment(main);
        await(() -> "Reading list for new hires".equals(text(row(my.rv, 1), R.id.tv_title)));
        // Row 0 of the My tab list is a header that holds the add button, and row 1 is the first
        // list.
        row(my.rv, 0).findViewById(R.id.iv_add).performClick();
        Intent toCreate = nextStarted(main);
        CreateCollectActivity create = launch(toCreate);

        // 完成 does nothing until both title and description are filled in.
        submit(create, "", "");
        submit(create, "Weekend reads", "");
        submit(create, "", "Long ones");
        // None of the three incomplete forms closed the screen.
        assertFalse(create.isFinishing());
        submit(create, "Weekend reads", "Long ones");
        await(create::isFinishing);
        // The create screen returns result code 1001 for a new list, and the same code is passed
        // on to the main activity below.
        assertEquals(1001, shadowOf(create).getResultCode());
        shadowOf(main).receiveResult(toCreate, 1001, shadowOf(create).getResultIntent());
        idleFor(100);
        // Once the result has been delivered, the new list shows first, directly under the header.
        assertEquals("Weekend reads", text(row(my.rv, 1), R.id.tv_title));

        // The new list opens; its owner edits it from the share sheet.
        row(my.rv, 1).performClick();
        Intent toDetail = nextStarted(main);
        CollectListDetailsActivity detail = launch(toDetail);
        // The share button is waited for, because it stays hidden until the page has loaded the
        // list.
        await(() -> detail.ivShareWhite.getVisibility() == View.VISIBLE);
        detail.ivShareWhite.performClick();
        // The tv_op entry of the share sheet opens the edit screen, prefilled with the list's
        // current title.
        latestDialog().findViewById(R.id.tv_op).performClick();
        Intent toEdit = nextStarted(detail);
        CreateCollectActivity edit = launch(toEdit);
        assertEquals("Weekend reads", edit.etTitle.getText().toString());
        submit(edit, "Long weekend reads", "Long ones");
        await(edit::isFinishing);
        // Handing the edit result back makes the details page show the new title in its header
        // row.
        shadowOf(detail).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        await(() -> "Long weekend reads".equals(text(row(detail.rv, 0), R.id.tv_title)));

        // Delete: the list is gone from the server and the details page closes with 1002.
        detail.ivShareWhite.performClick();
        latestDialog().findViewById(R.id.tv_del).performClick();
        await(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1002, shadowOf(detail).getResultCode());
        // For a list that has been deleted, the server's detail answer has status -1.
        assertEquals(-1, detail(toDetail.getBundleExtra("data").getString("id")).getStatus());
    }

    @Test
    public void openAListStarItAndOpenItsItems() {
        appStarted();
        login("13800000001");
        MainActivity main = startFromLauncher();
        CollectListDetailsActivity list = starredList(main);
        View header = row(list.rv, 0);
        assertEquals("Mara Quill", text(header, R.id.tv_author_name));

        // Unstar, then star again: the button, the result for the opener and the server agree.
        assertEquals("已收藏", text(header, R.id.tv_add_c));
        header.findViewById(R.id.ll_add_c).performClick();
        await(() -> "收藏".equals(text(header, R.id.tv_add_c)));
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        // The unstar is checked on the server as well as on the button, which shows it was
        // actually sent.
        assertEquals(0, isMarked("1"));
        header.findViewById(R.id.ll_add_c).performClick();
        await(() -> "已收藏".equals(text(header, R.id.tv_add_c)));
        // After a star change, the details page sets result code 10101 for its opener.
        assertEquals(10101, shadowOf(list).getResultCode());
        assertEquals(1, isMarked("1"));

        // A chat opens its page, a topic of a subscribed column the topic, the author his page.
        row(list.rv, 1).performClick();
        // Row 1 of this list is the chat with id 101, which the chat tests below also open.
        assertEquals(".features.chat.ChatDetailsActivity 101", opened(list));
        row(list.rv, 2).performClick();
        Intent[] column = new Intent[1];
        // The topic screen starts after an asynchronous step, so the wait keeps checking for the
        // next started intent and stores it in an array the lambda can write to.
        await(() -> (column[0] = nextStarted(list)) != null);
        assertEquals(".features.learningKt.LearningActivityKt", column[0].getComponent().getShortClassName());
        // Topic intents carry a bundle under DATA with the key sid instead of data and id, which
        // is why opened cannot be used here.
        assertEquals("11", column[0].getBundleExtra("DATA").getString("sid"));
        row(list.rv, 1).findViewById(R.id.tv_au).performClick();
        assertEquals(".features.author.AuthorActivity 1002", opened(list));
    }

    @Test
    public void ownerRemovesAnItemAndAnEmptyIdIsRefused() {
        appStarted();
        login("13800000001");
        MainActivity main = startFromLauncher();
        main.findViewById(R.id.my_tab).performClick();
        MyFragment my = MainActivity.getMyFragment(main);
        await(() -> "Reading list for new hires".equals(text(row(my.rv, 1), R.id.tv_title)));
        // The rl_c_c control in the header switches the My tab to another set of lists, whose
        // first list is the one emptied below.
        row(my.rv, 0).findViewById(R.id.rl_c_c).performClick();
        await(() -> "Lin's favourites".equals(text(row(my.rv, 1), R.id.tv_title)));
        row(my.rv, 1).performClick();
        CollectListDetailsActivity list = launch(nextStarted(main));
        // The size line starts with the item count, so this list holds one item before it is
        // removed.
        await(() -> text(row(list.rv, 0), R.id.tv_size).startsWith("1 个内容"));

        // A long press on an item opens a sheet whose tv_del entry removes the item from the list.
        row(list.rv, 1).performLongClick();
        latestDialog().findViewById(R.id.tv_del).performClick();
        await(() -> text(row(list.rv, 0), R.id.tv_size).startsWith("0 个内容"));
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        // List 3 is the one opened above, and the server must now report it empty.
        assertEquals(0, items("3").size());

        // Opened with no id (a push without one): "ID异常" and the page closes.
        Intent noId = new Intent(main, CollectListDetailsActivity.class);
        CollectListDetailsActivity broken = launch(noId);
        assertEquals("ID异常", ShadowToast.getTextOfLatestToast());
        assertTrue(broken.isFinishing());
    }

    /** The "推荐" feed's collection-sets row, found among the discover tab's lists. */
    private static View setsRow(FragmentManager fm) {
        // Searches recursively: a ChatRecycleViewFragment with a list is scanned row by row, and
        // any other fragment that is added has its child fragments searched, which reaches pager
        // pages nested inside tabs.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ChatRecycleViewFragment && ((ChatRecycleViewFragment) f).recycleViewrecycleView != null) {
                RecyclerView rv = ((ChatRecycleViewFragment) f).recycleViewrecycleView;
                // The loop stops at the first index for which row gives null, so only bound rows
                // are checked.
                for (int i = 0; rv.getAdapter() != null && row(rv, i) != null; i++) {
                    if (row(rv, i).findViewById(R.id.rl_rv_collect) != null) {
                        return row(rv, i);
                    }
                }
            } else if (f.isAdded()) {
                View v = setsRow(f.getChildFragmentManager());
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    @Test
    public void allRecommendedListsStarAndUnstar() {
        appStarted();
        MainActivity main = startFromLauncher();
        View[] sets = new View[1];
        // The feed loads asynchronously, so the search is repeated until the row exists.
        await(() -> (sets[0] = setsRow(main.getSupportFragmentManager())) != null);
        sets[0].findViewById(R.id.ll).performClick();
        AllGitChatCollectActivity all = launch(nextStarted(main));
        await(() -> "Data done right".equals(text(row(all.rv, 1), R.id.tv_name)));
        assertEquals("Reading list for new hires", text(row(all.rv, 0), R.id.tv_name));
        // Row 2 is expected to show an empty name.
        assertEquals("", text(row(all.rv, 2), R.id.tv_name));

        // Logged out, starring asks to log in.
        row(all.rv, 1).findViewById(R.id.ll_add_c).performClick();
        assertEquals(".features.loginNotMain.LoginCodeNotGoMainActivity", nextStarted(all).getComponent().getShortClassName());

        login("13800000005");
        // After login the same tap stars list 2, which the toast and the server's isMarked both
        // confirm, and a second tap unstars it.
        row(all.rv, 1).findViewById(R.id.ll_add_c).performClick();
        await(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, isMarked("2"));
        row(all.rv, 1).findViewById(R.id.ll_add_c).performClick();
        await(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, isMarked("2"));
        row(all.rv, 1).performClick();
        assertEquals(".features.collect.CollectListDetailsActivity 2", opened(all));
    }

    /** Reader 1001's starred list "Reading list for new hires", opened from the My tab. */
    public static CollectListDetailsActivity starredList(MainActivity main) {
        main.findViewById(R.id.my_tab).performClick();
        MyFragment my = MainActivity.getMyFragment(main);
        await(() -> "Reading list for new hires".equals(text(row(my.rv, 1), R.id.tv_title)));
        row(my.rv, 1).performClick();
        CollectListDetailsActivity list = launch(nextStarted(main));
        // The list must hold 3 items before it is returned: row 1 is a chat and row 2 a topic, and
        // the tests use both.
        await(() -> text(row(list.rv, 0), R.id.tv_size).startsWith("3 个内容"));
        return list;
    }

    /** Opens the chat page from the first row of the starred list on the My tab. */
    private static ChatDetailsActivity chatFromMyList(MainActivity main) {
        CollectListDetailsActivity list = starredList(main);
        row(list.rv, 1).performClick();
        ChatDetailsActivity chat = launch(nextStarted(list));
        // The idle and settle give the chat page time to load its data before its share sheet is
        // used.
        idleFor(500);
        settle();
        return chat;
    }

    /** The chat page's share sheet, opened with the server's share data. */
    private static Dialog shareSheet(ChatDetailsActivity chat) {
        // The previous dialog is kept so the wait can tell when a new sheet has opened, since the
        // sheet is only built once the share data has arrived.
        Dialog before = latestDialog();
        chat.findViewById(R.id.iv_share_activity).performClick();
        await(() -> latestDialog() != before && latestDialog().isShowing());
        return latestDialog();
    }

    @Test
    public void collectAChatIntoANewListThenCancel() {
        appStarted();
        login("13800000001");
        MainActivity main = startFromLauncher();
        ChatDetailsActivity chat = chatFromMyList(main);
        shareSheet(chat).findViewById(R.id.rl_collect).performClick();
        AddCollectFragment[] sheet = new AddCollectFragment[1];
        // The add-to-list sheet is found by its Dialog tag, and its view must exist before its
        // list can be read.
        await(() -> (sheet[0] = (AddCollectFragment) chat.getSupportFragmentManager().findFragmentByTag("Dialog")) != null
                && sheet[0].getView() != null);
        RecyclerView lists = sheet[0].getView().findViewById(R.id.rv_collect);
        assertEquals("Lin's favourites", text(row(lists, 0), R.id.tv_name));

        // 下一步 is inert until a list is picked.
        sheet[0].getView().findViewById(R.id.bt_next).performClick();
        // The sheet is still added, which shows the next button did nothing while no list was
        // picked.
        assertTrue(sheet[0].isAdded());

        // 新建: the list made on the create screen comes first in the sheet; pick it and go on.
        sheet[0].getView().findViewById(R.id.ll_addnew).performClick();
        Intent toCreate = nextStarted(chat);
        CreateCollectActivity create = launch(toCreate);
        submit(create, "To discuss", "Chats for the team");
        await(create::isFinishing);
        // The create result is delivered to the chat page as 1001, which puts the new list at the
        // top of the sheet.
        shadowOf(chat).receiveResult(toCreate, 1001, shadowOf(create).getResultIntent());
        idleFor(100);
        assertEquals("To discuss", text(row(lists, 0), R.id.tv_name));
        row(lists, 0).performClick();
        sheet[0].getView().findViewById(R.id.bt_next).performClick();
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new list's id is taken from the serialized bean that the create screen returned
        // under BEAN.
        CollectListCreateBean made = (CollectListCreateBean) shadowOf(create).getResultIntent().getSerializableExtra("BEAN");
        String id = made.getData().getData().getId();
        // The chat with id 101 is now the first item of the new list on the server.
        assertEquals("101", items(id).get(0).getId());

        // A later read of the chat shows it collected; the sheet's 已收藏 cancels it.
        ChatDetailsActivity again = chatFromMyList(main);
        Dialog share = shareSheet(again);
        // The collect entry of a fresh chat page reads as collected, which shows the state came
        // back from the server.
        assertEquals("已收藏", text(share.findViewById(R.id.rl_collect), R.id.tv_Collect));
        share.findViewById(R.id.rl_collect).performClick();
        await(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, items(id).size());
    }

    @Test
    public void collectATopicIntoAListThenCancel() {
        appStarted();
        login("13800000001");
        MainActivity main = startFromLauncher();
        CollectListDetailsActivity list = starredList(main);
        row(list.rv, 2).performClick();
        Intent[] toTopic = new Intent[1];
        await(() -> (toTopic[0] = nextStarted(list)) != null);
        LearningActivityKt topic = launch(toTopic[0]);
        idleFor(1000);
        // The topic screen gets time to load before its more button is tapped.
        settle();

        Dialog before = latestDialog();
        topic.findViewById(R.id.iv_more).performClick();
        await(() -> latestDialog() != before && latestDialog().isShowing());
        latestDialog().findViewById(R.id.rl_collect).performClick();
        AddCollectFragment[] sheet = new AddCollectFragment[1];
        await(() -> (sheet[0] = (AddCollectFragment) topic.getSupportFragmentManager().findFragmentByTag("Dialog")) != null
                && sheet[0].getView() != null);
        RecyclerView lists = sheet[0].getView().findViewById(R.id.rv_collect);
        assertEquals("Lin's favourites", text(row(lists, 0), R.id.tv_name));
        row(lists, 0).performClick();
        sheet[0].getView().findViewById(R.id.bt_next).performClick();
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        List<CollectListItemBean> collected = items("3");
        // The topic is added as the list's last item, with section id 11, the sid the topic row
        // opened with.
        assertEquals("11", collected.get(collected.size() - 1).getSectionId());

        // A later read of the topic shows it collected: its sheet now cancels the collection.
        LearningActivityKt again = launch(toTopic[0]);
        idleFor(1000);
        settle();
        Dialog first = latestDialog();
        again.findViewById(R.id.iv_more).performClick();
        await(() -> latestDialog() != first && latestDialog().isShowing());
        latestDialog().findViewById(R.id.rl_collect).performClick();
        await(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling removes exactly the one item that was added, so the list goes back to its
        // earlier size.
        assertEquals(collected.size() - 1, items("3").size());
    }

    @Test
    public void collectingLoggedOutAsksToLogIn() {
        appStarted();
        MainActivity main = startFromLauncher();
        View[] sets = new View[1];
        await(() -> (sets[0] = setsRow(main.getSupportFragmentManager())) != null);
        sets[0].findViewById(R.id.ll).performClick();
        AllGitChatCollectActivity all = launch(nextStarted(main));
        await(() -> "Data done right".equals(text(row(all.rv, 1), R.id.tv_name)));
        // While logged out, the path to a chat goes through the recommended sets instead of the My
        // tab.
        row(all.rv, 0).performClick();
        CollectListDetailsActivity list = launch(nextStarted(all));
        await(() -> text(row(list.rv, 0), R.id.tv_size).startsWith("3 个内容"));
        row(list.rv, 1).performClick();
        ChatDetailsActivity chat = launch(nextStarted(list));
        idleFor(500);
        settle();
        shareSheet(chat).findViewById(R.id.rl_collect).performClick();
        // Collecting while logged out starts the login screen instead of the add-to-list sheet.
        assertEquals(".features.loginNotMain.LoginCodeNotGoMainActivity", nextStarted(chat).getComponent().getShortClassName());
    }
}
