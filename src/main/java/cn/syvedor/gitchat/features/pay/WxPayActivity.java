/*
 * Runs the checkout screen for joining a course: it reads the course and its type from the
 * launching intent, shows title and price, loads the user's coupons, and lets the user pay, pick a
 * coupon through CouponActivity, or exchange the course with a membership. Paying calls
 * createOrder, which either finishes at once with result 2 or hands the server's prepay fields to
 * the payment SDK through startWxPay. startWxPay sets payPending and stores the order, so the next
 * onResume calls queryOrderStatus to confirm payment. Each network call shares the pendingRequests
 * counter, so the loading dialog hides only when the last outstanding call ends.
 */
package cn.syvedor.gitchat.features.pay;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.coupon.CouponActivity;
import cn.syvedor.gitchat.features.coupon.bean.CouponBean;
import cn.syvedor.gitchat.features.courseDetails.bean.ColumnDetailBean;
import cn.syvedor.gitchat.features.courseDetails.bean.TagsBean;
import cn.syvedor.gitchat.features.login.bean.UserBean;
import cn.syvedor.gitchat.features.pay.bean.OrderCbBean;
import cn.syvedor.gitchat.features.pay.bean.OrderInitBean;
import cn.syvedor.gitchat.features.pay.bean.OrderInitInfoBean;
import cn.syvedor.gitchat.util.DES;
import cn.syvedor.gitchat.util.PayUtil;
import cn.syvedor.gitchat.util.StringUtilKt;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AnalyticsHelper;
import unnamed.ApiClientHolder;
import unnamed.ApiEnvironment;
import unnamed.ConfirmDialog;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.Glide;
import io.reactivex.Observer;
import unnamed.ResponseHelper;
import io.reactivex.schedulers.Schedulers;

public class WxPayActivity extends BaseActivity {


