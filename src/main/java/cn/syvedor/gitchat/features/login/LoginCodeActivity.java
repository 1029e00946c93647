/*
 * Drives a phone-number login screen: the user requests an SMS verification code, types it and
 * submits, or signs in through WeChat, and each of these paths first requires the agreement
 * checkbox. Requesting a code starts a CountDownThread that lowers a shared volatile counter once
 * a second and posts to uiHandler, which redraws the get-code button on the main thread.
 * isCounting and the countDownThread reference are the stop signals shared by both threads. Code
 * login and WeChat login both send form maps through ApiClientHolder on an IO thread, observe on
 * the main thread, save the returned user and route by the response status. WeChat login runs
 * three steps in order: ShareSDK authorization, a profile fetch, then the server call.
 */
package cn.syvedor.gitchat.features.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.login.bean.LoginInfoBean;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.main.WebViewActivity;
import cn.syvedor.gitchat.features.supplementUserData.SupplementUser1Activity;
import cn.syvedor.gitchat.util.ToastUtilKt;
import cn.syvedor.gitchat.util.UserUtilsKt;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TimeOutDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ResponseHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import unnamed.ApiClientHolder;
import unnamed.ApiEnvironment;

public class LoginCodeActivity extends BaseActivity {

    @BindView(R.id.tv_getcode)
    public TextView tvGetcode;
    @BindView(R.id.tv_code)
    public EditText tvCode;
    @BindView(R.id.tv_phone)
    public EditText tvPhone;
    @BindView(R.id.checkBox)
    public CheckBox checkBox;
    @BindView(R.id.tv_deal)
    public TextView tvDeal;

    /**
     * Written by CountDownThread and by the main thread (requestVerifyCode, resetCountdownView),
     * and read by uiHandler, hence volatile; requestVerifyCode sets it to 61.
     */
    private volatile int countdown;
    private volatile boolean isCounting;
    /**
     * Identifies the one live countdown thread; a thread whose reference no longer matches leaves
     * its loop.
     */
    private volatile CountDownThread countDownThread;
    private String phone;
    private String verifyCode;
    /**
     * Created with the no-argument constructor while the activity is being built, so it is bound
     * to the main looper and may touch views; it ignores message.what and only reads countdown.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With countdown starting at 61, the first tick shows "60 秒后重试" and the last visible
            // value is 0; the tick that reaches -1 ends the countdown and re-enables the button.
            if (countdown < 0) {
                // countdown finished: stop the counting thread
                isCounting = false;
                tvGetcode.setText("重新获取");
                tvGetcode.setClickable(true);
                tvGetcode.setBackground(getResources().getDrawable(R.drawable.textbg_black));
            } else {
                tvGetcode.setText(countdown + " 秒后重试");
                tvGetcode.setBackground(getResources().getDrawable(R.drawable.textbg_gray));
                tvGetcode.setClickable(false);
            }
        }
    };

    @Override
    public void initData() {
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.deal2));
        // Colors only characters 7 through the end of the agreement text; for a 20-character
        // string that is indices 7 to 19, and the first seven keep the default color.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_155295)), 7, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDeal.setText(spannableString);
        // A caller that hands over a phone number puts it under "phone" in a bundle stored as the
        // "data" extra.
        Bundle bundle = getIntent().getBundleExtra("data");
        phone = "";
        if (bundle != null) {
            phone = bundle.getString("phone");
            // "TimeOut" is handled as a signal rather than a number: it shows the dialog and
            // returns, so the phone field stays empty.
            if (phone.equals("TimeOut")) {
                TimeOutDialog timeOutDialog = new TimeOutDialog(this);
                timeOutDialog.show();
                timeOutDialog.setClicklistener(() -> timeOutDialog.dismiss());
                return;
            }
            if (!TextUtils.isEmpty(phone)) {
                tvPhone.setText(phone);
            }
        }
    }

    @Override
    public void initListener() {
    }

    /**
     * Last back press in epoch milliseconds; 0 means the first press always falls outside the
     * 2-second window.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Two presses within 2000 ms exit. A press at 10000 shows the toast, one at 11500 (gap
        // 1500) exits, and one at 12500 instead (gap 2500) shows the toast again and restarts the
        // window.
        if (currentTime - lastBackPressTime > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次后退键退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        } else {
            exitApp();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Clearing isCounting and the reference makes the loop's checks fail; interrupt only cuts
        // the current sleep short, since the exception is logged and the loop then re-checks.
        isCounting = false;
        if (countDownThread != null) {
            countDownThread.interrupt();
            countDownThread = null;
        }
        // Drops ticks already queued so that handleMessage cannot update views after the activity
        // is gone.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_code_new;
    }

    /**
     * Constructed only by requestVerifyCode, which sets isCounting and countdown before starting
     * it.
     */
    public class CountDownThread extends Thread {

