package cn.syvedor.gitchat.features.vip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.splashAndGuide.SplashActivity;
import cn.syvedor.gitchat.features.myfragment.MyFragment;

/** J30: My ▸ VIP badge ▸ the entitlements the server lists. */
public class VipDetailTest extends AppTestBase {

    /** The launcher's way in: the splash screen, then the MainActivity it opens. */
    private static MainActivity mainFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        await(() -> {
            idleFor(100);
            return (next[0] = nextStarted(splash)) != null;
        });
        return launch(next[0]);
    }

    private static MyFragment myTab(MainActivity main) {
        main.findViewById(R.id.my_tab).performClick();
        idleFor(500);
        settle();
        return MainActivity.getMyFragment(main);
    }

    @Test
    public void vipUserSeesTheServersEntitlements() {
        server.makeVip(1001);
        appStarted();
        loginAs("13800000001", "reader123");
        MainActivity main = mainFromSplash();
        MyFragment my = myTab(main);
        View badge = my.getView().findViewById(R.id.iv_vip);
        await(() -> badge.getVisibility() == View.VISIBLE);

        badge.performClick();
        VipDetailDialogFragment[] dialog = new VipDetailDialogFragment[1];
        await(() -> (dialog[0] = (VipDetailDialogFragment) my.getChildFragmentManager().findFragmentByTag("Dialog")) != null
                && dialog[0].getView() != null);
        RecyclerView rv = dialog[0].getView().findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("超级会员", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_vipname)).getText().toString());
        assertTrue(((TextView) rv.getChildAt(0).findViewById(R.id.tv_date_end)).getText().toString().endsWith(" 到期"));
    }

    @Test
    public void nonVipUserHasNoBadge() {
        appStarted();
        loginAs("13800000005", "reader123");
        MainActivity main = mainFromSplash();
        MyFragment my = myTab(main);
        idleFor(1000);
        settle();
        assertEquals(View.GONE, my.getView().findViewById(R.id.iv_vip).getVisibility());
    }
}
