/*
 * Lets the user bind a new phone number. Requesting a code validates the number, starts a resend
 * countdown and asks the server to send an SMS, and submitting sends the number and code to
 * changeMobile. The countdown is a background CountdownThread that posts a message each second to
 * handler, which decrements countdown and redraws the resend button on the main thread. A new
 * request replaces countdownThread, and resetCountdown or onDestroy clear counting to stop it. A
 * successful change saves the returned user, sets result code 2 and finishes.
 */
package cn.syvedor.gitchat.features.idsetting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.login.bean.LoginInfoBean;
import cn.syvedor.gitchat.util.UserUtilsKt;
import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscodeListener;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClientHolder;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import unnamed.ResponseHelper;

public class ChangePhoneActivity extends BaseActivity {
    /**
     * counting and countdownThread are read by CountdownThread; countdown is changed only on the
     * main thread in handler.
     */
    private int countdown;
    private volatile boolean counting;
    private volatile CountdownThread countdownThread;
    @BindView(R.id.header_iv_return)
    public ImageView headerIvReturn;
    @BindView(R.id.header_tv_title)
    public TextView headerTvTitle;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.tv_getcode)
    public TextView tvGetcode;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.bt_enter)
    public Button btEnter;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.ll_phone)
    public LinearLayout llPhone;

    /**
     * Last values read from the input fields; requestCodeFromServer and submitPhoneChange each
     * overwrite phone.
     */
    private String code;
    private String phone;

    // Ticks the resend countdown once per second while counting
    public class CountdownThread extends Thread {
        /**
         * Private, so threads are created only inside this activity, by the two code request
         * methods.
         */
        private CountdownThread() {
        }

        @Override
        public void run() {
            // counting is only checked before each sleep. After it is cleared, a thread already
            // sleeping still posts one more message.
            while (counting && countdownThread == this) {
                try {
                    Thread.sleep(1000);
                    // handleMessage does not look at what, so every message from the current
                    // thread redraws the button.
                    Message message = new Message();
                    message.what = 1;
                    message.obj = this;
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    // onDestroy interrupts the thread, which ends the sleep here and leaves run
                    // without posting.
                    return;
                }
            }
        }
    }

    /**
     * Created during field initialization on the main thread, so the no-argument constructor ties
     * it to the main looper and handleMessage can touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ticks from a replaced thread are ignored, so a stale thread never decrements a newer
            // countdown.
            if (msg.obj != countdownThread) {
                return;
            }
            // Starting from 61, the first tick shows 60s and the 61st shows 0s. The 62nd makes
            // countdown -1, which clears counting and restores the clickable button about 62
            // seconds after the request.
            countdown--;
            // A message posted after counting was cleared takes countdown further below zero and
            // only repeats this reset.
            if (countdown < 0) {
                counting = false;
                tvGetcode.setText("重新获取");
                tvGetcode.setClickable(true);
                tvGetcode.setTextColor(getResources().getColor(R.color.main_color));
                tvGetcode.setBackground(getResources().getDrawable(R.drawable.textbg));
            } else {
                tvGetcode.setText("重新获取" + "(" + countdown + "s)");
                tvGetcode.setTextColor(getResources().getColor(R.color.gray_code));
                tvGetcode.setBackground(getResources().getDrawable(R.drawable.textbg_gray));
                tvGetcode.setClickable(false);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initListener() {
        headerTvTitle.setText("更改手机号");

        // Appends the stored phone number to whatever tip text the layout supplies.
        String tip = tvTip.getText().toString() + UserUtilsKt.getUserPhone();

        tvTip.setText(tip);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Clearing counting ends the loop and interrupt wakes a sleeping thread at once. Removing
        // all handler messages keeps queued ticks from updating views of a destroyed activity.
        counting = false;
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.header_iv_return, R.id.tv_getcode, R.id.bt_enter})
    public void onViewClicked(View view) {
        // Same 1000 ms debounce on the inherited lastClickTime; a dropped click also restarts the
        // window.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();

        switch (view.getId()) {
            case R.id.header_iv_return:
                finish();
                break;
            case R.id.tv_getcode:
                requestCodeFromServer();
                break;
            case R.id.bt_enter:
                submitPhoneChange();
                break;
        }
    }

    private void requestCodeFromServer() {
        phone = etPhone.getText().toString();
        // Only the length is checked, so any 11 characters pass; the number must also differ from
        // the stored one.
        if (phone.length() != 11) {
            ResponseHelper.showToast(this, "手机号有误", 1);
            return;
        }

        if (phone.equals(UserUtilsKt.getUserPhone())) {
            ResponseHelper.showToast(this, "该手机号已绑定", 1);
            return;
        }

        // counting must be true before start, or the new thread's loop exits at once; assigning
        // the new thread also retires any running one.
        counting = true;
        countdown = 61;
        // Disabled right away, and handler keeps it unclickable on each tick until the count
        // passes zero.
        tvGetcode.setClickable(false);
        countdownThread = new CountdownThread();
        countdownThread.start();

        // The countdown starts before the request is sent, so it runs whatever the outcome, and
        // only onError resets it.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        ApiClientHolder.getApi(apiTag)
                .sendSmsCode(
                        map
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NormalBean bean) {
                        // A negative status shows the server message but leaves the countdown
                        // running; any other status shows the success toast.
                        if (bean.getData().getStatus() < 0) {
                            ResponseHelper.showToast(ChangePhoneActivity.this, bean.getData().getMsg(), 0);
                        } else {
                            ResponseHelper.showToast(ChangePhoneActivity.this, "验证短信发出", 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request errors reset the button at once so the user can ask again
                        // without waiting.
                        resetCountdown();
                        ResponseHelper.showToast(ChangePhoneActivity.this, "验证短信发送失败", 0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same validation and countdown start as requestCodeFromServer, but the code is requested
     * through SMSSDK; only getCodeFail resets the countdown.
     */
    private void requestCodeViaSmsSdk() {
        phone = etPhone.getText().toString();
        if (phone.length() != 11) {
            ResponseHelper.showToast(ChangePhoneActivity.this, "手机号有误", 1);
            return;
        }

        if (phone.equals(UserUtilsKt.getUserPhone())) {
            ResponseHelper.showToast(ChangePhoneActivity.this, "该手机号已绑定", 1);
            return;
        }

        counting = true;
        countdown = 61;
        tvGetcode.setClickable(false);
        countdownThread = new CountdownThread();
        countdownThread.start();


        SMSSDK.getInstance().getSmsCodeAsyn(phone, "1", new SmscodeListener() {


            @Override
            public void getCodeSuccess(final String uuid) {
                ResponseHelper.showToast(ChangePhoneActivity.this, "验证短信发出", 0);
            }

            @Override
            public void getCodeFail(int errCode, final String errmsg) {
                resetCountdown();
                ResponseHelper.showToast(ChangePhoneActivity.this, "发送失败", 1);
            }
        });

    }

    /**
     * Clearing counting stops the thread after its current sleep. Its last message takes countdown
     * from 0 to -1, and the handler redraws this same reset state.
     */
    private void resetCountdown() {
        counting = false;
        countdown = 0;
        tvGetcode.setText("重新获取");
        tvGetcode.setClickable(true);
        tvGetcode.setTextColor(getResources().getColor(R.color.main_color));
        tvGetcode.setBackground(getResources().getDrawable(R.drawable.textbg));
    }

    private void submitPhoneChange() {
        phone = etPhone.getText().toString();
        code = etCode.getText().toString();
        // code is checked before phone, so with both empty only the code prompt appears. The phone
        // length is not rechecked here, and no earlier code request is required.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(ChangePhoneActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(phone)) {
            Toast.makeText(ChangePhoneActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        // Dismissed only in onError or onComplete of the request made by changePhone.
        loadingDialog.show("正在验证...");
        changePhone(phone, code);
    }

    private void changePhone(String phone, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        ApiClientHolder.getApi(apiTag)
                .changeMobile(
                        map
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginInfoBean bean) {

                        // On an error response onNext returns without saving or finishing;
                        // onComplete still dismisses the dialog.
                        if (isResponseError(bean)) {
                            return;
                        }

                        ResponseHelper.showToast(ChangePhoneActivity.this, "手机号修改成功", 0);

                        // Stores the user returned by the server, then hands the launching intent
                        // back with result code 2 before finishing.
                        UserUtilsKt.saveLoginInfoUserBean(bean.getData().getUser());
                        Intent intent = getIntent();
                        setResult(2, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismissed here too, since onComplete does not follow onError.
                        ResponseHelper.showToast(ChangePhoneActivity.this, e.getMessage(), -1);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });
    }
}
