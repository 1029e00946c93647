/*
 * Sends feedback from the My tab's floating button without logging in, checking the form's two
 * validations and then a successful send. submit waits past the screen's one-second tap guard,
 * fills phone and text and taps the button. After each try the test checks the toast, and at the
 * end the feedback the server recorded.
 */
package cn.syvedor.gitchat.features.feedback;

import static cn.syvedor.gitchat.features.myfragment.MyTabTest.openMyTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.features.main.MainActivity;

/** Feedback from the My tab's button, no login needed; the phone and text checks. */
public class FeedbackTest extends AppTestBase {

    /** Fills the form and taps 提交, after the screen's one-second guard against double taps. */
    private static void submit(FeedbackActivity f, String phone, String text) throws InterruptedException {
        // Sleeps on the real clock and idles the looper's clock by the same 1001 ms, since the
        // guard may read either one.
        Thread.sleep(1001);
        idleFor(1001);
        f.etPhone.setText(phone);
        f.etText.setText(text);
        f.btEnter.performClick();
    }

    @Test
    public void feedbackChecksThenReachesTheServer() throws Exception {
        appStarted();
        MainActivity main = startFromLauncher();
        openMyTab(main).floatbutton.performClick();
        FeedbackActivity f = launch(nextStarted(main));

        // Ten digits: rejected as a wrong phone number.
        submit(f, "1380000000", "The reader font is too small");
        assertEquals("手机号码有误", ShadowToast.getTextOfLatestToast());
        submit(f, "13800000009", "");
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        // Neither rejected try reaches the server, and the screen stays open.
        assertEquals(Collections.emptyList(), server.feedback());
        assertFalse(f.isFinishing());

        submit(f, "13800000009", "The reader font is too small");
        // A valid send closes the screen; the server stores the entry as phone, colon, text.
        await(f::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("13800000009: The reader font is too small"), server.feedback());
    }
}
