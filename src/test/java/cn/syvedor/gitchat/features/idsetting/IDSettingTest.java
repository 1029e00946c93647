/*
 * Robolectric tests drive the account-settings screen of a logged-in user against the test server
 * that AppTestBase provides. Each test reaches the screen from the settings screen, fills fields
 * and taps rows, then checks toasts, labels and the user stored through UserUtilsKt. It also
 * checks what the server keeps, in three ways: directly through server.userId and server.smsCode,
 * through the app's own API client (login), or by a raw HTTP request (answerTo). Steps that end in
 * network answers are followed by await, which polls a condition, before anything is asserted.
 */
package cn.syvedor.gitchat.features.idsetting;

import static cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.login.LoginCodeActivity;
import cn.syvedor.gitchat.features.login.bean.LoginInfoBean;
import cn.syvedor.gitchat.features.setting.SettingActivity;
import cn.syvedor.gitchat.util.UserUtilsKt;
import unnamed.ApiClientHolder;
import unnamed.ConfirmDialog;

/** Account settings (Settings ▸ 账号设置): phone, password, WeChat, delete account, log out. */
public class IDSettingTest extends AppTestBase {

    /**
     * Casts without a check, so an id that names anything other than an EditText fails with
     * ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads the label as plain text, dropping any span styling, so the assertions can compare it
     * with String literals.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Settings ▸ 账号设置 for a logged-in user (each test takes its own seeded user). */
    private static IDSettingActivity openAccountSettings(String phone, String password) {
        // appStarted has to run before loginAs so that a running app is there to hold the session.
        appStarted();
        loginAs(phone, password);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The click only records a started intent; nextStarted reads that intent and launch builds
        // the account screen from it.
        settings.findViewById(R.id.rl_id).performClick();
        return launch(nextStarted(settings));
    }

    /** What the server answers a password login with: its status and the user. */
    private static LoginInfoBean.LoginInfoStatusBean login(String phone, String password) {
        // The keys become the request's fields, and the phone and password are passed unchanged.
        Map<String, String> request = new HashMap<>();
        request.put("type", "2");
        request.put("mobile", phone);
        request.put("password", password);
        // blockingFirst blocks until the first response arrives; getData unwraps it to the status
        // bean. The tests expect status 0 for a working password, 3 for a replaced one and 4 for a
        // deleted account.
        return ApiClientHolder.getApi("test").loginByPassword(request).blockingFirst().getData();
    }

