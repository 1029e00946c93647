/*
 * Shows the user's purchased assets in two tabs, chats and courses, over a ViewPager. setTab keeps
 * the pager and the tab headers in step. Header clicks call it directly, and swipes reach it
 * through onPageSelected and switchTab. initData also decides whether the CSDN entry is visible,
 * and initTrack sends a paylist analytics event.
 */
package cn.syvedor.gitchat.features.myasset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.csdncontent.CSDNContentActivity;
import cn.syvedor.gitchat.features.homefragment.MyCouresFragment;
import cn.syvedor.gitchat.features.homefragment.adapter.FmPagerAdapter;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyAssetActivity extends BaseActivity {
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.rl_headle11)
    public RelativeLayout rlHeadle11;
    @BindView(R.id.tv_chat)
    public TextView tvChat;
    @BindView(R.id.line_chat)
    public View lineChat;
    @BindView(R.id.rl_chat_tab)
    public RelativeLayout rlChatTab;
    @BindView(R.id.tv_course)
    public TextView tvCourse;
    @BindView(R.id.line_course)
    public View lineCourse;
    @BindView(R.id.rl_course_tab)
    public RelativeLayout rlCourseTab;
    @BindView(R.id.ll_fakell)
    public LinearLayout llFakell;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.tvcsdn)
    public TextView tvcsdn;

    /**
     * Order matters: index 0 is the chats fragment and index 1 the courses fragment, matching the
     * positions setTab styles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Static entry used by the page listener; it only forwards to setTab.
     */
    public static void switchTab(MyAssetActivity activity, int position) {
        activity.setTab(position);
    }

    /**
     * When called from onPageSelected, setCurrentItem with the current item fires no further
     * selection, so the header and pager updates do not loop. Positions other than 0 and 1 move
     * the pager but leave the headers unchanged.
     */
    private void setTab(int position) {
        viewpager.setCurrentItem(position);

        if (position == 0) {
            tvChat.setTextColor(getResources().getColor(R.color.gray_03081A));
            tvCourse.setTextColor(getResources().getColor(R.color.gray_787F97));
            lineChat.setVisibility(View.VISIBLE);
            lineCourse.setVisibility(View.GONE);
        } else if (position == 1) {
            tvChat.setTextColor(getResources().getColor(R.color.gray_787F97));
            tvCourse.setTextColor(getResources().getColor(R.color.gray_03081A));
            lineChat.setVisibility(View.GONE);
            lineCourse.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void initData() {
        // The CSDN link is shown only when the logged-in user has a non-empty CSDN username.
        if (!TextUtils.isEmpty(UserUtilsKt.getLoginInfoUserBean().getCsdn_username())) {
            tvcsdn.setVisibility(View.VISIBLE);
        } else {
            tvcsdn.setVisibility(View.GONE);
        }
        // This runs before the adapter is set, so ViewPager ignores the page change and the call
        // only styles the chat header as selected; the pager starts on page 0 by itself.
        setTab(0);

        fragments.add(new MyAssetChatsFragment());
        fragments.add(new MyCouresFragment());
        viewpager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switchTab(MyAssetActivity.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Sends the paylist event with an empty property object.
     */
    private void trackPayList(){
        JSONObject object = new JSONObject();

        SensorsDataAPI.sharedInstance().track("paylist",
              object);

    }

    @Override
    public void initTrack() {
        trackPayList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myasste;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Butter Knife routes these four ids here: the back arrow closes the screen, and the two tab
     * headers select pages 0 and 1.
     */
    @OnClick({R.id.iv_back, R.id.rl_chat_tab, R.id.rl_course_tab, R.id.tvcsdn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_chat_tab:
                setTab(0);
                break;
            case R.id.rl_course_tab:
                setTab(1);
                break;
            case R.id.tvcsdn:
                startActivity(new Intent(this, CSDNContentActivity.class));
                break;
        }
    }
}
