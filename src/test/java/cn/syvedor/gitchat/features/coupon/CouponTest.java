package cn.syvedor.gitchat.features.coupon;

import static cn.syvedor.gitchat.features.myfragment.MyTabTest.loggedIn;
import static cn.syvedor.gitchat.features.myfragment.MyTabTest.openMyTab;
import static cn.syvedor.gitchat.features.myfragment.MyTabTest.rows;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonArray;

import org.junit.Test;

import java.io.IOException;
import java.util.List;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.myfragment.MyFragment;
import cn.syvedor.gitchat.util.UserUtilsKt;

/** My coupons, usable and expired, from the My tab's 卡券 tile. */
public class CouponTest extends AppTestBase {

    /** Reader 1001 logged in, from the launcher to the My tab's 卡券 tile: the coupons screen. */
    private static CouponActivity openCoupons() {
        loggedIn("13800000001");
        UserUtilsKt.setLoginNeedRefersh(true); // as the login screens do: the My tab loads on show
        MainActivity main = startFromLauncher();
        MyFragment my = openMyTab(main);
        settle(); // the tab pre-loads the coupons and hands them to the 卡券 screen
        my.getView().findViewById(R.id.ll_card).performClick();
        return launch(nextStarted(main));
    }

    @Test
    public void myCouponsWithTheExpiredOneMarked() {
        CouponActivity coupons = openCoupons();
        List<View>[] rows = new List[1];
        await(() -> (rows[0] = rows(coupons.rvPartClassify, R.id.tv_title)).size() == 3);
        assertEquals("Welcome coupon", text(rows[0].get(0), R.id.tv_title));
        assertEquals("有效期至: 2099-12-31", text(rows[0].get(0), R.id.tv_date));
        assertEquals(View.GONE, rows[0].get(0).findViewById(R.id.iv_pastdue).getVisibility());
        assertEquals("Expired coupon", text(rows[0].get(2), R.id.tv_title));
        assertEquals(View.VISIBLE, rows[0].get(2).findViewById(R.id.iv_pastdue).getVisibility());
        assertEquals(View.GONE, coupons.tvcancle.getVisibility()); // view mode: nothing to pick
        pullToRefresh(coupons.refreshLayout); // reads them from the server again
        settle();
        assertEquals(3, rows(coupons.rvPartClassify, R.id.tv_title).size());
    }

    @Test
    public void amountsWithASmallFractionKeepTheirLeadingZero() throws IOException {
        // Coupons worth 12.05元 and 8.05折: the user sees exactly those amounts, not 12.5 and 8.5.
        withSeed(seed -> {
            JsonArray seeded = seed.getAsJsonArray("coupons");
            seeded.get(0).getAsJsonObject().addProperty("value", 12.05);
            seeded.get(1).getAsJsonObject().addProperty("discount", 8.05);
        }, () -> {
            CouponActivity coupons = openCoupons();
            List<View>[] rows = new List[1];
            await(() -> (rows[0] = rows(coupons.rvPartClassify, R.id.tv_title)).size() == 3);
            assertEquals("12.05元", text(rows[0].get(0), R.id.tv_rmb));
            assertEquals("8.05折", text(rows[0].get(1), R.id.tv_rmb));
        });
    }
}
