/*
 * Tests ordering chats from the chat details page. It covers a priced chat bought with a coupon
 * but never paid, a free chat joined at once, the login gate and the leave dialog on the pay
 * screen, and VIP redemption for a member and for a phone whose stored VIP flag is stale. openPay
 * builds the pay screen from the intent a page button starts, through an ActivityController. That
 * lets a test pause and resume the pay screen afterwards and hand its result back to the page.
 * Chat lookup and row helpers come from the chat details test.
 */
package cn.syvedor.gitchat.features.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity;
import cn.syvedor.gitchat.features.chat.ChatDetailsTest;
import cn.syvedor.gitchat.features.chatread.ChatReadActivityKt;
import cn.syvedor.gitchat.features.coupon.CouponActivity;
import cn.syvedor.gitchat.features.login.bean.UserBean;
import cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainActivity;
import cn.syvedor.gitchat.util.UserUtilsKt;
import unnamed.ApiClientHolder;

/** Book or buy a chat, or take a free one; redeem one with VIP. */
public class ChatOrderTest extends AppTestBase {

    static final String PRICED = "A gentle tour of A/B test statistics";

    /** Taps the page's button, opens the pay screen it asks for and waits for its coupons. */
    static ActivityController<WxPayChatAndBookActivity> openPay(ChatDetailsActivity page, View button) {
        // setup drives the built activity through create, start and resume, so the pay screen
        // loads as if it had been opened normally.
        ActivityController<WxPayChatAndBookActivity> pay = Robolectric.buildActivity(WxPayChatAndBookActivity.class,
                ChatDetailsTest.clickAndGetStarted(button)).setup();
        // The coupon label fills only after the coupon request returns, so a non-empty label shows
        // the screen is ready.
        await(() -> pay.get().tvCoupon.getText().length() > 0);
        return pay;
    }

