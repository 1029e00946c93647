/*
 * Runs the reset-password screen, where a phone number, SMS code and new password are entered and
 * sent to the server. Tapping the get-code view first asks the server whether the number is
 * registered. An unregistered number gets a dialog leading to LoginCodeActivity. A registered one
 * starts a countdown thread and requests an SMS. The thread and the main-thread handler share the
 * volatile counting, secondsLeft and countdownThread fields to drive the button's label.
 * Submitting validates the form, calls the reset API and, on success, opens LoginCodeActivity with
 * the phone and finishes; onDestroy stops the thread, drops queued ticks and disposes every
 * pending request.
 */
package cn.syvedor.gitchat.features.login;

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

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClientHolder;
import unnamed.ApiEnvironment;
import unnamed.ConfirmDialog;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import unnamed.ResponseHelper;

/**
 * 重置密码
 */

public class FindPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    public EditText tvPhone;
    @BindView(R.id.tv_code)
    public EditText tvCode;
    /**
     * Doubles as the countdown display; it stays unclickable while a countdown is running and is
     * re-enabled by resetCountdownUi.
     */
    @BindView(R.id.tv_getcode)
    public TextView tvGetcode;
    @BindView(R.id.tv_password)
    public EditText tvPassword;
    @BindView(R.id.cb_password)
    public CheckBox cbPassword;

    /**
     * Last values read from the form; they are overwritten on every submit or get-code tap, so
     * they only reflect the most recent read.
     */
    private String phone;
    private String code;
    private String password;
    /**
     * Volatile because CountdownThread reads and writes these off the main thread while the
     * handler and click paths touch them on it.
     */
    private volatile boolean counting;
    private volatile int secondsLeft;
    private volatile CountdownThread countdownThread;
    /**
     * Collects every request subscription so onDestroy can dispose them and stop callbacks from
     * touching views after the screen is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // The "data" bundle is optional; getString may yield null, which TextUtils.isEmpty treats
        // as empty, so the field is only prefilled for a non-empty phone.
        Bundle bundle = intent.getBundleExtra("data");
        phone = "";
        if (bundle != null) {
            phone = bundle.getString("phone");

            if (!TextUtils.isEmpty(phone)) {
                tvPhone.setText(phone);
            }
        }

        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows the password as plain text; unchecked switches back to masked
                // input.
                if (b)
                    tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                else
                    tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });
    }

    /**
     * Created during construction on the main thread, so ticks posted from CountdownThread run on
     * the UI thread; msg.what is ignored and every message just redraws from secondsLeft.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The thread posts after each decrement, so starting from 61 the label shows 60s down
            // to 0s, and the following -1 tick restores the button roughly 62 seconds after the
            // start.
            if (secondsLeft < 0) {
                resetCountdownUi();
            } else {
                tvGetcode.setText("重新获取(" + secondsLeft + "s)");
                tvGetcode.setTextColor(getResources().getColor(R.color.gray_code));
                tvGetcode.setBackground(getResources().getDrawable(
                        R.drawable.textbg_gray));
                tvGetcode.setClickable(false);
            }
        }
    };

    /**
     * Ends a countdown: clearing counting makes CountdownThread leave its loop at its next check,
     * and secondsLeft is reset so the next start is not affected.
     */
    private void resetCountdownUi() {
        counting = false;
        secondsLeft = 0;
        tvGetcode.setText("重新获取");
        tvGetcode.setClickable(true);
        tvGetcode.setTextColor(getResources().getColor(R.color.main_color));
        tvGetcode.setBackground(getResources().getDrawable(R.drawable.textbg));
    }

    @OnClick({R.id.iv_back, R.id.bt_login, R.id.tv_getcode})
    public void onViewClicked(View view) {
        // A click within one second of the previous one is dropped and still refreshes the
        // timestamp, so a steady burst of fast taps keeps being ignored until a one-second pause.
        if (System.currentTimeMillis() - lastClickTime < 1000L) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_login:
                submitResetForm();
                break;
            case R.id.tv_deal:
                String urlDeal = ApiEnvironment.getBaseUrl() + "page/regist";
                Intent intent = new Intent(FindPasswordActivity.this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("URL", urlDeal);
                intent.putExtra("URLBUNDLE", bundle);
                startActivity(intent);
                break;
            case R.id.tv_getcode:
                checkPhoneRegistered();
                break;
        }
    }

    private void submitResetForm() {
        // Values are trimmed, so surrounding spaces count neither toward emptiness nor toward the
        // password length.
        phone = tvPhone.getText().toString().trim();
        code = tvCode.getText().toString().trim();
        password = tvPassword.getText().toString().trim();

        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password) || TextUtils.isEmpty(code)) {
            ResponseHelper.showToast(FindPasswordActivity.this, "账号,密码,验证码不能为空", 1);
            return;
        }

        if (phone.length() != 11) {
            ResponseHelper.showToast(FindPasswordActivity.this, "手机号有误", 1);
            return;
        }

        // Requires 6 to 20 printable ASCII characters (space through tilde) with at least one
        // digit and one letter; for example "abc123" passes, "abcdefg" fails for lacking a digit
        // and "a1" fails on length.
        if (!password.matches("^(?=.*\\d)(?=.*[A-Za-z])[\\x20-\\x7e]{6,20}$")) {
            ResponseHelper.showToast(FindPasswordActivity.this, getResources().getString(R.string.passwordmatchString), 1);
            return;
        }
        // The loading dialog is dismissed by resetPassword's onError or onComplete callback.
        loadingDialog.showLoading("正在验证...");
        resetPassword(phone, password, code);
    }

    private void checkPhoneRegistered() {
        // Unlike submitResetForm this text is not trimmed, and only the character count of 11 is
        // checked, not that the characters are digits.
        phone = tvPhone.getText().toString();
        if (phone.length() != 11) {
            ResponseHelper.showToast(FindPasswordActivity.this, "手机号有误", 1);
            return;
        }
        Map<String, String> pbody = new HashMap<>();
        pbody.put("mobile", phone);
        ApiClientHolder.getApi(TAG).checkMobileRegistered(pbody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckBean>() {
                    @Override
                    public void onNext(CheckBean checkBoolBean) {
                        // A flag of 0 sends the user to the registration dialog; any other value
                        // counts as registered and goes straight to sending the code.
                        if (checkBoolBean.getData().getFlag() == 0) {
                            //用户没有注册 跳转注册流程
                            final ConfirmDialog dialog = new ConfirmDialog(FindPasswordActivity.this, "提示", "该手机号没有注册?", "取消", "现在去注册");
                            dialog.show();
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setClicklistener(new ConfirmDialog.ClickListener() {
                                @Override
                                public void onConfirm() {
                                    // Re-reads the field rather than reusing the checked value, so
                                    // any edit made while the dialog was open is what gets passed
                                    // on.
                                    String Temp = tvPhone.getText().toString();
                                    phone = Temp;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("phone", phone);
                                    openActivity(LoginCodeActivity.class, bundle);
                                    finish();
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            sendVerifyCode(phone);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No countdown has started at this point, so the get-code button is still
                        // clickable and the user can retry.
                        ResponseHelper.showToast(getApplicationContext(), "服务器错误,请稍后再试,PWD", -1);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    private void sendVerifyCode(String phone) {
        if (phone.length() != 11) {
            ResponseHelper.showToast(FindPasswordActivity.this, "手机号有误", 1);
            return;
        }
        // The countdown starts before the SMS request so the button locks at once; 61 makes the
        // first visible tick read 60s.
        counting = true;
        secondsLeft = 61;
        tvGetcode.setClickable(false);
        // Replacing countdownThread makes any older thread exit, because each thread checks that
        // it is still the current one.
        countdownThread = new CountdownThread();
        countdownThread.start();
        Map<String, String> pbody = new HashMap<>();
        pbody.put("mobile", phone);
        ApiClientHolder.getApi(TAG).sendSmsCode(pbody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onNext(NormalBean normalBean) {
                        // A negative status only shows the server's message; the countdown keeps
                        // running, so the user waits it out before retrying.
                        if (normalBean.getData().getStatus() < 0) {
                            ResponseHelper.showToast(FindPasswordActivity.this, normalBean.getData().getMsg(), 0);
                        } else {
                            ResponseHelper.showToast(FindPasswordActivity.this, "验证短信发出", 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request unlocks the button immediately instead of making the
                        // user wait for the countdown.
                        resetCountdownUi();
                        ResponseHelper.showToast(FindPasswordActivity.this, "验证短信发送失败", 0);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    private void resetPassword(final String phone, String password, String code) {
        Map<String, String> pbody = new HashMap<>();
        pbody.put("mobile", phone);
        pbody.put("password", password);
        pbody.put("code", code);
        ApiClientHolder.getApi(TAG).resetPassword(pbody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {
                    @Override
                    public void onNext(LoginInfoBean mLoginInfoBean) {
                        // On an error response this returns without navigating; the loading dialog
                        // is still closed by onComplete.
                        if(isErrorResponse(mLoginInfoBean)) return;
                        ResponseHelper.showToast(FindPasswordActivity.this, "重置密码成功", 0);
                        // Passes the phone currently in the field to LoginCodeActivity, not the
                        // value validated at submit time.
                        String Temp = tvPhone.getText().toString();
                        FindPasswordActivity.this.phone = Temp;
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", FindPasswordActivity.this.phone);
                        openActivity(LoginCodeActivity.class, bundle);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onComplete are mutually exclusive in RxJava, so both paths
                        // must dismiss the dialog themselves.
                        loadingDialog.dismissLoading();
                        ResponseHelper.showToast(getApplicationContext(), "重置密码失败", -1);
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * Ticks once per second: it sleeps, lowers the shared secondsLeft and posts a message that the
     * handler turns into a label update.
     */
    public class CountdownThread extends Thread {
        @Override
        public void run() {
            // Runs until resetCountdownUi clears counting or a newer countdown replaces this one.
            // A tick already sleeping after counting is cleared still lowers
            // secondsLeft once more and posts; the handler treats the resulting -1 as the end
            // again.
            while (counting && countdownThread == this) {
                try {
                    Thread.sleep(1000);
                    // Checked again after sleeping so a thread superseded during its sleep does
                    // not also decrement the count a newer countdown now owns.
                    if (countdownThread != this) break;
                    secondsLeft--;
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    // An interrupt just ends the current sleep; the loop condition is then
                    // re-checked, and since onDestroy clears counting before interrupting, the
                    // thread exits.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        // Clearing counting before the interrupt ensures the woken thread sees the stop flag and
        // leaves its loop.
        counting = false;
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        // Drops ticks already queued so none reaches handleMessage and touches views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        disposables.dispose();
        super.onDestroy();
    }
}
