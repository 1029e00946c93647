/*
 * Hosts two swipeable pages, a course list at index 0 and an article list at index 1, with a tab
 * header whose text colors mark the active page. Tapping a tab recolors it and moves the
 * ViewPager; swiping fires onPageSelected, which recolors the tabs the same way, so both paths
 * keep header and page in step. The back control closes the activity.
 */
package cn.syvedor.gitchat.features.csdncontent;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.homefragment.adapter.FmPagerAdapter;

import java.util.ArrayList;

public class CSDNContentActivity extends BaseActivity {
    @BindView(R.id.tv_course_tab)
    public TextView tvcourseTab;
    @BindView(R.id.rl_course_tab)
    public RelativeLayout rlcourseTab;
    @BindView(R.id.tv_article_tab)
    public TextView tvarticleTab;
    @BindView(R.id.rl_article_tab)
    public RelativeLayout rlarticleTab;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    /**
     * Page order here is the index contract used by updateTabColors and setCurrentItem: 0 is
     * courses, 1 is articles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_csdncontent;
    }

    @Override
    public void initListener() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定控件
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // 初始化fragment，装进集合
        CSDNCourseFragment courseFragment = new CSDNCourseFragment();
        CSDNArticleFragment articleFragment = new CSDNArticleFragment();
        // 默认选中课程
        updateTabColors(0);
        fragments.add(courseFragment);
        fragments.add(articleFragment);
        // 适配器适配ViewPager页面
        FmPagerAdapter adapter = new FmPagerAdapter(fragments, getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabColors(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.rl_article_tab, R.id.iv_back, R.id.rl_course_tab})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_course_tab:
                updateTabColors(0);
                viewpager.setCurrentItem(0);
                break;
            case R.id.rl_article_tab:
                updateTabColors(1);
                viewpager.setCurrentItem(1);
                break;

            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 切换tab文字颜色
     **/
    private void updateTabColors(int position) {
        // Example: position 1 takes the else branch, darkening the article tab and graying the
        // course tab; every non-zero value is treated the same way.
        if (position == 0) {
            tvcourseTab.setTextColor(getResources().getColor(R.color.gray_3A4155));
            tvarticleTab.setTextColor(getResources().getColor(R.color.gray_989CA8));
        } else {
            tvcourseTab.setTextColor(getResources().getColor(R.color.gray_989CA8));
            tvarticleTab.setTextColor(getResources().getColor(R.color.gray_3A4155));
        }
    }
}
