/*
 * Screen for attaching a phone number and password to the current account. Requesting a code
 * starts a CountdownThread that decrements countdownSeconds once a second and posts to
 * countdownHandler, which redraws the request button on the main thread until the count drops
 * below zero. Submitting validates the fields and password pattern, sends user id, phone, password
 * and code to the login endpoint, and on status 0 moves on to SupplementUser1Activity. Going back
 * logs the user out and returns to LoginPasswordActivity.
 */
package cn.syvedor.gitchat.features.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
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
import cn.syvedor.gitchat.features.supplementUserData.SupplementUser1Activity;
import cn.syvedor.gitchat.util.UserUtilsKt;
import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscodeListener;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ResponseHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import unnamed.ApiClientHolder;
import unnamed.ApiEnvironment;

public class BindingPhoneActivity extends BaseActivity {
    @BindView(R.id.tv_deal)
    public TextView tvDeal;
    @BindView(R.id.tv_phone)
    public EditText tvPhone;
    @BindView(R.id.tv_password)
    public EditText tvPassword;
    @BindView(R.id.tv_code)
    public EditText tvCode;
    @BindView(R.id.tv_getcode)
    public TextView tvGetcode;

    /**
     * Last values read from the input fields; each request or submit overwrites them before use.
     */
    private String phone;
    private String password;
    private String verifyCode;

    /**
     * Shared between the main thread and CountdownThread: counting keeps the worker looping,
     * countdownSeconds is decremented by the worker and read by the handler, and the volatile
     * thread reference lets a worker tell whether it has been replaced.
     */
    private boolean counting;
    private int countdownSeconds;
    private volatile CountdownThread countdownThread;