        private CountDownThread() {
        }

        @Override
        public void run() {
            // Runs until isCounting turns false, either from uiHandler at countdown -1 or from
            // resetCountdownView, or until a newer thread replaces this one. An interrupt is only
            // logged, so it never ends the loop by itself.
            while (isCounting && countDownThread == this) {
                try {
                    Thread.sleep(1000);
                    // Re-checked after the sleep because a newer thread may have been installed
                    // while this one slept; without it two threads would each decrement countdown.
                    if (countDownThread != this) break;

                    countdown--;
                    Message message = new Message();
                    message.what = 1;
                    uiHandler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Authorization alone does not give the profile; on success, fetchWechatUser replaces this
     * listener and requests the user data. The loading dialog shown by onViewClicked is dismissed
     * on error or cancel here.
     */
    private void authorizeWechat(){
        Platform wechatPlatform = ShareSDK.getPlatform(Wechat.NAME);
        wechatPlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                fetchWechatUser();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ResponseHelper.showMessage(LoginCodeActivity.this, throwable.getMessage(), -1);
                loadingDialog.dismissLoading();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                platform.toString();
                ResponseHelper.showMessage(LoginCodeActivity.this, "操作已取消", -1);
                loadingDialog.dismissLoading();
            }
        });
        wechatPlatform.authorize();
    }

    private void goToPasswordLogin() {
        // Reads the field at click time so the password screen gets whatever the user has typed,
        // even if it is empty or partial.
        phone = tvPhone.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        openActivity(LoginPasswordActivity.class, bundle);
        finish();
    }

