/*
 * Runs a two-page membership screen. A ViewPager holds two fragments, the tab headers follow the
 * selected page, and the title bar's background alpha follows the fragments' callbacks. reloadData
 * fetches the user's own membership (only when logged in) and the general membership info in
 * parallel. A shared pending-request counter lets whichever request ends last hide the loading
 * dialog and pass both results to both fragments. A confirmed order of product type 3 refreshes
 * the stored user and reloads the data, and the share button fetches share data before opening a
 * share dialog.
 */
package cn.syvedor.gitchat.features.vip;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.courseDetails.bean.ShareBean;
import cn.syvedor.gitchat.features.homefragment.adapter.FmPagerAdapter;
import cn.syvedor.gitchat.features.login.bean.LoginInfoBean;
import cn.syvedor.gitchat.features.pay.bean.OrderCbBean;
import cn.syvedor.gitchat.features.pay.bean.OrderInitInfoBean;
import cn.syvedor.gitchat.features.vip.bean.MyVipBean;
import cn.syvedor.gitchat.features.vip.fragment.BigVIPFragment;
import cn.syvedor.gitchat.features.vip.fragment.ChatVIPFragment;
import cn.syvedor.gitchat.features.vip.fragment.VipDetailDialogFragment;
import cn.syvedor.gitchat.util.StatusBarUtil;
import cn.syvedor.gitchat.util.ToastUtilKt;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ApiClientHolder;
import unnamed.ResponseHelper;
import unnamed.ShareDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class ToBeVipActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.iv_back_gold)
    public ImageView ivBackGold;
    @BindView(R.id.tv_bigviptab)
    public TextView tvBigviptab;
    @BindView(R.id.line_bigvip)
    public View lineBigvip;
    @BindView(R.id.rl_bigvip)
    public RelativeLayout rlBigvip;
    @BindView(R.id.tv_chatviptab)
    public TextView tvChatviptab;
    @BindView(R.id.line_chatvip)
    public View lineChatvip;
    @BindView(R.id.rl_chatvip)
    public RelativeLayout rlChatvip;
    @BindView(R.id.iv_share_gold)
    public ImageView ivShareGold;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    /**
     * Number of membership loads still in flight. loadMyVip and loadVipInfo raise it before
     * subscribing and lower it in onError or onComplete, one of which ends each request. The
     * callback that brings it to zero or below does the binding. Example when logged in:
     * reloadData raises it to 2, the first request to finish lowers it to 1 and does nothing else,
     * and the second lowers it to 0 and binds.
     */
    private int pendingRequests;
    /**
     * Set only by loadMyVip's onNext, and only when every nested level of the response is
     * non-null. It stays null when the user is not logged in. showVipDetailDialog dereferences it
     * without a check.
     */
    private MyVipBean.MyVipStatusBean.MyVipInfoBean myVipInfo;
    /**
     * Set by loadVipInfo's onNext. If it is still null after the last pending request ends, the
     * screen shows a toast and closes.
     */
    private VipInfoBean.VipInfoSBean.VipInfo vipInfo;
    private BigVIPFragment bigVipFragment;
    private ChatVIPFragment chatVipFragment;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    public static int requestCode = 9011;
    /**
     * Created on first use by showVipDetailDialog and reused by every later opening.
     */
    private VipDetailDialogFragment vipDetailDialog;
    /**
     * Index 0 shows the first tab's underline and gold text and greys out the second tab. Any
     * other index does the reverse, so only pages 0 and 1 are meaningful.
     */
    private void updateTabStyle(int index) {
        switch (index) {
            case 0:
                lineBigvip.setVisibility(View.VISIBLE);
                lineChatvip.setVisibility(View.INVISIBLE);
                tvChatviptab.setTextColor(getResources().getColor(R.color.gray_989CA8));
                tvBigviptab.setTextColor(getResources().getColor(R.color.gold_ECD1B1));
                break;
            default:
                lineBigvip.setVisibility(View.INVISIBLE);
                lineChatvip.setVisibility(View.VISIBLE);
                tvChatviptab.setTextColor(getResources().getColor(R.color.gold_ECD1B1));
                tvBigviptab.setTextColor(getResources().getColor(R.color.gray_989CA8));
                break;
        }
    }

    @Override
    public void initView() {
        trackMemberView();
        bigVipFragment = new BigVIPFragment();
        chatVipFragment = new ChatVIPFragment();
        // Styles the header for page 0 before the adapter is set, because a ViewPager starts on
        // page 0.
        updateTabStyle(0);
        // The order of this list fixes the page indices (0 for bigVipFragment, 1 for
        // chatVipFragment) that updateTabStyle and onViewClicked rely on.
        fragments.add(bigVipFragment);
        fragments.add(chatVipFragment);
        // Both fragments get the same behaviour. progress becomes the alpha of a white title
        // background, so it is expected in the range 0 to 255, and the fragment's back action
        // opens the membership detail dialog.
        chatVipFragment.setAlphaListener(new ChatVIPFragment.AlphaListener() {
            @Override
            public void onAlphaChanged(int progress) {
                rlTitle.setBackgroundColor(Color.argb(progress, 255, 255, 255));
            }

            @Override
            public void onBackClick() {
                showVipDetailDialog();
            }
        });
        bigVipFragment.setAlphaListener(new BigVIPFragment.AlphaListener() {
            @Override
            public void onAlphaChanged(int progress) {
                rlTitle.setBackgroundColor(Color.argb(progress, 255, 255, 255));
            }

            @Override
            public void onBackClick() {
                showVipDetailDialog();
            }
        });

        viewpager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs last because the load callbacks bind data into the two fragments created above.
        reloadData();
    }
    /**
     * Allows only one reload on restart per logged-in period. onRestart resets it to 0 whenever
     * the user is logged out, so the next login can trigger a reload again.
     */
    private int restartRefreshFlag;
    @Override
    public void onRestart() {
        // Reloads only when the user is logged in, the login helper reports that a refresh is
        // needed, and no restart reload has happened since the last logout.
        if (UserUtilsKt.isLogi() && UserUtilsKt.getLoginNeedRefersh()) {
            if (restartRefreshFlag == 0) {
                restartRefreshFlag++;
                reloadData();
            }
        }
        if (!UserUtilsKt.isLogi()) {
            restartRefreshFlag = 0;
        }
        super.onRestart();
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setTranslucentStatus(this);
    }
    /**
     * Builds the dialog list in this order: the current membership, then the other unexpired ones
     * marked not over, then the expired ones marked over. The loop keeps the last unexpired index
     * whose type equals the current type, and only that entry is dropped. Example: unexpired [A,
     * B, C] with current type B gives [current, A, C, expired...]. The removal changes the list
     * held by myVipInfo itself.
     */
    public void showVipDetailDialog() {
        if (vipDetailDialog == null) {
            vipDetailDialog = VipDetailDialogFragment.newInstance(123L);
        }
        ArrayList<MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean> unexpired = myVipInfo.getUnexpired();
        ArrayList<MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean> expired = myVipInfo.getExpired();
        MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean currentVip = myVipInfo.getCurrentVip();
        int currentIndex = -1;
        for (int i = 0; i < unexpired.size(); i++) {
            MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean bean = unexpired.get(i);
            bean.setOver(false);
            if (bean.getVipType().equals(currentVip.getVipType())) {
                currentIndex = i;
            }
        }
        if (currentIndex != -1) {
            unexpired.remove(currentIndex);
        }
        for (int i = 0; i < expired.size(); i++) {
            expired.get(i).setOver(true);
        }
        ArrayList<MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean> temp = new ArrayList<>();
        currentVip.setOver(false);
        temp.add(currentVip);
        temp.addAll(unexpired);
        temp.addAll(expired);
        vipDetailDialog.setUnExpiredList(temp);
        vipDetailDialog.show(getSupportFragmentManager(), "Dialog");
    }
    private void showShare(final ShareBean shareBean) {
        ShareDialog dialog = new ShareDialog(this);
        dialog.setShareBean(shareBean);
        dialog.show();
    }

    /**
     * 加载分享信息
     */
    private void loadShareInfo() {
        Map<String, String> query = new HashMap<>();
        query.put("vip", "vip");
        ApiClientHolder.getApi("SHARE")
                .getShareInfo(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareBean>() {
                    @Override
                    public void onNext(ShareBean shareBean) {
                        // The share dialog opens only for a response without an error. Errors show
                        // a message; completion is ignored.
                        if (ResponseHelper.handleResponseError(ToBeVipActivity.this, shareBean)) {
                            return;
                        }
                        showShare(shareBean);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseHelper.showMessage(ToBeVipActivity.this, "服务器错误,请稍后再试", -1);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
    /**
     * Fetches the logged-in user's membership and takes part in the pending-request protocol
     * shared with loadVipInfo.
     */
    private void loadMyVip() {
        pendingRequests++;
        ApiClientHolder.getApi(BaseActivity.DEFAULT_API_TYPE).getMyVip()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyVipBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        pendingRequests--;
                        // From here on, this completion logic is the same as in onComplete and as
                        // in loadVipInfo's callbacks. Whichever terminal callback runs last
                        // performs it.
                        if (pendingRequests <= 0) {
                            // When loadingDialog is null, the method returns without hiding
                            // anything and without binding the fragments.
                            if (loadingDialog == null) {
                                return;
                            }
                            loadingDialog.hideLoading();
                            bigVipFragment.bindVipData(myVipInfo, vipInfo);
                            chatVipFragment.bindVipData(myVipInfo, vipInfo);
                            // Only missing general info closes the screen. A missing personal
                            // membership is passed to the fragments as null.
                            if (vipInfo == null) {
                                ToastUtilKt.toast("数据异常请联系客服");
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        pendingRequests--;
                        if (pendingRequests <= 0) {
                            if (loadingDialog == null) {
                                return;
                            }
                            loadingDialog.hideLoading();
                            bigVipFragment.bindVipData(myVipInfo, vipInfo);
                            chatVipFragment.bindVipData(myVipInfo, vipInfo);
                            if (vipInfo == null) {
                                ToastUtilKt.toast("数据异常请联系客服");
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onNext(MyVipBean mVipBean) {
                        // Each missing level leaves myVipInfo unchanged, so an earlier value or
                        // null remains.
                        if (mVipBean == null) {
                            return;
                        }
                        if (mVipBean.getData() == null) {
                            return;
                        }
                        if (mVipBean.getData().getData() == null) {
                            return;
                        }
                        myVipInfo = mVipBean.getData().getData();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // ToBeVipActivity_ViewBinding, which searches the window's decor view.
        ButterKnife.bind(this);
    }
    /**
     * 刷新用户信息
     */
    private void updateUserInfo() {
        // Fetches the login info for the stored nickname, saves the returned user, and then
        // reloads both membership requests so the screen reflects the new status.
        Map<String, String> body = new HashMap<>();
        body.put("nickname", UserUtilsKt.getNickName());
        ApiClientHolder.getApi(BaseActivity.DEFAULT_API_TYPE).getLoginInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseHelper.showMessage(getApplicationContext(), "服务器错误,请稍后再试,login", -1);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(LoginInfoBean bean) {
                        // On an error response the helper reports it, and neither the user nor the
                        // screen is updated.
                        if (ResponseHelper.handleResponseError(ToBeVipActivity.this, bean)) {
                            return;
                        }
                        int status = bean.getData().getStatus();
                        UserUtilsKt.saveLoginInfoUserBean(bean.getData().getUser());
                        reloadData();
                    }
                });
    }
    private void trackMemberView(){
        // Sends a member_view analytics event with the current membership flag. Any exception is
        // printed and not rethrown, so opening the screen goes on.
        try {
            JSONObject properties=new JSONObject();
            properties.put("is_member", UserUtilsKt.getVip());
            SensorsDataAPI.sharedInstance().track("member_view",properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Asks the server for the state of a created order by its order number. onComplete hides the
     * loading dialog.
     */
    private void checkOrderStatus(OrderInitInfoBean orderBean) {
        Map<String, String> map = new HashMap<>();
        map.put("order_no", orderBean.getOrder_no());
        ApiClientHolder.getApi(BaseActivity.DEFAULT_API_TYPE)
                .checkOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderCbBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseHelper.showMessage(ToBeVipActivity.this, "服务器错误,请稍后再试", -1);
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.hideLoading();

                    }

                    @Override
                    public void onNext(OrderCbBean bean) {
                        // Error responses are dropped silently, unlike the other loads, which
                        // report them.
                        if (ResponseHelper.isResponseError(bean)) {
                            return;
                        }
                        // Only status 0 is acted on. Product type 3 triggers updateUserInfo, any
                        // other product type shows the server-error message, and other statuses do
                        // nothing.
                        if (bean.getData().getStatus() == 0) {
                            if (bean.getData().getData().getProductType() == 3) {
                                updateUserInfo();
                            } else {
                                ResponseHelper.showMessage(ToBeVipActivity.this, "服务器错误,请稍后再试", -1);
                            }
                        }
                    }
                });
    }

    /**
     * Public entry point that starts the order check for an order that has just been created.
     */
    public void onOrderCreated(OrderInitInfoBean orderBean) {
        checkOrderStatus(orderBean);

    }

    /**
     * Fetches the general membership info. A response the helper reports as an error leaves
     * vipInfo unchanged, so if vipInfo is still null the final callback closes the screen.
     */
    private void loadVipInfo() {
        pendingRequests++;
        ApiClientHolder.getApi(BaseActivity.DEFAULT_API_TYPE).getVipInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VipInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        pendingRequests--;
                        if (pendingRequests <= 0) {
                            if (loadingDialog == null) {
                                return;
                            }
                            loadingDialog.hideLoading();
                            bigVipFragment.bindVipData(myVipInfo, vipInfo);
                            chatVipFragment.bindVipData(myVipInfo, vipInfo);
                            if (vipInfo == null) {
                                ToastUtilKt.toast("数据异常请联系客服");
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        pendingRequests--;
                        if (pendingRequests <= 0) {
                            if (loadingDialog == null) {
                                return;
                            }
                            loadingDialog.hideLoading();
                            bigVipFragment.bindVipData(myVipInfo, vipInfo);
                            chatVipFragment.bindVipData(myVipInfo, vipInfo);
                            if (vipInfo == null) {
                                ToastUtilKt.toast("数据异常请联系客服");
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onNext(VipInfoBean mVipBean) {
                        if (ResponseHelper.handleResponseError(ToBeVipActivity.this, mVipBean)) {
                            return;
                        }
                        vipInfo = mVipBean.getData().getData();
                    }
                });

    }

    public void reloadData() {
        // The loading dialog is shown first, and the pending-request counter later hides it. The
        // counter reaches 1 when logged out and 2 when logged in.
        loadingDialog.showLoading();

        if (UserUtilsKt.isLogi()) {
            loadMyVip();
        }
        loadVipInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_vip;
    }

    /**
     * The text, underline and container of each tab all lead to the same page. Styling the header
     * directly also covers a tap on the page that is already current, because the pager's
     * page-selected callback does not fire in that case.
     */
    @OnClick({R.id.iv_back_gold, R.id.iv_share_gold,R.id.tv_bigviptab, R.id.line_bigvip, R.id.rl_bigvip, R.id.tv_chatviptab, R.id.line_chatvip, R.id.rl_chatvip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_gold:
                finish();
                break;
            case R.id.iv_share_gold:
                loadShareInfo();
                break;
            case R.id.tv_bigviptab:
            case R.id.line_bigvip:
            case R.id.rl_bigvip:
                updateTabStyle(0);
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_chatviptab:
            case R.id.line_chatvip:
            case R.id.rl_chatvip:
                updateTabStyle(1);
                viewpager.setCurrentItem(1);
                break;
        }
    }



}
