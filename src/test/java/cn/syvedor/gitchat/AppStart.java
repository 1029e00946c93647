/*
 * Renders the first screen off-screen. It builds SplashActivity and lets 500 ms of looper time and
 * the server's answers pass. It then draws the activity window onto a 1080×1920 white bitmap. If a
 * dialog is showing, it dims that picture and draws the dialog centred over it. draw() lays each
 * window out at the canvas width before drawing it, and collect() gathers the visible, non-empty
 * texts in tree order for the printout.
 */
package cn.syvedor.gitchat;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import cn.syvedor.gitchat.features.splashAndGuide.SplashActivity;

/**
 * The program's start (README): launches the app from its launcher against the local server, as
 * the host would, prints the texts of the first screen and saves a picture of it in
 * target/app-start.png. Run alone: mvn -B -q test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This moves the looper clock so delayed posts of the splash screen run before settle()
        // waits for the server to go quiet.
        idleFor(500);
        settle();
        Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        canvas.drawColor(Color.WHITE);
        StringBuilder texts = new StringBuilder();
        draw(activity.getWindow().getDecorView(), canvas, texts, false);
        // The latest dialog may already be dismissed, so it is drawn only while it is still
        // showing.
        Dialog dialog = latestDialog();
        if (dialog != null && dialog.isShowing()) {
            // The colour is black at alpha 0x66 (102 of 255), which dims the screen behind the
            // dialog to about 40%.
            canvas.drawColor(0x66000000);
            draw(dialog.getWindow().getDecorView(), canvas, texts, true);
        }
        System.out.println("Screen " + activity.getClass().getSimpleName() + ":\n" + texts);
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void draw(View root, Canvas canvas, StringBuilder texts, boolean centred) {
        int width = canvas.getWidth();
        // The width is exact, but the height is at most the canvas height, so a dialog window
        // measures only as tall as its content and can then be centred.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.AT_MOST));
        root.layout(0, 0, width, root.getMeasuredHeight());
        canvas.save();
        // For example, a dialog measured 720 px tall moves down (1920 − 720) / 2 = 600 px, while
        // the activity window is drawn from the top.
        canvas.translate(0, centred ? (canvas.getHeight() - root.getMeasuredHeight()) / 2f : 0);
        root.draw(canvas);
        canvas.restore();
        collect(root, texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden or gone view is skipped together with everything under it, so none of its texts
        // are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
