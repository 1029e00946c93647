/*
 * Exercises SettingActivity opened from the My tab's gear, logged in and logged out. Rows are
 * tapped through tap, which waits out the screen's one-second double-tap guard and returns the
 * intent started at once. Legal rows open WebViewActivity with the page address in a URLBUNDLE
 * bundle, the two confirms answer with toasts, and push opens the system's app details. Logging
 * out returns to login and makes the old token fail on the server, which a direct HTTP call checks
 * before and after.
 */
package cn.syvedor.gitchat.features.setting;

import static cn.syvedor.gitchat.features.myfragment.MyTabTest.loggedIn;
import static cn.syvedor.gitchat.features.myfragment.MyTabTest.openTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.login.LoginCodeActivity;
import cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainActivity;
import cn.syvedor.gitchat.features.main.WebViewActivity;
import cn.syvedor.gitchat.util.UserUtilsKt;

/** Settings from the My tab's gear: about, legal pages, the two confirms, push, log out. */
public class SettingTest extends AppTestBase {

    /**
     * Taps a row, after the screen's one-second guard against double taps (read on the wall
     * clock); the screen the tap opened at once. One opened later, on the server's answer, is left
     * for the test to wait on.
     */
    private static Intent tap(SettingActivity s, int id) throws InterruptedException {
        // Both clocks must move: the guard reads wall time, so the thread really sleeps, while
        // idling advances the scheduler for posted work.
        Thread.sleep(1001);
        idleFor(1001);
        s.findViewById(id).performClick();
        // Taken right after the click, so only screens started at once are caught; later ones stay
        // queued.
        Intent opened = nextStarted(s);
        idleFor(100);
        return opened;
    }

    private static void confirm() {
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the confirm's work and its toast run before the caller reads the toast.
        idleFor(100);
    }

    private static String userInfoWith(String token) throws Exception {
        // A direct call, outside the app's client, shows how the server treats the token by
        // itself.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "v1/userinfo").openConnection();
        c.setRequestProperty("usertoken", token);
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes Scanner return the whole body as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void aboutLegalPagesConfirmsPushAndLogOut() throws Exception {
        loggedIn("13800000001");
        SettingActivity s = openTile(R.id.iv_setting);

        AboutActivity about = launch(tap(s, R.id.rl_about));
        assertEquals("V 1.3.7", about.tvVersion.getText().toString());
        Intent privacy = tap(s, R.id.rl_privacy);
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://app-blog.example/protocols/privacy_agreement", privacy.getBundleExtra("URLBUNDLE").getString("URL"));
        // Only the scheme is checked for these two pages.
        assertTrue(tap(s, R.id.rl_statement).getBundleExtra("URLBUNDLE").getString("URL").startsWith("https://"));
        assertTrue(tap(s, R.id.rl_sdk).getBundleExtra("URLBUNDLE").getString("URL").startsWith("https://"));

        tap(s, R.id.rl_clean_history);
        confirm();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        tap(s, R.id.rl_personalized);
        confirm();
        assertEquals("关闭成功", ShadowToast.getTextOfLatestToast());

        Intent push = tap(s, R.id.rl_push);
        // Push opens the system's details screen for this package rather than an in-app page.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", push.getAction());
        assertEquals("package:cn.syvedor.gitchat", push.getDataString());

        // Read before logging out, so the same token can be tried afterwards.
        String token = UserUtilsKt.getUserToken();
        assertTrue(userInfoWith(token).startsWith("{\"code\":200"));
        tap(s, R.id.bt_enter);
        Intent[] next = new Intent[1];
        // Logging out waits on the server, so the next screen is polled for; the one-slot array
        // lets the lambda hand the intent out.
        await(() -> (next[0] = nextStarted(s)) != null);
        assertEquals(LoginCodeActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(UserUtilsKt.isLogi());
        // The old token is refused now, so logging out ended the session on the server as well as
        // in the app.
        assertTrue(userInfoWith(token).startsWith("{\"code\":-1"));
    }

    @Test
    public void loggedOutLogOutSaysNotLoggedInAndAccountAsksToLogIn() throws Exception {
        appStarted();
        SettingActivity s = openTile(R.id.iv_setting);
        tap(s, R.id.bt_enter);
        // Logged out, the button only shows a toast, and the account row opens the login screen
        // that does not go on to the main screen.
        assertEquals("您未登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginCodeNotGoMainActivity.class.getName(), tap(s, R.id.rl_id).getComponent().getClassName());
    }
}
