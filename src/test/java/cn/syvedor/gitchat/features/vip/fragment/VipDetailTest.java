/*
 * Checks the VIP entitlements dialog. The server grants user 1001 a Chat membership and then a
 * super one. The test opens the My tab, waits for the VIP badge, and reads the dialog's rows
 * through names. It then opens the same dialog from the VIP page's first product row and expects
 * the same list. A user without VIP gets no badge.
 */
package cn.syvedor.gitchat.features.vip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.myfragment.MyFragment;
import cn.syvedor.gitchat.features.vip.ToBeVipActivity;
import unnamed.H5Bridge;

/** My ▸ VIP badge ▸ the entitlements the server lists. */
public class VipDetailTest extends AppTestBase {

    private static MyFragment myTab(MainActivity main) {
        main.findViewById(R.id.my_tab).performClick();
        idleFor(500);
        settle();
        // Tapping the tab, then idling and settling, lets the fragment be created and its first
        // requests answer before it is fetched.
        return MainActivity.getMyFragment(main);
    }

    /** The entitlements dialog's rows: name of each. */
    private static String names(VipDetailDialogFragment dialog) {
        RecyclerView rv = dialog.getView().findViewById(R.id.rv);
        // The list is laid out by hand so its rows exist as children to read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        // Only the first row's end-date text is checked for its suffix.
        assertTrue(((TextView) rv.getChildAt(0).findViewById(R.id.tv_date_end)).getText().toString().endsWith(" 到期"));
        StringBuilder out = new StringBuilder();
        // The loop counts adapter items but reads laid-out children, so every item must fit in the
        // 2000-pixel height, or getChildAt returns null.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.append(i == 0 ? "" : ", ").append(((TextView) rv.getChildAt(i).findViewById(R.id.tv_vipname)).getText());
        }
        return out.toString();
    }

    @Test
    public void vipUserSeesTheServersEntitlements() {
        server.makeVip(1001, "CHAT");
        // After this second grant, both memberships exist on the server, and the dialog is
        // expected to list the newer one first.
        server.makeVip(1001); // now super; the Chat membership still runs
        appStarted();
        loginAs("13800000001", "reader123");
        MainActivity main = startFromLauncher();
        MyFragment my = myTab(main);
        View badge = my.getView().findViewById(R.id.iv_vip);
        // The badge shows only once the user's VIP data has loaded.
        await(() -> badge.getVisibility() == View.VISIBLE);

        badge.performClick();
        VipDetailDialogFragment[] dialog = new VipDetailDialogFragment[1];
        // The dialog is looked up by its tag in the fragment's child manager, and its view must
        // exist before rows can be read.
        await(() -> (dialog[0] = (VipDetailDialogFragment) my.getChildFragmentManager().findFragmentByTag("Dialog")) != null
                && dialog[0].getView() != null);
        assertEquals("超级会员, Chat 会员", names(dialog[0])); // the current one first

        // The VIP page's 会员详情 shows the same list.
        new H5Bridge(main).openOtherContent(4);
        ToBeVipActivity page = launch(nextStarted(main));
        RecyclerView products = ((BigVIPFragment) page.getSupportFragmentManager().getFragments().get(0)).rv;
        await(() -> products.getAdapter() != null);
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        products.layout(0, 0, 1080, 4000);
        // The "tv_show_vip_detail" view in the product header opens the same dialog, this time in
        // the page's own fragment manager.
        products.getChildAt(0).findViewById(R.id.tv_show_vip_detail).performClick();
        await(() -> (dialog[0] = (VipDetailDialogFragment) page.getSupportFragmentManager().findFragmentByTag("Dialog")) != null
                && dialog[0].getView() != null);
        assertEquals("超级会员, Chat 会员", names(dialog[0]));
    }

    @Test
    public void nonVipUserHasNoBadge() {
        appStarted();
        loginAs("13800000005", "reader123");
        MainActivity main = startFromLauncher();
        MyFragment my = myTab(main);
        // Waiting lets any late answer arrive, so a badge still GONE afterwards stays hidden.
        idleFor(1000);
        settle();
        assertEquals(View.GONE, my.getView().findViewById(R.id.iv_vip).getVisibility());
    }
}
