/*
 * Covers the launch path from SplashActivity: the privacy consent dialog, the guide after first
 * consent, then MainActivity. Cancelling consent closes the app and stores nothing, so the next
 * launch asks again. When the server reports a newer version an update prompt waits before
 * entering; skipping goes in and updating opens the download page. launcherTarget shows where a
 * later launch lands once consent, the guide or a saved user without a phone decide it. The update
 * test sets the server's version and resets it at its end.
 */
package cn.syvedor.gitchat.features.splashAndGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.login.BindingPhoneActivity;
import cn.syvedor.gitchat.features.login.bean.UserBean;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.util.UserUtilsKt;
import cn.syvedor.gitchat.view.PrivateDialog;
import unnamed.UpdateDialog;

/** Privacy consent, the version check, the guide once per version, then MainActivity. */
public class StartTest extends AppTestBase {

    @Test
    public void consentThenGuideThenMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The consent dialog shows as soon as the splash is set up, before anything is opened.
        assertTrue(latestDialog() instanceof PrivateDialog);
        latestDialog().findViewById(R.id.iknow).performClick();

        Intent next = nextOpened(splash);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = launch(next);
        // onClick is called with null, so the handler must not need its view.
        guide.onClick(null);
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());

        // Consent and the guide are remembered: the next launch goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), launcherTarget().getComponent().getClassName());
    }

    @Test
    public void cancellingConsentClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = latestDialog();
        consent.findViewById(R.id.cancel).performClick();
        assertTrue(splash.isFinishing());
        // No screen is started: cancelling ends the app instead of moving on.
        assertNull(nextStarted(splash));

        // Nothing was stored: the next launch asks again.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A new dialog that is showing, not the old one, proves consent is asked again.
        assertTrue(latestDialog() instanceof PrivateDialog && latestDialog() != consent && latestDialog().isShowing());
    }

    /** The update prompt of the next launch, once the server's version check has answered. */
    private static UpdateDialog updatePrompt() {
        // The version check answers asynchronously, so the prompt is polled for.
        await(() -> latestDialog() instanceof UpdateDialog && latestDialog().isShowing());
        return (UpdateDialog) latestDialog();
    }

    @Test
    public void updatePromptSkipEntersAndUpdateOpensTheDownload() {
        appStarted();
        // The server reports a newer version than the app's, so the prompt appears.
        server.setVersion("1.4.0", "1.0.0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UpdateDialog prompt = updatePrompt();
        assertEquals("最新版本：V1.4.0", ((TextView) prompt.findViewById(R.id.tv_versioncode)).getText().toString());
        // Nothing opens while the prompt waits.
        assertNull(nextStarted(splash));
        prompt.findViewById(R.id.tv_ignore).performClick();
        assertEquals(MainActivity.class.getName(), nextOpened(splash).getComponent().getClassName());
        assertFalse(prompt.isShowing());

        // A second launch shows the prompt again, so skipping is not remembered.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        updatePrompt().findViewById(R.id.bt_update).performClick();
        Intent download = nextStarted(again);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.baseUrl() + "page/download", download.getDataString());
        // Updating leaves the app: the splash finishes after starting the view intent.
        assertTrue(again.isFinishing());
        // Sets the server back to the app's own version for the tests after this one.
        server.setVersion("1.3.7", "1.0.0");
    }

    @Test
    public void accountWithoutPhoneIsSentToBindOne() {
        appStarted();
        UserBean user = new UserBean();
        user.setId(1099);
        user.setStatus(0);
        // Saved straight into local user info without a login call, so only what is stored decides
        // the launch target.
        UserUtilsKt.saveLoginInfoUserBean(user);
        assertEquals(BindingPhoneActivity.class.getName(), launcherTarget().getComponent().getClassName());
    }
}
