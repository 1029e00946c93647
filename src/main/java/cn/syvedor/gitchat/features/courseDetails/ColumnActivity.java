/*
 * Shows a column's detail page and drives its read, redeem, pay and share actions. initView reads
 * the column id and entry source from the launching bundle and builds the list; initData then
 * sends the detail and topic requests in parallel, and pendingRequests counts them down so
 * refreshViews runs once both have finished, filling the adapter, the main button and an analytics
 * event. Clicks branch on login, subscription and VIP state to open the reader, redeem for free or
 * go to payment, and a finished payment reopens this page for the returned id. Every subscription
 * joins one CompositeDisposable that onDestroy disposes.
 */
package cn.syvedor.gitchat.features.courseDetails;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.author.AuthorActivity;
import cn.syvedor.gitchat.features.courseDetails.adapter.ColumnAdapter;
import cn.syvedor.gitchat.features.courseDetails.bean.ColumnDetailBean;
import cn.syvedor.gitchat.features.courseDetails.bean.ColumnTopicsBean;
import cn.syvedor.gitchat.features.courseDetails.bean.ShareBean;
import cn.syvedor.gitchat.features.learningKt.LearningActivityKt;
import cn.syvedor.gitchat.features.login.bean.UserBean;
import cn.syvedor.gitchat.features.pay.WxPayActivity;
import cn.syvedor.gitchat.features.vip.ToBeVipActivity;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AnalyticsHelper;
import unnamed.ResponseHelper;
import unnamed.ShareCourseDialog;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import unnamed.ApiClientHolder;

public class ColumnActivity extends BaseActivity {
    /**
     * Tags the payment page launch; onActivityResult reopens the page only for results carrying
     * this code.
     */
    private static final int PAY_REQUEST_CODE = 1001;
    @BindView(R.id.rv) public RecyclerView mRecyclerView;
    @BindView(R.id.tv_title_activity) public TextView tVTitleActivity;
    @BindView(R.id.tv_rmb_activity) public TextView tVRmbActivity;
    @BindView(R.id.tvGoVip) public LinearLayout tvGoVip;
    @BindView(R.id.tvshowmoney) public TextView tvshowmoney;
    @BindView(R.id.tvGo) public TextView tvGo;
    private String columnId;
    /**
     * Outstanding network calls: initData sets it to 2, redeemProduct adds 1, and each call
     * subtracts 1 when it finishes, whether it succeeded or failed.
     */
    private int pendingRequests ;
    /**
     * Null until refreshViews has applied a column detail; the main button ignores taps while it
     * is null.
     */
    private Boolean isSubscribed;
    /**
     * Entry-source label from the launching bundle, forwarded to analytics and to the payment
     * page.
     */
    private String from;//来自于哪
    /**
     * Lets onRestart reload at most once per login; it goes back to 0 whenever the user is found
     * logged out.
     */
    private int loginRefreshCount = 0;

    private ColumnAdapter adapter;
    /**
     * Collects every subscription made here so onDestroy can dispose them and stop responses
     * reaching the views afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * True when a call finished while others were still pending; onRedeemDone uses it to run the
     * refresh that was skipped.
     */
    private boolean refreshSkipped;
    /**
     * Replaced only by a response whose nested data is non-null, so it stays null until such a
     * response arrives and keeps its old value on a bad reload.
     */
    private ColumnDetailBean.ColumnDetailStatusBean.ColumnDetailInfoBean columnDetail;
    private ColumnTopicsBean.ColumnTopicsStatusBean.ColumnTopicsInfoBean topicsInfo;
    /**
     * Topic the user last read, taken from the topics response; openLearningPage falls back to the
     * first topic when it is null.
     */
    private ColumnTopicsBean.ColumnTopicsStatusBean.ColumnTopicsInfoBean.TopicsBean currentTopic;
    @Override public int getLayoutId() {
        return R.layout.activity_column;
    }



    /**
     * Must run after initView, since both requests send the columnId read there. Assigning 2
     * rather than adding restarts the countdown when onRestart reloads.
     */
    @Override public void initData() {
        pendingRequests = 2;
        loadColumnDetail();
        loadTopics();
    }