    //订阅或者报名
    @BindView(R.id.iv_paytag)
    public ImageView ivPaytag;
    @BindView(com.yalantis.ucrop.R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_context)
    public TextView tvContext;
    @BindView(R.id.tv_days)
    public TextView tvDays;
    @BindView(R.id.tv_money_line)
    public TextView tvMoneyLine;
    @BindView(R.id.tv_b_pay)
    public TextView tvBPay;
    @BindView(R.id.tv_b_money)
    public TextView tvBMoney;
    @BindView(R.id.tv_b_rmb)
    public TextView tvBRmb;

    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.tv_rmb)
    public TextView tvRmb;
    @BindView(R.id.tv_coupon)
    public TextView tvCoupon;
    //标题
    @BindView(R.id.header_tv_title)
    public TextView headerTvTitle;
    @BindView(R.id.header_iv_return)
    public ImageView headerIvReturn;
    @BindView(R.id.ll2)
    public LinearLayout ll2;
    @BindView(R.id.rl1)
    public RelativeLayout rl1;
    @BindView(R.id.rl_pay)
    public RelativeLayout rl_pay;
    @BindView(R.id.rl_vip)
    public RelativeLayout rlVip;

    /**
     * Course type string from the launching bundle: "3" adds the video label image and a pay
     * analytics event, and "0" is the only type that can show the membership exchange row.
     */
    private String courseType;
    private ColumnDetailBean.ColumnDetailStatusBean.ColumnDetailInfoBean course;
    /**
     * Display price as trimmed text, set by showCourseInfo; the value "0" makes the coupon row
     * show "无需使用" and ignore taps.
     */
    private String price;
    private String linePrice;
    /**
     * Membership flag and tier read from the stored user in loadIntentData; the tiers "super",
     * "normal" and "high" decide which exchange dialog opens.
     */
    private Boolean isVip;
    private String vipType;
    /**
     * Copied from the course in showCourseInfo; when true, the struck-through line price is shown
     * and discount coupons apply to the line price instead of the sale price.
     */
    private boolean isOffSale;
    /**
     * Count of requests in flight; every request method increments it before subscribing and
     * decrements it in onComplete or onError, and the loading dialog hides only when it reaches
     * zero or below.
     */
    private int          pendingRequests;
    /**
     * Becomes true once a payment request is sent, so onResume knows to query the stored order
     * when the user returns from paying.
     */
    private Boolean payPending;
    /**
     * Starts empty in onCreate and is replaced by the server's order in startWxPay;
     * queryOrderStatus reads its order number.
     */
    private OrderInitInfoBean orderInitInfo;
    private ArrayList<CouponBean.CouponStatuseBean.CouponItemBean> coupons;
    private CouponBean.CouponStatuseBean.CouponItemBean selectedCoupon;
    /**
     * True only while a coupon returned from CouponActivity is in use; createOrder then sends the
     * coupon's key, which relies on selectedCoupon being non-null whenever this is true.
     */
    private Boolean couponSelected = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_pay;
    }

    /**
     * Sets up the screen from fields that loadIntentData must already have filled, since
     * courseType is compared here without a null check. showCourseInfo runs before loadCoupons so
     * that price is set by the time the coupon response checks it.
     */
    @Override
    public void initData() {
        headerTvTitle.setText("加入学习");
        if (courseType.equals("3")) {
            Glide.with(this)
                    .load(R.mipmap.order_label_video)
                    .into(ivPaytag);
        }

        showCourseInfo();
        trackCourseOrder();
        loadCoupons();

    }
    @Override
    public void loadIntentData() {
        Bundle bundle = getIntent().getBundleExtra("data");
        course = new ColumnDetailBean.ColumnDetailStatusBean.ColumnDetailInfoBean();
        courseType = "";
        if (null != bundle) {
            course = (ColumnDetailBean.ColumnDetailStatusBean.ColumnDetailInfoBean) bundle.getSerializable("coursesBean");
            courseType = bundle.getString("type");
        }
        isVip = UserUtilsKt.getVip();
        vipType = UserUtilsKt.getVipType();
        // vipFlag already requires isVip, so the row appears only for a member of one of the three
        // listed tiers whose course type is "0"; any other tier or type hides it.
        boolean vipFlag = isVip && (vipType.equals("super") || vipType.equals("normal")  || vipType.equals("high") ) ;
        if (isVip && vipFlag && courseType.equals("0")) {
            rlVip.setVisibility(View.VISIBLE);
        } else {
            rlVip.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the coupon picker, which must answer with result code 2019 for request 2019. A
     * missing coupon or one with status -1 clears the choice and calls showCourseInfo, which
     * rewrites the bottom amount with the full price. Any other coupon is shown by value and name,
     * or by name alone when its value is 0, and the discounted amount is recomputed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2019) {
            if (requestCode == 2019) {
                selectedCoupon = (CouponBean.CouponStatuseBean.CouponItemBean) data.getSerializableExtra("bean");
                if (selectedCoupon != null && (selectedCoupon.getStatus() != -1)) {
                    couponSelected = true;
                    if (selectedCoupon.getValue() != 0) {
                        tvCoupon.setText("- ¥" + selectedCoupon.getValue() + " " + selectedCoupon.getName());
                    }else{
                        tvCoupon.setText("-  "+ selectedCoupon.getName());
                    }
                    updateCouponDiscount(selectedCoupon);
                } else {
                    couponSelected = false;
                    tvCoupon.setText("暂不使用");
                    showCourseInfo();
                }
            }
        }
    }

    @OnClick({R.id.header_iv_return, R.id.rl_pay, R.id.rl_vip, R.id.ll_coupon})
    public void onViewClicked(View view) {
        // 防止重复点击
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.header_iv_return:
                showGiveUpDialog();
                break;
            case R.id.ll_coupon:
                if (coupons != null) {
                    // The picker opens only after coupons have loaded and when the course is not
                    // free. The list travels as a Serializable with "select" set to 1, and the
                    // result comes back through onActivityResult under request code 2019.
                    if ((coupons.size() >= 0) && (!"0".equals(price))) {
                        //跳转到选择优惠券页面
                        String KFurl = ApiEnvironment.getBaseUrl() + "page/authorChats";
                        Intent intent1 = new Intent(WxPayActivity.this, CouponActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("beans", coupons);
                        bundle.putInt("select", 1);
                        intent1.putExtra("bundle", bundle);
                        startActivityForResult(intent1, 2019);
                    }
                }

                break;
            // Always orders with product type "0" and the course id; the coupon key is added
            // inside createOrder when one is selected.
            case R.id.rl_pay:
                loadingDialog.showLoading();
                createOrder("0", course.getId());
                if(courseType.equals("3")){
                    AnalyticsHelper.trackPay(course.getTitle(), course.getPrice());
                }
                break;
            case R.id.rl_vip:
                // Non-members do nothing here. Each tier opens the same confirm dialog, passing
                // mode 1 for "super" and "high" and mode 2 for "normal"; confirming calls
                // exchangeVip with the current type and course id.
                if (isVip != true) {
                    break;
                }
                if (vipType.equals("super") ) {
                    ConfirmDialog dialog = new ConfirmDialog(this, "", "我是不是会员?", "取消", "确定兑换", 1);
                    dialog.show();
                    dialog.setClicklistener(new ConfirmDialog.ClickListener() {
                        @Override
                        public void onPositive() {
                            exchangeVip(courseType, course.getId());
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative() {
                            dialog.dismiss();
                        }
                    });
                }
                if (vipType.equals("normal") ) {
                    ConfirmDialog dialog = new ConfirmDialog(this, "", "我是不是会员?", "取消", "确定兑换", 2);
                    dialog.show();
                    dialog.setClicklistener(new ConfirmDialog.ClickListener() {
                        @Override
                        public void onPositive() {
                            exchangeVip(courseType, course.getId());
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative() {
                            dialog.dismiss();
                        }
                    });
                }

                if (vipType.equals("high") ) {
                    ConfirmDialog dialog = new ConfirmDialog(this, "", "我是不是会员?", "取消", "确定兑换", 1);
                    dialog.show();
                    dialog.setClicklistener(new ConfirmDialog.ClickListener() {
                        @Override
                        public void onPositive() {
                            exchangeVip(courseType, course.getId());
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative() {
                            dialog.dismiss();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payPending = false;
        orderInitInfo = new OrderInitInfoBean();
        pendingRequests = 0;
    }

    /**
     * When a payment was sent, the order is checked on every return to the screen, before the base
     * class resumes.
     */
    @Override
    public void onResume() {
        if (payPending) {
            queryOrderStatus();
        }
        super.onResume();
    }

    /**
     * onPositive only closes the dialog and keeps the user here, while onNegative closes the whole
     * screen with no result set. The back key and the header's return icon both lead here.
     */
    private void showGiveUpDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this, "提示", "真的要放弃订阅吗?", "放弃订阅", "取消");
        dialog.show();
        dialog.setClicklistener(new ConfirmDialog.ClickListener() {
            @Override
            public void onPositive() {
                dialog.dismiss();
            }

            @Override
            public void onNegative() {
                WxPayActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        showGiveUpDialog();
    }

    /**
     * Fetches the coupons usable for this course, always as product type "0". A response that
     * handleError reports as failed leaves coupons null, so the coupon row keeps ignoring taps.
     * The hint text is replaced with "无需使用" when the displayed price is "0".
     */
    private void loadCoupons() {
        pendingRequests++;
        loadingDialog.showLoading();
        Map<String, String> param = new HashMap<>();
        param.put("productType", String.valueOf(0));
        param.put("productId", course.getId());
        ApiClientHolder.getApi(context)
                .getCouponList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponBean>() {
                    @Override
                    public void onNext(CouponBean bean) {
                        if (ResponseHelper.handleError(WxPayActivity.this, bean)) {
                            return;
                        }
                        Gson gson = new Gson();
                        // The status loop below reads each coupon's status but acts on none of
                        // them.
                        coupons = (ArrayList<CouponBean.CouponStatuseBean.CouponItemBean>) (bean.getData()).getData();
                        for (int cid = 0; cid < coupons.size(); cid++) {
                            int status = coupons.get(cid).getStatus();
                        }

                        tvCoupon.setText("选择卡券（特价不可与折扣券叠加优惠）");
                        if ("0".equals(price)) {
                            tvCoupon.setText(" 无需使用");
                        }
                    }

                    @Override
                    public void onComplete() {
                        WxPayActivity.this.pendingRequests--;
                        if (WxPayActivity.this.pendingRequests <= 0) {
                            if (loadingDialog != null) {
                                loadingDialog.hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WxPayActivity.this.pendingRequests--;
                        if (WxPayActivity.this.pendingRequests <= 0) {
                            if (loadingDialog != null) {
                                loadingDialog.hideLoading();
                            }
                        }
                        ResponseHelper.showToast(WxPayActivity.this, "服务器错误,请稍后再试", -1);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Requests an order for the given product and adds the selected coupon's key when one is
     * chosen. The reply either grants access at once or carries prepay data for the payment SDK.
     * An empty prepay payload only shows a toast, and exceptions from startWxPay are printed and
     * swallowed, so the loading dialog still hides through onComplete.
     */
    private void createOrder(String type, String id) {
        pendingRequests++;
        loadingDialog.showLoading();
        Map<String, String> params = new HashMap();
        params.put("productType", type);
        params.put("productId", id);
        if (couponSelected) {
            params.put("couponKey", selectedCoupon.getKey());
        }
        ApiClientHolder.getApi(context)
                .initOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderInitBean>() {
                    @Override
                    public void onNext(OrderInitBean bean) {
                        if (ResponseHelper.hasError(bean)) {
                            return;
                        }
                        //判断status(1：直接加入学习)
                        if (bean.getData().getStatus()==1) {
                            ResponseHelper.showToast(WxPayActivity.this, "成功加入", 0);
                            final Intent intent = new Intent();
                            intent.putExtra("id", course.getId());
                            setResult(2, intent);
                            WxPayActivity.this.finish();
                        } else {
                            if (PayUtil.isEmpty(bean.getData().getData())) {
                                ResponseHelper.showToast(WxPayActivity.this, "创建订单失败,请稍后再试", -1);
                            } else {
                                try {
                                    startWxPay(bean.getData().getData());
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        pendingRequests--;
                        if (pendingRequests <= 0) {
                            loadingDialog.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseHelper.showToast(getApplicationContext(), "服务器错误,请稍后再试", -1);
                        pendingRequests--;
                        if (pendingRequests <= 0) {
                            loadingDialog.hideLoading();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private IWXAPI wxApi;

    /**
     * Saves the order for queryOrderStatus and raises payPending before sending, so a return to
     * this screen triggers the status check even if sending fails. The SDK client registers with
     * the string that DES decrypts from the constant, and the server's fields are copied into the
     * PayReq one to one. The timestamp is converted to text by string concatenation because PayReq
     * takes strings.
     */
    private void startWxPay(OrderInitInfoBean orderInitInfo) throws Exception {
        this.orderInitInfo = orderInitInfo;
        payPending = true;
        wxApi = WXAPIFactory.createWXAPI(this, null);
        DES des = new DES();
        wxApi.registerApp(des.decrypt("c9147847b2197a7945b98ae7f53113438d0a36a13eab437a"));
        PayReq payReq = new PayReq();
        payReq.appId = orderInitInfo.getAppid();
        payReq.partnerId = orderInitInfo.getPartnerid();
        payReq.prepayId = orderInitInfo.getPrepayid();
        payReq.packageValue = orderInitInfo.getPackageX();
        payReq.nonceStr = orderInitInfo.getNoncestr();
        payReq.timeStamp = "" + orderInitInfo.getTimestamp();
        payReq.sign = orderInitInfo.getSign();
        wxApi.sendReq(payReq);
    }

    /**
     * Asks the server about the stored order number. Status 0 with product type 0 ends the screen
     * with result code 2 and the product id from the reply. Status 0 with any other product type
     * shows an error toast. Other statuses change nothing, so the user stays on the screen.
     */
    private void queryOrderStatus() {
        pendingRequests++;
        loadingDialog.showLoading();
        Map<String, String> param = new HashMap();
        param.put("order_no", orderInitInfo.getOrder_no());
        ApiClientHolder.getApi(context)
                .queryOrder(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderCbBean>() {
                    @Override
                    public void onNext(final OrderCbBean bean) {
                        if (ResponseHelper.handleError(WxPayActivity.this, bean)) {
                            return;
                        }
                        if (bean.getData().getStatus() == 0) {
                            if (bean.getData().getData().getProductType() == 0) {
                                String id = "" + bean.getData().getData().getProductId();
                                Intent intent = new Intent();
                                intent.putExtra("id", id);
                                setResult(2, intent);
                                WxPayActivity.this.finish();
                            } else {
                                ResponseHelper.showToast(WxPayActivity.this, "服务器错误,请稍后再试", -1);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        pendingRequests--;
                        if (pendingRequests <= 0) {
                            loadingDialog.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseHelper.showToast(WxPayActivity.this, "服务器错误,请稍后再试", -1);
                        pendingRequests--;
                        if (pendingRequests <= 0) {
                            loadingDialog.hideLoading();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Sends the "order_submit" analytics event. The tag names go in as the JSONArray argument
     * under "label", and a JSONException is printed rather than rethrown.
     */
    private void trackOrderSubmit(String course_name, int course_level,
                                  String author_name,
                                  Double price,
                                  String course_type,
                                  ArrayList<String> label,
                                  JSONArray propertiesarrar

    ) {
        try {
            JSONObject properties = new JSONObject();
            //课程名称
            properties.put("course_name", course_name);
            //课程级别
            properties.put("course_level", course_level);
            //讲师姓名
            properties.put("author_name", author_name);
            //价格
            properties.put("price", price);
            //课程类型
            properties.put("course_type", course_type);
            //标签名称列表
            properties.put("label", propertiesarrar);

            SensorsDataAPI.sharedInstance().track("order_submit", properties);
            String logMessage = "order_submit:  支付上传2" + properties.toString();
        } catch (org.json.JSONException e) {
            String logMessage = "order_submit:  报错2" + e.toString();
            e.printStackTrace();
        }
    }

    /**
     * Requests a course in exchange for membership. Status 1 clears the stored member flag and
     * shows the server's message. Status 0 finishes with result code 2 and the course id, the same
     * way a completed payment does. Network errors only hide the loading dialog and show no
     * message.
     */
    private void exchangeVip(String productType, String productId) {
        pendingRequests++;
        loadingDialog.showLoading();
        Map<String, String> param = new HashMap();
        param.put("productType", productType);
        param.put("productId", productId);
        ApiClientHolder.getApi(context)
                .vipExchange(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onNext(NormalBean bean) {
                        if (ResponseHelper.handleError(WxPayActivity.this, bean)) {
                            return;
                        }
                        int beanStatus = bean.getData().getStatus();
                        if (beanStatus == 1) {
                            UserBean loginInfo = UserUtilsKt.getLoginInfoUserBean();
                            loginInfo.setVip(false);
                            UserUtilsKt.saveLoginInfoUserBean(loginInfo);
                            ResponseHelper.showToast(WxPayActivity.this, bean.getData().getMsg(), 0);
                        } else if (beanStatus == 0) {
                            ResponseHelper.showToast(WxPayActivity.this, "兑换成功", 0);
                            String id = "" + course.getId();
                            final Intent intent = new Intent();
                            intent.putExtra("id", id);
                            setResult(2, intent);
                            WxPayActivity.this.finish();
                        }
                    }

                    @Override
                    public void onComplete() {
                        pendingRequests--;
                        if (pendingRequests <= 0) {
                            loadingDialog.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        pendingRequests--;
                        if (pendingRequests <= 0) {
                            loadingDialog.hideLoading();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Fills the course card and both price fields from the course. The price is the course price
     * with trimZero applied, so a value like 29.0 displays with its trailing zeros removed.
     * setFlags replaces all of the line-price paint's flags with the strike-through flag.
     */
    private void showCourseInfo() {
        //显示信息
        if (course != null) {
            tvTitle.setText(course.getTitle());
            tvContext.setText(course.getShareDesc());
            tvDays.setText(course.getTopicTotalNum() + " 篇内容");
            price = StringUtilKt.trimZero("" + course.getPrice());
            isOffSale = course.isIsOffSale();
            if (isOffSale) {
                linePrice = "" + course.getLinePrice();
                tvMoneyLine.setText(" " + linePrice + " ");
                tvMoneyLine.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            } else {
                tvMoneyLine.setText("  ");
            }
            tvBMoney.setText(" " + price);
            tvMoney.setText(price);
        }

    }

    /**
     * Collects the course title, author name, price and tag names for trackOrderSubmit, always
     * with level 0 and an empty course type. Any exception, such as a course without an author or
     * tags, is swallowed so that analytics cannot stop the screen from opening.
     */
    private void trackCourseOrder() {
        try {
            ColumnDetailBean.ColumnDetailStatusBean.ColumnDetailInfoBean courseInfo = course;

            String course_name = courseInfo.getTitle();
            String author_name = courseInfo.getAuthor().getName();
            Double course_price = courseInfo.getPrice();
            ArrayList<TagsBean> tagsList = (ArrayList<TagsBean>) courseInfo.getTags();
            ArrayList<String> label = new ArrayList<>();
            JSONArray propertiesarrar = new JSONArray();
            for (int i = 0; i < tagsList.size(); i++) {
                label.add(tagsList.get(i).getName());
                propertiesarrar.put(tagsList.get(i).getName());
            }

            this.trackOrderSubmit(

                    course_name,
                    0,
                    author_name,
                    course_price,
                    "",
                    label, propertiesarrar
            );
        } catch (Exception e) {

        }
    }

    /**
     * Recomputes the bottom amount for a coupon. Type 1 subtracts its value: a price of 29.9 with
     * a 10 coupon gives 19.90. Type 3 applies a discount measured out of ten to the line price
     * when off sale, otherwise to the sale price; a price of 50 with a discount of 8 gives 40.00.
     * Any other type leaves the amount at 0.0.
     */
    private void updateCouponDiscount(CouponBean.CouponStatuseBean.CouponItemBean backCouponBean) {
        if (course != null) {
            Double teMoney = 0.0;
            if (backCouponBean.getType() == 1) {
                double couponPrice = backCouponBean.getValue();
                teMoney = course.getPrice() - couponPrice;
            } else if (backCouponBean.getType() == 3) {
                //判断是否在原价的基础上进行打折
                if (isOffSale) {
                    double discount = backCouponBean.getDiscount();
                    teMoney = course.getLinePrice() * discount / 10;
                } else {
                    double discount = backCouponBean.getDiscount();
                    teMoney = course.getPrice() * discount / 10;
                }
            }
            // "%-10.2f" keeps two decimals and left-aligns the number, padding it with trailing
            // spaces to ten characters. Any result of zero or less, such as a 40 coupon on a 29.9
            // course, is shown as " 0" instead.
            String formatMoney = String.format("%-10.2f", teMoney);
            tvBMoney.setText(formatMoney);
            if (teMoney <= 0) {
                tvBMoney.setText(" 0");
            }
        }
    }

}