    /** The server's answer to a request for the user's info with this token. */
    private static String answerTo(String token) throws Exception {
        // The path is appended directly to server.baseUrl(), so that base must end with a slash.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "v1/userinfo").openConnection();
        c.setRequestProperty("usertoken", token);
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The "\A" delimiter matches only at the start of input, so the whole body comes back
            // as one token. HttpURLConnection.getInputStream throws IOException for an error
            // status, and next() throws on an empty body.
            return in.useDelimiter("\\A").next();
        }
    }

    private static Intent next(Activity from) {
        // A one-slot array lets the lambda store the intent, and await polls until a started
        // intent shows up.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted(from)) != null);
        return next[0];
    }

    @Test
    public void changePhoneThenUnbindWechatAndBindFindsNoWechat() {
        // This seeded user starts out with WeChat bound, which is why the label reads "已绑定".
        IDSettingActivity account = openAccountSettings("13800000005", "reader123");
        assertEquals("13800000005", text(account, R.id.tv_phone));
        assertEquals("已绑定", text(account, R.id.tv_wxbind));

        tap(account.findViewById(R.id.rl_phone));
        ChangePhoneActivity change = launch(nextStarted(account));
        type(change, R.id.et_phone, "13900000055");
        tap(change.findViewById(R.id.tv_getcode));
        await(() -> server.smsCode("13900000055") != null);
        type(change, R.id.et_code, server.smsCode("13900000055"));
        tap(change.findViewById(R.id.bt_enter));
        await(change::isFinishing);
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        // The new number maps to the same user id, 1005, on the server, so the account was renamed
        // rather than replaced.
        assertEquals(1005, server.userId("13900000055"));
        assertEquals("13900000055", UserUtilsKt.getUserPhone());

        tap(account.findViewById(R.id.rl_wx));
        assertEquals("您要解绑微信是么?", ((TextView) latestDialog().findViewById(R.id.message)).getText().toString());
        latestDialog().findViewById(R.id.right).performClick();
        await(() -> {
            idleFor(100); // the label changes a second after the answer
            return "绑定微信".equals(text(account, R.id.tv_wxbind));
        });
        // Logging in with the new phone and the old password checks two things at once: the phone
        // change left the password alone, and the unbind emptied the WeChat openid on the server.
        assertEquals("", login("13900000055", "reader123").getUser().getWeixinopenid());

        // Binding asks WeChat, which is not on this machine: nothing changes.
        tap(account.findViewById(R.id.rl_wx));
        // Waits long enough for any loading dialog or confirmation to appear. None must be left
        // showing, because without WeChat installed the bind attempt ends at once.
        idleFor(1500);
        assertFalse(account.loadingDialog.isShowing());
        assertEquals("绑定微信", text(account, R.id.tv_wxbind));
        assertFalse(latestDialog() instanceof ConfirmDialog && latestDialog().isShowing());
    }

    @Test
    public void changePhoneChecks() {
        IDSettingActivity account = openAccountSettings("13800000002", "writer123");
        tap(account.findViewById(R.id.rl_phone));
        ChangePhoneActivity change = launch(nextStarted(account));
        // A ten-digit number fails the local format check before any request is sent.
        type(change, R.id.et_phone, "1390000005");
        tap(change.findViewById(R.id.tv_getcode));
        assertEquals("手机号有误", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_phone, "13800000002");
        tap(change.findViewById(R.id.tv_getcode));
        // The account's own number counts as already bound, and the refusal comes before any code
        // is sent.
        assertEquals("该手机号已绑定", ShadowToast.getTextOfLatestToast());
        tap(change.findViewById(R.id.bt_enter));
        // With the phone filled in but no code, the code check is what fires.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Clearing the phone while a code is present shows that an empty phone is reported even
        // when a code is there.
        type(change, R.id.et_phone, "");
        type(change, R.id.et_code, "123456");
        tap(change.findViewById(R.id.bt_enter));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // No SMS code was ever issued for this number, so every refusal above happened before a
        // code was requested.
        assertNull(server.smsCode("13800000002"));
        assertFalse(change.isFinishing());
    }

    @Test
    public void changePasswordChecksTheOldOneAndLogsOut() {
        IDSettingActivity account = openAccountSettings("13800000001", "reader123");
        tap(account.findViewById(R.id.rl_password));
        ChangePasswordActivity change = launch(nextStarted(account));
        View enter = change.findViewById(R.id.bt_enter);
        // The checks run in a fixed order: old, new, confirm, match, then format. Each step fills
        // in one more field so the next message can show.
        tap(enter);
        assertEquals("旧密码不能为空", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_old_password, "reader124");
        tap(enter);
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_new_password, "fresh2024");
        tap(enter);
        assertEquals("确认密码不能为空", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_again_password, "fresh2025");
        tap(enter);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        // The fields now hold "freshness" and "fresh2025". They don't match, yet the format
        // message wins, so the format check runs before the match check. Earlier, "fresh2024" and
        // "fresh2025" passed the format check and got the mismatch message.
        type(change, R.id.et_new_password, "freshness");
        tap(enter);
        assertEquals("密码需为 6-20 位，且同时包含字母和数字", ShadowToast.getTextOfLatestToast());

        // A wrong old password is refused by the server: still logged in, nothing changed.
        type(change, R.id.et_new_password, "fresh2025");
        tap(enter);
        // The refusal arrives asynchronously from the server, so the toast is polled for instead
        // of read once.
        await(() -> "服务器异常,请稍后再试,GitChat".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(UserUtilsKt.isLogi());
        // No screen was started, which means the user was not sent to the login screen.
        assertNull(nextStarted(change));

        type(change, R.id.et_old_password, "reader123");
        tap(enter);
        // After a successful change the app logs out and opens LoginCodeActivity.
        assertEquals(LoginCodeActivity.class.getName(), next(change).getComponent().getClassName());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertFalse(UserUtilsKt.isLogi());
        assertEquals(0, login("13800000001", "fresh2025").getStatus());
        assertEquals(3, login("13800000001", "reader123").getStatus());
    }

    @Test
    public void deleteAccountAndLogOut() throws Exception {
        IDSettingActivity account = openAccountSettings("13800000003", "writer123");
        // rl_logout deletes the account; ordinary log-out is bt_enter on the settings screen.
        tap(account.findViewById(R.id.rl_logout));
        AlertDialog confirm = (AlertDialog) latestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginCodeActivity.class.getName(), next(account).getComponent().getClassName());
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(UserUtilsKt.isLogi());
        // The server reports id 0 for the phone, meaning no user holds it any more.
        assertEquals(0, server.userId("13800000003"));
        assertEquals(4, login("13800000003", "writer123").getStatus());

        // Log out (Settings ▸ 退出登录) ends the session on the server too.
        loginAs("13800000004", "writer123");
        // The token is saved before logging out, because log-out clears it from the stored user.
        String token = UserUtilsKt.getUserToken();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.bt_enter));
        assertEquals(LoginCodeActivity.class.getName(), next(settings).getComponent().getClassName());
        assertFalse(UserUtilsKt.isLogi());
        // The ended token gets a body that starts with code -1. A 4xx status would make answerTo
        // throw, so the server evidently answers this with a success status.
        assertTrue(answerTo(token).startsWith("{\"code\":-1,"));
        // A second log-out attempt is refused locally with "您未登录".
        tap(settings.findViewById(R.id.bt_enter));
        assertEquals("您未登录", ShadowToast.getTextOfLatestToast());
    }
}
