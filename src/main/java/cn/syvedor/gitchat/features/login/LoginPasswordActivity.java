/*
 * Drives the phone-and-password login screen, which can also sign in through WeChat or move on to
 * other login and recovery screens. Clicks enter onViewClicked, which drops taps less than one
 * second apart, requires the agreement box for the login actions, and then dispatches by view id.
 * Password login checks the fields, shows the inherited loadingDialog and posts a request whose
 * status code picks the next screen. WeChat login authorizes, fetches the WeChat profile, then
 * posts it to the server and routes by status in the same way. Outcomes are sent to SensorsData as
 * a "login" event, and the static accessors let the anonymous callbacks reach the activity's
 * private members.
 */
package cn.syvedor.gitchat.features.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClientHolder;
import unnamed.ApiEnvironment;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ConfirmDialog;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog;
import unnamed.ResponseHelper;

/**
 * Implements Handler.Callback, but handleMessage reports every message as unhandled.
 */
public class LoginPasswordActivity extends BaseActivity implements Handler.Callback {


    @BindView(R.id.tv_phone)
    public EditText tvPhone;
    @BindView(R.id.tv_password)
    public EditText tvPassword;
    @BindView(R.id.cb_password)
    public CheckBox cbPassword;
    @BindView(R.id.tv_deal)
    public TextView tvDeal;
    /**
     * Agreement checkbox; while it is unchecked, onViewClicked rejects iv_wx, bt_login and iv_csdn
     * with a toast.
     */
    @BindView(R.id.checkBox)
    public CheckBox checkBox;
    /**
     * 电话
     */
    private String phoneNum;
    /**
     * 密码
     */
    private String pwd;

    /**
     * Passed to ApiClientHolder.getApi for both login requests; getTag also reads it for the
     * checkbox listener.
     */
    private String tag = "LoginPasswordActivity";

    /**
     * Static forwarder so the anonymous checkbox listener can read the private tag.
     */
    public static String getTag(LoginPasswordActivity ins) {
        return ins.tag;
    }

    /**
     * Each get...Dialog accessor returns the same inherited loadingDialog, so whichever callback
     * calls dismissLoading closes the one spinner shown before the request; the names differ only
     * by the place they are called from.
     */
    public static LoadingDialog getPasswordLoginDialog(LoginPasswordActivity activity) {
        return activity.loadingDialog;
    }

    public static LoadingDialog getWechatLoginDialog(LoginPasswordActivity activity) {
        return activity.loadingDialog;
    }

