/*
 * Drives a reset-password screen: the phone number is first checked with the server, an
 * unregistered number is offered a jump to the code-login screen, and a registered one gets an SMS
 * code request plus a button countdown. The countdown runs on a background CountdownThread that
 * lowers countdownSeconds once a second and posts a message to the main-thread handler, which
 * repaints or re-enables the get-code button; counting, countdownSeconds and countdownThread are
 * shared by both threads under the activity's monitor. Submitting checks phone, code and password
 * locally, then calls the reset API and on success opens the code-login screen with the phone.
 * Each request's Disposable goes into one CompositeDisposable that onDestroy disposes, along with
 * stopping the thread and clearing queued messages.
 */
package cn.syvedor.gitchat.features.loginNotMain;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.login.bean.CheckBean;
import cn.syvedor.gitchat.features.login.bean.LoginInfoBean;
import cn.syvedor.gitchat.features.main.WebViewActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ResponseHelper;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import unnamed.ApiClientHolder;
import unnamed.ApiEnvironment;
import unnamed.ConfirmDialog;

public class FindPasswordNotGoMainActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    public EditText tvPhone;
    @BindView(R.id.tv_getcode)
    public TextView tvGetcode;
    @BindView(R.id.tv_code)
    public EditText tvCode;
    @BindView(R.id.tv_password)
    public EditText tvPassword;
    @BindView(R.id.cb_password)
    public CheckBox cbPassword;
    /**
     * Shared with CountdownThread; volatile so the worker's loop test sees writes made on the main
     * thread, while paired updates are done under synchronized(this).
     */
    private volatile boolean counting;
    private volatile int countdownSeconds;
    /**
     * Only the thread stored here keeps counting; a worker that finds itself replaced leaves its
     * loop.
     */
    private volatile CountdownThread countdownThread;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Last values read from the inputs; phone is also re-read from the text field by the callbacks
     * before they open the next screen.
     */
    private String phone;
    private String password;
    private String code;


    /**
     * Built when the activity is constructed on the main thread, so handleMessage may touch views;
     * each message from CountdownThread repaints the get-code button from the current
     * countdownSeconds.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage( Message msg) {
            super.handleMessage(msg);
            // Starting from 61, the label shows 60s down to 0s; only the tick that drives the
            // value to -1 makes the button clickable again, so a full cycle takes 62 ticks.
            if (countdownSeconds < 0) {
                // 倒计时结束，停止计时线程。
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
    public int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    public void initView() {
        // The optional "data" bundle may carry a phone to prefill; if the bundle lacks it, phone
        // may end up null, which does no harm because every later path re-reads the text field.
        Bundle dataBundle = getIntent().getBundleExtra("data");
        phone = "";
        if (dataBundle != null && !TextUtils.isEmpty(phone = dataBundle.getString("phone"))) {
            tvPhone.setText(phone);
        }
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged( CompoundButton compoundButton, boolean b) {
                String tag = BaseActivity.TAG;
                String logMessage = "onCheckedChanged: " + b;
                // Checked shows the password in clear text, unchecked masks it again; each call
                // replaces the whole input type.
                if (b) {
                    tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);// 设置为可见的密码
                } else {
                    tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);// 设置密文
                }
                // Reports the toggle to the analytics auto-track helper after the input type is
                // switched.
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Clearing counting and nulling countdownThread under the lock the worker checks makes it
        // leave its loop; interrupt wakes it from sleep early, the exception is printed and the
        // loop test then fails.
        synchronized (this) {
            counting = false;
            if (countdownThread != null) {
                countdownThread.interrupt();
                countdownThread = null;
            }
        }
        // Drops ticks already queued so the handler does not repaint views of a destroyed
        // activity; disposing cancels in-flight requests so their callbacks no longer run.
        handler.removeCallbacksAndMessages(null);
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.iv_return, R.id.tv_getcode, R.id.bt_login})
    public void onViewClicked(View view) {
        // 点击防抖：两次点击间隔不足 1 秒时忽略。
        if (System.currentTimeMillis() - lastClickTime < 1000L) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.bt_login:
                submitForm();
                break;
            case R.id.iv_return:
                finish();
                break;
            // Starts with the registration check; the SMS code is requested only from its
            // callback.
            case R.id.tv_getcode:
                checkPhoneRegistered();
                break;
            case R.id.tv_deal:
                // Opens the web view with the base URL plus page/regist, passed in a bundle under
                // URL inside the URLBUNDLE extra.
                String dealUrl = ApiEnvironment.getBaseUrl() +  "page/regist";
                Intent Intent = new Intent(FindPasswordNotGoMainActivity.this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("URL", dealUrl);
                Intent.putExtra("URLBUNDLE", bundle);
                startActivity(Intent);
                break;
            default:
                break;
        }
    }

    /**
     * 检查手机号状态。
     * 已注册账号在该页面仅允许重置密码，未注册手机号需要引导至注册流程。
     */
    private void checkPhoneRegistered() {
        // Not trimmed here, unlike submitForm, so a stray space counts toward the 11-character
        // check.
        phone = tvPhone.getText().toString();

        // Only the length is checked, not that the characters are digits.
        if (phone.length() != 11) {
            ResponseHelper.showToast(FindPasswordNotGoMainActivity.this, "手机号有误", 1);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        ApiClientHolder.getApi(BaseActivity.TAG)
                .checkMobile(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckBean>() {
                    @Override
                    public void onSubscribe( Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext( final CheckBean checkBean) {
                        // A flag of 0 means the number is not registered; any other value goes on
                        // to request the code.
                        if (checkBean.getData().getFlag() == 0) {
                            // 未注册账号。
                            final ConfirmDialog dialog = new ConfirmDialog(FindPasswordNotGoMainActivity.this, "提示", "该手机号没有注册?", "取消", "现在去注册");
                            dialog.show();
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setClicklistener(new ConfirmDialog.ClickListener() {
                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onConfirm() {
                                    // Re-reads the field in case it was edited while the dialog
                                    // was open, then hands it to the code-login screen and closes
                                    // this one.
                                    phone = tvPhone.getText().toString();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("phone", phone);
                                    openActivity(LoginCodeNotGoMainActivity.class, bundle);
                                    finish();
                                    dialog.dismiss();
                                }
                            });
                        }
                        else {
                            // 继续流程。
                            sendVerifyCode(phone);
                        }
                    }

                    @Override
                    public void onError( Throwable throwable) {
                        // Nothing has been started yet at this point, so a toast is all that is
                        // needed.
                        ResponseHelper.showToast(getApplicationContext(), "服务器错误,请稍后再试,PWD", -1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 请求验证码
     */
    private void sendVerifyCode( final String phone) {
        // Repeats the length check because the phone arrives as a parameter.
        if (phone.length() != 11) {
            ResponseHelper.showToast(this, "手机号有误", 1);
            return;
        }

        // The countdown starts before the request is sent, so the button locks at once; 61 makes
        // the first tick show 60s. Replacing countdownThread makes any earlier worker exit at its
        // next check.
        synchronized (this) {
            counting = true;
            countdownSeconds = 60 + 1;
            tvGetcode.setClickable(false);
            countdownThread = new CountdownThread();
            countdownThread.start();
        }

        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        ApiClientHolder.getApi(BaseActivity.TAG)
                .getVerifyCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onSubscribe( Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext( NormalBean normalBean) {
                        // A negative status only shows the server's message; the countdown keeps
                        // running in both branches.
                        if (normalBean.getData().getStatus() < 0) {
                            // 接口错误
                            ResponseHelper.showToast(FindPasswordNotGoMainActivity.this, normalBean.getData().getMsg(), 0);
                        }
                        else {
                            // 接口正常。
                            ResponseHelper.showToast(FindPasswordNotGoMainActivity.this, "验证短信发出", 0);
                        }
                    }

                    // Only a transport failure unlocks the button early, through
                    // resetCountdownState.
                    @Override
                    public void onError( Throwable throwable) {
                        // 发送错误。
                        resetCountdownState();
                        ResponseHelper.showToast(FindPasswordNotGoMainActivity.this, "验证短信发送失败", 0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends phone, new password and code. The loading dialog opened by submitForm is closed in
     * both onError and onComplete, since onComplete does not follow onError.
     */
    private void resetPassword( String phone, String password, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("password", password);
        params.put("code", code);
        ApiClientHolder.getApi(BaseActivity.TAG)
                .resetPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {
                     @Override
                     public void onSubscribe( Disposable disposable) {
                         disposables.add(disposable);
                     }

                    @Override
                    public void onNext( LoginInfoBean loginInfoBean) {
                        // 验证登陆信息。
                        if (isResponseError(loginInfoBean)) {
                            // Returns without closing the loading dialog here; only onComplete or
                            // onError dismiss it.
                            return;
                        }

                        ResponseHelper.showToast(FindPasswordNotGoMainActivity.this, "重置密码成功", 0);
                        // Takes the phone from the text field again, not the trimmed value that
                        // was submitted.
                        FindPasswordNotGoMainActivity.this.phone = tvPhone.getText().toString();
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", FindPasswordNotGoMainActivity.this.phone);
                        openActivity(LoginCodeNotGoMainActivity.class, bundle);
                        finish();
                    }

                    @Override
                    public void onError( Throwable throwable) {
                        loadingDialog.dismissLoading();
                        ResponseHelper.showToast(getApplicationContext(), "重置密码失败", -1);
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismissLoading();
                    }
                });
    }

    /**
     * Clearing counting under the lock makes CountdownThread break at its next wake without
     * decrementing; the button is then put back into its clickable, coloured state.
     */
    private void resetCountdownState() {
        synchronized (this) {
            counting = false;
            countdownSeconds = 0;
        }
        tvGetcode.setText("重新获取");
        tvGetcode.setClickable(true);
        tvGetcode.setTextColor(getResources().getColor(R.color.main_color));
        tvGetcode.setBackground(getResources().getDrawable(R.drawable.textbg));
    }

    /**
     * 处理重置提交流程。
     */
    private void submitForm() {
        // Inputs are trimmed before the empty and length checks, so spaces alone count as empty.
        phone = tvPhone.getText().toString().trim();
        code = tvCode.getText().toString().trim();
        password = tvPassword.getText().toString().trim();

        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password) || TextUtils.isEmpty(code)) {
            ResponseHelper.showToast(FindPasswordNotGoMainActivity.this, "账号,密码,验证码不能为空", 1);
            return;
        }
        if (phone.length() != 11) {
            ResponseHelper.showToast(FindPasswordNotGoMainActivity.this, "手机号有误", 1);
            return;
        }
        // Needs at least one digit and one ASCII letter, with 6 to 20 printable ASCII characters
        // (space through tilde): abc123 passes, abcdef fails for lack of a digit, abc12 fails as
        // too short.
        String passWordrex = "^(?=.*\\d)(?=.*[A-Za-z])[\\x20-\\x7e]{6,20}$";

        Pattern r = Pattern.compile(passWordrex);

        Matcher m = r.matcher(password);
        if (!m.matches()) {
            ResponseHelper.showToast(FindPasswordNotGoMainActivity.this, getResources().getString(R.string.passwordmatchString), 1);
            return;
        }

        // The loading dialog is shown before the request is sent and closed when it ends.
        loadingDialog.showLoading( "正在验证...");
        resetPassword(phone, password, code);
    }

    /**
     * Ticks once a second while it is the current countdownThread and counting is true; it never
     * touches views itself, it only posts what=1 messages to handler.
     */
    public class CountdownThread extends Thread {

        private CountdownThread() {
        }

        @Override
        public void run() {
            // 只有当前的计时线程继续运行，旧线程退出。
            while (counting && countdownThread == this) {
                try {
                    Thread.sleep(1000);
                    // Checked again under the lock after sleeping, because onDestroy,
                    // resetCountdownState or a newer thread may have changed the state during that
                    // second.
                    synchronized (FindPasswordNotGoMainActivity.this) {
                        if (!counting || countdownThread != this) {
                            break;
                        }
                        countdownSeconds--;
                    }
                    // Sent outside the lock; the handler reads countdownSeconds when it runs, not
                    // a value carried in the message.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } catch ( InterruptedException e) {
                    // An interrupt only prints the trace; the loop condition then decides whether
                    // to stop.
                    e.printStackTrace();
                }
            }
        }
    }
}
