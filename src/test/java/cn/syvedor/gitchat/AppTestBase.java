package cn.syvedor.gitchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import cn.syvedor.gitchat.features.login.bean.LoginInfoBean;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.splashAndGuide.SplashActivity;
import cn.syvedor.gitchat.util.GitChatConfigCatchUtilsKt;
import cn.syvedor.gitchat.util.SharedPreferencesUtil;
import cn.syvedor.gitchat.util.SystemUtils;
import cn.syvedor.gitchat.util.UserUtilsKt;
import unnamed.ApiClientHolder;

import stubserver.StubServer;

/**
 * Runs the app (its own MyApplication, from the manifest) against the local server, started
 * in-process on a free port; the app reaches it through the gitchat.baseUrl setting. Each test
 * class gets the server anew, from its seed data, on the same port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("gitchat.baseUrl", server.baseUrl());
        } else {
            int port = server.port();
            server.stop();
            server = StubServer.start(port);
        }
    }

    /**
     * Runs what the test's last steps posted to the main looper before Robolectric drops it: a
     * ButterKnife click posts the runnable that lets the next click through, and that flag is
     * static, so a dropped runnable would swallow every click of the tests after it. Then waits
     * until the server has been quiet for a second, so that no late request of this test (with its
     * usertoken) or its answer reaches the next test or the next class's server. Last, closes the
     * windows the test left open: the send-code screens count down in threads of their own for a
     * minute, and a late tick that lays out one of those windows while Robolectric sets up the next
     * test fails that test's start.
     */
    @After
    public void runPostedWork() {
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> server.quietFor(1000));
        shadowOf(Looper.getMainLooper()).idle();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }

    /** Runs the steps while the server is stopped, so the app cannot reach it; then starts it again. */
    protected static void withServerDown(Runnable steps) throws IOException {
        int port = server.port();
        server.stop();
        try {
            steps.run();
        } finally {
            server = StubServer.start(port);
        }
    }

    /** Runs the steps against the server started from its seed data as edit changes it; then from the seed again. */
    protected static void withSeed(Consumer<JsonObject> edit, Runnable steps) throws IOException {
        JsonObject seed = JsonParser.parseReader(Files.newBufferedReader(Paths.get("stubs/server/data.json"))).getAsJsonObject();
        edit.accept(seed);
        int port = server.port();
        server.stop();
        server = StubServer.start(port, new StringReader(seed.toString()));
        try {
            steps.run();
        } finally {
            server.stop();
            server = StubServer.start(port);
        }
    }

    /**
     * Lets the main looper and the server work until the server has been idle for a while: the
     * screens' requests have been answered and their answers shown.
     */
    protected static void settle() {
        await(() -> server.quietFor(300));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What the launcher has done before any other screen opens: privacy consent stored, the app's
     * components started, the guide seen for this version, the server's config fetched and kept.
     */
    protected static void appStarted() {
        SharedPreferencesUtil.setSharedPreferences("privacy", "privacy", false);
        SharedPreferencesUtil.setSharedPreferences("SP_GuidePage",
                "SP_GuidePage" + SystemUtils.getAppVersionName(MyApplication.getAppContext()), true);
        MyApplication.getInstance().initAppComponents();
        GitChatConfigCatchUtilsKt.setConfig(
                ApiClientHolder.getApi("test").getConfig(new HashMap<>()).blockingFirst());
    }

    /**
     * The launcher's way in, after appStarted() (consent given, guide seen) and any login:
     * SplashActivity caches the server's config and opens MainActivity.
     */
    protected static MainActivity startFromLauncher() {
        return launch(launcherTarget());
    }

    /** The screen the launcher (SplashActivity) opens for the saved state. */
    protected static Intent launcherTarget() {
        return nextOpened(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Lets the activity work until it starts its next screen; that screen's intent. */
    protected static Intent nextOpened(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> {
            idleFor(100);
            return (next[0] = nextStarted(activity)) != null;
        });
        return next[0];
    }

    /** Logs in with phone and password through the app's API and keeps the user as the login screens do. */
    protected static void loginAs(String phone, String password) {
        Map<String, String> request = new HashMap<>();
        request.put("type", "2");
        request.put("mobile", phone);
        request.put("password", password);
        LoginInfoBean response = ApiClientHolder.getApi("test").loginByPassword(request).blockingFirst();
        UserUtilsKt.saveLoginInfoUserBean(response.getData().getUser());
    }

    /** Lets the main looper and the app's network threads run until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Pulls the layout to refresh once it takes the pull: while a refresh runs, or its spinner is
     * still closing (which needs the clock to move), autoRefresh() refuses.
     */
    protected static void pullToRefresh(SmartRefreshLayout layout) {
        await(() -> {
            idleFor(100);
            return layout.autoRefresh();
        });
    }

    /** Moves the main looper's clock on, running what was posted for that time. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The text of the TextView with that id under the view, or "" where there is none. */
    protected static String text(View v, int id) {
        TextView t = v == null ? null : v.findViewById(id);
        return t == null ? "" : t.getText().toString();
    }

    /** The list laid out at full width and a tall height, then its row at that index. */
    protected static View row(RecyclerView rv, int index) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.getChildAt(index);
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The next screen the activity started, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the screen an intent names, as the system would, and lets it load. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T screen = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
