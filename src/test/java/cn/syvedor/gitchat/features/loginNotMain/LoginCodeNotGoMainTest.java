/*
 * Tests SMS code login from a login gate. The same file also holds helpers the other login tests
 * import. openFromGate opens the code login screen the way Settings does while logged out. tap
 * waits out the screens' double-tap guard before clicking, and type fills an EditText. The tests
 * check login by code on this screen and on the partner-account screen, WeChat login with WeChat
 * missing, and the input checks made before any request.
 */
package cn.syvedor.gitchat.features.loginNotMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.setting.SettingActivity;
import cn.syvedor.gitchat.util.UserUtilsKt;

/** Log in or sign up with phone + SMS code from a login gate; it returns to the caller. */
public class LoginCodeNotGoMainTest extends AppTestBase {

    /** The login screen as Settings ▸ 账号设置 (a login gate) opens it while logged out. */
    static LoginCodeNotGoMainActivity openFromGate() {
        // Presumably readies the app in its logged-out state, so that the account row below opens
        // a login screen.
        appStarted();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_id).performClick();
        // Opening the account row while logged out starts the login screen; the recorded intent is
        // taken and launched.
        return launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Taps a view past the screens' one-second double-tap guard (it reads the wall clock). */
    public static void tap(View v) {
        // The deadline is 1001 ms past the call, and the wait ends only once the clock is strictly
        // past it, so more than a second separates this click from any earlier one.
        long end = System.currentTimeMillis() + 1001;
        await(() -> System.currentTimeMillis() > end);
        v.performClick();
    }

    /**
     * Throws ClassCastException if the id isn't an EditText under the given view.
     */
    static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeLogsInAndReturnsToTheCaller() {
        LoginCodeNotGoMainActivity login = openFromGate();
        View v = login.getWindow().getDecorView();
        type(v, R.id.tv_phone, "13800000001");
        login.checkBox.setChecked(true);
        tap(login.tvGetcode);
        await(() -> server.smsCode("13800000001") != null);
        // Once a code is sent, the get-code button is disabled until its countdown ends.
        assertFalse(login.tvGetcode.isClickable());
        await(() -> login.tvGetcode.getText().toString().endsWith(" 秒后重试")); // resend locked, counting down
        type(v, R.id.tv_code, server.smsCode("13800000001"));
        tap(login.findViewById(R.id.bt_login));
        await(login::isFinishing);
        assertEquals(1001, (int) UserUtilsKt.getUserId());
        assertTrue(UserUtilsKt.isLogi());
        // Login also sets the flag telling other screens to refresh.
        assertTrue(UserUtilsKt.getLoginNeedRefersh());
        assertNull(nextStarted(login));
    }

    /** The partner-account icon opens its own phone + SMS screen, which logs in the same way. */
    @Test
    public void partnerAccountScreenLogsInBySms() {
        LoginCodeNotGoMainActivity code = openFromGate();
        // The partner-account icon starts a separate login screen; the test builds it from the
        // recorded intent.
        tap(code.findViewById(R.id.iv_csdn));
        LoginCodeCSDNNotGoMainActivity login = launch(nextStarted(code));
        View v = login.getWindow().getDecorView();
        type(v, R.id.tv_phone, "13800000002");
        login.checkBox.setChecked(true);
        tap(login.tvGetcode);
        await(() -> server.smsCode("13800000002") != null);
        type(v, R.id.tv_code, server.smsCode("13800000002"));
        tap(login.findViewById(R.id.bt_login));
        await(login::isFinishing);
        // A different phone logs in as a different user id, 1002.
        assertEquals(1002, (int) UserUtilsKt.getUserId());
        assertTrue(UserUtilsKt.isLogi());
    }

    /** With no WeChat on the machine, WeChat login ends in its not-available branch. */
    @Test
    public void wechatLoginEndsNotAvailable() {
        LoginCodeNotGoMainActivity login = openFromGate();
        tap(login.findViewById(R.id.iv_wx));
        // Without the agreement box ticked, the WeChat icon only shows the agreement toast.
        assertEquals("请阅读并同意下方使用协议", ShadowToast.getTextOfLatestToast());
        login.checkBox.setChecked(true);
        tap(login.findViewById(R.id.iv_wx));
        assertTrue(login.loadingDialog.isShowing());
        idleFor(100);
        // After 100 ms of idling, the not-available branch has closed the loading dialog.
        assertFalse(login.loadingDialog.isShowing());
        assertEquals("Wechat 服务不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(nextStarted(login));
        assertFalse(UserUtilsKt.isLogi());
    }

    @Test
    public void checksBeforeAnyCall() {
        LoginCodeNotGoMainActivity login = openFromGate();
        View v = login.getWindow().getDecorView();
        type(v, R.id.tv_phone, "13800000009");
        // The agreement check comes first, for get-code and login alike, before the phone is even
        // looked at.
        tap(login.tvGetcode);
        assertEquals("请阅读并同意下方使用协议", ShadowToast.getTextOfLatestToast());
        tap(login.findViewById(R.id.bt_login));
        assertEquals("请阅读并同意下方使用协议", ShadowToast.getTextOfLatestToast());

        login.checkBox.setChecked(true);
        // A ten-digit number fails the phone check, and the get-code button stays clickable
        // because nothing was sent.
        type(v, R.id.tv_phone, "1380000000");
        tap(login.tvGetcode);
        assertEquals("手机号有误", ShadowToast.getTextOfLatestToast());
        assertTrue(login.tvGetcode.isClickable());
        tap(login.findViewById(R.id.bt_login));
        // Login with a valid-looking phone but no code stops at the code check.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(v, R.id.tv_phone, "");
        type(v, R.id.tv_code, "123456");
        tap(login.findViewById(R.id.bt_login));
        // Clearing the phone while a code is present gives the phone-number toast.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // No check failure reached the server, so no code exists for the short number.
        assertNull(server.smsCode("1380000000"));
        assertFalse(login.isFinishing());
    }
}
