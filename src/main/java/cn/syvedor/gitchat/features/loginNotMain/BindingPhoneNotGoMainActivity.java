/*
 * Screen where the current user binds a phone number. It collects phone, SMS code and password,
 * requests a code, and posts all three plus the stored user id to bindPhone. The get-code view
 * runs a countdown: the code request sets calculateTime and calculating and starts a
 * CountDownThread, which decrements once a second and posts to calculateHandler, and the handler
 * redraws the view. resetTiming and onDestroy stop that loop through the shared calculating and
 * cdt fields. A bind with status 0 opens SupplementUser1NotGoMainActivity.
 */
package cn.syvedor.gitchat.features.loginNotMain;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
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
import cn.syvedor.gitchat.util.UserUtilsKt;
import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscodeListener;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClientHolder;
import unnamed.ApiEnvironment;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.ResponseHelper;

/**
 * 绑定手机
 */

public class BindingPhoneNotGoMainActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    public EditText tvPhone;
    @BindView(R.id.tv_code)
    public EditText tvCode;
    @BindView(R.id.tv_getcode)
    public TextView tvGetcode;
    @BindView(R.id.tv_password)
    public EditText tvPassword;
    @BindView(R.id.tv_deal)
    public TextView tvDeal;

    //存取验证码
    private String code;
    /**
     * Both are overwritten from the inputs on each bind attempt or code request; initView seeds
     * phone from the launching intent.
     */
    private String phone;
    private String password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    public void initView() {
        //textview
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.deal));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_color));
        // Colours characters from index 8 to the end of the terms text with main_color; a string
        // shorter than 8 characters would make setSpan throw.
        spannableString.setSpan(colorSpan, 8, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDeal.setText(spannableString);

        //获取第一次页面传来的phone
        Bundle bundle = getIntent().getBundleExtra("data");

        // Starting from an empty string keeps phone non-null when no "data" bundle was passed; the
        // input is pre-filled only for a non-empty phone.
        phone = "";
        if (bundle != null) {
            phone = bundle.getString("phone");
            if (!TextUtils.isEmpty(phone)) {
                tvPhone.setText(phone);
            }
        }

    }

    @Override
    public void initData() {
    }


    @Override
    public void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
    }

    @Override
    public void onDestroy() {
        // Clearing calculating and cdt makes the countdown loop's condition fail. The interrupt
        // wakes the thread from its sleep so it exits at once. Removing queued messages keeps
        // calculateHandler from touching views after destruction.
        calculating = false;
        CountDownThread thread = cdt;
        cdt = null;
        if (thread != null) {
            thread.interrupt();
        }
        calculateHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // Unlike the iv_back button, which only finishes, the system back key calls quitLogin
        // first.
        UserUtilsKt.quitLogin();
        super.onBackPressed();
    }

    @OnClick({R.id.iv_back, R.id.tv_deal, R.id.tv_getcode, R.id.bt_login})
    public void onViewClicked(View view) {
        // A click within 1000 ms of the previous one is ignored but still refreshes lastClickTime,
        // so taps 800 ms apart are all dropped after the first until a full second passes.
        if (System.currentTimeMillis() - lastClickTime < 1000L) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_deal:
                //注册条款
                String desturl = ApiEnvironment.getBaseUrl() + "page/regist";
                Intent intent = new Intent(BindingPhoneNotGoMainActivity.this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("URL", desturl);
                intent.putExtra("URLBUNDLE", bundle);
                startActivity(intent);
                break;
            case R.id.tv_getcode:
                //获取验证码
                sendSmsCodeToPhone();
                break;
            case R.id.bt_login:
                attemptBind();
                break;

        }
    }

    private void attemptBind() {
        //获取用户名,密码,验证码
        password = tvPassword.getText().toString().trim();
        phone = tvPhone.getText().toString().trim();
        code = tvCode.getText().toString().trim();

        // All three trimmed values must be non-empty before anything is sent.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password) || TextUtils.isEmpty(code)) {
            ResponseHelper.toast(this, "账号,密码,验证码不能为空", 1);
            return;
        }

        //检查验证码
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(BindingPhoneNotGoMainActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        //检查手机号码
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(BindingPhoneNotGoMainActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        //检查密码
        if (!password.matches("^(?=.*\\d)(?=.*[A-Za-z])[\\x20-\\x7e]{6,20}$")) {
            ResponseHelper.toast(this, getResources().getString(R.string.passwordmatchString), 1);
            return;
        }
        // bindPhone's onComplete or onError hides this dialog.
        loadingDialog.showLoading("正在验证...");
        //发送请求
        bindPhone(phone, password, code);

    }

    private int calculateTime;
    private boolean calculating;
    /**
     * Handles messages on the thread that created the activity, so it may touch views. It reads
     * calculateTime when each message is handled. While the count is zero or more it shows "(Ns)"
     * and disables the view; once the count goes negative it restores the clickable resend state.
     */
    private Handler calculateHandler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (calculateTime < 0) {
                tvGetcode.setText("重新获取");
                tvGetcode.setClickable(true);
                tvGetcode.setTextColor(getResources().getColor(R.color.main_color));
                tvGetcode.setBackground(getResources().getDrawable(R.drawable.textbg));
            } else {
                tvGetcode.setText("重新获取(" + calculateTime + "s)");
                tvGetcode.setTextColor(getResources().getColor(R.color.gray_code));
                tvGetcode.setBackground(getResources().getDrawable(R.drawable.textbg_gray));
                tvGetcode.setClickable(false);
            }
        }
    };
    /**
     * Ticks after each sleep. Starting from 61, the first message shows 60s, and the last one, at
     * -1, restores the view, about 62 s in all.
     */
    public class CountDownThread extends Thread {
        private CountDownThread() {
        }

        @Override
        public void run() {
            // Keeps ticking, one second per loop, until the count passes zero, resetTiming clears
            // calculating, or a newer countdown thread replaces this one.
            while (calculating && calculateTime >= 0 && cdt == this) {
                try {
                    Thread.sleep(1000);
                    calculateTime--;
                    Message message = new Message();
                    message.what = 1;
                    calculateHandler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }
    /**
     * volatile so the countdown thread sees a replacement or the null set in onDestroy; run
     * compares it with itself to exit when superseded.
     */
    private volatile CountDownThread cdt;

    private void resetTiming() {
        // Clearing calculating lets the running thread exit at its next check. A tick already
        // sleeping still posts once more, with the count at -1, and the handler shows that as the
        // resend state.
        calculating = false;
        calculateTime = 0;
        tvGetcode.setText("重新获取");
        tvGetcode.setClickable(true);
        tvGetcode.setTextColor(getResources().getColor(R.color.main_color));
        tvGetcode.setBackground(getResources().getDrawable(R.drawable.textbg));
    }

    private void sendSmsCodeToPhone(){
        phone = tvPhone.getText().toString();
        // Only the length of the untrimmed text is checked, and it must be exactly 11 characters.
        if (phone.length() != 11) {
            ResponseHelper.toast(this, "手机号有误", 1);
            return;
        }
        // The countdown starts before the request so the view locks at once. Each call assigns a
        // new thread to cdt, which makes any earlier thread stop at its next check.
        calculating = true;
        calculateTime = 61;
        tvGetcode.setClickable(false);
        cdt = new CountDownThread();
        cdt.start();
        Map<String,String> params = new HashMap<>();
        params.put("mobile", phone);
        ApiClientHolder.getApi(context).sendSmsCode(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<NormalBean>() {
                @Override
                public void onNext(NormalBean bean) {
                    // A negative status shows the server's message, but the countdown keeps
                    // running; only onError resets it.
                    if (bean.getData().getStatus() < 0) {
                        ResponseHelper.toast(BindingPhoneNotGoMainActivity.this, bean.getData().getMsg(), 0);
                    } else {
                        ResponseHelper.toast(BindingPhoneNotGoMainActivity.this, "验证短信发出", 0);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    resetTiming();
                    ResponseHelper.toast(BindingPhoneNotGoMainActivity.this, "验证短信发送失败", 0);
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
     * Uses the same countdown as sendSmsCodeToPhone but requests the code through SMSSDK.
     * getCodeFail resets the countdown.
     */
    private void sendSmsCodeViaSdkImpl() {
        phone = tvPhone.getText().toString();
        if (phone.length() != 11) {
            ResponseHelper.toast(this, "手机号有误", 1);
            return;
        }
        calculating = true;
        calculateTime = 61;
        tvGetcode.setClickable(false);
        cdt = new CountDownThread();
        cdt.start();

        SMSSDK.getInstance().getSmsCodeAsyn(phone, "1", new SmscodeListener() {
            @Override
            public void getCodeSuccess(final String uuid) {
                ResponseHelper.toast(BindingPhoneNotGoMainActivity.this, "短信已发送", 0);
            }

            @Override
            public void getCodeFail(int errCode, final String errmsg) {
                resetTiming();
                ResponseHelper.toast(BindingPhoneNotGoMainActivity.this, "短信发送失败", 1);
            }
        });

    }

    private void bindPhone(String phone, String password, String code) {
        Map<String, String> params = new HashMap<>();
        // The id comes from the stored user and is turned into a string by concatenation.
        params.put("id", "" + UserUtilsKt.getUserId());
        params.put("mobile", phone);
        params.put("password", password);
        params.put("code", code);

        ApiClientHolder.getApi(context).bindPhone(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<LoginInfoBean>() {
                @Override
                public void onNext(LoginInfoBean dataBean) {
                    // An error response ends handling here, and onComplete still hides the dialog.
                    if(isErrorResponse(dataBean))return;
                    // User info is saved for any non-error response before the status is checked.
                    // Only status 0 moves on to SupplementUser1NotGoMainActivity and closes this
                    // screen.
                    UserUtilsKt.saveLoginInfoUserBean(dataBean.getData().getUser());
                    if (dataBean.getData().getStatus() == 0) {//成功登陆并补充资料
                        ResponseHelper.toast(BindingPhoneNotGoMainActivity.this, "绑定成功", 0);
                        openActivity(SupplementUser1NotGoMainActivity.class, null);
                        BindingPhoneNotGoMainActivity.this.finish();
                    }
                }
                @Override
                public void onError(Throwable error) {
                    // onError and onComplete never both run, so each hides the dialog on its own
                    // path.
                    loadingDialog.hideLoading();
                    ResponseHelper.toast(getApplicationContext(), "服务器错误,请稍后再试,PhonePwd", -1);
                }

                @Override
                public void onComplete() {
                    loadingDialog.hideLoading();
                }

                @Override
                public void onSubscribe(Disposable d) {
                }
            });
    }
}