    @Override public void initView() {

        // Without a bundle the id stays empty and the source keeps its default; with a bundle, a
        // missing key makes getString return null.
        Bundle bundle = getIntent().getBundleExtra("data");
        columnId = "";
        from = "来自";

        if (bundle != null) {
            from = bundle.getString("from");
            columnId = bundle.getString("id");
        }

        String ____ = "initTitle22: "+ from+"___"+ columnId ;
        initRecyclerView();
    }

    @Override public void finish() {
        // Passing 0 for both animations turns off the closing transition; onCreate does the same
        // for opening, and onBackPressed goes through here.
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);

    }

    @Override public void onDestroy() {
        // Disposing before super.onDestroy stops pending responses from reaching callbacks that
        // touch views.
        disposables.dispose();
        super.onDestroy();
    }
    private void loadColumnDetail() {
        ApiClientHolder.getApi(context)
                .getColumnDetail(columnId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ColumnDetailBean>() {
                    // Errors count down like completions, so a failed detail load still lets
                    // refreshViews run; it returns early if columnDetail is still null.
                    @Override public void onError(Throwable e) {
                        onRequestDone();
                    }

                    @Override public void onComplete() {
                        onRequestDone();
                    }

                    @Override public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override public void onNext(ColumnDetailBean bean) {
                        if (bean == null) return;
                        if (bean.getData() == null) return;
                        if (bean.getData().getData() == null) return;
                        columnDetail = bean.getData().getData();
                    }
                });
    }

    private void loadTopics() {
        Map<String, String> map = new HashMap<>();
        map.put("columnId", columnId);
        ApiClientHolder.getApi(context)
                .getColumnTopics(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ColumnTopicsBean>() {
                    @Override public void onError(Throwable e) {
                        // An empty topic list replaces the failed result so refreshViews can still
                        // report the analytics event, with 0 sections.
                        topicsInfo = new ColumnTopicsBean.ColumnTopicsStatusBean.ColumnTopicsInfoBean();
                        topicsInfo.setTopics(new ArrayList<ColumnTopicsBean.ColumnTopicsStatusBean.ColumnTopicsInfoBean.TopicsBean>());
                        onRequestDone();
                    }

                    @Override public void onComplete() {
                        onRequestDone();
                    }

                    @Override public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override public void onNext(ColumnTopicsBean bean) {
                        if (bean == null) return;
                        if (bean.getData() == null) return;
                        if (bean.getData().getData() == null) return;
                        topicsInfo = bean.getData().getData();
                        // The current topic follows only a usable response; after an error it
                        // keeps its earlier value.
                        updateCurrentTopic();
                    }
                });
    }

    //获取当前学习文章
    private void updateCurrentTopic() {
        currentTopic = topicsInfo.getCurrentTopic();

    }

    private void onRequestDone() {
        // Example: after initData the count is 2; the first reply leaves 1 and sets
        // refreshSkipped, the second reaches 0, clears the flag and refreshes.
        pendingRequests--;
        refreshSkipped = pendingRequests > 0;
        if (pendingRequests <=0) {
            refreshViews();
        }
    }

    private void onRedeemDone() {
        // Shares the counter with the initial loads. If a redeem starts while one load is pending
        // (1 becomes 2), that load's reply drops it to 1 and marks the refresh skipped; the
        // redeem's reply then reaches 0, hides the loading dialog and runs the skipped refresh.
        // With nothing skipped, it only hides the dialog.
        pendingRequests--;
        if (pendingRequests <= 0) {
            loadingDialog.dismissLoading();
            if (refreshSkipped) {
                refreshSkipped = false;
                refreshViews();
            }
        }
    }
    private void refreshViews() {

        ArrayList<String> tags = new ArrayList<>();
        // Tags are copied into a list and a JSONArray for the analytics event; a null detail or
        // tag list leaves both empty.
        if (columnDetail != null){
            tags = (ArrayList<String>) columnDetail.getTags();
        }
        ArrayList<String> courseLabel = new ArrayList<>();
        JSONArray propertiesarray = new JSONArray();
        if (tags !=null){
            for (int i = 0; i < tags.size() ; i ++) {
                courseLabel.add(tags.get(i));
                propertiesarray.put(tags.get(i));
            }
        }
        double price_argue;
        int course_sections_MM;
        //神策vcourse_detail_view课程详情页浏览
        try {
            course_sections_MM = topicsInfo.getTopics().size();
            price_argue = columnDetail.getPrice();
            trackCourseView(columnDetail.getId(), columnDetail.getTitle(), course_sections_MM,0 ,columnDetail.getAuthor().getName(),
                    price_argue, columnDetail.getCategory(), courseLabel, from, columnDetail.isIsSubscribed(),propertiesarray
            );
        } catch (Exception e) {
        }
        // Nothing on screen changes until a detail has arrived.
        if (columnDetail == null) return;
        isSubscribed = columnDetail.isIsSubscribed();
        adapter.setData(columnDetail, topicsInfo);
        // Subscribed users get the read label; others get the subscribe label, replaced by the
        // member-free label for a VIP of type super or high, the same test that picks the redeem
        // branch in onViewClicked.
        if (isSubscribed) {
            tvGo.setText("开始阅读");
        }else{
            updateVipHint();
            tvGo.setText("订阅专栏");
            Boolean isVip = UserUtilsKt.getVip();
            String vipType = UserUtilsKt.getVipType();
            if(isVip && ("super".equals(vipType)||"high".equals(vipType))){
                tvGo.setText("会员免费订阅专栏");
            }
        }

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ColumnAdapter(this, null);
        mRecyclerView.setAdapter(adapter);
        addScrollListener();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from payment reopens this page for the returned id with source "未购到已购" and
        // finishes this instance, so the detail and topics are fetched again. A result code equal
        // to ToBeVipActivity.requestCode only re-evaluates the VIP hint.
        if (resultCode == 2) {
            if (requestCode == PAY_REQUEST_CODE) {
                String id = data.getStringExtra("id");
                Intent intent = new Intent(this, ColumnActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("from", "未购到已购");
                intent.putExtra("data", bundle);
                startActivity(intent);
                finish();
            }
        } else if (resultCode == ToBeVipActivity.requestCode) {
            updateVipHint();
        }
    }

    @Override public void onBackPressed() {
        finish();
    }

    @Override public void onRestart() {
        // After a login that sets the refresh flag, the page reloads once; the counter blocks
        // repeat reloads on later restarts until a logout resets it.
        if(UserUtilsKt.isLogi() && UserUtilsKt.getLoginNeedRefersh()){
            if(loginRefreshCount == 0){
                loginRefreshCount = loginRefreshCount +1;
                initData();
            }
        }
        if(!UserUtilsKt.isLogi()){
            loginRefreshCount = 0;
        }
        super.onRestart();
    }

    private void addScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling stops; the adapter position of the first attached child
                // shows whether the header row has left the screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mRecyclerView != null && mRecyclerView.getChildCount() > 0) {   //准备调节利用顶部
                        try {
                            int firstVisibleItem = ((RecyclerView.LayoutParams) mRecyclerView.getChildAt(0).getLayoutParams()).getViewAdapterPosition();
                            // From position 1 on, the toolbar shows the title and the price
                            // followed by 元, or 免费 for a price of 0 or less, and no price for a
                            // subscribed user. The catch swallows failures such as a detail not
                            // loaded yet.
                            if(firstVisibleItem >= 1){
                                tVTitleActivity.setText(columnDetail.getTitle());
                                String originalPrice = columnDetail.getLinePrice()+"";
                                String mprice	=	columnDetail.getPrice()+"";
                                tVRmbActivity.setText(mprice+" 元");
                                if(Double.valueOf(mprice)<=0){
                                    tVRmbActivity.setText("免费");
                                }
                                Boolean isSuperVip = columnDetail.isIsOffSale();
                                if(isSubscribed){
                                    tVRmbActivity.setText("");
                                }

                            }else{
                                tVTitleActivity.setText(" ");
                                tVRmbActivity.setText(" ");
                            }

                        } catch (Exception e1) {
                        }
                    }
                }
            }
        });
    }

    private void updateVipHint() {
        // For a non-VIP the hint amount is 30% of the price rounded up, using the list price when
        // the column is off sale; e.g. 99 gives ceil(29.7) = 30. Every branch leaves tvGoVip
        // hidden.
        Boolean isVip = UserUtilsKt.getVip();
        if (!isVip) {
            tvGoVip.setVisibility(View.GONE);
            int mm1 = 0;
            if(columnDetail.isIsOffSale()){
                mm1 = (int) Math.ceil(columnDetail.getLinePrice() * 3.0 / 10.0);
            }else {
                mm1 = (int) Math.ceil(columnDetail.getPrice() * 3.0 / 10.0);
            }
         tvshowmoney.setText("大会员免费订阅");
            if(mm1 == 0){
                tvGoVip.setVisibility(View.GONE);

            }
        } else {
            tvGoVip.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tvGoVip,
            R.id.tvGo,
            R.id.iv_back_activity,
            R.id.iv_share_activity
    }) public void onViewClicked(View view) {
        // A tap within 1000 ms of the previous one is dropped and also resets the timer, so steady
        // rapid tapping stays ignored until a one-second pause.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.iv_back_activity:
                finish();
                break;
            case R.id.iv_share_activity://分享
                shareColumn();
                break;
            case R.id.tvGoVip:
                startActivityForResult(new Intent(this, ToBeVipActivity.class), ToBeVipActivity.requestCode);
                break;
            case R.id.tvGo:
                // Logged-out taps open the login flow and stop here.
                if(!UserUtilsKt.isLogi()){
                    UserUtilsKt.openLogin(8);
                    return;
                }
                // Null means no detail has been applied yet, so the subscription state is unknown.
                if (isSubscribed == null) return;
                if (isSubscribed) {//已购直接打开
                    openLearningPage();
                } else {
                    Boolean isVip = UserUtilsKt.getVip();
                    String vipType = UserUtilsKt.getVipType();
                    // Eligible VIPs redeem the column directly as product type "0"; everyone else
                    // goes to payment, whose result returns through onActivityResult under
                    // PAY_REQUEST_CODE.
                    if(isVip && ("super".equals(vipType)||"high".equals(vipType))){
                        redeemProduct("0",columnDetail.getId());
                    }else{
                        Bundle bun = new Bundle();
                        bun.putSerializable("coursesBean", columnDetail);
                        bun.putString("type","0");
                        bun.putString("from",from);
                        Intent intent = new Intent(this, WxPayActivity.class);
                        intent.putExtra("data", bun);
                        startActivityForResult(intent, PAY_REQUEST_CODE);
                    }
                }
                break;
        }
    }

    private void openLearningPage() {
        // The reader gets the column id and a topic id: the last-read topic if known, else the
        // first in the list; with no topics or an empty topic id nothing opens.
        String aid = columnDetail.getId() + "";
        String sid = "";
        if (currentTopic != null) {
            sid = currentTopic.getId();
        } else {
            if (topicsInfo == null || topicsInfo.getTopics() == null || topicsInfo.getTopics().size() <= 0) return;
            ColumnTopicsBean.ColumnTopicsStatusBean.ColumnTopicsInfoBean.TopicsBean topicsBean
                    = topicsInfo.getTopics().get(0);
            sid = topicsBean.getId();
        }
        if (TextUtils.isEmpty(sid)) {
            return;
        }
        Intent intent = new Intent(this, LearningActivityKt.class);
        Bundle data = new Bundle();
        data.putString("aid", aid);
        data.putString("sid", sid);
        // This page reads its bundle under the key "DATA", unlike the "data" key used for the
        // other pages opened here.
        intent.putExtra("DATA", data);
        startActivity(intent);
    }

    //分享
    private void shareColumn() {
        // Needs a loaded columnDetail. Share-info errors are ignored, and a response flagged by
        // ResponseHelper.hasError opens no dialog.
        Map<String, String> map = new HashMap<>();
        map.put("columnId", columnDetail.getId());
        ApiClientHolder.getApi(context)
                .getColumnShareInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareBean>() {
                    @Override public void onError(Throwable e) {
                    }

                    @Override public void onComplete() {
                    }

                    @Override public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override public void onNext(ShareBean bean) {
                        if (ResponseHelper.hasError(ColumnActivity.this, bean)) return;
                        openShareDialog(bean);
                    }
                });
    }

    private void openShareDialog(ShareBean shareBean) {
        ShareCourseDialog shareCourseDialog = new ShareCourseDialog(this);
        shareCourseDialog.setShareData(shareBean,columnDetail.getId() +"");
        shareCourseDialog.show();
    }


    /**
     * 查看作者信息
     */

    public void openAuthorPage() {
        // Opens the author page only when both the author URL and id are non-empty, then records
        // the click with a fixed source label.
        String shareUrl = columnDetail.getAuthor().getAuthorUrl();
        String id = columnDetail.getAuthor().getId() + "";

        if (TextUtils.isEmpty(shareUrl)) {
            return;

        }
        if (TextUtils.isEmpty(id)) {
            return;
        }

        Intent intent = new Intent(this, AuthorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("url", shareUrl);
        intent.putExtra("data", bundle);
        startActivity(intent);
        AnalyticsHelper.trackAuthorClick(id, columnDetail.getAuthor().getName(), "专栏详情介绍");
    }

    private void redeemProduct(String productType , String productid) {
        // Joins the shared countdown so onRedeemDone can fold this call into a refresh the initial
        // loads skipped.
        pendingRequests ++;
        loadingDialog.showLoading("", true);
        Map<String, String> map = new HashMap<>();
        map.put("productType",productType);
        map.put("productId", productid);
        ApiClientHolder.getApi(context)
                .exchangeProduct(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override public void onError(Throwable e) {
                        onRedeemDone();
                    }

                    @Override public void onComplete() {
                        onRedeemDone();
                    }

                    @Override public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override public void onNext(NormalBean data) {
                        if (ResponseHelper.hasError(ColumnActivity.this, data)) return;
                        // Status 1 means the server refused the redemption: the stored user loses
                        // its VIP flag and the server's message is shown. Status 0 shows success
                        // and opens the reader. Other statuses do nothing.
                        int status = data.getData().getStatus();
                        if(status == 1){//不能兑换，取消会员标记
                            UserBean loginInfoUserBean = UserUtilsKt.getLoginInfoUserBean();
                            loginInfoUserBean.setVip(false);
                            UserUtilsKt.saveLoginInfoUserBean(loginInfoUserBean);
                            ResponseHelper.showToast(ColumnActivity.this, data.getData().getMsg(), Toast.LENGTH_SHORT);
                        }else if(status == 0){//兑换成功
                            ResponseHelper.showToast(ColumnActivity.this, "兑换成功", Toast.LENGTH_SHORT);
                            openLearningPage();
                        }
                    }
                });
    }

    /**
     * Sends the vcourse_detail_view event through SensorsDataAPI; the source label goes under
     * course_entrance and the subscription flag under Chat_ispay. A JSONException while building
     * the properties is printed and the event is not sent.
     */
    private void trackCourseView(String couserID, String course_name, int course_sections, int course_level, String author_name, double price, String course_type, ArrayList<String> label, String couserType, Boolean couserispay, JSONArray propertiesarray) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("courseID", couserID);
            properties.put("course_name", course_name);
            properties.put("course_sections", course_sections);
            properties.put("course_level", course_level);
            properties.put("author_name", author_name);
            properties.put("price", price);
            properties.put("course_type", course_type);
            properties.put("label", propertiesarray);
            properties.put("course_entrance", couserType);
            properties.put("Chat_ispay", couserispay);
            SensorsDataAPI.sharedInstance().track("vcourse_detail_view", properties);
            String ____ = "vcourse_detail_view:  未购页面上传标签" + label.toString();
        } catch (JSONException e) {
            String ____ = "vcourse_detail_view:  未购页面上穿报错" + e.toString();
            e.printStackTrace();
        }
    }
}
