/*
 * Runs the phone-and-SMS-code login screen: it prefills the phone number from the launch intent,
 * requests a verification SMS, and submits phone plus code to the login API. Starting a code
 * request arms a shared countdown. isCounting, countdownSeconds and countdownThread are changed
 * under the activity's monitor. A background CountdownThread decrements the seconds and posts to
 * the main-thread handler, which redraws the "get code" button. A failed request or onDestroy
 * clears isCounting so the ticker stops. A login reply is routed by its numeric status to the main
 * screen, password setup or profile completion, and each outcome is reported as a "login"
 * analytics event.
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
import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscodeListener;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClientHolder;
import unnamed.ApiEnvironment;
import unnamed.ResponseHelper;
import unnamed.TimeOutDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class LoginCodeCSDNActivity extends BaseActivity {
    @BindView(R.id.tv_deal)
    public TextView tvDeal;
    @BindView(R.id.tv_getcode)
    public TextView tvGetcode;
    @BindView(R.id.checkBox)
    public CheckBox checkBox;
    @BindView(R.id.tv_code)
    public EditText tvCode;
    @BindView(R.id.tv_phone)
    public EditText tvPhone;
    /**
     * Re-read from the phone field on each send or submit, so loginWithVerifyCode sends the number
     * as it stood when login was pressed.
     */
    private String phoneNumber;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * "press again" toast.
     */
    private long lastBackPressTime = 0;

    /**
     * These three are written inside synchronized (this) blocks but read by the ticker's loop
     * condition without the lock, so volatile makes those reads see the latest writes.
     */
    private volatile int countdownSeconds;
    private volatile CountdownThread countdownThread;
    private volatile boolean isCounting;
    private String verifyCode;

    /**
     * Built during activity construction on the main thread, so it binds to the main looper and
     * may touch views; each tick the ticker sends carries what = 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace from a fresh start at 61: the first tick shows "60 秒后重试", later ticks count
            // down to "0 秒后重试", and the tick that reaches -1 lands here, about 62 seconds after
            // the tap.
            if (countdownSeconds < 0) {
                // countdown finished, let the thread end
                isCounting = false;
                tvGetcode.setText("重新获取");
                tvGetcode.setClickable(true);
                tvGetcode.setBackground(getResources().getDrawable(R.drawable.textbg_red));
            } else {
                tvGetcode.setText(countdownSeconds + " 秒后重试");
                tvGetcode.setBackground(getResources().getDrawable(R.drawable.textbg_gray));
                // Keeps the button disabled on every tick so a second countdown cannot be started
                // mid-count.
                tvGetcode.setClickable(false);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_code_csdn;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // Colours the agreement text from character index 7 to the end; the first seven characters
        // keep the default colour.
        SpannableString str = new SpannableString(getResources().getString(R.string.deal2));
        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_155295)), 7, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDeal.setText(str);

        Bundle bundle = getIntent().getBundleExtra("data");
        phoneNumber = "";
        if (bundle != null) {
            // The launcher passes the phone under "phone" inside a bundle stored as "data"; the
            // literal "TimeOut" is handled as a signal rather than a number.
            phoneNumber = bundle.getString("phone");
            if (phoneNumber.equals("TimeOut")) {
                final TimeOutDialog dialog = new TimeOutDialog(this);
                dialog.show();
                dialog.setClicklistener(new TimeOutDialog.TimeOutDialogListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                    }
                });
                // On the "TimeOut" value the dialog is shown and the phone field is left empty.
                return;
            }

            if (!TextUtils.isEmpty(phoneNumber)) {
                tvPhone.setText(phoneNumber);
            }
        }

    }

    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        // A second press counts as a confirmation only within 2000 ms of the press that showed the
        // toast; a slower press shows the toast again and restarts the window.
        if (currentTimeMillis - lastBackPressTime > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次后退键退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTimeMillis;

        } else {
            exitApp();
        }
    }

    @OnClick({R.id.tv_getcode, R.id.bt_login, R.id.tv_deal, R.id.tv_change, R.id.iv_return})
    public void onViewClicked(View view) {
        // Ignored clicks still move lastClickTime, so a burst keeps being dropped. Clicks at 0,
        // 800, 1500 and 2600 ms: 0 is handled, 800 and 1500 are dropped (each within 1000 ms of
        // the last), and 2600 is handled.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();

        switch (view.getId()) {
            case R.id.bt_login:
                // Both login and code requests require the agreement checkbox; without it only a
                // toast appears and nothing is sent.
                if (!checkBox.isChecked()) {
                    ToastUtilKt.toast("请阅读并同意下方使用协议");
                    return;
                }
                submitLogin();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_deal:
                // The web screen receives the URL under "URL" inside a bundle stored as
                // "URLBUNDLE".
                String url = ApiEnvironment.getBaseUrl() + "page/regist";
                Intent intent = new Intent(this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("URL", url);
                intent.putExtra("URLBUNDLE", bundle);
                startActivity(intent);
                break;
            case R.id.tv_getcode:
                if (!checkBox.isChecked()) {
                    ToastUtilKt.toast("请阅读并同意下方使用协议");
                    return;
                }
                sendCodeByServer();
                break;
        }
    }



    private void sendCodeByServer() {
        phoneNumber = tvPhone.getText().toString();
        // Only the length is checked: any 11-character input passes, and anything else stops
        // before the countdown starts.
        if (phoneNumber.length() != 11) {
            ResponseHelper.showMessage(LoginCodeCSDNActivity.this, "手机号有误", 1);
            return;
        }

        //倒计时
        synchronized (this) {
            isCounting = true;
            // Set to 61 rather than 60 because the first tick decrements before the handler shows
            // it, so the first visible value is 60.
            countdownSeconds = 61;
            tvGetcode.setClickable(false);
            countdownThread = new CountdownThread();
        }
        // Started outside the lock; the new thread first sleeps one second, so this method's
        // request call is not held up.
        countdownThread.start();

        Map<String,String> params=new HashMap<>();
        params.put("mobile",phoneNumber);
        ApiClientHolder.getApi(apiTag).requestSmsCode(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onNext(NormalBean normalBean) {
                        // A negative status in the reply counts as a refusal, and the server's own
                        // message is shown; any other status is reported as sent.
                        if (normalBean.getData().getStatus()<0){
                            ResponseHelper.showMessage(LoginCodeCSDNActivity.this, normalBean.getData().getMsg(), 0);
                        }else {
                            ResponseHelper.showMessage(LoginCodeCSDNActivity.this, "验证短信发出", 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //倒计时
                        resetCountdown();
                        ResponseHelper.showMessage(LoginCodeCSDNActivity.this, "验证短信发送失败", 0);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private void sendSmsCode() {
        phoneNumber = tvPhone.getText().toString();
        if (phoneNumber.length() != 11) {
            ResponseHelper.showMessage(LoginCodeCSDNActivity.this, "手机号有误", 1);
            return;
        }

        //倒计时
        synchronized (this) {
            isCounting = true;
            countdownSeconds = 61;
            tvGetcode.setClickable(false);
            countdownThread = new CountdownThread();
        }
        countdownThread.start();

        // Same countdown as sendCodeByServer, but the code is requested through the JPush SMS SDK,
        // with result callbacks instead of an Observer.
        SMSSDK.getInstance().getSmsCodeAsyn(phoneNumber, "1", new SmscodeListener() {
            @Override
            public void getCodeFail(int errCode, final String errmsg) {
                //倒计时
                resetCountdown();
                ResponseHelper.showMessage(LoginCodeCSDNActivity.this, "发送失败" + errmsg, 1);
                trackLoginEvent(false, "验证码发送失败");
            }

            @Override
            public void getCodeSuccess(final String uuid) {
                ResponseHelper.showMessage(LoginCodeCSDNActivity.this, "验证短信发出", 0);
            }
        });
    }

    private void submitLogin() {
        phoneNumber = tvPhone.getText().toString();
        verifyCode = tvCode.getText().toString();
        // The code is checked before the phone, so with both fields empty only "请输入验证码" is shown;
        // the phone's length is not checked here.
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(LoginCodeCSDNActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(LoginCodeCSDNActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        loadingDialog.show("正在验证...");
        // Must run after the two fields above are assigned, because loginWithVerifyCode builds its
        // request from phoneNumber and verifyCode.
        loginWithVerifyCode();
    }

    private void loginWithPhone(String phoneNumber) {
        Map<String, String> map = new HashMap<>();
        // A phone-only login uses request type "1" and sends no code.
        map.put("type", "1");
        map.put("mobile", phoneNumber);

        ApiClientHolder.getApi(apiTag).phoneLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {
                    @Override
                    public void onNext(LoginInfoBean result) {
                        loadingDialog.dismiss();

                        // If the shared error check reports a problem, routing stops here and the
                        // user record is not saved.
                        if (checkResponseError(result)) {
                            return;
                        }
                        int status = result.getData().getStatus();
                        // The returned user is stored before the status switch, so it is saved for
                        // every status, including password and profile follow-ups.
                        UserUtilsKt.saveLoginInfoUserBean(result.getData().getUser());
                        switch (status) {
                            case 0:
                                // Status 0 is success: the analytics user is bound to the server's
                                // user id, a refresh flag is set, and MainActivity gets show=true
                                // before this screen closes.
                                SensorsDataAPI.sharedInstance().login("" + result.getData().getUser().getId());
                                trackLoginEvent(true, null);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("show", true);
                                UserUtilsKt.setLoginNeedRefersh(true);
                                navigateTo(MainActivity.class, bundle);
                                finish();
                                break;
                            case 1:
                            // Statuses 1 and 2 both lead to SetPasswordActivity, and this screen
                            // stays on the back stack.
                            case 2:
                                navigateTo(SetPasswordActivity.class, null);
                                break;
                            case 3:
                                trackLoginEvent(false, "密码错误");
                                ResponseHelper.showMessage(getApplicationContext(), "密码错误", -1);
                                break;
                            case 4:
                                // Status 4 does nothing, and any status outside 0 to 5 is ignored
                                // in the same way.
                                break;
                            case 5:
                                navigateTo(SupplementUser1Activity.class, null);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call here is only logged as a login event; no message is shown.
                        trackLoginEvent(false, "后台数据解析异常");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private void trackLoginEvent(Boolean is_login_success, String login_error) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("is_login_success", is_login_success);
            // On success login_error is null, and org.json's put with a null value removes the
            // key, so success events carry only is_login_success.
            properties.put("login_error", login_error);
            SensorsDataAPI.sharedInstance().track("login", properties);
        } catch (JSONException e) {
            // A JSON failure is printed, and the event is not sent.
            e.printStackTrace();
        }
    }

    private void loginWithVerifyCode() {
        Map<String, String> map = new HashMap<>();
        // A code login uses request type "3" and sends mobile and code.
        map.put("type", "3");
        map.put("mobile", phoneNumber);
        map.put("code", verifyCode);

        ApiClientHolder.getApi(apiTag).codeLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {
                    @Override
                    public void onNext(LoginInfoBean result) {
                        loadingDialog.dismiss();

                        // Same status routing as loginWithPhone, except that on success
                        // MainActivity is opened with no extras.
                        if (checkResponseError(result)) {
                            return;
                        }
                        int status = result.getData().getStatus();
                        UserUtilsKt.saveLoginInfoUserBean(result.getData().getUser());
                        switch (status) {
                            case 0:
                                SensorsDataAPI.sharedInstance().login("" + result.getData().getUser().getId());
                                trackLoginEvent(true, null);
                                UserUtilsKt.setLoginNeedRefersh(true);
                                navigateTo(MainActivity.class, null);
                                finish();
                                break;
                            case 1:
                            case 2:
                                navigateTo(SetPasswordActivity.class, null);
                                break;
                            case 3:
                                trackLoginEvent(false, "密码错误");
                                ResponseHelper.showMessage(getApplicationContext(), "密码错误", -1);
                                break;
                            case 4:
                                break;
                            case 5:
                                navigateTo(SupplementUser1Activity.class, null);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Closes the "正在验证..." dialog opened in submitLogin, logs the failure and
                        // shows a generic login-failed message.
                        loadingDialog.dismiss();
                        trackLoginEvent(false, "后台数据解析异常");
                        ResponseHelper.showMessage(LoginCodeCSDNActivity.this, "登录失败", 1);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }


    /**
     * Background ticker: sleeps one second, decrements countdownSeconds, then posts to handler. It
     * ends once isCounting is seen false, which the handler's below-zero branch, resetCountdown or
     * onDestroy sets, or once a newer ticker has replaced it.
     */
    public class CountdownThread extends Thread {
        private CountdownThread() {
        }

        @Override
        public void run() {
            // Loop test is checked without the lock; it stops once the countdown is cleared or a
            // newer ticker has taken the field.
            while (isCounting && countdownThread == this) {
                try {
                    Thread.sleep(1000);
                    synchronized (LoginCodeCSDNActivity.this) {
                        // Rechecked under the lock after the sleep, because resetCountdown,
                        // onDestroy or a new countdown may have run meanwhile; this keeps a
                        // cancelled ticker from decrementing or posting.
                        if (!isCounting || countdownThread != this) {
                            break;
                        }
                        countdownSeconds--;
                        Message msg = new Message();
                        // The what value 1 is the one resetCountdown removes, so pending ticks are
                        // dropped on reset.
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                } catch (InterruptedException e) {
                    // An interrupt is printed, and the loop condition alone decides whether
                    // ticking continues.
                    e.printStackTrace();
                }
            }
        }
    }

    private void resetCountdown() {
        synchronized (this) {
            isCounting = false;
            // Sets 0 and removes queued ticks inside the lock, so no tick sent before the reset
            // can redraw the button after the reset below.
            countdownSeconds = 0;
            handler.removeMessages(1);
        }
        tvGetcode.setText("重新获取");
        tvGetcode.setClickable(true);
        // Restores the button with its own colour and background, which differ from the red
        // background the handler uses when a countdown runs out.
        tvGetcode.setTextColor(getResources().getColor(R.color.main_color));
        tvGetcode.setBackground(getResources().getDrawable(R.drawable.textbg));
    }

    @Override
    public void onDestroy() {
        synchronized (this) {
            // Clearing the flag under the same lock as the ticker's check means no tick is sent
            // after this point, and clearing the queue drops any tick already sent.
            isCounting = false;
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
