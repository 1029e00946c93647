/*
 * Covers the forgotten-password screen. openFindPassword reaches it from a login gate through
 * password login, with a phone already typed. loginStatus asks the server directly which status a
 * phone and password now get. One test resets the password by SMS and checks that the new password
 * gets status 0 and the old one status 3. The other test covers the empty-field check, the
 * password rule, a wrong code and an unregistered phone.
 */
package cn.syvedor.gitchat.features.loginNotMain;

import static cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainTest.tap;
import static cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainTest.type;
import static cn.syvedor.gitchat.features.loginNotMain.LoginPasswordNotGoMainTest.openPasswordLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import unnamed.ApiClientHolder;
import unnamed.ConfirmDialog;

/** Reset a forgotten password by SMS, from password login ▸ "忘记密码". */
public class FindPasswordNotGoMainTest extends AppTestBase {

    private static FindPasswordNotGoMainActivity openFindPassword(String phone) {
        LoginPasswordNotGoMainActivity login = openPasswordLogin();
        // The phone typed here is carried over to the find-password screen; smsResetsThePassword
        // checks that it shows there.
        type(login.getWindow().getDecorView(), R.id.tv_phone, phone);
        // This tap starts the find-password screen; the next line builds it from the recorded
        // intent.
        tap(login.findViewById(R.id.tv_findpassword));
        return launch(nextStarted(login));
    }

    /** The login status the server gives this phone and password. */
    private static int loginStatus(String phone, String password) {
        Map<String, String> request = new HashMap<>();
        // The same request shape the app's password login uses: type "2", the mobile and the
        // password.
        request.put("type", "2");
        request.put("mobile", phone);
        request.put("password", password);
        // Blocks until the first response and reads only its status; it never logs the app in.
        return ApiClientHolder.getApi("test").loginByPassword(request).blockingFirst().getData().getStatus();
    }

    @Test
    public void smsResetsThePassword() {
        FindPasswordNotGoMainActivity find = openFindPassword("13800000001");
        View v = find.getWindow().getDecorView();
        assertEquals("13800000001", ((TextView) v.findViewById(R.id.tv_phone)).getText().toString());
        tap(find.tvGetcode);
        await(() -> server.smsCode("13800000001") != null);
        type(v, R.id.tv_code, server.smsCode("13800000001"));
        type(v, R.id.tv_password, "fresh2024");
        tap(find.findViewById(R.id.bt_login));
        Intent[] next = new Intent[1];
        // The reset ends by starting a screen; polling until it is recorded makes sure the toast
        // has already been shown.
        await(() -> (next[0] = nextStarted(find)) != null);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginCodeNotGoMainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(0, loginStatus("13800000001", "fresh2024"));
        // The replaced password now gets status 3 instead of 0.
        assertEquals(3, loginStatus("13800000001", "reader123"));
    }

    @Test
    public void emptyFieldsPasswordRuleAndUnknownPhone() {
        FindPasswordNotGoMainActivity find = openFindPassword("13800000001");
        View v = find.getWindow().getDecorView();
        // The phone is already filled but the code and password are empty, so the empty-field
        // toast shows and nothing is sent.
        tap(find.findViewById(R.id.bt_login));
        assertEquals("账号,密码,验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(v, R.id.tv_code, "123456");
        // A password with no digit breaks the letters-and-digits rule.
        type(v, R.id.tv_password, "lettersonly");
        tap(find.findViewById(R.id.bt_login));
        assertEquals("密码需为 6-20 位，且同时包含字母和数字", ShadowToast.getTextOfLatestToast());
        // A wrong code: the server refuses it, and the waiting dialog closes.
        type(v, R.id.tv_password, "fresh2024");
        tap(find.findViewById(R.id.bt_login));
        // The waiting dialog opens at once on submit and closes only after the server refuses the
        // made-up code.
        assertTrue(latestDialog().isShowing());
        await(() -> !latestDialog().isShowing());

        type(v, R.id.tv_phone, "13900000042");
        tap(find.tvGetcode);
        await(() -> latestDialog() instanceof ConfirmDialog && latestDialog().isShowing());
        assertEquals("该手机号没有注册?", ((TextView) latestDialog().findViewById(R.id.message)).getText().toString());
        assertNull(server.smsCode("13900000042"));
        latestDialog().findViewById(R.id.right).performClick();
        // Confirming the question leads to the code login screen.
        assertEquals(LoginCodeNotGoMainActivity.class.getName(), nextStarted(find).getComponent().getClassName());
    }
}
