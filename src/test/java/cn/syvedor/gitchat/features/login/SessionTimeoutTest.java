/*
 * Drives two login failures. The first test logs in, ends the session on the server, then changes
 * the password from Settings ▸ account ▸ password. The refused call must log the user out and open
 * the code login screen with a TimeOutDialog, and logging in again there must reach MainActivity.
 * The second test makes a code login while the server cannot be reached. onTop fills the activity
 * manager's task list, so any code that asks which screen is on top sees the change-password
 * screen.
 */
package cn.syvedor.gitchat.features.login;

import static cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.idsetting.ChangePasswordActivity;
import cn.syvedor.gitchat.features.idsetting.IDSettingActivity;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.setting.SettingActivity;
import cn.syvedor.gitchat.util.UserUtilsKt;
import unnamed.ApiClientHolder;
import unnamed.TimeOutDialog;

/** A call answered with code -1 logs out and opens the code login screen with "time out". */
public class SessionTimeoutTest extends AppTestBase {

    /** The host's part: the system reports this screen as the top of the task. */
    private static void onTop(Activity activity) {
        // A single task whose top component is this activity; setTasks swaps Robolectric's whole
        // list for this one entry.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    @Test
    public void expiredSessionLeadsToLoginWithTimeOutDialog() {
        appStarted();
        loginAs("13800000001", "reader123");
        // blockingFirst waits for the server's reply, so the session is already gone before the
        // password change is sent.
        ApiClientHolder.getApi("test").logout().blockingFirst(); // the session ends on the server
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_id).performClick();
        // Robolectric records started intents without creating their activities, so each next
        // screen is built by launching the recorded intent.
        IDSettingActivity account = launch(nextStarted(settings));
        tap(account.findViewById(R.id.rl_password));
        ChangePasswordActivity change = launch(nextStarted(account));
        // Must run before the submit tap, so that when the -1 arrives the top of the task is
        // already the change-password screen.
        onTop(change);
        ((EditText) change.findViewById(R.id.et_old_password)).setText("reader123");
        ((EditText) change.findViewById(R.id.et_new_password)).setText("fresh2024");
        ((EditText) change.findViewById(R.id.et_again_password)).setText("fresh2024");
        // tap waits out the one-second double-tap guard before clicking; a plain performClick this
        // soon after the earlier tap could be ignored.
        tap(change.findViewById(R.id.bt_enter));

        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the result is kept in a
        // one-slot array, which the lambda can assign.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // A user id of 0 means the timeout handling has already cleared the logged-in user.
        assertEquals(0, (int) UserUtilsKt.getUserId());
        LoginCodeActivity login = launch(next[0]);
        assertTrue(latestDialog() instanceof TimeOutDialog && latestDialog().isShowing());
        assertEquals("登录已过期，请重新登录", ((TextView) latestDialog().findViewById(R.id.message)).getText().toString());
        // The right-hand button closes the dialog; the next assertion checks that it is gone.
        latestDialog().findViewById(R.id.right).performClick();
        assertFalse(latestDialog().isShowing());

        // The converter and the screen's check each report the -1: the second start is dropped.
        // Logging in again here goes on to MainActivity.
        while (nextStarted(login) != null) {
            // Takes every queued start (the second one that was dropped included), idling 10 ms
            // between polls, so the later nextStarted reads only what the login starts.
            idleFor(10);
        }
        ((EditText) login.findViewById(R.id.tv_phone)).setText("13800000001");
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        tap(login.findViewById(R.id.tv_getcode));
        // The SMS request is asynchronous, so the test polls until the server has issued a code
        // for this number.
        await(() -> server.smsCode("13800000001") != null);
        ((EditText) login.findViewById(R.id.tv_code)).setText(server.smsCode("13800000001"));
        tap(login.findViewById(R.id.bt_login));
        await(() -> (next[0] = nextStarted(login)) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // 1001 is the id this phone number gets elsewhere in these tests, so this is the same
        // account as before.
        assertEquals(1001, (int) UserUtilsKt.getUserId());
    }

    @Test
    public void codeLoginWithServerGoneSaysItFailed() throws Exception {
        appStarted();
        // Built directly rather than through a gate; only the failure toast and the dialog are
        // checked.
        LoginCodeActivity login = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.tv_phone)).setText("13800000001");
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        tap(login.findViewById(R.id.tv_getcode));
        await(() -> server.smsCode("13800000001") != null);
        ((EditText) login.findViewById(R.id.tv_code)).setText(server.smsCode("13800000001"));
        // The user taps 登录 with the server unreachable: the loading dialog closes and says 登录失败.
        withServerDown(() -> {
            tap(login.findViewById(R.id.bt_login));
            // The loading dialog closing is the sign that the failed call has been handled, so the
            // toast can be read after it.
            await(() -> !login.loadingDialog.isShowing());
            assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        });
    }
}