    /**
     * Created during activity construction, so it handles messages on the main thread, where
     * touching tvGetcode is allowed. Starting from 61, the first tick shows 60s, the sixty-first
     * shows 0s and the sixty-second sees -1 and re-enables the button; clearing counting here is
     * what ends the worker loop.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countdownSeconds < 0) {
                counting = false;
                tvGetcode.setText("重新获取");
                tvGetcode.setClickable(true);
                tvGetcode.setTextColor(getResources().getColor(R.color.main_color));
                tvGetcode.setBackground(getResources().getDrawable(R.drawable.textbg));
            } else {
                tvGetcode.setText("重新获取(" + countdownSeconds + "s)");
                tvGetcode.setTextColor(getResources().getColor(R.color.gray_code));
                tvGetcode.setBackground(getResources().getDrawable(R.drawable.textbg_gray));
                tvGetcode.setClickable(false);
            }

        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        SpannableString ss = new SpannableString(getResources().getString(R.string.deal));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_color));
        // Colours from character offset 8 to the end of the string, which assumes the deal text is
        // at least 8 characters long.
        ss.setSpan(colorSpan, 8, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDeal.setText(ss);
        Bundle extra = getIntent().getBundleExtra("data");
        phone = "";
        if (extra != null) {
            // getString returns null when the bundle lacks the key; TextUtils.isEmpty treats that
            // as empty, so the field is left blank.
            phone = extra.getString("phone");
            if (!TextUtils.isEmpty(phone)) {
                tvPhone.setText(phone);
            }
        }
    }

    /**
     * 通过服务器发送短信验证码
     */
    private void requestSmsCodeFromServer() {
        phone = tvPhone.getText().toString();
        // Only the length is checked, so any 11 characters pass, while a 10-digit entry stops here
        // with a toast.
        if (phone.length() != 11) {
            ResponseHelper.showToast(this, "手机号有误", 1);
            return;
        }

        // The countdown starts before the request goes out, so the button is disabled at once; 60
        // + 1 makes the first displayed value 60 after one tick. Assigning a new thread makes any
        // earlier worker fail its identity check and stop.
        counting = true;
        countdownSeconds = 60 + 1;
        tvGetcode.setClickable(false);
        countdownThread = new CountdownThread();
        countdownThread.start();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        // The request runs on the io scheduler and its callbacks on the main thread; a negative
        // status shows the server message, but the countdown keeps running in both outcomes and
        // only onError resets it.
        ApiClientHolder.getApi(TAG)
                .sendCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onNext(NormalBean bean) {
                        if (bean.getData().getStatus() < 0) {
                            ResponseHelper.showToast(BindingPhoneActivity.this, bean.getData().getMsg(), 0);
                        } else {
                            ResponseHelper.showToast(BindingPhoneActivity.this, "验证短信发出", 0);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        resetCountdownState();
                        ResponseHelper.showToast(BindingPhoneActivity.this, "验证短信发送失败", 0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void requestSmsCodeViaSdk() {
        phone = tvPhone.getText().toString();
        if (phone.length() != 11) {
            ResponseHelper.showToast(this, "手机号有误", 1);
            return;
        }

        counting = true;
        countdownSeconds = 60 + 1;
        tvGetcode.setClickable(false);
        countdownThread = new CountdownThread();
        countdownThread.start();
        SMSSDK.getInstance().getSmsCodeAsyn(phone, "1", new SmscodeListener() {
            @Override
            public void getCodeFail(int errCode, final String errmsg) {
                resetCountdownState();
                ResponseHelper.showToast(BindingPhoneActivity.this, "短信发送失败", 1);
            }

            @Override
            public void getCodeSuccess(final String uuid) {
                ResponseHelper.showToast(BindingPhoneActivity.this, "短信已发送", 0);
            }
        });
    }

    /**
     * Clearing counting lets the worker leave its loop at its next check, and the button returns
     * to its clickable look at once without waiting for a handler tick.
     */
    private void resetCountdownState() {
        counting = false;
        countdownSeconds = 0;
        tvGetcode.setText("重新获取");
        tvGetcode.setClickable(true);
        tvGetcode.setTextColor(getResources().getColor(R.color.main_color));
        tvGetcode.setBackground(getResources().getDrawable(R.drawable.textbg));
    }

    private void validateAndBind() {
        password = tvPassword.getText().toString().trim();
        phone = tvPhone.getText().toString().trim();
        verifyCode = tvCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password) || TextUtils.isEmpty(verifyCode)) {
            ResponseHelper.showToast(this, "账号,密码,验证码不能为空", 1);
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Password must be 6 to 20 printable ASCII characters (0x20 to 0x7e, space included) with
        // at least one digit and one letter: abc123 passes, abcdef fails for lack of a digit, and
        // a 21-character value fails on length.
        String passwordmatch = "^(?=.*\\d)(?=.*[A-Za-z])[\\x20-\\x7e]{6,20}$";
        if (!password.matches(passwordmatch)) {
            ResponseHelper.showToast(this, getResources().getString(R.string.passwordmatchString), 1);
            return;
        }
        loadingDialog.show("正在验证...");
        bindPhone(phone, password, verifyCode);

    }

    private void bindPhone(String phone, String pwd, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("id", UserUtilsKt.getUserId() + "");
        params.put("mobile", phone);
        params.put("password", pwd);
        params.put("code", code);
        ApiClientHolder.getApi(TAG)
                .login(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {
                    @Override
                    public void onNext(LoginInfoBean bean) {

                        if (isApiError(bean)) {
                            return;
                        }
                        // User data is saved before the status test, so it is stored even when
                        // status is non-zero and the screen stays open.
                        UserUtilsKt.saveLoginInfoUserBean(bean.getData().getUser());//保存登录信息
                        if (bean.getData().getStatus() == 0) {
                            ResponseHelper.showToast(BindingPhoneActivity.this, "绑定成功", 0);
                            openActivity(SupplementUser1Activity.class, null);
                            BindingPhoneActivity.this.finish();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava calls either onError or onComplete, not both, so the dialog must
                        // be dismissed here as well.
                        loadingDialog.dismiss();
                        ResponseHelper.showToast(getApplicationContext(), "服务器错误,请稍后再试,PhonePwd", -1);


                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        // The reference is cleared before interrupting so that the worker, whether woken from
        // sleep or not, fails its countdownThread == this check and exits; removing pending
        // messages stops queued ticks from touching views after destruction.
        counting = false;
        CountdownThread thread = countdownThread;
        countdownThread = null;
        if (thread != null) {
            thread.interrupt();
        }
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // Same path as the back icon: log out and return to the password login screen.
        UserUtilsKt.quitLogin();
        openActivity(LoginPasswordActivity.class, null);
        clearTaskAndFinish();
        super.onBackPressed();
    }

    @OnClick({R.id.iv_back, R.id.tv_deal, R.id.tv_getcode, R.id.bt_login})
    public void onViewClicked(View view) {
        // Clicks within 1000 ms of the previous one are ignored and also restart the window:
        // clicks at 0, 600 and 1200 ms run only the first, since each measures from the one
        // before.
        if ((System.currentTimeMillis() - lastClickTime) < 1000) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.iv_back:
                UserUtilsKt.quitLogin();
                openActivity(LoginPasswordActivity.class, null);
                clearTaskAndFinish();
                break;
            case R.id.tv_deal:
                String baseUrl = ApiEnvironment.getBaseUrl() + "page/regist";
                Intent intent = new Intent(this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("URL", baseUrl);
                intent.putExtra("URLBUNDLE", bundle);
                startActivity(intent);
                break;

            case R.id.tv_getcode:
                requestSmsCodeFromServer();
                break;
            case R.id.bt_login:
                validateAndBind();
                break;
        }
    }


    /**
     * Non-static inner class, so it reads the activity's counting, countdownSeconds and
     * countdownThread directly and holds a reference to the activity while running.
     */
    public class CountdownThread extends Thread {

        @Override
        public void run() {
            while (counting && countdownThread == this) {
                try {
                    Thread.sleep(1000);
                    // Rechecked after sleeping so a worker replaced during its sleep does not
                    // decrement the count shared with the new one.
                    if (countdownThread != this) {
                        break;
                    }
                    countdownSeconds--;
                    Message msg = new Message();
                    msg.what = 1;
                    countdownHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    // An interrupt only ends the sleep early; the loop condition decides whether
                    // the worker stops.
                    e.printStackTrace();
                }
            }
        }
    }
}
