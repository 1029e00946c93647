/*
 * For several kinds of page, reaches the page through the app's own navigation, taps its share
 * button and then one target in the share sheet. The result of each share is read back as the last
 * message logged under the "OnekeyShare" tag. Each expected string joins the target's platform
 * name with the title from the server's share data. open waits for the next screen a page starts,
 * launches it and lets it load; share tells the new sheet apart from any earlier dialog by
 * comparing it with the one shown before the tap.
 */
package cn.syvedor.gitchat.features.chat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;


import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.collect.CollectListDetailsActivity;
import cn.syvedor.gitchat.features.collect.CollectListsTest;
import cn.syvedor.gitchat.features.compilations.CompilationsTest;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.util.UserUtilsKt;
import unnamed.H5Bridge;

/**
 * Each page's share sheet opens with the server's share data and hands it to the share
 * service, which is absent here (its stand-in logs what it was given).
 */
public class ShareTest extends AppTestBase {


    /**
     * The start may follow an asynchronous load, so it is awaited; idleFor(500) and settle then
     * let the new page load its data before any button is tapped.
     */
    private static <T extends Activity> T open(Activity from) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted(from)) != null);
        T page = launch(next[0]);
        idleFor(500);
        settle();
        return page;
    }

    /** Taps a page's share button and then the sheet's target: what reached the share service. */
    private static String share(View button, int target) {
        // The dialog from before the tap is remembered, so a sheet opened earlier cannot pass for
        // the new one.
        Dialog before = latestDialog();
        button.performClick();
        await(() -> latestDialog() != before && latestDialog().isShowing());
        latestDialog().findViewById(target).performClick();
        // Only the newest log item is read, so each share call sees its own result; if nothing was
        // logged under the tag, get(-1) throws.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("OnekeyShare");
        // Removing the fixed prefix leaves just the target and title, for example "Wechat: How we
        // cut our database bill in half".
        return logs.get(logs.size() - 1).msg.replace("share service absent, not shared to ", "");
    }

    @Test
    public void aChatPageSharesTheServersShareData() {
        appStarted();
        loginAs("13800000001", "reader123");
        UserUtilsKt.setLoginNeedRefersh(true);
        CollectListDetailsActivity list = CollectListsTest.starredList(startFromLauncher());
        // Row 1 of the starred list is the chat; row 2, tapped in the next test, is a topic.
        row(list.rv, 1).performClick();
        ChatDetailsActivity chat = open(list);
        assertEquals("Wechat: How we cut our database bill in half", share(chat.findViewById(R.id.iv_share_activity), R.id.rl_wx));
        // The same page's button opens a fresh sheet for each target.
        assertEquals("QQ: How we cut our database bill in half", share(chat.findViewById(R.id.iv_share_activity), R.id.rl_qq));
    }

    @Test
    public void topicAuthorVipAndColumnPagesShareTheirData() {
        appStarted();
        loginAs("13800000001", "reader123");
        UserUtilsKt.setLoginNeedRefersh(true);
        MainActivity main = startFromLauncher();
        CollectListDetailsActivity list = CollectListsTest.starredList(main);
        row(list.rv, 2).performClick();
        Activity topic = open(list);
        assertEquals("WechatMoments: Storage Engines from Scratch", share(topic.findViewById(R.id.iv_more), R.id.rl_pengyouquan));
        // The tv_au view of row 1 opens the author's page instead of the chat.
        row(list.rv, 1).findViewById(R.id.tv_au).performClick();
        Activity author = open(list);
        assertEquals("SinaWeibo: Mara Quill", share(author.findViewById(R.id.iv_share), R.id.rl_weibo));

        // The bridge call with 4 starts the VIP page from the main screen, and open picks that
        // start up.
        new H5Bridge(main).openOtherContent(4);
        Activity vip = open(main);
        assertEquals("Wechat: VIP membership", share(vip.findViewById(R.id.iv_share_gold), R.id.rl_wx));

        // A column the reader has not bought, from the second compilation of the feed's strip.
        ViewGroup[] compilations = new ViewGroup[1];
        await(() -> (compilations[0] = CompilationsTest.strip(main.getSupportFragmentManager())) != null);
        // Child 1 of the strip is its second compilation.
        compilations[0].getChildAt(1).performClick();
        Activity compilation = open(main);
        // The compilation's rows fill in asynchronously, so the title of row 1 is awaited before
        // that row is tapped.
        await(() -> !text(row(compilation.findViewById(R.id.rv), 1), R.id.tv_title).isEmpty());
        row(compilation.findViewById(R.id.rv), 1).performClick();
        Activity column = open(compilation);
        assertEquals("QQ: Android Performance Field Guide", share(column.findViewById(R.id.iv_share_activity), R.id.rl_qq));
    }
}
