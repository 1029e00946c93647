/*
 * Drives a phone-number login by SMS code. initData tints the agreement text and fills the phone
 * field from the launching intent, or only shows a timeout dialog when the passed phone is
 * "TimeOut". Tapping the get-code view sends the code request and starts a CountdownThread, which
 * lowers a shared counter each second and posts to countdownHandler so the button is redrawn on
 * the main thread. Tapping login checks both inputs, sends mobile, code and type 3, then routes by
 * the returned status to password setup, a profile page or a finished login. Both network actions
 * first require the agreement checkbox to be ticked.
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClientHolder;
import unnamed.ApiEnvironment;
import io.reactivex.disposables.Disposable;
import unnamed.ResponseHelper;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import unnamed.TimeOutDialog;

public class LoginCodeCSDNNotGoMainActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    public EditText tvPhone;
    @BindView(R.id.tv_getcode)
    public TextView tvGetcode;
    @BindView(R.id.tv_code)
    public EditText tvCode;
    @BindView(R.id.tv_deal)
    public TextView tvDeal;
    @BindView(R.id.checkBox)
    public CheckBox checkBox;
    /**
     * Set from the input fields by requestVerifyCode and validateAndLogin. loginWithVerifyCode
     * reads phone and code, so it must run after validateAndLogin has filled them.
     */
    private String phone;
    private String code;
    /**
     * Written on the main thread and on the countdown thread, hence volatile. The handler reads it
     * to choose the button text, and a negative value means the wait is over.
     */
    private volatile int countdown;
    /**
     * Loop flag for CountdownThread. It must be true before the thread starts, or the loop ends at
     * once.
     */
    private volatile boolean counting;
    private CountdownThread countdownThread;

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_code_csdn;
    }

    @Override
    public void initData() {
        SpannableString spannableStringBuilder = new SpannableString(getResources().getString(R.string.deal2));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue_155295));
        // Colors from character index 7 to the end of the string, so the deal2 text must have at
        // least 7 characters or setSpan throws.
        spannableStringBuilder.setSpan(foregroundColorSpan, 7, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDeal.setText(spannableStringBuilder);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        // Starts empty so that phone is not null when no bundle is passed.
        phone = "";
        if (bundle != null) {
            phone = bundle.getString("phone");
            // "TimeOut" arrives in place of a number. It shows the dialog and returns before the
            // phone field is filled.
            if (phone.equals("TimeOut")) {
                TimeOutDialog dialog = new TimeOutDialog(this);
                dialog.show();
                dialog.setClicklistener(new TimeOutDialog.TimeOutDialogListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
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
        // Clearing the flag and interrupting the sleeping thread ends the countdown. Removing
        // every queued message keeps handleMessage from touching the views of a destroyed
        // activity.
        counting = false;
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_deal, R.id.tv_getcode, R.id.bt_login, R.id.tv_login})
    public void onViewClicked(View view) {
        // Taps less than 1000 ms after the previous one are dropped. The timestamp is refreshed
        // even then, so a steady run of fast taps stays ignored until a one-second gap occurs.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_deal:
                //跳转至用户使用协议
                String URL = ApiEnvironment.getBaseUrl() + "page/regist";
                Intent intent = new Intent(this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("URL", URL);
                intent.putExtra("URLBUNDLE", bundle);
                startActivity(intent);
                break;
            case R.id.tv_getcode:
                // Both the code request and the login stop here with a toast until the agreement
                // box is checked.
                if (!checkBox.isChecked()) {
                    ToastUtilKt.toast("请阅读并同意下方使用协议");
                    return;
                }
                requestVerifyCode();
                break;
            case R.id.bt_login:
                if (!checkBox.isChecked()) {
                    ToastUtilKt.toast("请阅读并同意下方使用协议");
                    return;
                }
                validateAndLogin();
                break;
        }
    }

    /**
     * Created without a Looper argument while the activity is being built, so it uses that
     * thread's looper, the main one. The view changes below therefore run there rather than on
     * CountdownThread.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Example: starting at 61, the first tick gives 60 and shows "60 秒后重试". The 61st tick
            // gives 0, and the 62nd gives -1 and re-enables the button, so the wait lasts about 62
            // seconds.
            if (countdown < 0) {
                tvGetcode.setText("重新获取");
                tvGetcode.setClickable(true);
                tvGetcode.setBackground(getResources().getDrawable(R.drawable.textbg_red));
            } else {
                tvGetcode.setText(countdown + " 秒后重试");
                tvGetcode.setBackground(getResources().getDrawable(R.drawable.textbg_gray));
                tvGetcode.setClickable(false);
            }
        }
    };

    /**
     * Ticks once a second on its own thread. It changes only countdown and counting, and leaves
     * all view work to countdownHandler.
     */
    public class CountdownThread extends Thread {
        @Override
        public void run() {
            // Loops while counting is true; resetCodeButton or the countdown dropping below zero
            // clears it, and an interrupt ends the thread at once.
            while (counting) {
                try {
                    sleep(1000);
                    countdown--;
                    if (countdown < 0) {
                        // Clears the flag on the same tick that posts the final message, so the
                        // handler shows the retry text and the loop then stops.
                        counting = false;
                    }
                    Message msg = new Message();
                    msg.what = 1;
                    countdownHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * 请求短信验证码并开始倒计时
     */
    private void requestVerifyCode() {
        phone = tvPhone.getText().toString();
        // Only the length is checked, so any 11 characters pass. Any other length shows the error
        // toast and no countdown starts.
        if (phone.length() != 11) {
            ResponseHelper.showToast(this, "手机号有误", 1);
            return;
        }
        counting = true;
        countdown = 61;
        tvGetcode.setClickable(false);
        // Ending an earlier thread keeps a single thread decrementing the counter. Two live
        // threads would each subtract one per second.
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        countdownThread = new CountdownThread();
        countdownThread.start();
        // The countdown starts before the request is answered, and only a failed request (onError)
        // resets it.
        Map<String, String> mapsService = new HashMap<String, String>();
        mapsService.put("mobile", phone);
        ApiClientHolder.getApi(BaseActivity.appContext).sendVerifyCode(mapsService)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NormalBean response) {
                        // A negative status shows the server's message but leaves the countdown
                        // running.
                        if (response.getData().getStatus()<0){
                            ResponseHelper.showToast(LoginCodeCSDNNotGoMainActivity.this, response.getData().getMsg(), 0);
                        }else {
                            ResponseHelper.showToast(LoginCodeCSDNNotGoMainActivity.this, "验证短信发出", 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        resetCodeButton();
                        ResponseHelper.showToast(LoginCodeCSDNNotGoMainActivity.this, "验证短信发送失败", 0);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Called from onError. If CountdownThread is mid-sleep, it still decrements once after waking,
     * taking countdown to -1 and posting one more message, which shows the retry text again.
     */
    private void resetCodeButton() {
        counting = false;
        countdown = 0;
        tvGetcode.setText("重新获取");
        tvGetcode.setClickable(true);
        tvGetcode.setTextColor(getResources().getColor(R.color.main_color));
        tvGetcode.setBackground(getResources().getDrawable(R.drawable.textbg));
    }

    private void validateAndLogin() {
        phone = tvPhone.getText().toString();
        code = tvCode.getText().toString();
        // The code is checked before the phone, so when both are empty only the code prompt
        // appears.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Dismissed in onNext or onError once the request ends.
        loadingDialog.showLoading("正在验证...");
        loginWithVerifyCode();
    }

    private void loginWithVerifyCode() {
        Map<String, String> map = new HashMap<>();
        map.put("type", 3 + "");
        map.put("mobile", phone);
        map.put("code", code);
        ApiClientHolder.getApi(BaseActivity.appContext).loginByCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LoginInfoBean bean) {
                        loadingDialog.dismissLoading();
                        if (handleResponseError(bean)) return;
                        int type = bean.getData().getStatus();
                        // The user from the response is saved before the switch, for every status
                        // that passes handleResponseError, including 3 and values with no case.
                        UserUtilsKt.saveLoginInfoUserBean(bean.getData().getUser());
                        switch (type) {
                            // Status 0 records a successful tracking event, calls the analytics
                            // login with the user id, calls setLoginNeedRefersh(true) and closes
                            // this screen. Statuses 1 and 2 both open password setup and 5 opens
                            // the supplement page, each closing this screen. Status 3 keeps the
                            // screen open with a password-error toast, and any other value does
                            // nothing further.
                            case 0:
                                trackLoginEvent(true, "");
                                SensorsDataAPI.sharedInstance().login(bean.getData().getUser().getId() + "");
                                UserUtilsKt.setLoginNeedRefersh(true);
                                finish();
                                break;
                            case 1:
                                openActivity(SetPasswordNotGoMainActivity.class, null);
                                finish();
                                break;
                            case 2:
                                openActivity(SetPasswordNotGoMainActivity.class, null);
                                finish();
                                break;
                            case 3:
                                trackLoginEvent(false, "密码错误");
                                ResponseHelper.showToast(getApplicationContext(), "密码错误", -1);
                                break;
                            case 5:
                                openActivity(SupplementUser1NotGoMainActivity.class, null);
                                finish();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed or unparsable request records the tracking event and tells the user.
                        loadingDialog.dismissLoading();
                        trackLoginEvent(false, "后台数据解析异常");
                        ResponseHelper.showToast(LoginCodeCSDNNotGoMainActivity.this, "登录失败", 0);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends a "login" analytics event with the success flag and error text, and success passes an
     * empty error string. A JSONException from building the properties is only printed, so
     * tracking never interrupts the login flow.
     */
    private void trackLoginEvent(Boolean isLoginSuccess, String loginError) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("is_login_success", isLoginSuccess);
            properties.put("login_error", loginError);
            SensorsDataAPI.sharedInstance().track("login",properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
