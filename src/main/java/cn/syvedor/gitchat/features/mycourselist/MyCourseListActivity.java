/*
 * Screen that lists the user's columns in pages and fades its two toolbars as the app bar
 * collapses. initViews wires the app bar listener and titles, and initData then sets up the
 * adapter and requests page 1 with fetchCourses. Each response is appended to the running list and
 * handed to the adapter, which decides through newCourses and total whether another page is
 * fetched. Item clicks open the column screen for the tapped course, and the back views close the
 * screen after a one second debounce.
 */
package cn.syvedor.gitchat.features.mycourselist;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;
import cn.syvedor.gitchat.features.mycourselist.adapter.MyCourestListAdapter;
import cn.syvedor.gitchat.features.mycourselist.bean.MyCourseBean;
import cn.syvedor.gitchat.features.mycourselist.bean.MyCourseListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import unnamed.ApiClientHolder;
import unnamed.ResponseHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class MyCourseListActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

	@BindView(R.id.rv)
	public RecyclerView rv;
	@BindView(R.id.header_tv_title)
	public TextView headerTvTitle;
	@BindView(R.id.header_tv_title_close)
	public TextView headerTvTitleClose;
	/**
	 * Resolved by id in initViews, not by binding, and used on every app bar offset change.
	 */
	private AppBarLayout appBarLayout;
	private View bgContent;
	private View toolbarOpen;
	private View bgToolbarOpen;
	private View toolbarClose;
	private View bgToolbarClose;
	/**
	 * page is the 1-based page sent with each request; total is sent with the request and also
	 * compared with the size of each returned page.
	 */
	private int page;
	private int total;
	private int pageCount;
	/**
	 * Every course loaded so far, in adapter order, so the item click handler can look up a course
	 * by its adapter position.
	 */
	private ArrayList<MyCourseBean> myCourses;
	private MyCourestListAdapter adapter;
	/**
	 * Only the most recent page, read by both onNext and the load more listener.
	 */
	private ArrayList<MyCourseBean> newCourses;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// Detaching before super.onDestroy keeps the app bar from calling back into a destroyed
		// activity; this assumes initViews already set appBarLayout.
		appBarLayout.removeOnOffsetChangedListener(this);
		super.onDestroy();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_normal_list;
	}

	@Override
	public void initData() {
		page = 1;
		total = -1;
		myCourses = new ArrayList<>();
		adapter = new MyCourestListAdapter(R.layout.item_my_lesson, null);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		rv.setLayoutManager(linearLayoutManager);
		rv.setAdapter(adapter);
		// setEmptyView with a layout id inflates against the bound RecyclerView, so binding must
		// come before it.
		adapter.bindToRecyclerView(rv);
		adapter.setEmptyView(R.layout.item_empty_course);
		adapter.getEmptyView().findViewById(R.id.bt_go).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The course id is passed to the column screen as a string inside a nested "data"
				// bundle, together with a "from" label.
				String columnId = "" + myCourses.get(position).getCourseId();
				Intent intent = new Intent(MyCourseListActivity.this, ColumnActivity.class);
				Bundle data = new Bundle();
				data.putString("id", columnId);
				data.putString("from", "我的专栏列表");
				intent.putExtra("data", data);
				startActivity(intent);
			}
		});
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// Page is advanced only when the last page held exactly total items. Otherwise loadMoreEnd
				// is called and nothing is fetched.
				if (newCourses.size() != total) {
					adapter.loadMoreEnd();
				} else {
					page++;
					fetchCourses();
				}
			}
		});
		fetchCourses();
	}

	@Override
	public void initViews() {
		appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
		bgContent = findViewById(R.id.bg_content);
		toolbarOpen = findViewById(R.id.include_toolbar_open);
		bgToolbarOpen = findViewById(R.id.bg_toolbar_open);
		toolbarClose = findViewById(R.id.include_toolbar_close);
		bgToolbarClose = findViewById(R.id.bg_toolbar_close);
		appBarLayout.addOnOffsetChangedListener(this);
		headerTvTitle.setText("我的专栏");
		headerTvTitleClose.setText("我的专栏");
	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		// verticalOffset is zero when fully expanded and negative while collapsing, so its
		// magnitude measures how far the bar has scrolled.
		int offset = Math.abs(verticalOffset);
		int scrollRange = appBarLayout.getTotalScrollRange();
		// Half the range is the switch point: at range 400 and offset 100 the open toolbar shows
		// with alpha 100/200*255 = 127, while at offset 300 the closed toolbar shows with alpha
		// (400-300)/200*255 = 127.
		int minScrollRange = scrollRange / 2;
		if (offset <= minScrollRange) {
			toolbarOpen.setVisibility(View.VISIBLE);
			toolbarClose.setVisibility(View.GONE);
			bgToolbarOpen.setBackgroundColor(Color.argb((int) ((float) offset / minScrollRange * 255), 0xff, 0xff, 0xff));
		} else {
			toolbarClose.setVisibility(View.VISIBLE);
			toolbarOpen.setVisibility(View.GONE);
			bgToolbarClose.setBackgroundColor(Color.argb((int) ((float) (scrollRange - offset) / minScrollRange * 255), 0xff, 0xff, 0xff));
		}
		// The content background fades in over the whole range, e.g. offset 300 of 400 gives
		// 300/400*255 = 191.
		int opacity = (int) ((float) offset / scrollRange * 255);
		bgContent.setBackgroundColor(Color.argb(opacity, 0xff, 0xff, 0xff));
	}

	@OnClick({R.id.header_iv_return_open, R.id.header_iv_return_close, R.id.iv_return})
	public void onViewClicked(View view) {
		// Ignore clicks that follow the previous one within a second
		if (System.currentTimeMillis() - lastClickTime < 1000) {
			// The stamp is reset even on an ignored click, so a run of taps less than a second
			// apart keeps being ignored.
			lastClickTime = System.currentTimeMillis();
			return;
		}
		lastClickTime = System.currentTimeMillis();
		switch (view.getId()) {
			case R.id.header_iv_return_open:
			case R.id.header_iv_return_close:
			case R.id.iv_return:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * The request runs on the io scheduler and results arrive on the main thread, where the list
	 * and adapter are updated.
	 */
	private void fetchCourses() {
		ApiClientHolder.getApi(BaseActivity.context).getMyCourseList(page, total)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<MyCourseListBean>() {
					@Override
					public void onSubscribe(Disposable d) {
					}
					@Override
					public void onNext(MyCourseListBean response) {
						// A failed response returns before any list or adapter change, so the
						// current page and load more state stay as they were.
						if (ResponseHelper.isFailed(MyCourseListActivity.this, response)) {
							return;
						}
						if (myCourses == null) {
							myCourses = new ArrayList<>();
						}
						newCourses = (ArrayList<MyCourseBean>)(response.getData().getData());
						myCourses.addAll(newCourses);
						// Page 1 goes through setNewData and later pages through addData.
						if (page == 1) {
							adapter.setNewData(newCourses);
						} else {
							adapter.addData(newCourses);
						}
						// A page whose size differs from total ends loading; only an exact match
						// lets the load more listener fetch the next page.
						if (newCourses.size() != total) {
							adapter.loadMoreEnd();
						} else {
							adapter.loadMoreComplete();
						}
					}
					@Override
					public void onError(Throwable e) {
						ResponseHelper.showError(MyCourseListActivity.this, "服务器错误,请稍后再试" +
								",getCollectionList", -1);
					}
					@Override
					public void onComplete() {
					}
				});
	}
}
