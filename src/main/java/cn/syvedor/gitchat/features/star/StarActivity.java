/*
 * Shows two star-review lists as fragments in a ViewPager. Both fragments receive the same column
 * id taken from the intent's "data" bundle. The two tab labels are recolored through selectTab,
 * both when a tab is tapped and when a swipe selects a page, so the highlight follows the visible
 * page. ButterKnife fills the bound views and routes clicks to onViewClicked.
 */
package cn.syvedor.gitchat.features.star;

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
import cn.syvedor.gitchat.features.star.adapter.MyStarFragment;
import cn.syvedor.gitchat.features.star.adapter.StarMeFragment;

import java.util.ArrayList;

/**
 * @corresponds 星评
 */

public class StarActivity extends BaseActivity {

	@BindView(R.id.tv_AllTab)
	public TextView tvAllTab;
	@BindView(R.id.rl_AllTab)
	public RelativeLayout rlAllTab;
	@BindView(R.id.tv_MyTab)
	public TextView tvMyTab;
	@BindView(R.id.rl_MyTab)
	public RelativeLayout rlMyTab;
	@BindView(R.id.viewpager)
	public ViewPager viewpager;

	/**
	 * Stays an empty string when no id is passed or reading the extras fails.
	 */
	private String columnId = "";
	private ArrayList<Fragment> fragments = new ArrayList<>();

	/**
	 * 选择标签页
	 */
	private void selectTab(int pos) {
		// Position 0 highlights the first label with the darker color. Any other position
		// highlights the second.
		if (pos == 0) {
			tvAllTab.setTextColor(getResources().getColor(R.color.gray_3A4155));
			tvMyTab.setTextColor(getResources().getColor(R.color.gray_989CA8));
		} else {
			tvAllTab.setTextColor(getResources().getColor(R.color.gray_989CA8));
			tvMyTab.setTextColor(getResources().getColor(R.color.gray_3A4155));
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_star;
	}

	@Override
	public void initView() {
		// Any exception while reading the extras falls back to an empty id rather than crashing
		// the page.
		try {
			Bundle bundle = this.getIntent().getBundleExtra("data");
			if (bundle != null) {
				columnId = bundle.getString("cid", "");
			}
		} catch (Exception e) {
			columnId = "";
		}
		// An incoming cid of "1" is treated the same as no id and becomes an empty string.
		if (columnId.equals("1")) {
			columnId = "";
		}

		MyStarFragment myStarFragment = new MyStarFragment();
		StarMeFragment starMeFragment = new StarMeFragment();

		myStarFragment.setCid(columnId);
		starMeFragment.setCid(columnId);

		// The pager starts on page 0 and sends no page-selected callback for it, so the first tab
		// is highlighted by hand.
		selectTab(0);
		// Add order sets page indexes: MyStarFragment is page 0 (first tab) and StarMeFragment is
		// page 1 (second tab).
		fragments.add(myStarFragment);
		fragments.add(starMeFragment);
		viewpager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));
		// Only onPageSelected matters here. It keeps the labels in step when the user swipes
		// instead of tapping.
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	@Override
	public void initData() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding runs after the superclass onCreate. The @BindView fields stay null until it
		// runs.
		ButterKnife.bind(StarActivity.this);
	}

	@OnClick({R.id.rl_AllTab, R.id.tv_back, R.id.rl_MyTab})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// A tab tap recolors the labels directly, because setCurrentItem on the page already
			// shown sends no onPageSelected.
			case R.id.rl_AllTab:
				selectTab(0);
				viewpager.setCurrentItem(0);
				break;
			case R.id.rl_MyTab:
				selectTab(1);
				viewpager.setCurrentItem(1);
				break;
			case R.id.tv_back:
				finish();
				break;
		}
	}
}
