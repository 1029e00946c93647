/*
 * Edits the logged-in reader's profile through the screen reached from the 编辑资料 button on the
 * author page. Text fields go through a separate editor screen: the test taps the row, types,
 * saves, and then feeds the editor's result back into the profile screen by hand. Sex and job use
 * a NumberPicker dialog confirmed with its 确定 text. Each test then checks the values the server
 * returns and what a fresh profile screen shows. Separate tests cover the avatar upload through
 * the system picker and the refusal of an emoji in the name.
 */
package cn.syvedor.gitchat.features.mydata;

import static cn.syvedor.gitchat.features.myfragment.MyTabTest.openMyTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.author.AuthorActivity;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.myfragment.bean.UserInfoBean;
import cn.syvedor.gitchat.util.UserUtilsKt;
import unnamed.ApiClientHolder;

/** Edit my profile from my page's 编辑资料: name, title, company, intro, sex, job, avatar. */
public class MyDataTest extends AppTestBase {

    /** My page's 编辑资料 button, as the reader reaches it from the My tab. */
    private static Intent editProfileIntent() {
        // The route starts logged in from the launcher, goes through the My tab to the reader's
        // own author page, and then taps its edit button.
        appStarted();
        loginAs("13800000001", "reader123");
        MainActivity main = startFromLauncher();
        openMyTab(main).getView().findViewById(R.id.tv_go_geren).performClick();
        AuthorActivity me = launch(nextStarted(main));
        // The author page's button reads 编辑资料 only for the reader's own page, so the test waits
        // for that label before tapping it.
        await(() -> ((TextView) me.findViewById(R.id.tv_focus)).getText().toString().equals("编辑资料"));
        me.findViewById(R.id.tv_focus).performClick();
        return nextStarted(me);
    }

    private static MyDataActivity open(Intent intent) {
        MyDataActivity my = launch(intent);
        // Name and job fill in only after the profile loads, so both must be non-empty before the
        // screen is used.
        await(() -> my.tvName.getText().length() > 0 && my.tvJob.getText().length() > 0);
        return my;
    }

    /** Taps a view after the screen's one-second guard against double taps; what it started. */
    private static Intent tap(Activity a, View v) throws InterruptedException {
        // Both real time and the looper clock are moved past one second, so the guard passes
        // whichever clock it reads.
        Thread.sleep(1001);
        idleFor(1001);
        v.performClick();
        idleFor(100);
        return nextStarted(a);
    }

    /** Opens a row's editor, types the text and saves; the editor's result goes back to the profile screen. */
    private static void edit(MyDataActivity my, View row, String text) throws InterruptedException {
        Intent opened = tap(my, row);
        ChangeNameActivity change = launch(opened);
        change.tvName.setText(text);
        tap(change, change.headerTvSave);
        // Saving must have closed the editor before its result is taken.
        handBack(my, opened, change);
    }

