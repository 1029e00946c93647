package cn.syvedor.gitchat.features.splashAndGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.view.PrivateDialog;

/** J1: privacy consent, the version check, the guide once per version, then MainActivity. */
public class StartTest extends AppTestBase {

    @Test
    public void consentThenGuideThenMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(latestDialog() instanceof PrivateDialog);
        latestDialog().findViewById(R.id.iknow).performClick();

        Intent[] next = new Intent[1];
        await(() -> {
            idleFor(100);
            return (next[0] = nextStarted(splash)) != null;
        });
        assertEquals(GuideActivity.class.getName(), next[0].getComponent().getClassName());

        GuideActivity guide = launch(next[0]);
        guide.onClick(null);
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());

        // Consent and the guide are remembered: the next launch goes straight to MainActivity.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] direct = new Intent[1];
        await(() -> {
            idleFor(100);
            return (direct[0] = nextStarted(again)) != null;
        });
        assertEquals(MainActivity.class.getName(), direct[0].getComponent().getClassName());
    }

    @Test
    public void cancellingConsentClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        latestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(nextStarted(splash));
    }
}
