/*
 * Creates a phone-less account through the server's WeChat login, using the app's API client, and
 * stores the returned user as the logged-in user. The test then launches the launcher's target,
 * which has to be BindingPhoneActivity. It checks the empty-field message, the password format
 * message, and then a successful bind. That bind leads to SupplementUser1Activity, and the new
 * phone maps to the same user id on the server.
 */
package cn.syvedor.gitchat.features.login;

import static cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainTest.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.supplementUserData.SupplementUser1Activity;
import cn.syvedor.gitchat.util.UserUtilsKt;
import unnamed.ApiClientHolder;

/** An account made by WeChat login has no phone; the next launch has it bind a phone and password. */
public class BindingPhoneTest extends AppTestBase {

    @Test
    public void wechatAccountBindsPhoneAndPassword() {
        appStarted();
        Map<String, String> wechat = new HashMap<>(); // what WeChat's authorisation hands the app
        wechat.put("unionid", "union-bind-1");
        wechat.put("openid", "open-bind-1");
        wechat.put("nickname", "Wren");
        wechat.put("avatar", "");
        // Storing the returned user is what makes the next launch treat the account as logged in.
        UserUtilsKt.saveLoginInfoUserBean(ApiClientHolder.getApi("test").wechatLogin(wechat).blockingFirst().getData().getUser());
        int id = UserUtilsKt.getUserId();
        // The launch is cast to BindingPhoneActivity, so a launcher that goes anywhere else fails
        // here with ClassCastException.
        BindingPhoneActivity screen = launch(launcherTarget());
        EditText phone = screen.tvPhone;
        tap(screen.findViewById(R.id.bt_login));
        assertEquals("账号,密码,验证码不能为空", ShadowToast.getTextOfLatestToast());

        phone.setText("13900000070");
        tap(screen.tvGetcode);
        await(() -> server.smsCode("13900000070") != null);
        screen.tvCode.setText(server.smsCode("13900000070"));
        // "abcdef" has no digit, so it fails the format check even though every field is now
        // filled.
        screen.tvPassword.setText("abcdef");
        tap(screen.findViewById(R.id.bt_login));
        assertEquals("密码需为 6-20 位，且同时包含字母和数字", ShadowToast.getTextOfLatestToast());

        screen.tvPassword.setText("bound2024");
        tap(screen.findViewById(R.id.bt_login));
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted(screen)) != null);
        assertEquals(SupplementUser1Activity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Binding kept the WeChat account's id instead of creating another user.
        assertEquals(id, server.userId("13900000070"));
        assertEquals(1, (int) UserUtilsKt.getUserStatus()); // phone and password set, profile next
    }
}