    private static void handBack(MyDataActivity my, Intent opened, ChangeNameActivity change) {
        assertTrue(change.isFinishing());
        // receiveResult delivers the editor's result code and intent to the profile screen's
        // onActivityResult, as the system would when the editor returns.
        shadowOf(my).receiveResult(opened, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
    }

    /** Picks option i of the row's picker and confirms. */
    private static void pick(MyDataActivity my, View row, int i) throws InterruptedException {
        tap(my, row);
        // The picker lives in the latest dialog's window, so the search starts at that window's
        // decor view.
        ViewGroup root = (ViewGroup) latestDialog().getWindow().getDecorView();
        // find returns the first NumberPicker depth first, or null if the dialog has none, which
        // fails here with a NullPointerException.
        find(root, NumberPicker.class).setValue(i);
        clickText(root, "确定");
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // The search is pre-order, so the root itself is returned if it matches.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean clickText(View v, String text) {
        // contentEquals compares against any CharSequence, including styled text, and the first
        // match wins with no further clicks.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v.performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static UserInfoBean.UserInfoInfoBean onServer() {
        return ApiClientHolder.getApi("test").getUserInfo().blockingFirst().getData().getData();
    }

    @Test
    public void editsAreSavedOnTheServerAndShownOnReturn() throws Exception {
        Intent intent = editProfileIntent();
        MyDataActivity my = open(intent);
        assertEquals("Lin Reader", my.tvName.getText().toString());
        assertEquals("Backend developer", my.tvJob.getText().toString());

        edit(my, my.rlName, "Lin Q. Reader");
        edit(my, my.rlTitle, "Staff engineer");
        edit(my, my.rlCompany, "Quarry Works");
        edit(my, my.rlMotto, "Reads the footnotes.");
        // Waiting on the intro confirms the last text edit reached the screen before the pickers
        // are opened.
        await(() -> my.tvMotto.getText().toString().equals("Reads the footnotes."));
        // Index 1 of the sex picker shows as 女 once confirmed.
        pick(my, my.rlSex, 1);
        await(() -> my.tvSex.getText().toString().equals("女"));
        pick(my, my.rlJob, 4);
        await(() -> my.tvJob.getText().toString().equals("Data scientist"));

        UserInfoBean.UserInfoInfoBean saved = onServer();
        assertEquals("Lin Q. Reader", saved.getNickname());
        assertEquals("Staff engineer", saved.getTitle());
        // The server keeps the company under background and the intro under firm.
        assertEquals("Quarry Works", saved.getBackground());
        assertEquals("Reads the footnotes.", saved.getFirm());

        // A new screen from the same intent must show the server's saved values, including the two
        // picked ones.
        MyDataActivity again = open(intent);
        assertEquals("Lin Q. Reader", again.tvName.getText().toString());
        assertEquals("Staff engineer", again.tvTitle.getText().toString());
        assertEquals("Quarry Works", again.tvCompany.getText().toString());
        assertEquals("Reads the footnotes.", again.tvMotto.getText().toString());
        assertEquals("女", again.tvSex.getText().toString());
        assertEquals("Data scientist", again.tvJob.getText().toString());
    }

    @Test
    public void avatarIsUploadedAndSaved() throws Exception {
        MyDataActivity my = open(editProfileIntent());
        // The avatar row asks for content with ACTION_GET_CONTENT rather than opening an app
        // screen.
        Intent pick = tap(my, my.llMyAll); // the system's picture picker
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(my.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 40 by 40 bitmap written as PNG gives the upload a real image file, and PNG ignores
            // the quality value of 100.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file's URI comes back as the picker's OK result, as a chosen picture would.
        shadowOf(my).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        await(() -> UserUtilsKt.getAvatar().startsWith("http://images.cdn.example/avatars/"));
        // The address stored on the phone must match the one the server saved.
        assertEquals(UserUtilsKt.getAvatar(), onServer().getAvatar());
    }

    @Test
    public void emojiInTheNameIsRefused() throws Exception {
        MyDataActivity my = open(editProfileIntent());
        Intent opened = tap(my, my.rlName);
        ChangeNameActivity change = launch(opened);
        // The escaped pair is one emoji code point written as a UTF-16 surrogate pair.
        change.tvName.setText("Lin \uD83D\uDE00");
        tap(change, change.headerTvSave);
        assertEquals("不可有表情包~", ShadowToast.getTextOfLatestToast());
        // A refused save leaves the editor open.
        assertFalse(change.isFinishing());
        // Leaving the editor then hands back nothing, so no field can take the refused text.
        tap(change, change.headerIvReturn);
        // The return button sets RESULT_CANCELED, so handing the result back changes nothing.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(change).getResultCode());
        handBack(my, opened, change);
        assertEquals("Lin Reader", my.tvName.getText().toString());
        assertEquals("Lin Reader", onServer().getNickname());
    }
}
