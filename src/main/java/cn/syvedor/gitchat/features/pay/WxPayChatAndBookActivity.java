/*
 * Checkout screen for a single product: a course when type is "1", a book when it is "2", both
 * read from the intent's "data" bundle. initData draws the price and starts the coupon query. Each
 * request adds one to loadingInt and each finishing callback takes one off, so the loading dialog
 * hides only when the last request ends. Paying posts createOrder, with the chosen coupon key if
 * any; a status-1 reply finishes at once, otherwise the reply is sent to WeChat and isPay makes
 * onResume poll queryOrder. Every setResult call uses code 2 with the product id under "id".
 */
package cn.syvedor.gitchat.features.pay;

import android.annotation.SuppressLint;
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
import cn.syvedor.gitchat.features.book.bean.BookInfoBean;
import cn.syvedor.gitchat.features.book.bean.BookInfoItemBean;
import cn.syvedor.gitchat.features.chat.bean.ChatDetailsInfoBean;
import cn.syvedor.gitchat.features.coupon.CouponActivity;
import cn.syvedor.gitchat.features.coupon.bean.CouponBean;
import cn.syvedor.gitchat.features.login.bean.UserBean;
import cn.syvedor.gitchat.features.pay.bean.OrderCbBean;
import cn.syvedor.gitchat.features.pay.bean.OrderInitBean;
import cn.syvedor.gitchat.features.pay.bean.OrderInitInfoBean;
import cn.syvedor.gitchat.util.DES;
import cn.syvedor.gitchat.util.PayUtil;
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
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClientHolder;
import unnamed.ApiEnvironment;
import io.reactivex.Observer;
import unnamed.CommonDialog;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.ResponseHelper;

/**
 * 购买书籍或者精品课程的页面
 */

