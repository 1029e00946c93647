/*
 * Shows the account settings screen and runs its actions: opening the phone and password editors,
 * binding or unbinding a WeChat login, and cancelling the account. Clicks arrive through
 * onViewClicked, which starts chains of asynchronous steps. Binding runs authorizeWechat, then
 * fetchWechatUser, then loginWithWechat; unbinding runs unbindWechatAccount; cancelling ends in
 * logout. Network calls run on the io scheduler and report back on the main thread, and each chain
 * hides the loading dialog that the click showed. Bind and unbind results reach the label through
 * delayed messages to the main-thread handler built in initHandler.
 */
package cn.syvedor.gitchat.features.idsetting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.login.LoginCodeActivity;
import cn.syvedor.gitchat.features.login.bean.LoginInfoBean;
import cn.syvedor.gitchat.features.sendchat.bean.UploadChatApplyBean;
import cn.syvedor.gitchat.util.ToastUtilKt;
import cn.syvedor.gitchat.util.UserUtilsKt;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import unnamed.ConfirmDialog;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.ResponseHelper;

public class IDSettingActivity extends BaseActivity {

    @BindView(R.id.header_tv_title)
    public TextView headerTvTitle;
    @BindView(R.id.tv_wxbind)
    public TextView tv_wxbind;

    @BindView(R.id.iv1)
    public ImageView iv1;
    @BindView(R.id.rl_phone)
    public RelativeLayout rlPhone;
    @BindView(R.id.iv2)
    public ImageView iv2;
    @BindView(R.id.rl_password)
    public RelativeLayout rlPassword;
    @BindView(R.id.iv3)
    public ImageView iv3;
    @BindView(R.id.rl_wx)
    public RelativeLayout rlWx;
    @BindView(R.id.iv4)
    public ImageView iv4;
    @BindView(R.id.rl_gihub)
    public RelativeLayout rlGihub;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;

    /**
     * Main-thread handler that applies bind and unbind outcomes to the label. It is created in
     * initViews, so it exists only after onStart has run, and a new one replaces it on every
     * onStart.
     */
    private Handler handler;

    /**
     * Message codes read by handler. Any other code changes no text and only hides the loading
     * dialog.
     */
    private final static int MSG_UNBIND_SUCCESS = 1;
    private final static int MSG_BIND_SUCCESS = 2;
    /**
     * Builds the handler on the main looper, so handleMessage may touch views even though messages
     * are posted from network callbacks.
     */
    private void initHandler(){

        /**
         * 获取当前的线程(UI线程)里面的LOOPER对象:
         */
        handler = new Handler(Looper.getMainLooper()) {

            /**
             * 当新的消息发送过来的时候调用该方法
             */
            @Override
            public void handleMessage(Message msg) {
                //这个方法是执行在UI线程
                /**
                 * 后续继续监听在主线程中也就是UI线程中
                 */
                super.handleMessage(msg);
                int what = msg.what;
                switch(what){
                    case MSG_UNBIND_SUCCESS:
                        tv_wxbind.setText("绑定微信");
                        ResponseHelper.showMessage(IDSettingActivity.this, "解绑成功", 0);
                        break;
                    case MSG_BIND_SUCCESS:
                        tv_wxbind.setText("已绑定");
                        ResponseHelper.showMessage(IDSettingActivity.this, "微信绑定成功", 0);
                        break;
                }
                // Reached for every message, including unknown codes, so the loading dialog is
                // hidden again after the one-second delay.
                loadingDialog.hideLoading();
            }

        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_id_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        initViews();
        super.onStart();
    }

    @Override
    public void initViews() {
        headerTvTitle.setText("账号设置");
        tv_wxbind.setText("绑定了么?");
        tvPhone.setText(UserUtilsKt.getUserPhone());
        if (!TextUtils.isEmpty(UserUtilsKt.getWeixinopenid())){
            tv_wxbind.setText("已绑定");
        }else {
            tv_wxbind.setText("绑定微信");
        }
        // Because this runs on every onStart, handler is replaced each time; messages already
        // queued stay on the old handler, which still updates the same views.
        initHandler();
    }

    @Override
    public void onResultReceived() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onResultReceived();
    }

