/*
 * Runs an SMS verification-code login screen that also offers WeChat login and links to password
 * login, another code-login screen and the registration agreement page. Code requests, WeChat
 * login and code login all require the agreement checkbox. API calls go through ApiClientHolder
 * and run on the io scheduler, with results delivered on the main thread. Requesting a code starts
 * a background countdown thread that shares countdown, countdownRunning and countdownThread with a
 * main-thread Handler, which relabels the get-code button on each tick. Login responses save the
 * returned user, then route on a numeric status to a follow-up screen or finish with analytics
 * tracking.
 */
package cn.syvedor.gitchat.features.loginNotMain;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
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
import cn.syvedor.gitchat.features.main.WebViewActivity;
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

/**
 * 登录
 */

public class LoginCodeNotGoMainActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    public EditText tvPhone;
    @BindView(R.id.tv_code)
    public EditText tvCode;
    @BindView(R.id.tv_getcode)
    public TextView tvGetcode;
    @BindView(R.id.tv_change2)
    public TextView tvChange2;
    @BindView(R.id.tv_deal)
    public TextView tvDeal;
    @BindView(R.id.checkBox)
    public CheckBox checkBox;


    /**
     * Loop flag read by the countdown thread on each pass; cleared by onDestroy and
     * resetGetCodeState to let the thread exit.
     */
    private volatile boolean countdownRunning;
    /**
     * Seconds left before the get-code button is re-enabled; written on the main thread and by the
     * countdown thread under the activity's lock, and read by the handler when it draws each tick.
     */
    private volatile int countdown;
    private String phone, code;

    /**
     * Identifies the only countdown thread allowed to tick; a thread that finds another value here
     * (a newer thread or null) stops without decrementing.
     */
    private volatile LoginCountdownThread countdownThread;

    /**
     * Default Handler constructor binds to the looper of the thread that builds the activity, so
     * the view updates below run there; it ignores the message contents and reads the current
     * countdown field instead.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace from countdown = 61: ticks show 60 down to 0 with the button disabled, and the
            // 62nd tick, which reaches -1, restores "重新获取" and clickability.
            if (countdown < 0) {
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
    public int getLayoutId() {
        return R.layout.activity_login_code_new;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.deal2));
        // Colours the characters from index 7 to the end of the deal2 string, leaving the first
        // seven in the default colour.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_155295)), 7, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDeal.setText(spannableString);
        Bundle data = getIntent().getBundleExtra("data");
        phone = "";
        if (data != null) {
            phone = data.getString("phone");
            // "TimeOut" marks a forced return after a session timeout: a dialog is shown and the
            // phone field is left empty.
            if (phone.equals("TimeOut")) {
                TimeOutDialog t = new TimeOutDialog(this);
                t.show();
                t.setClicklistener(new TimeOutDialog.TimeOutDialogListener() {
                    @Override
                    public void onClick() {
                        t.dismiss();
                    }
                });
                return;
            }
            if (!TextUtils.isEmpty(phone)) {
                tvPhone.setText(phone);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Clearing the flag and the thread reference makes the countdown thread stop at its next
        // check instead of posting more ticks.
        countdownRunning = false;
        countdownThread = null;
        // Drops ticks already queued so the handler does not update views after the activity is
        // torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 微信
     */
    private void authorizeWechat() {
        // First step of the WeChat flow: authorization success leads to showWechatUser, which
        // fetches the profile; the loading dialog opened by the caller stays up on success and is
        // closed here only on error or cancel.
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                showWechatUser();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ResponseHelper.showMessage(LoginCodeNotGoMainActivity.this, throwable.getMessage(), -1);
                loadingDialog.dismissLoading();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                String toastMsg = "操作已取消";
                platform.toString();
                ResponseHelper.showMessage(LoginCodeNotGoMainActivity.this, toastMsg, -1);
                loadingDialog.dismissLoading();
            }
        });    //设置分享事件回调
        plat.authorize();
    }

    private void switchToPasswordLogin() {
        // Carries whatever is typed in the phone field to the password screen; finishing keeps
        // this screen off the back stack.
        phone = tvPhone.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        openActivity(LoginPasswordNotGoMainActivity.class, bundle);
        finish();
    }

    /**
     * 发送短信验证码
     */
    private void sendVerificationCode() {
        phone = tvPhone.getText().toString();
        // Only the length is checked, so any input of exactly 11 characters is sent as the mobile
        // number.
        if (phone.length() != 11) {
            ResponseHelper.showMessage(this, "手机号有误", 1);
            return;
        }
        // The countdown starts before the request is sent, so the button is disabled while the
        // request is in flight.
        countdownRunning = true;
        // Resetting countdown and replacing the thread under the same lock the thread uses means
        // an older countdown thread sees it was replaced and exits without decrementing the new
        // value.
        synchronized (this) {
            countdown = 61;
            countdownThread = new LoginCountdownThread();
        }
        tvGetcode.setClickable(false);
        countdownThread.start();

        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        ApiClientHolder.getApi(appContext)
                .sendSmsCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NormalBean normalBean) {
                        // A negative status is a server-side refusal and its message is shown; in
                        // both branches the countdown keeps running.
                        if (normalBean.getData().getStatus() < 0) {
                            ResponseHelper.showMessage(LoginCodeNotGoMainActivity.this, normalBean.getData().getMsg(), 0);
                        } else {
                            ResponseHelper.showMessage(LoginCodeNotGoMainActivity.this, "验证短信发出", 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the reset sets countdown to 0, the still-sleeping thread wakes
                        // once, decrements to -1 and posts a tick, so the handler then applies its
                        // black background and "重新获取" label.
                        resetGetCodeState();
                        ResponseHelper.showMessage(LoginCodeNotGoMainActivity.this, "验证短信发送失败", 0);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }


    /**
     * Posts one tick per second to the handler until stopped; it never touches views itself.
     */
    public class LoginCountdownThread extends Thread {
        private LoginCountdownThread() {
        }

        @Override
        public void run() {
            // The loop stops when countdownRunning is cleared, when a newer countdown thread
            // replaces this one, or after posting the tick that reaches -1.
            while (countdownRunning) {
                try {
                    sleep(1000);
                    synchronized (LoginCodeNotGoMainActivity.this) {
                        // Checked inside the lock so a replaced or detached thread exits before
                        // changing the countdown.
                        if (countdownThread != this) break;
                        countdown--;
                    }
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                    // Breaking right after the tick for -1 ensures the handler gets exactly one
                    // final message that re-enables the button.
                    if (countdown < 0) break;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showWechatUser() {
        // Second step of the WeChat flow; the result map must contain unionid, openid, headimgurl
        // and nickname, which are forwarded to the server login.
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> res) {
                String unionid = res.get("unionid").toString();
                String openid = res.get("openid").toString();
                String headimgurl = res.get("headimgurl").toString();
                String nickname = res.get("nickname").toString();
                loginByWechat(unionid, openid, headimgurl, nickname);
            }


            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                String toastMsg = throwable.getMessage();
                ResponseHelper.showMessage(LoginCodeNotGoMainActivity.this, toastMsg, -1);
                loadingDialog.dismissLoading();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                String toastMsg = "操作已取消";
                ResponseHelper.showMessage(LoginCodeNotGoMainActivity.this, toastMsg, -1);
                loadingDialog.dismissLoading();

            }
        }); //设置回调函数
        plat.showUser(null);    //执行操作
    }

    @OnClick({R.id.iv_csdn, R.id.tv_change2, R.id.tv_getcode, R.id.iv_wx, R.id.tv_change, R.id.tv_deal, R.id.bt_login})
    public void onViewClicked(View view) {
        // Debounce: a tap within 1000 ms of the previous one is ignored but still resets the
        // timer, e.g. taps at 0, 800 and 1600 ms handle only the first, because 1600 − 800 is also
        // under 1000.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.iv_csdn:
                // Passes the current text of tvPhone.
                phone = tvPhone.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                openActivity(LoginCodeCSDNNotGoMainActivity.class, bundle);
                finish();
                break;
            case R.id.tv_change2:
                finish();
                break;
            case R.id.tv_getcode:
                // Requesting a code, WeChat login and submitting the login require the agreement
                // checkbox; the other targets do not.
                if (!checkBox.isChecked()) {
                    ToastUtilKt.toast("请阅读并同意下方使用协议");
                    return;
                }
                sendVerificationCode();
                break;
            case R.id.iv_wx:
                if (!checkBox.isChecked()) {
                    ToastUtilKt.toast("请阅读并同意下方使用协议");
                    return;
                }
                // The dialog is shown here and closed by the WeChat callbacks or by the server
                // login result.
                loadingDialog.showLoading();
                authorizeWechat();
                break;
            case R.id.tv_change:
                switchToPasswordLogin();
                break;
            case R.id.tv_deal:
                // Builds the registration agreement address from the current API base URL and
                // hands it to WebViewActivity under the "URL" key inside the "URLBUNDLE" bundle.
                String zhuce = ApiEnvironment.getBaseUrl() + "page/regist";
                Intent intent = new Intent(this, WebViewActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("URL", zhuce);
                intent.putExtra("URLBUNDLE", bundle2);
                startActivity(intent);
                break;
            case R.id.bt_login:
                if (!checkBox.isChecked()) {
                    ToastUtilKt.toast("请阅读并同意下方使用协议");
                    return;
                }
                submitLogin();
                break;
            default:
                break;
        }
    }

    private void resetGetCodeState() {
        // Stops the countdown loop and restores a clickable button with the main-colour text and
        // the plain background.
        countdownRunning = false;
        countdown = 0;
        tvGetcode.setText("重新获取");
        tvGetcode.setClickable(true);
        tvGetcode.setTextColor(getResources().getColor(R.color.main_color));
        tvGetcode.setBackground(getResources().getDrawable(R.drawable.textbg));
    }

    private void submitLogin() {
        phone = tvPhone.getText().toString();
        code = tvCode.getText().toString();
        // The code is validated before the phone, so with both fields empty only the code prompt
        // appears.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // 登录验证中对话框
        loadingDialog.showLoadingText("正在验证...");
        // 手机号登陆
        loginByCode();
    }

    /**
     * 微信登录
     */
    private void loginByWechat(String unionid, String openid, String headimgurl, final String nickname) {
        Map<String, String> map = new HashMap<>();
        map.put("unionid", unionid);
        map.put("openid", openid);
        map.put("avatar", headimgurl);
        map.put("nickname", nickname);
        ApiClientHolder.getApi(BaseActivity.appContext)
                .wechatLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginInfoBean result) {
                        // checkResponseError runs before the loading dialog is closed here; the
                        // success toast appears for every status that passes it.
                        if (checkResponseError(result)) return;
                        loadingDialog.dismissLoading();
                        ResponseHelper.showMessage(LoginCodeNotGoMainActivity.this, "微信登录成功", 0);
                        int status = result.getData().getStatus();
                        // The user is saved before branching, so every status that passes the
                        // error check stores it, including ones that lead to follow-up screens.
                        UserUtilsKt.saveLoginInfoUserBean(result.getData().getUser());
                        // Status 5 leads to SupplementUser1NotGoMainActivity, 0 is a completed
                        // login with analytics and a refresh flag, 1 leads to
                        // BindingPhoneNotGoMainActivity; other values leave this screen open with
                        // the dialog closed.
                        switch (status) {
                            case 5:
                                openActivity(SupplementUser1NotGoMainActivity.class, null);
                                finish();
                                break;
                            case 0:
                                trackLoginEvent(true, "");
                                SensorsDataAPI.sharedInstance().login(result.getData().getUser().getId() + "");
                                UserUtilsKt.setLoginNeedRefersh(true);
                                finish();
                                break;
                            case 1:
                                openActivity(BindingPhoneNotGoMainActivity.class, null);
                                finish();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismissLoading();
                        // Logs a failed login with the exception message as the error text.
                        trackLoginEvent(false, e.getMessage());
                        ResponseHelper.showMessage(LoginCodeNotGoMainActivity.this, "微信登录失败", 1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 登录接口
     */
    private void loginByCode() {
        Map<String, String> map = new HashMap<>();
        // Sends login type "3" together with the phone and code captured by submitLogin.
        map.put("type", "3");
        map.put("mobile", phone);
        map.put("code", code);
        ApiClientHolder.getApi(BaseActivity.appContext)
                .codeLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LoginInfoBean result) {
                        // Here the dialog is closed before the error check, so it is closed
                        // whether or not checkResponseError handles the response.
                        loadingDialog.dismissLoading();
                        if (checkResponseError(result)) return;
                        int status = result.getData().getStatus();
                        UserUtilsKt.saveLoginInfoUserBean(result.getData().getUser());
                        // Status 3 stays on this screen with a wrong-password message; 1 and 2
                        // share SetPasswordNotGoMainActivity; 0 completes the login; 5 leads to
                        // the supplement screen; other values do nothing further.
                        switch (status) {
                            case 3:
                                trackLoginEvent(false, "密码错误");
                                ResponseHelper.showMessage(getApplicationContext(), "密码错误", -1);
                                break;
                            case 2:
                            case 1:
                                openActivity(SetPasswordNotGoMainActivity.class, null);
                                finish();
                                break;
                            case 0:
                                trackLoginEvent(true, "");
                                // Binds the analytics identity to the numeric user id as a string
                                // before finishing.
                                SensorsDataAPI.sharedInstance().login(result.getData().getUser().getId() + "");
                                UserUtilsKt.setLoginNeedRefersh(true);
                                finish();
                                break;
                            case 5:
                                openActivity(SupplementUser1NotGoMainActivity.class, null);
                                finish();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismissLoading();
                        // Every transport or parse error is logged as a parse failure.
                        trackLoginEvent(false, "后台数据解析异常");
                        ResponseHelper.showMessage(LoginCodeNotGoMainActivity.this, "登录失败", 1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends a "login" analytics event with is_login_success and login_error; if building the JSON
     * fails, the exception is printed and no event is sent.
     */
    private void trackLoginEvent(Boolean success, String error) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("is_login_success", success);
            properties.put("login_error", error);
            SensorsDataAPI.sharedInstance().track("login", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