public class WxPayChatAndBookActivity extends BaseActivity {
    @BindView(R.id.ll2)
    public LinearLayout ll2;
    @BindView(R.id.header_iv_return)
    public ImageView headerIvReturn;
    @BindView(R.id.rl_1)
    public RelativeLayout rl1;
    @BindView(R.id.iv_paytag)
    public ImageView ivPayTag;
    /**
     * Every switch on this string handles only "1" and "2"; the same string is also sent to the
     * server as productType in createOrder, exchangeProduct and getCoupons.
     */
    private String type;//1、精选课程  2、书籍
    private ChatDetailsInfoBean chatDetailsInfoBean;
    private BookInfoItemBean bookInfoItemBean;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_rmb)
    public TextView tvRmb;
    @BindView(R.id.rl_vip)
    public RelativeLayout rlVip;
    @BindView(R.id.rl_pay)
    public RelativeLayout rl_pay;
    @BindView(R.id.tv_b_money)
    public TextView tvBMoney;
    @BindView(R.id.tv_b_rmb)
    public TextView tvBRmb;
    @BindView(R.id.tv_b_pay)
    public TextView tvBPay;
    @BindView(R.id.tv_money_line)
    public TextView tvMoneyLine;
    @BindView(R.id.header_tv_title)
    public TextView headerTvTitle;
    @BindView(R.id.tv_coupon)
    public TextView tvCoupon;
    /**
     * Created anew by initOrder for each payment attempt.
     */
    private IWXAPI api;//微信支付
    /**
     * Replaced by initOrder with the server's order; its order_no is what orderInfoCb queries, so
     * the empty bean from onCreate is never sent while isPay is still false.
     */
    private OrderInitInfoBean orderInfo;
    /**
     * Set true by initOrder and never set back to false, so after one payment attempt every later
     * onResume queries the order again.
     */
    private Boolean isPay;//是否已经支付
    private String productId;//要购买的产品id
    /**
     * Used only for courses; books keep their prices on bookInfoItemBean and bookPrice.
     */
    private float price;//原价
    /**
     * Display text for the book, either the price as a number or "免费" when the price that applies
     * is 0 or less.
     */
    private String bookPrice;//电子书价格
    private Boolean isVip;//true、会员  false、非会员
    private Boolean isOffSale;//是否特价
    private String vipType;//会员类型
    /**
     * Count of requests still running; the loading dialog is hidden when it drops to 0 or below.
     */
    private int loadingInt;
    /**
     * True only while a usable coupon from CouponActivity is selected; it decides whether
     * couponKey is added to createOrder.
     */
    private Boolean isClick = false;
    /**
     * Request code for CouponActivity; onActivityResult also expects 2019 as the result code.
     */
    public static final int Brq = 2019;
    /**
     * Coupon returned by CouponActivity; it can be null or carry status -1, both of which mean no
     * coupon.
     */
    private CouponBean.CouponStatuseBean.CouponItemBean backBean;
    /**
     * Null until getCoupons answers, and the coupon picker opens only once it is set.
     */
    private ArrayList<CouponBean.CouponStatuseBean.CouponItemBean> beans;
    /**
     * Set once the product's price is 0 or less; it hides the coupon picker and changes the coupon
     * prompt.
     */
    private boolean isFree = false;//是否是免费的购买课程

    /**
     * Shows the redeem row only for a member whose vipType is "super". For non-members isLifelong
     * stays false, so vipType is never compared.
     */
    @Override
    public void loadVipState() {
        isVip = UserUtilsKt.getLoginInfoUserBean().isVip();
        vipType = UserUtilsKt.getLoginInfoUserBean().getVipType();
        Boolean isLifelong = false;
        if (isVip) {
            isLifelong = vipType.equals("super");
        }
        if (isVip && isLifelong) {
            rlVip.setVisibility(View.VISIBLE);
        } else {
            rlVip.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_pay_chat;
    }

    @Override
    public void initData() {
        // Fresh counter for this screen; the requests started below each add one.
        loadingInt = 0;
        Bundle bundle = getIntent().getBundleExtra("data");
        chatDetailsInfoBean = new ChatDetailsInfoBean();
        if (bundle != null) {
            type = bundle.getString("type");
        }
        headerTvTitle.setText("加入学习");
        // A book counts two requests (details and coupons) and a course one, since the course's
        // data already comes in the bundle and is drawn right away.
        switch (type) {
            case "1":
                chatDetailsInfoBean = (ChatDetailsInfoBean) bundle.getSerializable("chatDetailsInfoBean");
                productId = chatDetailsInfoBean.getId();
                initChatData();
                break;
            case "2":
                // This bean supplies only the id; getBookDetailsData replaces it with the server's
                // copy before anything is drawn.
                bookInfoItemBean = (BookInfoItemBean) bundle.getSerializable("BookInfo");
                loadingInt += 1;
                loadingDialog.showLoading();
                getBookDetailsData(bookInfoItemBean.getId() + "");
                productId = bookInfoItemBean.getId();
                break;
        }
        loadingInt += 1;
        loadingDialog.showLoading();
        getCouponData(type, productId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isPay must be false before the first onResume so that no query is sent before an order
        // exists.
        isPay = false;
        orderInfo = new OrderInitInfoBean();
    }

    @Override
    public void onResume() {
        // Returning from the payment app after initOrder lands here and asks the server whether
        // the order was paid.
        if (isPay) {
            orderInfoCb();
        }
        super.onResume();
    }

    /**
     * 精选课程的页面
     */
    @SuppressLint("SetTextI18n")
    private void initChatData() {
        // Also called when a coupon is cleared, to put back the full course price; each call sends
        // the analytics event again.
        trackChatOrder();
        if (chatDetailsInfoBean != null) {
            tvTitle.setText(chatDetailsInfoBean.getTitle());
            price = chatDetailsInfoBean.getPrice();
            tvMoney.setText(price + "");
            tvBMoney.setText(price + "");
            // A price of 0 or less makes the course free. The VIP row, the currency and the pay
            // label are hidden, and the button reads "加入学习", so createOrder becomes a plain join.
            if (price <= 0) {
                isFree = true;
                tvMoney.setText("");
                tvRmb.setText("免费");
                rlVip.setVisibility(View.GONE);
                tvBRmb.setVisibility(View.GONE);
                tvBPay.setVisibility(View.GONE);
                tvBMoney.setText("加入学习");
            }
        }

    }

    /**
     * 神策埋点：提交课程订单
     */
    private void trackChatOrder() {
        try {
            JSONArray jjt = new JSONArray();
            if (chatDetailsInfoBean.getCategory() != null) {
                jjt.put(chatDetailsInfoBean.getCategory().getCategoryName());
            }//课程分类


            String chatID = chatDetailsInfoBean.getId();//课程ID
            String chatIDName = chatDetailsInfoBean.getTitle();//课程名称
            String price = chatDetailsInfoBean.getPrice() + "";//课程价格
            String author = chatDetailsInfoBean.getAuthor().getAuthorName();//课程作者名
            String chatState = chatDetailsInfoBean.getStateCN();//课程状态
            Boolean iSyanxuan = chatDetailsInfoBean.getYanxuan() == 1;//课程是否严选
            int chatType = chatDetailsInfoBean.getType();
            int chatstate = chatDetailsInfoBean.getState();
            // True only for course type 0 in state 3.
            Boolean isChatChat = chatType == 0 && chatstate == 3;

            JSONObject prop = new JSONObject();
            prop.put("ChatID", chatID);
            prop.put("ChatID_name", chatIDName);
            prop.put("author_name", author);
            prop.put("price", price);
            prop.put("Chat_type", jjt);
            prop.put("Chat_state", chatState);
            prop.put("Chat_yanxuan", iSyanxuan);
            prop.put("Chat_Chat", isChatChat);
            SensorsDataAPI.sharedInstance().track("order_submit_chat", prop);

        } catch (JSONException e) {
            String ret = "login---ERROR:" + e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * 书籍请求的页面
     */
    private void getBookDetailsData(String id) {
        // onNext redraws only when the response, its data and the inner item are all non-null;
        // otherwise the bundle bean stays and the price views stay unfilled. Both finishing
        // callbacks lower loadingInt.
        ApiClientHolder.getApi(context)
                .getBookInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookInfoBean>() {
                    private BookInfoBean bookInfoBean;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BookInfoBean info) {
                        if (info == null) return;
                        if (info.getData() == null) return;
                        if (info.getData().getData() == null) return;
                        bookInfoItemBean = info.getData().getData();
                        initBookData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingInt--;
                        if (loadingInt <= 0) {
                            loadingDialog.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        loadingInt--;
                        if (loadingInt <= 0) {
                            loadingDialog.hideLoading();
                        }
                    }
                });
    }

    /**
     * 书籍的页面
     */
    @SuppressLint("SetTextI18n")
    private void initBookData() {
        // Sends the book analytics event on every redraw, including when a coupon is cleared.
        startUpLoading();
        ivPayTag.setImageDrawable(getResources().getDrawable(R.mipmap.order_label_geekbook));
        if (bookInfoItemBean != null) {
            tvTitle.setText(bookInfoItemBean.getTitle());
            double bookPrice = bookInfoItemBean.getPrice();
            double OffSalePrice = bookInfoItemBean.getOffSalePrice();
            isOffSale = bookInfoItemBean.isIsOffSale();
            // While the offer applies, the list price is shown struck through next to the offer
            // price.
            if (isOffSale) {
                tvMoneyLine.setText(" " + bookPrice + " ");
                tvMoneyLine.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//画中间线
            }
            this.bookPrice = "";
            // The offer price wins while isOffSale holds. For example, offer 9.9 shows "9.9", and
            // an offer of 0 shows "免费".
            if (isOffSale) {
                this.bookPrice = OffSalePrice <= 0 ? "免费" : OffSalePrice + "";
            } else {
                this.bookPrice = bookPrice <= 0 ? "免费" : bookPrice + "";
            }
            tvMoney.setText(this.bookPrice);
            tvBMoney.setText(this.bookPrice);
            // Only the list price decides isFree. For example, list 19.9 with an offer of 0 shows
            // "免费", but isFree stays false and the pay views stay visible.
            if (bookPrice <= 0) {
                isFree = true;
                rlVip.setVisibility(View.GONE);
                tvBRmb.setVisibility(View.GONE);
                tvBPay.setVisibility(View.GONE);
                tvBMoney.setText("加入学习");
            }
        }
    }

    /**
     * 接口，生成订单
     */
    private void initPayUrlData(String productType, String productID) {

        Map<String, String> map = new HashMap<>();
        map.put("productType", productType);//产品类型
        map.put("productId", productID);//产品id
        // backBean is non-null here because onActivityResult sets isClick true only for a present
        // coupon whose status is not -1.
        if (isClick) {
            map.put("couponKey", backBean.getKey());//使用的优惠券
        }

        ApiClientHolder.getApi(context)
                .createOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderInitBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderInitBean info) {
                        // Hides the dialog on any reply, whatever the counter says.
                        loadingDialog.hideLoading();
                        if (ResponseHelper.isFailed(info)) {
                            return;
                        }
                        switch (type) {
                            case "1":
                                // Status 1 means the product was granted with no payment, e.g. a
                                // free course or a fully covered price, so the screen finishes
                                // with result 2.
                                if (info.getData().getStatus() == 1) {
                                    ResponseHelper.showToast(WxPayChatAndBookActivity.this, "成功加入", 0);
                                    Intent intent = new Intent();
                                    intent.putExtra("id", chatDetailsInfoBean.getId());
                                    setResult(2, intent);
                                    finish();
                                } else {
                                    // Any other status needs payment fields; without them a
                                    // failure toast is shown and the page stays open.
                                    if (PayUtil.isEmpty(info.getData().getData())) {
                                        ResponseHelper.showToast(WxPayChatAndBookActivity.this, "创建订单失败,请稍后再试", -1);
                                    } else {
                                        try {
                                            // Any exception from initOrder, including from the DES
                                            // decryption, is only printed, and the user stays on
                                            // the page.
                                            initOrder(info.getData().getData());
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                break;
                            case "2":
                                if (info.getData().getStatus() == 1) {
                                    ResponseHelper.showToast(WxPayChatAndBookActivity.this, "成功加入", 0);
                                    Intent intent = new Intent();
                                    intent.putExtra("id", bookInfoItemBean.getId());
                                    setResult(2, intent);
                                    finish();
                                } else {
                                    if (PayUtil.isEmpty(info.getData().getData())) {
                                        ResponseHelper.showToast(WxPayChatAndBookActivity.this, "创建订单失败,请稍后再试", -1);
                                    } else {
                                        try {
                                            initOrder(info.getData().getData());
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // A network failure shows a toast and lowers the counter; the page stays,
                        // so the user can tap pay again.
                        ResponseHelper.showToast(getApplicationContext(), "创建订单失败,请稍后再试", -1);
                        loadingInt--;
                        if (loadingInt <= 0 && loadingDialog != null) {
                            loadingDialog.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        loadingInt--;
                        if (loadingInt <= 0 && loadingDialog != null) {
                            loadingDialog.hideLoading();
                        }
                    }
                });
    }


    /**
     * 开始微信支付
     *
     * @param info 订单信息
     */
    private void initOrder(OrderInitInfoBean info) throws Exception {

        orderInfo = info;
        isPay = true;
        api = WXAPIFactory.createWXAPI(this, null);
        DES des = new DES();
        // The id registered with WeChat is produced by DES decryption of a fixed string. Request
        // fields below come from the server, and the timestamp is turned into a string.
        api.registerApp(des.decrypt("c9147847b2197a7945b98ae7f53113438d0a36a13eab437a"));
        PayReq request = new PayReq();
        request.appId = info.getAppid();
        request.partnerId = info.getPartnerid();
        request.prepayId = info.getPrepayid();
        request.packageValue = info.getPackageX();
        request.nonceStr = info.getNoncestr();
        request.timeStamp = info.getTimestamp() + "";
        request.sign = info.getSign();
        api.sendReq(request);
    }

    /**
     * 微信支付回调
     */
    private void orderInfoCb() {
        Map<String, String> map = new HashMap<>();
        map.put("order_no", orderInfo.getOrder_no());
        ApiClientHolder.getApi(context)
                .queryOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderCbBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderCbBean info) {
                        if (ResponseHelper.isFailed(info)) {
                            return;
                        }

                        if (info.getData().getStatus() == 0) {
                            if (info.getData().getData().getProductType() == 1 || info.getData().getData().getProductType() == 2){
                                String id = info.getData().getData().getProductId() + "";
                                Intent intent = new Intent();
                                intent.putExtra("id", id);
                                setResult(2, intent);
                                finish();
                            }else {
                                ResponseHelper.showToast(WxPayChatAndBookActivity.this, "服务器错误,请稍后再试", -1);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ResponseHelper.showToast(WxPayChatAndBookActivity.this, "服务器错误,请稍后再试", -1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @OnClick({R.id.header_iv_return, R.id.rl_pay, R.id.rl_vip, R.id.ll_coupon})
    public void onViewClicked(View view) {
        // A tap within one second of the last one is ignored and also restarts the window. For
        // example, taps at 0 s, 0.8 s and 1.5 s: the second moves the mark to 0.8 s, so the third,
        // 0.7 s later, is ignored too.
        if (System.currentTimeMillis() - lastClickTime < 1000L) {//限制双击按钮
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.header_iv_return:
                showDialog();
                break;
            case R.id.rl_vip:
                // Both "super" and "normal" members reach the dialog here, though loadVipState
                // shows this row only for "super"; showExChargeDialog also checks isVip.
                if (vipType.equals("super") || vipType.equals("normal")) {
                    showExChargeDialog();
                }
                break;
            case R.id.rl_pay:
                // Counted before the request so that the createOrder callbacks can lower it.
                loadingInt += 1;
                loadingDialog.showLoading();
                switch (type) {
                    case "1":
                        initPayUrlData(type, chatDetailsInfoBean.getId());
                        break;
                    case "2":
                        initPayUrlData(type, bookInfoItemBean.getId());
                        break;
                }
                break;
            case R.id.ll_coupon:
                // The picker opens only once the coupon list has arrived and the product is not
                // free. It receives the list and select = 1, and its answer comes back through
                // Brq.
                if (beans != null && beans.size() >= 0 && !isFree) {
                    String url = ApiEnvironment.getBaseUrl() + "page/authorChats";
                    Intent intent = new Intent(this, CouponActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("beans", beans);
                    bundle1.putInt("select", 1);
                    intent.putExtra("bundle", bundle1);
                    startActivityForResult(intent, Brq);
                }
                break;
        }
    }

    /**
     * onConfirm only closes the dialog, while onCancel finishes the activity without setting a
     * result.
     */
    private void showDialog() {
        CommonDialog dialog = new CommonDialog(this, "提示", "真的要放弃学习吗?", "放弃学习", "取消");
        dialog.show();
        dialog.setClicklistener(new CommonDialog.ClickListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key always goes through the same dialog, so it never closes the page directly.
        showDialog();
    }


    /**
     * Does nothing for non-members. The dialog is built with mode 3 for a course and mode 4 for a
     * book, and any other type gets an error toast. Confirming counts a request before getPayData
     * starts.
     */
    private void showExChargeDialog() {
        if (isVip) {
            CommonDialog dialog;
            switch (type) {
                case "1":
                    dialog = new CommonDialog(this, "", "我是不是会员?", "取消", "确定兑换", 3);
                    dialog.show();
                    dialog.setClicklistener(new CommonDialog.ClickListener() {
                        @Override
                        public void onConfirm() {
                            loadingInt += 1;
                            loadingDialog.showLoading();
                            getPayData(chatDetailsInfoBean.getId());
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    break;
                case "2":
                    dialog = new CommonDialog(this, "", "我是不是会员?", "取消", "确定兑换", 4);
                    dialog.show();
                    dialog.setClicklistener(new CommonDialog.ClickListener() {
                        @Override
                        public void onConfirm() {
                            loadingInt += 1;
                            loadingDialog.showLoading();
                            getPayData(bookInfoItemBean.getId());
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    break;
                default:
                    ResponseHelper.showToast(getApplicationContext(), "兑换异常", 0);
                    break;
            }
        }
    }

    /**
     * 会员兑换
     */
    private void getPayData(String productId) {
        Map<String, String> map = new HashMap<>();
        map.put("productType", type);
        map.put("productId", productId);

        ApiClientHolder.getApi(context)
                .exchangeProduct(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NormalBean info) {
                        if (ResponseHelper.checkFailed(WxPayChatAndBookActivity.this, info)) {
                            return;
                        }
                        // Status 1 clears the saved member flag and shows the server's message.
                        // Status 0 finishes with result 2 and the product id. Any other status
                        // leaves the page as it is.
                        int status = info.getData().getStatus();
                        switch (status) {
                            case 1:
                                UserBean userBean = UserUtilsKt.getLoginInfoUserBean();
                                userBean.setVip(false);
                                UserUtilsKt.saveLoginInfoUserBean(userBean);
                                ResponseHelper.showToast(WxPayChatAndBookActivity.this, info.getData().getMsg(), 0);
                                break;
                            case 0:
                                ResponseHelper.showToast(WxPayChatAndBookActivity.this, "兑换成功", 0);
                                switch (type) {
                                    case "1":
                                        String id = chatDetailsInfoBean.getId() + "";
                                        Intent intent = new Intent();
                                        intent.putExtra("id", id);
                                        setResult(2, intent);
                                        finish();
                                        break;
                                    case "2":
                                        String ids = bookInfoItemBean.getId() + "";
                                        Intent intents = new Intent();
                                        intents.putExtra("id", ids);
                                        setResult(2, intents);
                                        finish();
                                        break;
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        loadingInt--;
                        if (loadingInt <= 0 && loadingDialog != null) {
                            loadingDialog.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        loadingInt--;
                        if (loadingInt <= 0 && loadingDialog != null) {
                            loadingDialog.hideLoading();
                        }
                    }
                });
    }


    @SuppressLint("SetTextI18n")
    private void initChatCoupon(CouponBean.CouponStatuseBean.CouponItemBean backBean) {
        trackChatOrder();
        double chatPrice = chatDetailsInfoBean.getPrice();
        if (chatDetailsInfoBean != null) {
            if (backBean.getType() == 1) {//金钱
                Double value = backBean.getValue();
                chatPrice = chatDetailsInfoBean.getPrice() - value;
            } else if (backBean.getType() == 3) {//折扣
                Double value = backBean.getDiscount();
                chatPrice = chatDetailsInfoBean.getPrice() * (value) / 10;
            }
            String bND = String.format("%-10.2f", chatPrice);
            tvBMoney.setText(" " + bND);
            if (chatPrice <= 0) {
                tvBMoney.setText(" 0");
            }
        }
    }

    /**
     * Applies the coupon to both list and offer price. For example, value 5 on list 30 and offer
     * 20 gives 25 and 15. Type 3 with discount 8 gives 24 and 16, and other coupon types change
     * neither.
     */
    @SuppressLint("SetTextI18n")
    private void initBookCoupon(CouponBean.CouponStatuseBean.CouponItemBean backBean) {
        bookInfoItemBean.isIsOffSale();
        ivPayTag.setImageDrawable(getResources().getDrawable(R.mipmap.order_label_geekbook));
        double bookPrice = bookInfoItemBean.getPrice();
        double OffSalePrice = bookInfoItemBean.getOffSalePrice();
        if (bookInfoItemBean != null) {
            if (backBean.getType() == 1) {//金钱
                Double value = backBean.getValue();
                bookPrice = bookInfoItemBean.getPrice() - value;
                OffSalePrice = bookInfoItemBean.getOffSalePrice() - value;
            } else if (backBean.getType() == 3) {//折扣
                Double value = backBean.getDiscount();
                bookPrice = bookInfoItemBean.getPrice() * (value) / 10;
                OffSalePrice = bookInfoItemBean.getOffSalePrice() * (value) / 10;
            }
            String bND = String.format("%-10.2f", bookPrice);
            String on = String.format("%-10.2f", OffSalePrice);
            // The adjusted offer price is shown while the offer applies, otherwise the adjusted list
            // price, and any result of 0 or less appears as " 0".
            String bk = bookInfoItemBean.isIsOffSale()
                    ? (OffSalePrice <= 0 ? " 0" : on + "")
                    : (bookPrice <= 0 ? " 0" : bND + "");
            // A zero result ends up as "  0", because bk already starts with a space.
            tvBMoney.setText(" " + bk);
        }
    }

    /**
     * 神策埋点：提交书籍订单
     */
    private void startUpLoading() {
        try {
            JSONObject prop = new JSONObject();
            prop.put("book_name", bookInfoItemBean.getTitle());
            prop.put("price", bookInfoItemBean.getPrice());
            SensorsDataAPI.sharedInstance().track("order_submit_book", prop);

        } catch (JSONException e) {
            String ret = "login---ERROR:" + e.getMessage();
            e.printStackTrace();
        }
    }

    //请求优惠卷接口
    private void getCouponData(String type, String productID) {
        Map<String, String> map = new HashMap<>();
        map.put("productType", type);
        map.put("productId", productID);

        ApiClientHolder.getApi(context)
                .getCoupons(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CouponBean info) {
                        if (ResponseHelper.checkFailed(WxPayChatAndBookActivity.this, info)) {
                            return;
                        }
                        Gson gson = new Gson();
                        beans = (ArrayList<CouponBean.CouponStatuseBean.CouponItemBean>) info.getData().getData();
                        for (int i = 0; i < beans.size(); i++) {
                            int status = beans.get(i).getStatus();
                        }

                        tvCoupon.setText("选择卡券（特价不可与折扣券叠加优惠）");
                        if (isFree) {
                            tvCoupon.setText("无需使用");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        loadingInt--;
                        if (loadingInt <= 0 && loadingDialog != null) {
                            loadingDialog.hideLoading();
                        }
                        // A failure here also shows a toast; beans stays null, so the coupon
                        // picker cannot open.
                        ResponseHelper.showToast(WxPayChatAndBookActivity.this, "服务器错误,请稍后再试", -1);
                    }

                    @Override
                    public void onComplete() {
                        loadingInt--;
                        if (loadingInt <= 0 && loadingDialog != null) {
                            loadingDialog.hideLoading();
                        }
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Both codes must be 2019; any other answer, such as the user backing out, leaves the
        // current coupon in place.
        if (resultCode == 2019 && requestCode == Brq) {
            backBean = (CouponBean.CouponStatuseBean.CouponItemBean) intent.getSerializableExtra("bean");
            // No coupon, or status -1, clears the selection and redraws the base prices, so
            // createOrder is sent without couponKey.
            if (backBean == null || backBean.getStatus() == -1) {
                isClick = false;
                tvCoupon.setText("暂不使用");
                switch (type) {
                    case "1":
                        initChatData();
                        break;
                    case "2":
                        initBookData();
                        break;
                }
            } else {
                isClick = true;
                // A coupon with a money value shows it, e.g. "- ¥5.0 name"; a discount coupon with
                // value 0 shows only its name.
                if (backBean.getValue() != 0) {
                    tvCoupon.setText("- ¥" + backBean.getValue() + " " + backBean.getName());
                } else {
                    tvCoupon.setText("-  " + backBean.getName());

                }
                switch (type) {
                    case "1":
                        initChatCoupon(backBean);
                        break;
                    case "2":
                        initBookCoupon(backBean);
                        break;
                }

            }
        }
    }
}
