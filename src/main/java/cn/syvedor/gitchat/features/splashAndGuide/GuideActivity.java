/*
 * Runs a four-page image guide in a ViewPager, and leaves it only when the user taps the image on
 * the last page. That tap saves a "guide seen" flag keyed by the app version name, which
 * SplashActivity reads to decide whether to show this guide. It then routes the user by stored id,
 * status and phone, using the same branching as SplashActivity.navigateToNextPage, and finishes.
 * Pages are built in code in initView, before the adapter receives the list.
 */
package cn.syvedor.gitchat.features.splashAndGuide;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.login.BindingPhoneActivity;
import cn.syvedor.gitchat.features.login.SetPasswordActivity;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.splashAndGuide.adapter.PhotoSelectAdapter;
import cn.syvedor.gitchat.features.supplementUserData.SupplementUser1Activity;
import cn.syvedor.gitchat.util.PhoneUtil;
import cn.syvedor.gitchat.util.SharedPreferencesUtil;
import cn.syvedor.gitchat.util.SystemUtils;
import cn.syvedor.gitchat.util.UserUtilsKt;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener {
	private ViewPager viewPager;
	private List<ViewGroup> pageViews;
	private Handler handler = new Handler();

	@Override
	public int getLayoutId() {
		return R.layout.activity_guide;
	}

	@Override
	public void initView() {
		PhoneUtil.hintBottom(GuideActivity.this);
		// The list must exist before addGuidePages fills it and before the adapter is given it, so
		// the order of these steps matters.
		pageViews = new ArrayList<>();
		viewPager = findViewById(R.id.guide_view);

		//引导页
		addGuidePages();

		// The adapter gets the filled list of four page containers, so each page index maps to
		// welcome1 through welcome4.
		PhotoSelectAdapter adapter = new PhotoSelectAdapter(pageViews);
		viewPager.setAdapter(adapter);

	}

	private void addGuidePages() {
		// This one params object is shared by every container and image, so each fills the whole
		// page.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		LinearLayout layout1 = new LinearLayout(this);
		layout1.setLayoutParams(params);
		ImageView img1 = new ImageView(this);
		img1.setScaleType(ImageView.ScaleType.FIT_CENTER);
		img1.setImageResource(R.mipmap.welcome1);
		img1.setLayoutParams(params);
		layout1.addView(img1);
		pageViews.add(layout1);

		LinearLayout layout2 = new LinearLayout(this);
		layout2.setLayoutParams(params);
		ImageView img2 = new ImageView(this);
		img2.setScaleType(ImageView.ScaleType.FIT_CENTER);
		img2.setImageResource(R.mipmap.welcome2);
		img2.setLayoutParams(params);
		layout2.addView(img2);
		pageViews.add(layout2);

		LinearLayout layout3 = new LinearLayout(this);
		layout3.setLayoutParams(params);
		ImageView img3 = new ImageView(this);
		img3.setScaleType(ImageView.ScaleType.FIT_CENTER);
		img3.setImageResource(R.mipmap.welcome3);
		img3.setLayoutParams(params);
		layout3.addView(img3);
		pageViews.add(layout3);

		LinearLayout layout4 = new LinearLayout(this);
		layout4.setLayoutParams(params);
		ImageView img4 = new ImageView(this);
		img4.setScaleType(ImageView.ScaleType.FIT_CENTER);
		img4.setImageResource(R.mipmap.welcome4);
		img4.setLayoutParams(params);
		layout4.addView(img4);

		// Only the fourth image listens for clicks, so the first three pages cannot end the guide.
		img4.setOnClickListener(this);
		pageViews.add(layout4);
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {
		// The key carries the version name, so version "2.1.0" writes "SP_GuidePage2.1.0". After
		// an upgrade, the new key is absent, SplashActivity reads its default of false, and the
		// guide shows again.
		SharedPreferencesUtil.setSharedPreferences("SP_GuidePage", "SP_GuidePage" + SystemUtils.getAppVersionName(this),
				true);
		// A user id of 0 routes straight to MainActivity without looking at status or phone.
		if (UserUtilsKt.getUserId().intValue() == 0) {
			openActivity(MainActivity.class, null);
		} else {
			int status = UserUtilsKt.getUserStatus();
			String phone = UserUtilsKt.getUserPhone();
			// Status 0 leads to phone binding when no phone is stored, or to password setup when
			// one is. Status 1 leads to SupplementUser1Activity and status 2 to MainActivity. Any
			// other value opens nothing, and the activity still finishes below.
			switch (status) {
				case 0:
					if(TextUtils.isEmpty(phone)){
						openActivity(BindingPhoneActivity.class, null);
					}else{
						openActivity(SetPasswordActivity.class, null);
					}
					break;
				case 1:
					openActivity(SupplementUser1Activity.class, null);
					break;
				case 2:
					openActivity(MainActivity.class, null);
					break;
			}
		}
		// Finishing removes the guide from the back stack, so Back from the next page does not
		// return here.
		finish();
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}
}
