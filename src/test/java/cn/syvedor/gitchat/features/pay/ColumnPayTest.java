/*
 * Tests buying a column from the column page through the pay screen. The first test orders with a
 * coupon, never pays, and leaves the column locked. The second joins a free column without
 * payment. The third tries VIP redemption, which one membership type is refused and another is
 * allowed. reopen launches the column page again from its own intent. It waits until the button
 * shows one of its three labels, so each check reads the server's current state. Tests set
 * lastClickTime to 0 before a tap so the screens' double-tap guard lets it through without a wait.
 */
package cn.syvedor.gitchat.features.pay;

import static cn.syvedor.gitchat.features.chatAndCouresFragment.ChatFeedTest.layOut;
import static cn.syvedor.gitchat.features.courseDetails.ColumnTest.openColumn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.chat.ChatDetailsTest;
import cn.syvedor.gitchat.features.coupon.CouponActivity;
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;
import cn.syvedor.gitchat.features.learningKt.LearningActivityKt;

/** Buy a column (with a coupon) or redeem it as a VIP. */
public class ColumnPayTest extends AppTestBase {

    private static ColumnActivity reopen(ColumnActivity column) {
        ColumnActivity again = launch(column.getIntent());
        // Any of the three labels means the page has loaded its subscription state.
        await(() -> again.tvGo.getText().toString().matches("订阅专栏|开始阅读|会员免费订阅专栏"));
        return again;
    }

    @Test
    public void couponOrderStaysUnpaidAndTheColumnLocked() {
        appStarted();
        loginAs("13800000005", "reader123");
        ColumnActivity column = openColumn();
        column.lastClickTime = 0;
        column.tvGo.performClick();
        WxPayActivity pay = launch(nextStarted(column));
        await(() -> pay.tvCoupon.getText().toString().startsWith("选择卡券"));
        assertEquals("Storage Engines from Scratch", pay.tvTitle.getText().toString());
        // A reader without membership gets no VIP row on the pay screen.
        assertEquals(View.GONE, pay.rlVip.getVisibility());

        pay.findViewById(R.id.ll_coupon).performClick();
        Intent pick = nextStarted(pay);
        CouponActivity coupons = launch(pick);
        RecyclerView list = coupons.rvPartClassify;
        layOut(list, 2000);
        // The list offers two coupons, and the column one is picked by its text.
        assertEquals(2, list.getAdapter().getItemCount());
        ChatDetailsTest.row(list, "Column discount").performClick(); // 7折 of the line price: the column is on sale
        shadowOf(pay).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // The shown price after the coupon is 69.30.
        assertEquals("69.30", pay.tvBMoney.getText().toString().trim());

        pay.lastClickTime = 0;
        pay.rl_pay.performClick();
        await(() -> server.orders(1005).size() == 1);
        // The server's order amount equals the price shown on the page, within 0.001 since it is a
        // double.
        assertEquals(69.3, server.amount(server.orders(1005).get(0)), 0.001); // the order charges what the page showed
        pay.onResume(); // back from the payment app: the order is checked and is still unpaid
        idleFor(500);
        settle();
        // The order check runs behind the loading dialog, so the test waits for it to close before
        // checking the screen is still open.
        await(() -> !pay.loadingDialog.isShowing());
        assertFalse(pay.isFinishing());

        pay.onBackPressed();
        assertEquals("真的要放弃订阅吗?", ((TextView) latestDialog().findViewById(R.id.message)).getText().toString());
        // The dialog's left button confirms leaving, which finishes the pay screen.
        latestDialog().findViewById(R.id.left).performClick();
        assertTrue(pay.isFinishing());
        // The column is still unsubscribed after the unpaid order.
        assertEquals("订阅专栏", reopen(column).tvGo.getText().toString());
    }

    @Test
    public void aFreeColumnTakesNoCouponAndJoinsWithoutPayment() {
        appStarted();
        loginAs("13800000005", "reader123");
        Bundle data = new Bundle();
        data.putString("id", "2"); // as a row of the columns list opens it
        // The column page is built from a data bundle holding only the id, and then reopened so
        // its state has loaded.
        ColumnActivity column = reopen(launch(new Intent(RuntimeEnvironment.getApplication(), ColumnActivity.class).putExtra("data", data)));
        column.lastClickTime = 0;
        column.tvGo.performClick();
        WxPayActivity pay = launch(nextStarted(column));
        await(() -> "无需使用".equals(pay.tvCoupon.getText().toString().trim()));
        pay.findViewById(R.id.ll_coupon).performClick();
        // A free column's coupon row starts no coupon screen.
        assertNull(nextStarted(pay)); // no coupon to pick
        idleFor(100); // the tap's click debounce ends
        pay.lastClickTime = 0;
        pay.rl_pay.performClick();
        await(pay::isFinishing);
        assertEquals("成功加入", ShadowToast.getTextOfLatestToast());
        // Joining subscribes the reader, so the reopened page offers reading.
        assertEquals("开始阅读", reopen(column).tvGo.getText().toString());
    }

    @Test
    public void vipRedemptionOnlyForTheVipTypesTheServerAccepts() {
        appStarted();
        // The "normal" membership type is the one the server refuses here.
        server.makeVip(1005, "normal");
        loginAs("13800000005", "reader123");
        ColumnActivity column = openColumn();
        assertEquals("订阅专栏", column.tvGo.getText().toString());
        column.lastClickTime = 0;
        column.tvGo.performClick();
        WxPayActivity pay = launch(nextStarted(column));
        assertEquals(View.VISIBLE, pay.rlVip.getVisibility());
        pay.lastClickTime = 0;
        pay.rlVip.performClick();
        // The dialog's right button confirms the redemption.
        latestDialog().findViewById(R.id.right).performClick();
        await(() -> "当前会员不能兑换该内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // A refused redemption leaves the column unsubscribed.
        assertEquals("订阅专栏", reopen(column).tvGo.getText().toString());

        server.makeVip(1005, "super");
        // After the server's membership changes to "super", the reader logs in again before the
        // page is reopened.
        loginAs("13800000005", "reader123");
        ColumnActivity vip = reopen(column);
        // With an accepted membership, the page's own button redeems directly, without the pay
        // screen.
        assertEquals("会员免费订阅专栏", vip.tvGo.getText().toString());
        vip.lastClickTime = 0;
        vip.tvGo.performClick();
        await(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LearningActivityKt.class.getName(), nextStarted(vip).getComponent().getClassName());
        // After redemption the column opens for reading.
        assertEquals("开始阅读", reopen(column).tvGo.getText().toString());
    }
}
