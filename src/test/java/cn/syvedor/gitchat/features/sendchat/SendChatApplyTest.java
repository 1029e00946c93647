/*
 * Walks a chat proposal from the creation centre through the editor to submission, for a user with
 * no WeChat id. Covers the save question surviving rotation, the empty-input guard, saving a
 * draft, reopening it from the draft box, the settings sheet, the WeChat id dialog and the closing
 * notice. The result is then checked on the server through the test API client: the stored WeChat
 * id, a single creation carrying the edited intro, its under-review row and an empty draft box.
 * The steps must run in this order, since the draft saved early is the one reopened and submitted
 * later.
 */
package cn.syvedor.gitchat.features.sendchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.creation.m.MyCreationsBean;
import cn.syvedor.gitchat.features.creation.v.CreationCenterActivity;
import cn.syvedor.gitchat.features.creation.v.CreationCenterTest;
import cn.syvedor.gitchat.features.creation.v.MyCreationActivity;
import cn.syvedor.gitchat.features.creation.v.MyDraftsActivity;
import unnamed.ApiClientHolder;
import unnamed.SendChatDialog;
import unnamed.SendChatInformDialog;

/** Write a chat proposal from the creation centre, save it, edit it later, submit it. */
public class SendChatApplyTest extends AppTestBase {

    /**
     * Sets title and intro through the views, so any listeners on them run as for typed text.
     */
    private static void type(SendChatApplyActicity editor, String title, String intro) {
        ((EditText) editor.findViewById(R.id.et_title)).setText(title);
        ((EditText) editor.findViewById(R.id.et_content)).setText(intro);
    }

    @Test
    public void draftThenEditThenSubmitWithWeChatId() {
        appStarted();
        loginAs("13800000005", "reader123");   // has no WeChat id yet
        CreationCenterActivity centre = CreationCenterTest.openFromMyTab();
        // The button first shows a dialog, and its right button goes on to the editor.
        centre.findViewById(R.id.tv_go_chat).performClick();
        idleFor(100);
        latestDialog().findViewById(R.id.right).performClick();
        SendChatApplyActicity editor = launch(nextStarted(centre));

        // Rotated while it asks whether to save: the re-created question closes, and leaving asks again.
        ActivityController<SendChatApplyActicity> rotated = Robolectric.buildActivity(SendChatApplyActicity.class, editor.getIntent()).setup();
        type(rotated.get(), "Scratch", "Not kept.");
        // Back with typed text asks whether to save.
        rotated.get().findViewById(R.id.image_back).performClick();
        idleFor(100);
        // recreate rebuilds the activity as a configuration change would; the question must not
        // come back open.
        rotated.recreate();
        idleFor(100);
        assertFalse(latestDialog().isShowing());
        rotated.get().findViewById(R.id.image_back).performClick();
        idleFor(100);
        // The left button declines saving, so this editor finishes without a draft.
        latestDialog().findViewById(R.id.left).performClick();
        assertTrue(rotated.get().isFinishing());

        // Title and intro both empty: nothing is saved.
        editor.findViewById(R.id.tv_save_draft).performClick();
        assertEquals("请输入标题/简介", ShadowToast.getTextOfLatestToast());
        type(editor, "Testing legacy code", "How to add tests to code that has none.");
        editor.findViewById(R.id.tv_save_draft).performClick();
        // Saving goes to the server, so the success toast is awaited rather than read at once.
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        editor.findViewById(R.id.image_back).performClick();
        assertTrue(editor.isFinishing());

        // Later: the draft box opens it again, loaded from the server.
        centre.findViewById(R.id.ll_draft).performClick();
        MyDraftsActivity drafts = launch(nextStarted(centre));
        // Exactly one draft, which also shows the rotated editor saved nothing.
        await(() -> drafts.getMyDraftsBeans().size() == 1);
        CreationCenterTest.row(drafts, 0).performClick();
        SendChatApplyActicity again = launch(nextStarted(drafts));
        EditText title = again.findViewById(R.id.et_title);
        // The draft's fields load from the server after launch, so the title is awaited.
        await(() -> "Testing legacy code".equals(title.getText().toString()));
        ((EditText) again.findViewById(R.id.et_content)).setText("Seams, fakes and characterisation tests.");

        // Next saves, then asks for readers, price and the paid Chat exchange.
        again.findViewById(R.id.tv_next).performClick();
        // The settings sheet is a dialog fragment shown once the save answers, so it is awaited
        // and then found by its type.
        await(() -> again.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SendChatSettingParaDialogFragment));
        SendChatSettingParaDialogFragment setting = (SendChatSettingParaDialogFragment) again.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof SendChatSettingParaDialogFragment).findFirst().get();
        ((EditText) setting.getView().findViewById(R.id.et_size)).setText("30");
        ((EditText) setting.getView().findViewById(R.id.et_price)).setText("9.9");
        ((Switch) setting.getView().findViewById(R.id.sw_chat)).setChecked(true);
        // Readers, price and the Chat switch are set on the sheet's views before release.
        setting.getView().findViewById(R.id.bt_release).performClick();

        // No WeChat id: it is asked for first, then the proposal goes out.
        assertTrue(latestDialog() instanceof SendChatDialog);
        ((EditText) latestDialog().findViewById(R.id.et)).setText("pavel_k");
        // Submitting the id goes to the server, so the notice dialog that follows is awaited.
        latestDialog().findViewById(R.id.bt).performClick();
        await(() -> latestDialog() instanceof SendChatInformDialog);
        // Only the prefix is checked, since the rest is worked out at run time.
        assertTrue(((TextView) latestDialog().findViewById(R.id.tv_predict_time)).getText().toString().startsWith("预订截止时间：20"));
        latestDialog().findViewById(R.id.bt_iknow).performClick();
        assertTrue(again.isFinishing());

        // The server now holds the id typed in the dialog.
        assertEquals("pavel_k", ApiClientHolder.getApi("test").getUserInfo().blockingFirst().getData().getData().getWeixinNum());
        List<MyCreationsBean.MyCreationsStatusBean.MyCreationsItemBean> mine =
                ApiClientHolder.getApi("test").getCreationChat().blockingFirst().getData().getData();
        assertEquals(1, mine.size());
        // The submitted proposal carries the edited intro, so Next saved the change before
        // submitting.
        assertEquals("Seams, fakes and characterisation tests.", ApiClientHolder.getApi("test").getDraft(mine.get(0).getId())
                .blockingFirst().getData().getData().getDescription());
        centre.findViewById(R.id.ll_mycreat).performClick();   // it shows as under review
        MyCreationActivity creations = launch(nextStarted(centre));
        await(() -> creations.getMyCreationBeans().size() == 1);
        assertEquals("审核中", ((TextView) CreationCenterTest.row(creations, 0).findViewById(R.id.tv_status)).getText().toString());
        // Submitting took the proposal out of the draft box.
        assertEquals(0, ApiClientHolder.getApi("test").getMyDrafts().blockingFirst().getData().getData().size());
    }
}
