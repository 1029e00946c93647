/*
 * Hosts three notice fragments in a ViewPager with a tab strip, puts a badge count from the
 * launching intent on each tab, and fades its toolbars as the app bar collapses. initView reads
 * the counts, builds tabs, pager and badges, and registers a page listener that hides a tab's
 * badge shortly after the user leaves that tab. onOffsetChanged switches between the open and
 * closed toolbar at half the scroll range and sets background alphas from the offset. The three
 * back buttons finish the activity, with repeated taps within a second ignored.
 */
package cn.syvedor.gitchat.features.courseMessage;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.courseMessage.adapter.CourseMessageViewPageAdapter;
import cn.syvedor.gitchat.view.MyTabLayout.TabLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

import q.rorbin.badgeview.QBadgeView;

public class CourseMessageActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.header_tv_title)
    public TextView headerTvTitle;
    @BindView(R.id.header_tv_title_close)
    public TextView headerTvTitleClose;
    @BindView(R.id.tabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.vp)
    public ViewPager vp;

    private AppBarLayout appBarLayout;
    private View bgContent, toolbarOpen, bgToolbarOpen, toolbarClose, bgToolbarClose;
    private CourseMessageViewPageAdapter pagerAdapter;

    /**
     * Badge numbers read from the intent's data bundle in initView, one per tab in tab order.
     */
    private int replyCount, chickenCount, waitCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_message;
    }

    @Override
    public void initData() {

    }

    /**
     * Runs the delayed badge-hiding tasks; created with the activity, so it posts to the looper of
     * the thread that constructed it.
     */
    private Handler handler = new Handler();
    /**
     * Index of the tab selected before the current page change; onPageSelected hides that tab's
     * badge and then stores the new position.
     */
    private int currentTabPosition;

    private QBadgeView replyBadge, chickenBadge, waitBadge;

    @Override
    public void initView() {
        // Expects a data bundle holding the ke1, ke2 and ke3 counts.
        Bundle bundle = getIntent().getBundleExtra("data");
        replyCount = bundle.getInt("ke1"); // 回应我的
        chickenCount = bundle.getInt("ke2"); // 鼓掌
        waitCount = bundle.getInt("ke3"); // 待我回应
        headerTvTitle.setText("专栏交流");
        headerTvTitleClose.setText("专栏交流");

        mTabLayout.addTab(mTabLayout.newTab().setText("回应我的"));
        mTabLayout.addTab(mTabLayout.newTab().setText("鼓掌"));
        mTabLayout.addTab(mTabLayout.newTab().setText("待我回应"));

        // Fragments are added in the same order as the tabs, so page n matches tab n and badge n.
        pagerAdapter = new CourseMessageViewPageAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(CourseMessageToMeFragment.newInstance(), "回应我的");
        pagerAdapter.addFragment(ChickenLegFragment.newInstance(), "鼓掌");
        pagerAdapter.addFragment(CourseMessageWaitMeFragment.newInstance(), "待我回应");
        vp.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(vp);

        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        bgContent = findViewById(R.id.bg_content);
        toolbarOpen = findViewById(R.id.include_toolbar_open);
        bgToolbarOpen = findViewById(R.id.bg_toolbar_open);
        toolbarClose = findViewById(R.id.include_toolbar_close);
        bgToolbarClose = findViewById(R.id.bg_toolbar_close);
        appBarLayout.addOnOffsetChangedListener(this);
        replyBadge = new QBadgeView(this);
        // Each badge is attached to the view of its tab, found by getTabView, and pinned to the
        // top-end corner.
        replyBadge.bindTarget(getTabView(0, mTabLayout)).setBadgeGravity(Gravity.TOP | Gravity.END).setBadgeNumber(replyCount);
        chickenBadge = new QBadgeView(this);
        chickenBadge.bindTarget(getTabView(1, mTabLayout)).setBadgeGravity(Gravity.TOP | Gravity.END).setBadgeNumber(chickenCount);
        waitBadge = new QBadgeView(this);
        waitBadge.bindTarget(getTabView(2, mTabLayout)).setBadgeGravity(Gravity.TOP | Gravity.END).setBadgeNumber(waitCount);
        currentTabPosition = 9;

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, final float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {


                String tipInfo = "needRedHind----needRedHind" + currentTabPosition;
                // hides the badge of the tab that was selected before
                switch (currentTabPosition) {
                    case 0:
                        // Example: moving from tab 0 to tab 1 runs this case, and replyBadge is
                        // hidden 500 ms later if it is still shown.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (replyBadge != null) {
                                    if (replyBadge.isShown()) {
                                        replyBadge.hide(true);
                                    }
                                }
                            }
                        }, 500);
                        break;

                    case 1:
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (chickenBadge != null) {
                                    if (chickenBadge.isShown()) {
                                        chickenBadge.hide(true);
                                    }
                                }
                            }
                        }, 500);
                        break;

                    case 2:

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (waitBadge != null) {
                                    if (waitBadge.isShown()) {
                                        waitBadge.hide(true);
                                    }
                                }
                            }
                        }, 500);
                        break;

                }
                // Stored after the switch, so the next selection hides the badge of this page.
                currentTabPosition = position;
            }


            @Override
            public void onPageScrollStateChanged(int state) {
                String tipInfo = "onPageScrollStateChanged----state" + state;

            }

        });
        // The page listener first sees 0, so leaving the first tab hides replyBadge.
        currentTabPosition = 0;
    }

    // reads the tab's view through reflection
    public View getTabView(int position, TabLayout tabLayout) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        Field field = null;
        try {
            field = TabLayout.Tab.class.getDeclaredField("i");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        field.setAccessible(true);
        View view = null;
        try {
            view = (View) field.get(tab);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Removes the offset listener before the superclass teardown so the app bar stops calling
        // back into this activity.
        appBarLayout.removeOnOffsetChangedListener(this);
        super.onDestroy();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int absOffset = Math.abs(offset);
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        if (absOffset <= totalScrollRange / 2) {
            toolbarOpen.setVisibility(View.VISIBLE);
            toolbarClose.setVisibility(View.GONE);
            // Alpha rises from 0 to 255 as the offset nears half the range; the half comes from
            // integer division, so an odd range rounds down.
            float p = (float) absOffset / (float) (totalScrollRange / 2);
            int alpha = (int) (255 * p);
            bgToolbarOpen.setBackgroundColor(Color.argb(alpha, 0xFF, 0xFF, 0xFF));
            headerTvTitle.setText("专栏交流");
        } else {
            toolbarClose.setVisibility(View.VISIBLE);
            toolbarOpen.setVisibility(View.GONE);
            // In the closed half the alpha falls from 255 at the midpoint to 0 at full collapse.
            float p = (float) (totalScrollRange - absOffset) / (float) (totalScrollRange / 2);
            int alpha = (int) (255 * p);
            bgToolbarClose.setBackgroundColor(Color.argb(alpha, 0xFF, 0xFF, 0xFF));
            // The open-state title is cleared while the closed toolbar shows.
            headerTvTitle.setText("");
        }
        // The content background fades in over the whole range, whichever toolbar is visible.
        float p = (float) absOffset / (float) (totalScrollRange);
        int alpha = (int) (255 * p);
        bgContent.setBackgroundColor(Color.argb(alpha, 0xFF, 0xFF, 0xFF));
    }

    @OnClick({R.id.header_iv_return, R.id.header_iv_return_close, R.id.header_iv_return_open})
    public void onViewClicked(View view) {

        // Taps within 1000 ms of the previous one are ignored but still refresh the inherited
        // lastActionTime: after an accepted tap at 0 ms, taps at 600 and 1200 ms are both ignored
        // because each ignored tap moves the window forward.
        if (System.currentTimeMillis() - lastActionTime < 1000) {
            lastActionTime = System.currentTimeMillis();
            return;
        }
        lastActionTime = System.currentTimeMillis();
        // Every return button bound in CourseMessageActivity_ViewBinding closes the screen.
        switch (view.getId()) {
            case R.id.header_iv_return:
            case R.id.header_iv_return_open:
            case R.id.header_iv_return_close:
                finish();
                break;
        }

    }
}