    private void requestVerifyCode() {
        phone = tvPhone.getText().toString();
        // Only the length is checked: any 11 characters pass, and anything else stops before the
        // countdown starts.
        if (phone.length() != 11) {
            ResponseHelper.showMessage(LoginCodeActivity.this, "手机号有误", 1);
            return;
        }
        // The countdown starts before the request, so the button is locked at once. A server error
        // status below 0 leaves the countdown running; only a transport failure (onError) resets
        // the button.
        isCounting = true;
        countdown = 61;
        tvGetcode.setClickable(false);
        countDownThread = new CountDownThread();
        countDownThread.start();
        Map<String, String> body = new HashMap<>();
        body.put("mobile", phone);
        ApiClientHolder.getApi(appContext).sendVerifyCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NormalBean normalBean) {
                        if (normalBean.getData().getStatus() < 0) {
                            ResponseHelper.showMessage(LoginCodeActivity.this, normalBean.getData().getMsg(), 0);
                        } else {
                            ResponseHelper.showMessage(LoginCodeActivity.this, "验证短信发出", 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        resetCountdownView();
                        ResponseHelper.showMessage(LoginCodeActivity.this, "验证短信发送失败", 0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * showUser(null) asks for the authorized account's own profile; its onComplete map supplies
     * unionid, openid, headimgurl and nickname for loginWithWechatInfo.
     */
    private void fetchWechatUser(){
        Platform wechatPlatform = ShareSDK.getPlatform(Wechat.NAME);
        wechatPlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                String unionid = hashMap.get("unionid").toString();
                String openid = hashMap.get("openid").toString();
                String avatar = hashMap.get("headimgurl").toString();
                String nickname = hashMap.get("nickname").toString();
                loginWithWechatInfo(unionid, openid, avatar, nickname);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                ResponseHelper.showMessage(LoginCodeActivity.this, throwable.getMessage(), -1);
                loadingDialog.dismissLoading();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ResponseHelper.showMessage(LoginCodeActivity.this, "操作已取消", -1);
                loadingDialog.dismissLoading();
            }
        });
        wechatPlatform.showUser(null);
    }

    /**
     * Uses the phone and verifyCode fields that submitLogin has just filled; type "3" is sent as
     * is with the form.
     */
    private void loginWithCode(){
        Map<String, String> body = new HashMap<>();
        body.put("type", "3");
        body.put("mobile", phone);
        body.put("code", verifyCode);
        ApiClientHolder.getApi(appContext).login(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LoginInfoBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LoginInfoBean loginInfoBean) {
                loadingDialog.dismissLoading();
                if (handleResponseError(loginInfoBean)) {
                    return;
                }
                int nextStep = loginInfoBean.getData().getStatus();
                // The user is saved before the status switch, so it is stored for every status,
                // including 3 and values with no case.
                UserUtilsKt.saveLoginInfoUserBean(loginInfoBean.getData().getUser());

                switch (nextStep) {
                    // Only status 0 finishes this activity; statuses 1, 2 and 5 open another
                    // screen on top, and 3 stays here with a message.
                    case 0:
                        SensorsDataAPI.sharedInstance().login(loginInfoBean.getData().getUser().getId() + "");
                        trackLoginEvent(true, null);
                        //切去下一页
                        UserUtilsKt.setLoginNeedRefersh(true);
                        openActivity(MainActivity.class, null);
                        finish();
                        break;
                    case 1:
                    case 2:
                        //切到去设置密码页
                        openActivity(SetPasswordActivity.class, null);
                        break;
                    case 3:
                        trackLoginEvent(false, "密码错误");
                        ResponseHelper.showMessage(getApplicationContext(), "密码错误", -1);
                        break;
                    case 5:
                        //没有将基本信息设置完整
                        openActivity(SupplementUser1Activity.class, null);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismissLoading();
                trackLoginEvent(false, "后台数据解析异常");
                ResponseHelper.showMessage(LoginCodeActivity.this, "登录失败", 1);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * org.json drops a key whose value is null, so successful logins (error null) send the event
     * without login_error.
     */
    private void trackLoginEvent(Boolean login_success, String error){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("is_login_success",login_success);
            jsonObject.put("login_error",error);
            SensorsDataAPI.sharedInstance().track("login", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when sending the code fails. A thread still in its sleep may decrement once more,
     * from 0 to -1, and post a tick; uiHandler then applies the finished state again.
     */
    private void resetCountdownView(){
        isCounting = false;
        // Leaves the text color and background that this method sets; a later tick at -1 replaces
        // the background with the black one.
        countdown = 0;
        tvGetcode.setText("重新获取");
        tvGetcode.setClickable(true);
        tvGetcode.setTextColor(getResources().getColor(R.color.main_color));
        tvGetcode.setBackground(getResources().getDrawable(R.drawable.textbg));
    }

    private void submitLogin() {
        phone = tvPhone.getText().toString();
        verifyCode = tvCode.getText().toString();

        // The code is checked before the phone number, so with both fields empty only the code
        // prompt appears. The phone format is not checked here.
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        loadingDialog.showLoadingText("正在验证...");
        loginWithCode();

    }

    /**
     * Every listed view goes through one shared 1000 ms debounce.
     */
    @OnClick({R.id.tv_getcode, R.id.iv_wx, R.id.bt_login, R.id.tv_change, R.id.iv_csdn, R.id.tv_change2, R.id.tv_deal})
    public void onViewClicked(View view) {
        // A rejected click also moves lastClickTime, so steady taps keep being rejected: with the
        // last accepted click at 0, taps at 800 and 1600 are both ignored, since each is 800 ms
        // after the previous tap.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.tv_getcode:
                // The code request, WeChat login and code login need the agreement box checked;
                // switching login mode, guest entry and opening the agreement do not.
                if (!checkBox.isChecked()) {
                    ToastUtilKt.toast("请阅读并同意下方使用协议");
                    return;
                }
                requestVerifyCode();
                break;
            case R.id.iv_wx:
                if (!checkBox.isChecked()) {
                    ToastUtilKt.toast("请阅读并同意下方使用协议");
                    return;
                }
                loadingDialog.showLoading();
                authorizeWechat();
                break;
            case R.id.bt_login:
                if (!checkBox.isChecked()) {
                    ToastUtilKt.toast("请阅读并同意下方使用协议");
                    return;
                }
                submitLogin();
                break;
            //跳转帐号登陆
            case R.id.tv_change:
                goToPasswordLogin();
                break;
            //跳转Csdn登陆
            case R.id.iv_csdn:
                Bundle bundle2 = new Bundle();
                // Passes the current text of the input box.
                phone = tvPhone.getText().toString();
                bundle2.putString("phone", phone);
                openActivity(LoginCodeCSDNActivity.class, bundle2);
                finish();
                break;
            //游客进入主页面
            case R.id.tv_change2:
                openActivity(MainActivity.class, null);
                finish();
                break;
            case R.id.tv_deal:
                // The agreement page URL is the environment's base URL plus "page/regist", passed
                // to WebViewActivity as "URL" inside the "URLBUNDLE" extra.
                String dealurl = ApiEnvironment.getBaseUrl() + "page/regist";
                Intent intent = new Intent(this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("URL", dealurl);
                intent.putExtra("URLBUNDLE", bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Final step of the WeChat chain. It routes like loginWithCode except that status 1 opens
     * phone binding, and it shows a success toast before routing.
     */
    private void loginWithWechatInfo(String unionid, String openid, String avatar, String nickname) {
        Map<String, String> body = new HashMap<>();
        body.put("unionid", unionid);
        body.put("openid", openid);
        body.put("avatar", avatar);
        body.put("nickname", nickname);
        ApiClientHolder.getApi(appContext).wechatLogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<LoginInfoBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(LoginInfoBean loginInfoBean) {
                                if (handleResponseError(loginInfoBean)) {
                                    return;
                                }
                                loadingDialog.dismissLoading();
                                ResponseHelper.showMessage(LoginCodeActivity.this, "微信登录成功", 0);
                                // The user is saved before the switch, so statuses without a case
                                // still store it and leave this screen open.
                                int nextStep = loginInfoBean.getData().getStatus();
                                UserUtilsKt.saveLoginInfoUserBean(loginInfoBean.getData().getUser());
                                switch (nextStep) {
                                    case 0: {
                                        trackLoginEvent(true, null);
                                        SensorsDataAPI.sharedInstance().login(loginInfoBean.getData().getUser().getId() + "");
                                        UserUtilsKt.setLoginNeedRefersh(true);
                                        openActivity(MainActivity.class, null);
                                        finish();
                                        break;
                                    }
                                    case 1: {
                                        openActivity(BindingPhoneActivity.class, null);
                                        break;
                                    }
                                    case 5: {
                                        //没有将基本信息设置完整
                                        openActivity(SupplementUser1Activity.class, null);
                                        break;
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                loadingDialog.dismissLoading();
                                // The failure is tracked with the exception message, while
                                // code-login failures send a fixed text.
                                trackLoginEvent(false, e.getMessage());
                                ResponseHelper.showMessage(LoginCodeActivity.this, "微信登录失败", 1);
                            }

                            @Override
                            public void onComplete() {

                            }
                        }
                );
    }

}
