/*
 * Shows the user's coupons and, in select mode, hands a chosen coupon back to the caller. initList
 * reads an optional "bundle" extra. If present, its "beans" list is displayed and "select" sets
 * the mode; if absent, an auto-refresh makes the refresh listener call loadCoupons. loadCoupons
 * fetches on an IO thread, handles the result on the main thread and replaces the adapter's data.
 * Subscriptions go into a CompositeDisposable that onDestroy clears.
 */
package cn.syvedor.gitchat.features.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.coupon.adapter.CouponAdapter;
import cn.syvedor.gitchat.features.coupon.bean.CouponBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.ResponseHelper;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CouponActivity extends BaseActivity {
  @BindView(R.id.rv_partClassify)
  public RecyclerView rvPartClassify;
  @BindView(R.id.refreshLayout)
  public SmartRefreshLayout refreshLayout;
  @BindView(R.id.cancle)
  public TextView tvcancle;
  private CouponAdapter adapter;
  private ArrayList<CouponBean.CouponStatuseBean.CouponItemBean> couponList;
  /**
   * 1 means the screen picks a coupon for the caller; any other value means the list is
   * browse-only.
   */
  private int selectMode;
  private Bundle bundle;
  private final CompositeDisposable disposables = new CompositeDisposable();

  @Override
  public int getLayoutId() {
    return R.layout.activity_discount;
  }

  @Override
  public void initList() {
    couponList = new ArrayList<>();
    bundle = getIntent().getBundleExtra("bundle");
    if (bundle != null) {
      // If the bundle has no "beans" entry, couponList becomes null.
      couponList = (ArrayList<CouponBean.CouponStatuseBean.CouponItemBean>) bundle.getSerializable("beans");
      selectMode = bundle.getInt("select");
    } else {
      // With no bundle, nothing was passed in, so the list comes from the server through the
      // refresh listener.
      refreshLayout.autoRefresh();
      selectMode = 0;
    }

    // A span count of 1 lays the grid out as a single column.
    rvPartClassify.setLayoutManager(new GridLayoutManager(this, 1));
    adapter = new CouponAdapter(R.layout.item_discount, couponList);
    rvPartClassify.setAdapter(adapter);
    // setEmptyView with a layout id inflates against the bound RecyclerView, so binding must come
    // before it.
    adapter.bindToRecyclerView(rvPartClassify);
    adapter.setEmptyView(R.layout.item_empty_discount);
    if (selectMode == 1) {
      tvcancle.setVisibility(View.VISIBLE);
    } else {
      tvcancle.setVisibility(View.GONE);
    }
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(selectMode==1){
          Intent intent=getIntent();
          // position indexes couponList, which is the same list object the adapter holds, so taps
          // map to the right coupon.
          intent.putExtra("bean", couponList.get(position));
          setResult(2019,intent);
          finish();
        }
      }
    });
    initRefreshLayout();
  }

  @Override
  public void initData() {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ButterKnife.bind(this);
  }

  @Override
  public void onDestroy() {
    // Disposing a pending fetch stops its callbacks from touching views after the activity is
    // destroyed.
    disposables.clear();
    super.onDestroy();
  }

  @OnClick({R.id.iv_back,R.id.cancle})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.cancle:
        if(selectMode==1) {
          Intent intent=getIntent();
          // Cancel still returns a "bean" extra, an empty CouponItemBean, so the caller gets
          // result 2019 with a bean either way.
          intent.putExtra("bean", new  CouponBean.CouponStatuseBean.CouponItemBean());
          setResult(2019,intent);
          finish();
        }
        break;
    }
  }
  private void initRefreshLayout() {
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // In select mode the list came from the caller, so a refresh only stops the spinner
        // instead of reloading.
        if(selectMode!=1) {
          loadCoupons();
        }else {
          if (CouponActivity.this.refreshLayout != null) {
            CouponActivity.this.refreshLayout.finishRefresh();
          }
        }
      }
    });
    // Only pull-to-refresh is enabled; the whole list comes in one request.
    refreshLayout.setEnableLoadMore(false);
  }

  private void loadCoupons() {
    //获取优惠券列表
    ApiClientHolder.getApi(appContext).getCoupons()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<CouponBean>() {
          @Override
          public void onError(Throwable e) {
            if (refreshLayout != null) {
              refreshLayout.finishRefresh();
            }

            ResponseHelper.showMessage(CouponActivity.this, "服务器错误,请稍后再试", -1);
          }

          @Override
          public void onComplete() {
          }

          @Override
          public void onSubscribe(Disposable d) {
            disposables.add(d);
          }

          @Override
          public void onNext(CouponBean couponBean) {
            if (refreshLayout != null) {
              refreshLayout.finishRefresh();
            }
            // When handleFailure returns true, the displayed list is left unchanged.
            if (ResponseHelper.handleFailure(CouponActivity.this, couponBean)) {
              return;
            }

            // The cast assumes the response list is an ArrayList; any other List implementation
            // throws ClassCastException here.
            couponList = (ArrayList<CouponBean.CouponStatuseBean.CouponItemBean>) couponBean.getData().getData();

            // The same object is given to the adapter and kept in couponList, which keeps item
            // positions aligned for the click handler.
            adapter.setNewData(couponList);
            adapter.notifyDataSetChanged();
          }
        });
  }
}