    @Test
    public void pricedChatIsOrderedButStaysUnpaid() throws Exception {
        appStarted();
        loginAs("13800000001", "reader123");
        ChatDetailsActivity page = ChatDetailsTest.openChat(PRICED);
        ActivityController<WxPayChatAndBookActivity> controller = openPay(page, page.ll1);
        WxPayChatAndBookActivity pay = controller.get();
        assertEquals(PRICED, pay.tvTitle.getText().toString());
        assertEquals("19.9", pay.tvBMoney.getText().toString());

        Intent toCoupons = ChatDetailsTest.clickAndGetStarted(pay.findViewById(R.id.ll_coupon));
        CouponActivity coupons = launch(toCoupons);
        ChatDetailsTest.row(coupons.rvPartClassify, "Chat discount").performClick();
        shadowOf(pay).receiveResult(toCoupons, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // The chosen coupon takes the price from 19.9 to 15.92, which is 19.9 × 0.8.
        assertEquals("15.92", pay.tvBMoney.getText().toString().trim());

        Thread.sleep(1100); // the pay screen drops a second tap within a second
        pay.rl_pay.performClick();
        // Paying files exactly one order under 1001 on the test server.
        await(() -> server.orders(1001).size() == 1);
        idleFor(100); // no WeChat here (the app id decrypts to nothing): the pay request goes nowhere
        // Pausing and resuming the pay screen stands for the return from the payment app.
        controller.pause().resume(); // back on the pay screen, it asks the server about the order
        Map<String, String> query = new HashMap<>();
        query.put("order_no", server.orders(1001).get(0));
        assertEquals(1, ApiClientHolder.getApi("test").queryOrder(query).blockingFirst().getData().getStatus()); // unpaid
        idleFor(1000);
        settle();
        // The order is still unpaid, so the pay screen stays open.
        assertFalse(pay.isFinishing());

        page = ChatDetailsTest.openChat(PRICED);
        // After the unpaid order the chat is still offered for booking.
        assertEquals("预订", page.tvBt1.getText().toString());
        assertEquals(View.VISIBLE, page.ll1.getVisibility());
    }

    @Test
    public void freeChatJoinsAtOnce() throws Exception {
        appStarted();
        loginAs("13800000005", "reader123");
        ChatDetailsActivity page = ChatDetailsTest.openChat("Kotlin coroutines in an old Java app");
        assertEquals("免费订阅", page.tvBt2.getText().toString());
        ActivityController<WxPayChatAndBookActivity> controller = openPay(page, page.ll2);
        WxPayChatAndBookActivity pay = controller.get();
        assertEquals("加入学习", pay.tvBMoney.getText().toString());
        assertEquals("无需使用", pay.tvCoupon.getText().toString());
        // A free chat's coupon row starts nothing.
        assertNull(ChatDetailsTest.clickAndGetStarted(pay.findViewById(R.id.ll_coupon))); // no coupons when free
        Thread.sleep(1100); // the pay screen drops a second tap within a second
        pay.rl_pay.performClick();
        await(pay::isFinishing);
        assertEquals("成功加入", ShadowToast.getTextOfLatestToast());
        // Joining a free chat creates no order.
        assertTrue(server.orders(1005).isEmpty());

        // The pay screen's result is given back to the details page through the controller's
        // intent, and the page then switches its button to read.
        shadowOf(page).receiveResult(controller.getIntent(), shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        await(() -> page.tvBt2.getText().toString().equals("阅读文章"));
    }

    @Test
    public void bookingNeedsLoginAndLeavingThePayScreenAsks() {
        appStarted();
        ChatDetailsActivity page = ChatDetailsTest.openChat(PRICED);
        // Logged out, the booking button starts the login screen instead of the pay screen.
        assertEquals(LoginCodeNotGoMainActivity.class.getName(),
                ChatDetailsTest.clickAndGetStarted(page.ll1).getComponent().getClassName());

        loginAs("13800000001", "reader123");
        WxPayChatAndBookActivity pay = openPay(page, page.ll1).get();
        pay.onBackPressed();
        assertTrue(ChatDetailsTest.shows(latestDialog().getWindow().getDecorView(), "真的要放弃学习吗?"));
        // The back press only shows the confirm dialog, so the pay screen is not finished.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void vipRedeemsAChat() {
        appStarted();
        // The membership is set on the server before login.
        server.makeVip(1003);
        loginAs("13800000003", "writer123");
        ChatDetailsActivity page = ChatDetailsTest.openChat(PRICED);
        assertEquals("会员免费看", page.tvBt2.getText().toString());
        ChatDetailsTest.clickAndGetStarted(page.ll2);
        await(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful redemption goes straight to the reading screen.
        assertEquals(ChatReadActivityKt.class.getName(), nextStarted(page).getComponent().getClassName());
        await(() -> page.tvBt2.getText().toString().equals("阅读文章"));
        // Redemption creates no order.
        assertTrue(server.orders(1003).isEmpty());
    }

    @Test
    public void nonVipIsRefused() {
        appStarted();
        loginAs("13800000001", "reader123");
        ChatDetailsActivity page = ChatDetailsTest.openChat(PRICED);
        assertEquals(View.GONE, page.ll2.getVisibility()); // no 会员免费看 for a non-VIP

        // a VIP flag left on the phone (membership ended since), then the page opened again
        UserBean user = UserUtilsKt.getLoginInfoUserBean();
        // The flag is written only to the phone's stored login info, not to the server.
        user.setVip(true);
        UserUtilsKt.saveLoginInfoUserBean(user);
        ChatDetailsActivity again = launch(page.getIntent());
        await(() -> again.ll2.getVisibility() == View.VISIBLE && "会员免费看".equals(again.tvBt2.getText().toString()));
        // With the server refusing, the button starts no screen.
        assertNull(ChatDetailsTest.clickAndGetStarted(again.ll2));
        await(() -> "您还不是会员".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal clears the stored VIP flag, and a fresh page offers booking again.
        assertFalse(UserUtilsKt.getVip());
        assertEquals("预订", ChatDetailsTest.openChat(PRICED).tvBt1.getText().toString());
    }
}
