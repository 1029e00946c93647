/*
 * Follows sign-up end to end from a gate. A first SMS login for an unregistered phone creates the
 * account on the server and opens the set-password screen. After declining WeChat binding, the
 * user fills the profile screen and then picks a job tag. The test then checks the stored user and
 * that the server accepts the new password. next polls until an activity records its next started
 * intent and returns it.
 */
package cn.syvedor.gitchat.features.loginNotMain;

import static cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainTest.openFromGate;
import static cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainTest.tap;
import static cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.login.bean.UserBean;
import cn.syvedor.gitchat.util.UserUtilsKt;
import unnamed.ApiClientHolder;
import unnamed.ConfirmDialog;

/** A first SMS login signs up, then sets a password, the profile and a job, and returns. */
public class NewAccountNotGoMainTest extends AppTestBase {

    /** Waits for the next screen the activity starts. */
    static Intent next(android.app.Activity from) {
        // A one-slot array holds the intent, because the lambda can set an element but cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted(from)) != null);
        return next[0];
    }

    @Test
    public void signUpSetsPasswordProfileAndJob() {
        LoginCodeNotGoMainActivity login = openFromGate();
        View v = login.getWindow().getDecorView();
        type(v, R.id.tv_phone, "13900000077");
        login.checkBox.setChecked(true);
        tap(login.tvGetcode);
        await(() -> server.smsCode("13900000077") != null);
        type(v, R.id.tv_code, server.smsCode("13900000077"));
        tap(login.findViewById(R.id.bt_login));
        // An unknown phone that logs in by SMS is signed up, and goes to set a password instead of
        // back to the caller.
        SetPasswordNotGoMainActivity setPassword = launch(next(login));
        // The server already has an id for the phone by the time the set-password screen opens.
        assertNotEquals(0, server.userId("13900000077"));

        type(setPassword.getWindow().getDecorView(), R.id.tv_password, "first2024");
        tap(setPassword.findViewById(R.id.bt_login));
        await(() -> latestDialog() instanceof ConfirmDialog && latestDialog().isShowing());
        assertEquals("是否绑定微信?", ((TextView) latestDialog().findViewById(R.id.message)).getText().toString());
        latestDialog().findViewById(R.id.left).performClick(); // 取消: no WeChat binding

        SupplementUser1NotGoMainActivity profile = launch(next(setPassword));
        // The profile screen fills in a default nickname that starts with "GitChat_".
        assertTrue(profile.tvName.getText().toString().startsWith("GitChat_"));
        type(profile.getWindow().getDecorView(), R.id.tv_name, "Wren");
        tap(profile.findViewById(R.id.rl_nv));
        tap(profile.findViewById(R.id.bt_next));

        SupplementUser2NotGoMainActivity jobs = launch(next(profile));
        TagFlowLayout tags = jobs.findViewById(R.id.id_flowlayout);
        // The job tags are filled in asynchronously, so the test waits for them before clicking
        // the second one.
        await(() -> tags.getChildCount() > 0);
        tags.getChildAt(1).performClick();
        tap(jobs.findViewById(R.id.next));
        // The last step finishes the screen instead of starting another, which returns to the
        // caller.
        await(jobs::isFinishing);

        UserBean user = UserUtilsKt.getLoginInfoUserBean();
        assertEquals("Wren", user.getNickname());
        assertEquals("2", user.getSex());
        assertTrue(UserUtilsKt.isLogi());
        Map<String, String> request = new HashMap<>();
        request.put("type", "2");
        request.put("mobile", "13900000077");
        request.put("password", "first2024");
        // Status 0 means the server accepts the password set during sign-up.
        assertEquals(0, ApiClientHolder.getApi("test").loginByPassword(request).blockingFirst().getData().getStatus());
    }
}
