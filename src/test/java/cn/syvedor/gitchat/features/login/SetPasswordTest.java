package cn.syvedor.gitchat.features.login;

import static cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainTest.tap;
import static cn.syvedor.gitchat.features.supplementUserData.SupplementUserTest.signedUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.util.UserUtilsKt;
import unnamed.ConfirmDialog;

/** A signed-up account without a password is sent to set one at the next launch. */
public class SetPasswordTest extends AppTestBase {

    @Test
    public void passwordRulesWechatBindNotAvailableAndBackLogsOut() {
        signedUp("13900000066", null);
        SetPasswordActivity screen = launch(launcherTarget());
        EditText password = screen.findViewById(R.id.tv_password);
        tap(screen.findViewById(R.id.bt_login));
        assertEquals("账号,密码,验证码不能为空", ShadowToast.getTextOfLatestToast());
        password.setText("123456");
        tap(screen.findViewById(R.id.bt_login));
        assertEquals("密码需为 6-20 位，且同时包含字母和数字", ShadowToast.getTextOfLatestToast());

        // A valid password is kept by the server; binding WeChat finds no WeChat here.
        password.setText("first2024");
        tap(screen.findViewById(R.id.bt_login));
        await(() -> latestDialog() instanceof ConfirmDialog && latestDialog().isShowing());
        assertEquals("是否绑定微信?", ((TextView) latestDialog().findViewById(R.id.message)).getText().toString());
        latestDialog().findViewById(R.id.right).performClick();
        idleFor(100);
        assertNull(nextStarted(screen));
        assertEquals(1, (int) UserUtilsKt.getUserStatus());

        // Back leaves the half-made account: logged out, on the password login screen.
        screen.onBackPressed();
        assertEquals(0, (int) UserUtilsKt.getUserId());
        assertEquals(LoginPasswordActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
