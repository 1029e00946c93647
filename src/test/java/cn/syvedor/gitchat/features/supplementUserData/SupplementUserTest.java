/*
 * Drives the profile-completion flow against the test server. signedUp registers a fresh phone by
 * SMS code login, optionally sets a password, and saves the returned user locally;
 * launch(launcherTarget()) then opens the profile screen from that saved state, so signedUp must
 * run first. The first test goes through the nickname checks, taps rl_nv, and picks a job, and it
 * ends at MainActivity with the nickname and status 2 saved. The second test checks the nickname
 * field's length cap and that an image returned by the picker reaches the server's upload host.
 */
package cn.syvedor.gitchat.features.supplementUserData;

import static cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.login.bean.LoginInfoBean;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.util.UserUtilsKt;
import unnamed.ApiClientHolder;
import unnamed.ApiService;

/**
 * The plain flow: a new account that stopped before its profile is sent there by the next
 * launch; profile (nickname rules, sex, avatar upload), then a job, then MainActivity.
 */
public class SupplementUserTest extends AppTestBase {

    /** An account signed up by SMS as the login screen does; with a password when one is given. */
    public static void signedUp(String phone, String password) {
        appStarted();
        ApiService api = ApiClientHolder.getApi("test");
        Map<String, String> request = new HashMap<>();
        request.put("mobile", phone);
        // The SMS code must be requested first so the server holds one for this phone, which
        // server.smsCode reads back two lines below.
        api.sendSmsCode(request).blockingFirst();
        // The map is reused, so the mobile entry from the SMS request carries into the login
        // request.
        request.put("type", "3");
        request.put("code", server.smsCode(phone));
        LoginInfoBean answer = api.codeLogin(request).blockingFirst();
        UserUtilsKt.saveLoginInfoUserBean(answer.getData().getUser());
        // With a null password the account keeps only SMS login and setPassword is never called.
        if (password != null) {
            request.clear();
            request.put("mobile", phone);
            request.put("password", password);
            // The id comes from the user saved just above, so that save must happen first;
            // concatenating with "" turns the number into a string.
            request.put("id", "" + UserUtilsKt.getUserId());
            // The saved user is replaced with the one setPassword returns, so local state matches
            // the server after the change.
            UserUtilsKt.saveLoginInfoUserBean(api.setPassword(request).blockingFirst().getData().getUser());
        }
    }

    @Test
    public void profileThenJobThenMain() {
        signedUp("13900000088", "first2024");
        SupplementUser1Activity profile = launch(launcherTarget());
        View v = profile.getWindow().getDecorView();
        // The surrogate pair adds a character outside the basic plane, which the screen rejects
        // with a toast during the tap, so the assertion can follow at once.
        profile.tvName.setText("Wren\uD83D\uDE00");
        tap(v.findViewById(R.id.bt_next));
        assertEquals("昵称不可有表情包~", ShadowToast.getTextOfLatestToast());
        profile.tvName.setText(""); // the server stores no empty nickname: the screen's own check answers
        tap(v.findViewById(R.id.bt_next));
        // Polled rather than asserted, so the toast may appear after the tap returns.
        await(() -> "请设置昵称".equals(ShadowToast.getTextOfLatestToast()));

        profile.tvName.setText("Wren");
        tap(v.findViewById(R.id.rl_nv));
        tap(v.findViewById(R.id.bt_next));
        // A one-element array lets the lambdas below store the started Intent, because a lambda
        // can only capture effectively final locals.
        Intent[] next = new Intent[1];
        // Polls until the profile screen starts its next screen, which happens only after the save
        // request answers.
        await(() -> (next[0] = nextStarted(profile)) != null);
        SupplementUser2Activity jobs = launch(next[0]);
        TagFlowLayout tags = jobs.findViewById(R.id.id_flowlayout);
        // The job tags come from the server, so the layout is empty until they load, and tapping
        // next earlier would not test the empty-selection check.
        await(() -> tags.getChildCount() > 0);
        tap(jobs.findViewById(R.id.next));
        // With no tag selected, the job screen answers with a toast during the tap.
        assertEquals("请选择你的职业哦~", ShadowToast.getTextOfLatestToast());
        tags.getChildAt(0).performClick();
        tap(jobs.findViewById(R.id.next));
        await(() -> (next[0] = nextStarted(jobs)) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("Wren", UserUtilsKt.getNickName());
        // Status 2 is what a finished flow leaves saved, and with it the launcher now targets
        // MainActivity instead of the profile screen.
        assertEquals(2, (int) UserUtilsKt.getUserStatus());
        assertEquals(MainActivity.class.getName(), launcherTarget().getComponent().getClassName());
    }

    @Test
    public void nicknameIsTrimmedAndAnAvatarPickGoesToUpload() throws Exception {
        signedUp("13900000089", "first2024");
        SupplementUser1Activity profile = launch(launcherTarget());
        EditText name = profile.tvName;
        name.setText("Wren");
        // The cursor goes to the end so the append lands after "Wren". The field keeps 14
        // characters: 4 for "Wren" plus the first 10 of the 12 appended, so the last two are
        // dropped.
        name.setSelection(4);
        name.getText().append("一二三四五六七八九十甲乙");
        assertEquals("Wren一二三四五六七八九十", name.getText().toString());

        // Both permissions are granted up front so that no permission request stands between the
        // tap on rl_image and the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        File picked = new File(profile.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // The file is a real 64×64 PNG on disk, so the upload has a decodable image to read.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(profile.findViewById(R.id.rl_image));
        // Idling lets the tap's posted work run, so the picker intent has been started before it
        // is read.
        idleFor(100);
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The file's Uri goes back as the picker's OK result, as if the user had chosen it.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The server gives an upload token and its upload host takes the picture.
        await(() -> server.uploads().size() == 1);
        // A hidden loading dialog after the upload shows that the upload's completion path ran.
        assertFalse(profile.getLoadingDialog().isShowing());
    }
}