    public static LoadingDialog getWechatLoginFailDialog(LoginPasswordActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * Forwards to the private trackLoginEvent; the Boolean becomes is_login_success and the
     * message becomes login_error.
     */
    public static void trackLoginResult(LoginPasswordActivity activity, Boolean boo, String message) {
        activity.trackLoginEvent(boo, message);
    }

    public static LoadingDialog getPasswordLoginErrorDialog(LoginPasswordActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * Called from the authorize callback to start the second WeChat step, the profile fetch.
     */
    public static void startWechatUserInfoFetch(LoginPasswordActivity activity) {
        activity.fetchWechatUserInfo();
    }

    public static LoadingDialog getWechatAuthorizeDialog(LoginPasswordActivity activity) {
        return activity.loadingDialog;
    }

    public static LoadingDialog getWechatAuthorizeCancelDialog(LoginPasswordActivity activity) {
        return activity.loadingDialog;
    }

    public static LoadingDialog getWechatUserInfoErrorDialog(LoginPasswordActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * Called from the profile callback with the four fields read from the WeChat user map.
     */
    public static void loginWithWechatInfo(LoginPasswordActivity activity, String unionid, String openid, String avatar, String nickname) {
        activity.loginByWechat(unionid, openid, avatar, nickname);
    }

    public static LoadingDialog getWechatUserInfoCancelDialog(LoginPasswordActivity activity) {
        return activity.loadingDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_pwd_new;
    }

    @Override
    public void initView() {
        // Colors the agreement text blue from character index 7 to its end, so the first seven
        // characters keep the default color.
        SpannableString msp = new SpannableString(getResources().getString(R.string.deal2));
        //设置前景色为蓝色
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_155295)), 7, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDeal.setText(msp);

        // Optional "data" bundle from the launching screen; its "phone" entry pre-fills the phone
        // field.
        Bundle bundle = getIntent().getBundleExtra("data");

        // Reset to empty first; getString can still return null when the key is absent, and
        // TextUtils.isEmpty treats null as empty.
        phoneNum = "";
        if (null != bundle) {
            phoneNum = bundle.getString("phone");
            if (!TextUtils.isEmpty(phoneNum))
                tvPhone.setText(phoneNum);
        }
        // Set before the listener is attached, so this call does not change the password field's
        // input type.
        cbPassword.setChecked(false);
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getTag(LoginPasswordActivity.this);
                String message = "onCheckedChanged: " + isChecked;
                // Checked shows the password as plain text and unchecked masks it again; both keep
                // TYPE_CLASS_TEXT, so the keyboard stays a text keyboard.
                if (isChecked) {
                    tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Reports the toggle to SensorsData as a view click.
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });


    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.iv_wx, R.id.tv_change, R.id.bt_login, R.id.tv_findpassword, R.id.iv_csdn, R.id.tv_deal})
    public void onViewClicked(View view) {

        // A tap within 1000 ms of the last one is dropped but still refreshes lastClickTime, so
        // steady tapping keeps being ignored. With taps at 0, 600 and 1300 ms, only the first
        // runs, because the gap at 1300 is measured from 600.
        if ((System.currentTimeMillis() - lastClickTime) < 1000) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();

        // The agreement box gates every id handled below except tv_deal, tv_change and
        // tv_findpassword. The repeated checks inside the cases are reached only after this one
        // has passed.
        int clickedId = view.getId();
        if (clickedId != R.id.tv_deal && clickedId != R.id.tv_change
                && clickedId != R.id.tv_findpassword && !this.checkBox.isChecked()) {
            ToastUtilKt.toast("请阅读并同意下方使用协议");
            return;
        }

        Bundle bundle;

        switch (view.getId()) {
            case R.id.tv_deal:
                // Opens the agreement page in WebViewActivity; the URL is built from the
                // environment base URL and passed under "URL" inside a nested "URLBUNDLE" bundle.
                String url = ApiEnvironment.getBaseUrl() + "page/regist";
                Intent taskIntent = new Intent(this, WebViewActivity.class);
                Bundle urlBundle = new Bundle();
                urlBundle.putString("URL", url);
                taskIntent.putExtra("URLBUNDLE", urlBundle);
                startActivity(taskIntent);
                break;
            case R.id.iv_csdn:
                // Forwards the current field text.
                phoneNum = tvPhone.getText().toString();
                bundle = new Bundle();
                bundle.putString("phone", phoneNum);
                openActivity(LoginCodeCSDNActivity.class, bundle);
                // Finishes this screen, so it is no longer on the back stack behind the next one.
                finish();

                break;
            case R.id.iv_wx:
                if (!this.checkBox.isChecked()) {
                    ToastUtilKt.toast("请阅读并同意下方使用协议");
                    return;
                }
                // The loading dialog stays up through authorization, profile fetch and server
                // login; each error or cancel callback along that chain dismisses it, and so does
                // the server response.
                loadingDialog.showLoading();
                authorizeWechat();

                break;
            case R.id.tv_change:
                changePhone();
                break;
            case R.id.bt_login:
                if (!this.checkBox.isChecked()) {
                    ToastUtilKt.toast("请阅读并同意下方使用协议");
                    return;
                }
                attemptLogin();
                break;
            case R.id.tv_findpassword:
                goToFindPassword();
                break;
        }
    }

    /**
     * First WeChat step: on success the listener moves on to fetchWechatUserInfo, while an error
     * or a cancel shows a toast and closes the loading dialog, ending the flow.
     */
    private void authorizeWechat() {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                startWechatUserInfoFetch(LoginPasswordActivity.this);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.getMessage();
                ResponseHelper.showToast(LoginPasswordActivity.this, throwable.getMessage(), -1);
                getWechatAuthorizeDialog(LoginPasswordActivity.this).dismissLoading();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                platform.toString();
                ResponseHelper.showToast(LoginPasswordActivity.this, "微信登录已取消", -1);
                getWechatAuthorizeCancelDialog(LoginPasswordActivity.this).dismissLoading();
            }
        });
        platform.authorize();
    }

    /**
     * Moves to the code-login screen with whatever is in the phone field, possibly empty, and
     * finishes this one.
     */
    private void changePhone() {
        phoneNum = tvPhone.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phoneNum);
        openActivity(LoginCodeActivity.class, bundle);
        LoginPasswordActivity.this.finish();
    }

    //微信授权
    private void fetchWechatUserInfo() {
        // showUser reports through this listener; on success its map supplies unionid, openid,
        // headimgurl and nickname, which go to loginByWechat.
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> res) {
                // The result map must carry all four keys, since each value is dereferenced with
                // toString.
                String unionid = res.get("unionid").toString();
                String openid = res.get("openid").toString();
                String avatar = res.get("headimgurl").toString();
                String nickname = res.get("nickname").toString();
                loginWithWechatInfo(LoginPasswordActivity.this, unionid, openid, avatar, nickname);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                ResponseHelper.showToast(LoginPasswordActivity.this, throwable.getMessage(), -1);
                getWechatUserInfoErrorDialog(LoginPasswordActivity.this).dismissLoading();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ResponseHelper.showToast(LoginPasswordActivity.this, "操作已取消", -1);
                getWechatUserInfoCancelDialog(LoginPasswordActivity.this).dismissLoading();
            }
        });
        platform.showUser(null);//授权并获取用户信息
    }


    //去找回密码
    private void goToFindPassword() {
        // Unlike changePhone, this screen is not finished, so pressing back from password recovery
        // returns here.
        phoneNum = tvPhone.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phoneNum);
        openActivity(FindPasswordActivity.class, bundle);
    }

    //登录
    public void attemptLogin() {
        // Both fields are read fresh on each attempt and stored in phoneNum and pwd before
        // validation.
        phoneNum = tvPhone.getText().toString();
        pwd = tvPassword.getText().toString();
        // The empty check comes first; a non-empty phone must then be exactly 11 characters, so a
        // 10- or 12-character entry is rejected with its own toast and tracked failure. No digit
        // check is made.
        if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(pwd)) {
            ResponseHelper.showToast(this, "账号或密码不能为空", 1);
            trackLoginEvent(false, "账号或密码不能为空");
            return;
        }
        if (phoneNum.length() != 11) {
            ResponseHelper.showToast(this, "手机号有误", 1);
            trackLoginEvent(false, "手机号有误");
            return;
        }

        // Shown only after validation passes; the observer in loginByPassword dismisses it in both
        // onNext and onError.
        loadingDialog.showLoading();
        loginByPassword(phoneNum, pwd);
    }

    /**
     * 密码登录
     */
    private void loginByPassword(final String phoneNum, final String pwd) {
        // Request body: a fixed "type" value plus the raw mobile and password strings.
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("mobile", phoneNum);
        map.put("password", pwd);
        // The request runs on the io scheduler and its callbacks on the main thread, which lets
        // onNext and onError touch views and open screens.
        ApiClientHolder.getApi(this.tag)
                .passwordLogin(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginInfoBean bean) {
                        // Dismissed before the error check, so an error response also clears the
                        // spinner.
                        getPasswordLoginDialog(LoginPasswordActivity.this).dismissLoading();
                        if (handleResponseError(bean)) return;
                        int status = bean.getData().getStatus();
                        // The user record is saved for every status that gets past
                        // handleResponseError, including the wrong-password and unregistered
                        // cases.
                        UserUtilsKt.saveLoginInfoUserBean(bean.getData().getUser());

                        // 1 and 2 open SetPasswordActivity, 3 and 4 report failures, 5 opens
                        // SupplementUser1Activity and 0 logs in; any other value does nothing.
                        // Only 0 finishes this screen directly, so for 1, 2 and 5 pressing back
                        // returns here.
                        switch (status) {
                            case 1:
                            case 2:
                                //跳转到设置密码登录

                                openActivity(SetPasswordActivity.class, null);

                                break;
                            /**
                             * 返回给用户密码错误
                             */
                            case 3:
                                trackLoginResult(LoginPasswordActivity.this,false,"密码错误");
                                ResponseHelper.showToast(getApplicationContext(), "密码错误", -1);
                                break;
                            /**
                             * 返回手机未注册过
                             */
                            case 4:
                                trackLoginResult(LoginPasswordActivity.this,false,"手机号未注册过");
                                // Confirm opens the code-login screen with the phone field's
                                // current text and finishes this one; cancel only closes the
                                // dialog.
                                ConfirmDialog dialog = new ConfirmDialog(LoginPasswordActivity.this, "提示", "该手机号没有注册?", "取消", "现在去注册");
                                dialog.show();
                                dialog.setClicklistener(new ConfirmDialog.OnDialogClickListener() {

                                    @Override
                                    public void onConfirm() {
                                        String phone = tvPhone.getText().toString();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("phone", phone);
                                        openActivity(LoginCodeActivity.class, bundle);
                                        LoginPasswordActivity.this.finish();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancel() {
                                        dialog.dismiss();
                                    }


                                });

                                break;
                            case 5:
                                openActivity(SupplementUser1Activity.class, null);
                                break;
                            case 0:
                                //成功登入并跳转
                                trackLoginResult(LoginPasswordActivity.this,true,"");
                                // Identifies the SensorsData user by the server user id before
                                // moving to MainActivity.
                                SensorsDataAPI.sharedInstance().login(bean.getData().getUser().getId() + "");
                                UserUtilsKt.setLoginNeedRefersh(true);
                                openActivity(MainActivity.class, null);
                                LoginPasswordActivity.this.finish();
                                break;
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures only show a generic toast; unlike the
                        // WeChat path, no failed login event is tracked here.
                        getPasswordLoginErrorDialog(LoginPasswordActivity.this).dismissLoading();
                        ResponseHelper.showToast(getApplicationContext(), "服务器错误,请稍后再试", -1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends one "login" event with is_login_success and login_error. With a null value,
     * JSONObject.put removes that key, so the WeChat success event carries only is_login_success.
     */
    private void trackLoginEvent(Boolean is_login_success, String login_error) {

        try {
            JSONObject properties = new JSONObject();
            properties.put("is_login_success", is_login_success);//是否登录成功（true/false）
            properties.put("login_error", login_error);//登录失败原因，如有
            SensorsDataAPI.sharedInstance().track("login", properties);
        } catch (JSONException e) {
            e.printStackTrace();
            String errorMessage = "login---ERROR:" + e.getMessage();
        }
    }

    /**
     * 微信授权登录
     */
    private void loginByWechat(String unionid, String openid, String avatar, String nickname) {

        // The body carries the four WeChat profile fields exactly as received, with no local
        // checks.
        Map<String, String> map = new HashMap<>();
        map.put("unionid", unionid);
        map.put("openid", openid);
        map.put("avatar", avatar);
        map.put("nickname", nickname);


        ApiClientHolder.getApi(this.tag)
                .wechatLogin(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginInfoBean bean) {
                        // Same order as the password path: dismiss first, then return early on an
                        // error response.
                        getWechatLoginDialog(LoginPasswordActivity.this).dismissLoading();
                        if (handleResponseError(bean)) return;
                        // The success toast appears before the status is read, so it also shows
                        // when status 1 or 5 sends the user to another screen.
                        ResponseHelper.showToast(LoginPasswordActivity.this, "微信登录成功", 0);
                        int status = bean.getData().getStatus();
                        //保存微信登录的信息
                        UserUtilsKt.saveLoginInfoUserBean(bean.getData().getUser());
                        // 1 opens BindingPhoneActivity, 0 logs in and finishes, 5 opens
                        // SupplementUser1Activity; other values leave the user on this screen.
                        switch (status) {
                            case 1:
                                openActivity(BindingPhoneActivity.class, null);
                                break;
                            case 0:
                                //成功登入并跳转
                                trackLoginResult(LoginPasswordActivity.this,true,null);
                                SensorsDataAPI.sharedInstance().login(bean.getData().getUser().getId() + "");
                                UserUtilsKt.setLoginNeedRefersh(true);
                                openActivity(MainActivity.class, null);
                                finish();
                                break;
                            case 5:
                                openActivity(SupplementUser1Activity.class, null);
                                break;

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failed request is tracked with the exception message as login_error
                        // before the toast and the dismissal.
                        trackLoginResult(LoginPasswordActivity.this,false,e.getMessage());
                        ResponseHelper.showToast(LoginPasswordActivity.this, "微信登录失败", 1);
                        getWechatLoginFailDialog(LoginPasswordActivity.this).dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
