/*
 * Covers the VIP purchase page, reached the way a web page's VIP link reaches it through H5Bridge
 * type 4. The page holds two tab fragments, and header lays out the chosen tab's product list and
 * returns its first row. The first test orders the big VIP, checks that the order stays unpaid and
 * the page unchanged until the server marks it paid, and then orders again at the renewal price.
 * The second test covers a logged-out buy, which opens the login screen, and a page with no
 * server, which closes itself with a toast.
 */
package cn.syvedor.gitchat.features.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainActivity;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.vip.fragment.BigVIPFragment;
import cn.syvedor.gitchat.features.vip.fragment.ChatVIPFragment;
import cn.syvedor.gitchat.util.UserUtilsKt;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClientHolder;
import unnamed.H5Bridge;

/** The VIP page from a web page's VIP link, its two tabs, buying, and its error paths. */
public class ToBeVipTest extends AppTestBase {

    /** Opens the VIP page as a web page's "VIP" link does (H5 type 4). */
    private static ActivityController<ToBeVipActivity> openVipPage(MainActivity main) {
        // Type 4 makes main start ToBeVipActivity. setup() runs it through create, start and
        // resume, and the controller is returned so tests can pause and resume it later.
        new H5Bridge(main).openOtherContent(4);
        return Robolectric.buildActivity(ToBeVipActivity.class, nextStarted(main)).setup();
    }

    /** The header row of a tab's product list, laid out once the server's products are bound. */
    private static View header(ToBeVipActivity vip, int tab) {
        // Fragment 0 is taken as the big-VIP tab and fragment 1 as the Chat-VIP tab, and the casts
        // depend on that order in the fragment manager.
        RecyclerView rv = tab == 0 ? ((BigVIPFragment) vip.getSupportFragmentManager().getFragments().get(0)).rv
                : ((ChatVIPFragment) vip.getSupportFragmentManager().getFragments().get(1)).rv;
        await(() -> rv.getAdapter() != null);
        // The list is measured and laid out by hand so it binds its rows; without this, child 0
        // could be missing.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getChildAt(0);
    }

    @Test
    public void anOrderStaysUnpaidUntilPaidThenTheBigVipIsHeldAndRenewedAtThePriceShown() {
        appStarted();
        loginAs("13800000001", "reader123");
        ActivityController<ToBeVipActivity> page = openVipPage(startFromLauncher());
        ToBeVipActivity vip = page.get();

        View big = header(vip, 0);
        assertEquals("¥ 399.0/年", text(big, R.id.tv_price));
        assertEquals("成为大会员", text(big, R.id.tv_pay));
        // Switching to the second tab lets its header show the Chat VIP price.
        vip.findViewById(R.id.rl_chatvip).performClick();
        assertEquals("¥ 99.0/年", text(header(vip, 1), R.id.tv_price));

        big.findViewById(R.id.rl_pay).performClick();
        await(() -> server.orders(1001).size() == 1);
        // Idling and settling let the pay request run and its failed hand-off to the payment app
        // come back.
        idleFor(500);
        settle();
        // WeChat Pay finds no WeChat; back on the page the order is checked: still unpaid.
        page.pause().resume();
        idleFor(1000);
        settle();
        Map<String, String> order = new HashMap<>();
        order.put("order_no", server.orders(1001).get(0));
        // The status is read straight from the API. Status 1, with getVip still false, is the
        // unpaid case.
        assertEquals(1, ApiClientHolder.getApi("test").checkOrder(order).blockingFirst().getData().getStatus());
        assertFalse(UserUtilsKt.getVip());
        assertEquals("成为大会员", text(header(vip, 0), R.id.tv_pay));

        server.markPaid(server.orders(1001).get(0)); // test code only
        // This resume finds the order paid, and the header switches to the renewal text.
        page.pause().resume();
        await(() -> "续费大会员".equals(text(header(vip, 0), R.id.tv_pay)));
        View held = header(vip, 0);
        // The expiry row must be shown and its date made only of digits and dashes.
        assertTrue(held.findViewById(R.id.tv_vip_date).isShown() && text(held, R.id.tv_vip_date).matches("大会员 [-0-9]+ 到期"));
        assertEquals("¥ 269.0/年", text(held, R.id.tv_price)); // the renewal price
        held.findViewById(R.id.rl_pay).performClick();
        await(() -> server.orders(1001).size() == 2);
        // The second order is charged 269, the renewal price shown, not the first price of 399.
        assertEquals(269, server.amount(server.orders(1001).get(1)), 0.001);
    }

    @Test
    public void loggedOutBuyAsksToLogInAndNoProductDataCloses() throws Exception {
        appStarted();
        MainActivity main = startFromLauncher();
        ToBeVipActivity vip = openVipPage(main).get();
        View chat = header(vip, 1);
        // With no login, the header shows a placeholder in place of a user name.
        assertEquals("未登录", text(chat, R.id.tv_name));
        chat.findViewById(R.id.rl_pay).performClick();
        assertEquals(LoginCodeNotGoMainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Without the server the page gets no product data: the code's error, and it closes.
        withServerDown(() -> {
            // With the server down, a fresh VIP page gets no product data.
            ToBeVipActivity broken = openVipPage(main).get();
            await(broken::isFinishing);
            assertEquals("数据异常请联系客服", ShadowToast.getTextOfLatestToast());
        });
    }
}
