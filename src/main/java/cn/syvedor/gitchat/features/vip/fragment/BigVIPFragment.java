/*
 * Shows the big membership offer in a RecyclerView through BigVipAdapter and turns its scrolling
 * into an alpha value for the host. When the adapter reports a chosen product, createOrder asks
 * the server for an order (productType 3). A reply whose status is not 1 and that carries order
 * data goes to launchWeChatPay, which logs an analytics event, remembers the order and sends a
 * WeChat pay request. From then on, each onResume hands the remembered order to the host
 * ToBeVipActivity. setAlphaListener and bindVipData must both be called before the user taps
 * anything in the list.
 */
package cn.syvedor.gitchat.features.vip.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseFragment;
import cn.syvedor.gitchat.features.pay.bean.OrderInitBean;
import cn.syvedor.gitchat.features.pay.bean.OrderInitInfoBean;
import cn.syvedor.gitchat.features.vip.ToBeVipActivity;
import cn.syvedor.gitchat.features.vip.VipInfoBean;
import cn.syvedor.gitchat.features.vip.adapter.BigVipAdapter;
import cn.syvedor.gitchat.features.vip.bean.MyVipBean;
import cn.syvedor.gitchat.util.DES;
import cn.syvedor.gitchat.util.PayUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ApiClientHolder;
import unnamed.ResponseHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class BigVIPFragment extends BaseFragment {

    @BindView(R.id.rv)
    public RecyclerView rv;

    //当前滑动的距离（用于取和设定）
    public int scrollOffset = 0;
    //当前滑动的总距离范围
    public int scrollRange = 255;
    /**
     * Set through setAlphaListener. The adapter's onShowVipDetail callback uses it without a null
     * check, so it must be set before the list is shown.
     */
    public AlphaListener alphaListener;

    /**
     * Read only for the discount type in the analytics event; it stays null until bindVipData
     * runs.
     */
    private MyVipBean.MyVipStatusBean.MyVipInfoBean userVipBean;
    /**
     * Order data from the last payment sent, passed to the host activity in onResume.
     */
    private OrderInitInfoBean orderInitInfo;
    /**
     * Becomes true when a payment request is sent and is not cleared in this class, so every later
     * onResume passes orderInitInfo to the host again.
     */
    private Boolean paid = false;


    /**
     * Implemented by the host. It receives the alpha derived from scrolling, and onBackClick,
     * which this class calls when the adapter asks to show the membership detail.
     */
    public interface AlphaListener {
        void onAlphaChanged(int alpha);

        void onBackClick();
    }

    /**
     * Requests a new order for the chosen product from the GET_BIG_VIP api client. A product with
     * an empty id returns before any request is made. The request runs on the io scheduler and
     * delivers on the main thread, so the toasts and the loading dialog are touched on the UI
     * thread.
     */
    private void createOrder(final VipInfoBean.VipInfoSBean.VipProductBean.VipProduct thisVipProduct) {
        String id = thisVipProduct.getProductId();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Map<String, String> querys = new HashMap<>();
        querys.put("productType", "3");
        querys.put("productId", id);
        ApiClientHolder.getApi("GET_BIG_VIP").initOrder(querys)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderInitBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderInitBean orderInitBean) {
                        // A response that ResponseHelper judges failed ends here, with no toast
                        // from this method.
                        if (ResponseHelper.isFailed(orderInitBean)) {
                            return;
                        }
                        // Status 1 leads to nothing here. Any other status shows a failure toast
                        // if the payload is empty, or starts payment if it is filled. For example,
                        // status 0 with a filled OrderInitInfoBean reaches launchWeChatPay.
                        if (orderInitBean.getData().getStatus() != 1) {
                            if (PayUtil.isEmpty(orderInitBean.getData().getData())) {
                                ResponseHelper.showToast(
                                        context,
                                        "创建订单失败,请稍后再试",
                                        -1);
                            } else {
                                // Exceptions from launchWeChatPay are only printed, so the user
                                // sees no message for them.
                                try {
                                    launchWeChatPay(orderInitBean.getData().getData());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseHelper.showToast(
                                context,
                                "服务器错误,请稍后再试",
                                -1);
                        // Closes the dialog that onPay shows right after calling createOrder.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Reports the analytics event first, then records paid and the order so onResume can pass them
     * on. It registers the app with the id the DES helper yields from the constant, then copies
     * each server-signed field of the bean into a PayReq and sends it.
     */
    private void launchWeChatPay(OrderInitInfoBean bean) throws Exception {
        reportPaymentSubmit();

        //微信支付
        paid = true;
        orderInitInfo = bean;
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        String appId = new DES().decrypt("c9147847b2197a7945b98ae7f53113438d0a36a13eab437a");
        api.registerApp(appId);
        PayReq payReq = new PayReq();
        payReq.appId = bean.getAppid();
        payReq.partnerId = bean.getPartnerid();
        payReq.prepayId = bean.getPrepayid();
        payReq.packageValue = bean.getPackageX();
        payReq.nonceStr = bean.getNoncestr();
        // PayReq holds the timestamp as a String, so the number is turned into its decimal text by
        // concatenation.
        payReq.timeStamp = "" + bean.getTimestamp();
        payReq.sign = bean.getSign();
        api.sendReq(payReq);
    }

    /**
     * Tracks order_submit_paymember with the member type and the discount type as text; for
     * example, discountType 2 is sent as "2". Any exception, including a null userVipBean before
     * bindVipData, is caught and printed, so payment goes on without the event.
     */
    private void reportPaymentSubmit() {
        try {
            JSONObject json = new JSONObject();
            json.put("member_type", "大会员");
            json.put("handle_type", "" + userVipBean.getDiscountType());
            SensorsDataAPI.sharedInstance().track("order_submit_paymember", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // The cast throws ClassCastException if the host is not a ToBeVipActivity. A null
        // activity, which happens when the fragment is detached, skips the handoff.
        if (paid) {
            ToBeVipActivity activity = (ToBeVipActivity) getActivity();
            if (activity != null) {
                activity.onOrderCreated(orderInitInfo);
            }
        }
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_detail;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each dy is added to the running total with no clamping, so scrolling back above
                // the start makes the offset negative.
                scrollOffset = scrollOffset + dy;
                // With scrollRange 255, alpha equals the offset; for example, an offset of 100
                // gives 100, and a negative offset gives a negative alpha.
                int alpha = (int) (scrollOffset * 1.0f / scrollRange * 255);
                // From 125 upward, alpha jumps straight to 255. For example, an offset of 130
                // gives 255, so the gradual change covers only about the first half of the range.
                if (alpha >= 125) {
                    alpha = 255;
                }
                if (alphaListener != null) {
                    alphaListener.onAlphaChanged(alpha);
                }

            }
        });
    }

    /**
     * Uses rv, so it must run after the view is bound. It builds the list from the user's
     * membership and the product data, then wires the pay and detail callbacks. Calling it again
     * installs a new adapter and new callbacks.
     */
    public void bindVipData(MyVipBean.MyVipStatusBean.MyVipInfoBean mUserVipBean, VipInfoBean.VipInfoSBean.VipProductBean mVipProductBean) {
        userVipBean = mUserVipBean;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(layoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        BigVipAdapter chatVipAdapter = new BigVipAdapter(getContext(), mUserVipBean, mVipProductBean);
        rv.setAdapter(chatVipAdapter);

        chatVipAdapter.setWantToBeVipCallBack(new BigVipAdapter.WantToBeVipCallback() {
            @Override
            public void onPay(VipInfoBean.VipInfoSBean.VipProductBean.VipProduct thisVipProduct) {
                createOrder(thisVipProduct);
                // The order request is asynchronous, so the dialog shows before any reply, and
                // onError or onComplete dismisses it.
                loadingDialog.show();
            }

            @Override
            public void onShowVipDetail() {
                alphaListener.onBackClick();
            }
        });
    }

    public void setAlphaListener(AlphaListener mSetFAlpha) {
        this.alphaListener = mSetFAlpha;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
