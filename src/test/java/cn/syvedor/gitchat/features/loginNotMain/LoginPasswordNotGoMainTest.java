/*
 * Tests phone-and-password login reached from a gate. openPasswordLogin opens the code login
 * screen, switches to password login and ticks the agreement box. It is also used by
 * FindPasswordNotGoMainTest. One test logs in and checks that the screen finishes. The other
 * covers empty fields, a bad phone, a wrong password and an unregistered phone, which offers
 * sign-up.
 */
package cn.syvedor.gitchat.features.loginNotMain;

import static cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainTest.openFromGate;
import static cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainTest.tap;
import static cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.util.UserUtilsKt;
import unnamed.ConfirmDialog;

/** Log in with phone + password, reached from the code login screen ▸ "密码登录". */
public class LoginPasswordNotGoMainTest extends AppTestBase {

    static LoginPasswordNotGoMainActivity openPasswordLogin() {
        LoginCodeNotGoMainActivity code = openFromGate();
        tap(code.findViewById(R.id.tv_change));
        LoginPasswordNotGoMainActivity login = launch(nextStarted(code));
        // The agreement box is ticked up front, so every check a test makes reaches the field
        // checks instead of the agreement toast.
        login.checkBox.setChecked(true);
        return login;
    }

    @Test
    public void passwordLogsInAndReturnsToTheCaller() {
        LoginPasswordNotGoMainActivity login = openPasswordLogin();
        View v = login.getWindow().getDecorView();
        type(v, R.id.tv_phone, "13800000005");
        type(v, R.id.tv_password, "reader123");
        tap(login.findViewById(R.id.bt_login));
        // The screen finishing signals a successful login; user 1005 is then logged in and nothing
        // else was started.
        await(login::isFinishing);
        assertEquals(1005, (int) UserUtilsKt.getUserId());
        assertTrue(UserUtilsKt.isLogi());
        assertNull(nextStarted(login));
    }

    @Test
    public void emptyFieldsWrongPasswordAndUnknownPhone() {
        LoginPasswordNotGoMainActivity login = openPasswordLogin();
        View v = login.getWindow().getDecorView();
        type(v, R.id.tv_phone, "13800000005");
        // A phone with no password gives the empty-fields toast, before any phone check.
        tap(login.findViewById(R.id.bt_login));
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());
        type(v, R.id.tv_password, "reader124");
        // With both fields filled, the ten-digit phone fails the phone check.
        type(v, R.id.tv_phone, "1380000000");
        tap(login.findViewById(R.id.bt_login));
        assertEquals("手机号有误", ShadowToast.getTextOfLatestToast());

        // A wrong password says so and leaves the user logged out on this screen.
        type(v, R.id.tv_phone, "13800000005");
        tap(login.findViewById(R.id.bt_login));
        // Idles, settles and then polls until the loading dialog closes, so the server's refusal
        // has come back before the toast is read.
        idleFor(500);
        settle();
        await(() -> !login.loadingDialog.isShowing());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserUtilsKt.isLogi());
        assertFalse(login.isFinishing());

        // An unknown phone offers sign-up: the code login screen with that phone.
        type(v, R.id.tv_phone, "13900000042");
        // An unregistered phone with a password that passes the checks brings up the sign-up
        // question.
        tap(login.findViewById(R.id.bt_login));
        await(() -> latestDialog() instanceof ConfirmDialog && latestDialog().isShowing());
        assertEquals("该手机号没有注册?", ((TextView) latestDialog().findViewById(R.id.message)).getText().toString());
        latestDialog().findViewById(R.id.right).performClick();
        Intent next = nextStarted(login);
        assertEquals(LoginCodeNotGoMainActivity.class.getName(), next.getComponent().getClassName());
        // The code login screen opened from the question already shows the phone that was typed.
        assertEquals("13900000042", ((TextView) launch(next).findViewById(R.id.tv_phone)).getText().toString());
    }
}