    @OnClick({R.id.iv_back, R.id.rl_phone, R.id.rl_password, R.id.rl_wx, R.id.rl_gihub, R.id.rl_logout})
    public void onViewClicked(View view) {
        // A click within 1000 ms of the previous one is dropped, and the time is still updated, so
        // a steady stream of quick taps keeps being dropped. For example, if a tap at 0 ms runs,
        // taps at 600 and 1200 ms are both dropped, because each comes 600 ms after the one
        // before.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_phone:
                startActivityForResult(new Intent(this, ChangePhoneActivity.class), 101);
                break;
            case R.id.rl_password:
                openActivity(ChangePasswordActivity.class,null);
                break;
            case R.id.rl_wx:
                // The stored openid decides the direction: if present, the user is asked to
                // unbind; if absent, the WeChat authorization chain starts.
                if (!TextUtils.isEmpty(UserUtilsKt.getWeixinopenid())){
                    ConfirmDialog wechatDialog = new ConfirmDialog(this, "提示", "您要解绑微信是么?", "退出", "确认");
                    wechatDialog.show();
                    wechatDialog.setClicklistener(new ConfirmDialog.ClickListener() {
                        @Override
                        public void onConfirm() {
                          // The loading dialog shown here is hidden by unbindWechatAccount's
                          // callbacks, and again by handler after a success.
                          loadingDialog.showLoading();
                            String phone=UserUtilsKt.getUserPhone();
                            // Prefixing an empty string turns the user id into text for the
                            // request map.
                            String userid=""+UserUtilsKt.getUserId();
                            unbindWechatAccount(phone, userid);
                            wechatDialog.dismiss();
                        }
                        @Override
                        public void onCancel() {
                            wechatDialog.dismiss();
                        }
                    });
                }else {
                    // Hidden later by whichever callback ends the chain: an authorization error or
                    // cancel, a profile error or cancel, or the bind request's result.
                    loadingDialog.showLoading();
                    authorizeWechat();
                }
                break;
            case R.id.rl_logout:
                // Cancelling needs a logged-in user; otherwise a toast is shown and no dialog
                // opens.
                if (!UserUtilsKt.isLogi()){
                    ToastUtilKt.toast("您未登录");
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确定要注销该账号吗？");
                builder.setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });
                // Confirm dismisses the dialog, then calls cancelAccount; only a response that
                // passes handleResponseError moves on to logout.
                builder.setPositiveButton("确定", (di, i) -> {
                    di.dismiss();
                    ApiClientHolder
                            .getApi(appContext)
                            .cancelAccount()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<UploadChatApplyBean>() {
                                @Override
                                public void onError(Throwable e) {
                                    ResponseHelper.showMessage(IDSettingActivity.this, "微信登录失败", 1);
                                    loadingDialog.hideLoading();
                                }
                                @Override
                                public void onNext(UploadChatApplyBean result) {
                                    loadingDialog.hideLoading();
                                    // If handleResponseError returns true, the flow stops here and
                                    // the user stays logged in.
                                    if (handleResponseError(result)) return;
                                    ToastUtilKt.toast("注销成功");
                                    logout();
                                }
                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onSubscribe(Disposable disposable) {

                                }
                            });
                    // Analytics tracking of the button runs right after subscribing, without
                    // waiting for the request.
                    SensorsDataAutoTrackHelper.trackDialog(di, i);
                });
                builder.create().show();
                break;
        }
    }

    /**
     * Tells the server to log out, then clears local login state and opens LoginCodeActivity
     * whether the call fails or completes. onNext ignores the body, so the request's outcome never
     * changes what the user sees.
     */
    private void logout(){
        ApiClientHolder
                .getApi(appContext)
                .logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(NormalBean normalBean) {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        UserUtilsKt.quitLogin();
                        openActivity(LoginCodeActivity.class, null);
                        closePage();
                    }

                    @Override
                    public void onComplete() {
                        UserUtilsKt.quitLogin();
                        openActivity(LoginCodeActivity.class, null);
                        closePage();
                    }
                });
    }
    
    /**
     * Sends the phone and user id to the unbind endpoint. On success, the user bean from the
     * response is saved at once, while the label change waits one second for MSG_UNBIND_SUCCESS.
     */
    private void unbindWechatAccount(String phone,String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("id", userId);
        ApiClientHolder
                .getApi(appContext)
                .unbindWechat(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {
                    @Override
                    public void onError(Throwable e) {
                        ResponseHelper.showMessage(IDSettingActivity.this, "微信解绑失败", 1);
                        loadingDialog.hideLoading();
                    }
                    @Override
                    public void onNext(LoginInfoBean result) {
                        // An error response hides the dialog and skips both the saved user and the
                        // delayed label change.
                        if (handleResponseError(result)) { loadingDialog.hideLoading(); return; }
                        Message msg1 = new Message();
                        msg1.what = MSG_UNBIND_SUCCESS;
                        // The label flips one second later in handler, not here.
                        handler.sendMessageDelayed(msg1, 1000);
                        UserUtilsKt.saveLoginInfoUserBean(result.getData().getUser());
                        loadingDialog.hideLoading();
                    }
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }
    
    //微信登录授权
    private void authorizeWechat() {
        // Asks the ShareSDK WeChat platform to authorize. Success continues with fetchWechatUser,
        // while an error or cancel shows a message, hides the loading dialog and ends the chain.
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        wx.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                fetchWechatUser();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.getMessage();
                ResponseHelper.showMessage(IDSettingActivity.this, throwable.getMessage(), -1);
                loadingDialog.hideLoading();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                platform.toString();
                ResponseHelper.showMessage(IDSettingActivity.this, "操作已取消", -1);
                loadingDialog.hideLoading();
            }
        });
        wx.authorize();
    }
    
    /**
     * Clears the local ShareSDK WeChat authorization, if it is valid, after the server has
     * recorded the bind. It resets the label to unbound, but the MSG_BIND_SUCCESS posted right
     * after it sets the label back to bound one second later.
     */
    private void unbindWechat(){
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        if (wx.isAuthValid()){
            wx.removeAccount(true);
            tv_wxbind.setText("绑定微信");
        }
    }


    /**
     * Fetches the authorized WeChat user's profile with showUser(null) and passes its fields, with
     * the stored phone and user id, to loginWithWechat.
     */
    private void fetchWechatUser() {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // Each of unionid, openid, headimgurl and nickname must be in the result map,
                // because toString is called on the value directly; a missing key throws inside
                // this callback.
                String unionid = res.get("unionid").toString();
                String openid = res.get("openid").toString();
                String avatar = res.get("headimgurl").toString();
                String name = res.get("nickname").toString();
                String phone=UserUtilsKt.getUserPhone();
                String userid=""+UserUtilsKt.getUserId();
                loginWithWechat(phone,userid,unionid, openid, avatar, name);
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                t.printStackTrace();
                ResponseHelper.showMessage(IDSettingActivity.this, t.getMessage(), -1);
                loadingDialog.hideLoading();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ResponseHelper.showMessage(IDSettingActivity.this, "操作已取消", -1);
                loadingDialog.hideLoading();
            }
        });
        platform.showUser(null);
    }
    
    /**
     * Posts the six fields to the bind endpoint. On success it saves the returned user, drops the
     * local SDK authorization through unbindWechat, then schedules MSG_BIND_SUCCESS. On a network
     * error or an error response it hides the loading dialog and saves nothing.
     */
    private void loginWithWechat(String phone,String userid,String unionid, String openid, String avatar, String name) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("id", userid);
        params.put("unionid", unionid);
        params.put("openid", openid);
        params.put("avatar", avatar);
        params.put("nickname", name);
        ApiClientHolder
                .getApi(appContext)
                .bindWechat(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {
                    @Override
                    public void onError(Throwable e) {
                        ResponseHelper.showMessage(IDSettingActivity.this, "微信登录失败", 1);
                        loadingDialog.hideLoading();
                    }

                    @Override
                    public void onNext(LoginInfoBean result) {
                        // The dialog is hidden before the error check, so both branches of onNext
                        // release it.
                        loadingDialog.hideLoading();
                        if (handleResponseError(result)) return;
                        UserUtilsKt.saveLoginInfoUserBean(result.getData().getUser());
                        unbindWechat();
                        Message msg2 = new Message();
                        msg2.what = MSG_BIND_SUCCESS;
                        handler.sendMessageDelayed(msg2, 1000);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }
}
