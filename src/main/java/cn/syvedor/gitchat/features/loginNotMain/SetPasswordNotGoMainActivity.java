/*
 * Collects a new password, checks it locally, and sends it to the server together with the stored
 * phone number and user id. It then offers to bind a WeChat account. A successful password
 * response stores the returned user and opens a confirm dialog. The dialog's cancel callback
 * starts a chain: WeChat authorization, then fetching the WeChat profile, then a bind request that
 * reads the user stored earlier. The password step must therefore finish before binding. Both
 * server requests run on the IO scheduler and deliver their results on the main thread.
 */
package cn.syvedor.gitchat.features.loginNotMain;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.login.bean.LoginInfoBean;
import cn.syvedor.gitchat.features.login.bean.UserBean;
import cn.syvedor.gitchat.util.UserUtilsKt;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClientHolder;
import unnamed.ConfirmDialog;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.ResponseHelper;
import io.reactivex.Observer;

/**
 * @desc 设置新密码页面
 */

public class SetPasswordNotGoMainActivity extends BaseActivity {
    /**
     * Password input whose input type the checkbox listener swaps between shown and masked.
     */
    @BindView(R.id.tv_password)
    public EditText tvPassword;
    @BindView(R.id.cb_password)
    public CheckBox cbPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initListeners() {
        // Each toggle only changes the field's input type, then passes the toggle view to the
        // analytics click tracker.
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    tvPassword.setInputType(0x00000091);
                } else {
                    //隐藏密码
                    tvPassword.setInputType(0x00000081);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @OnClick({R.id.bt_login, R.id.iv_back})
    public void onViewClicked(View view) {

        // 忽略一秒内的重复点击
        if (System.currentTimeMillis() - lastClickTime < 1000L) {
            // The click time is refreshed even when a click is ignored, so quick taps keep being
            // dropped until a full second passes after the last tap: taps at 0 ms, 500 ms and 1200
            // ms run only the first.
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_login:
                // The text is trimmed before checking, so input made only of spaces counts as
                // empty, and outer spaces are never sent.
                String password = tvPassword.getText().toString().trim();
                // After the empty check, the pattern requires at least one digit, at least one
                // ASCII letter, and 6 to 20 printable ASCII characters in total, spaces included.
                // For example, "abc123" passes, while "abcdef" (no digit) and "ab1" (too short)
                // fail.
                if (TextUtils.isEmpty(password)) {
                    ResponseHelper.showToast(this, "账号,密码,验证码不能为空", 1);
                } else if (!password.matches("^(?=.*\\d)(?=.*[A-Za-z])[\\x20-\\x7e]{6,20}$")) {
                    ResponseHelper.showToast(this, getResources().getString(R.string.passwordmatchString), 1);
                } else {
                    // The phone number and user id come from stored user state rather than this
                    // screen; the id is turned into a string for the form map.
                    submitPassword(UserUtilsKt.getUserPhone(), password, UserUtilsKt.getUserId()+"");
                }
                break;
        }
    }

    /*
     * @desc 请求微信授权
     */
    private void authorizeWechat() {

        // Only a successful authorization moves on, to fetching the WeChat profile; an error or a
        // cancel ends the chain with a toast.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);

        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                continueWithWechatUser();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

                ResponseHelper.showToast(SetPasswordNotGoMainActivity.this, throwable.getMessage(), -1);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                platform.toString();
                ResponseHelper.showToast(SetPasswordNotGoMainActivity.this, "操作已取消", -1);
            }
        });
        // The listener is set before this call so that the authorization result reaches the
        // callbacks above.
        wechat.authorize();
    }

    /*
     * @desc 获取微信用户信息
     */
    private void continueWithWechatUser() {
        // A fresh listener is set here, so the profile result from showUser is handled by these
        // callbacks rather than by the authorization ones.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> res) {
                // If the result lacks any of these four keys, get returns null and the following
                // toString call throws inside this callback.
                String unionid = res.get("unionid").toString();
                String openid = res.get("openid").toString();
                String avatar = res.get("headimgurl").toString();
                String nickname = res.get("nickname").toString();
                bindWechatAccount(unionid, openid, avatar, nickname);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                ResponseHelper.showToast(SetPasswordNotGoMainActivity.this, throwable.getMessage(), -1);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ResponseHelper.showToast(SetPasswordNotGoMainActivity.this, "操作已取消", -1);
            }
        });
        // The profile arrives asynchronously through the listener set just above.
        wechat.showUser(null);
    }

    private void showWechatBindDialog(final LoginInfoBean bean) {
        // The dialog ignores touches outside it. Its cancel callback starts WeChat authorization;
        // its confirm callback saves the user from this response, opens the supplement screen and
        // closes this one.
        ConfirmDialog dialog = new ConfirmDialog(this, "提示",
                "是否绑定微信?", "取消", "去绑定");
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setClicklistener(new ConfirmDialog.Listener() {
            @Override
            public void onCancel() {
                authorizeWechat();
            }

            @Override
            public void onConfirm() {
                UserUtilsKt.saveLoginInfoUserBean(bean.getData().getUser());
                openActivity(SupplementUser1NotGoMainActivity.class, null);
                finish();
            }
        });
    }

    /*
     * @desc 提交新密码
     */
    private void submitPassword(String phone, String psw, final String id) {

        // The form sends the fields mobile, password and id.
        Map<String, String> pMap = new HashMap<>();
        pMap.put("mobile", phone);
        pMap.put("password", psw);
        pMap.put("id", id);
        ApiClientHolder.getApi(tag).setPassword(pMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginInfoBean value) {
                        // Responses flagged by the base class's error check stop here, so no user
                        // is saved and no dialog appears.
                        if (hasResponseError(value)) {
                            return;
                        }

                        if (value != null) {
                            // Saving the user before showing the dialog is what lets
                            // bindWechatAccount later read its id and mobile.
                            UserUtilsKt.saveLoginInfoUserBean(value.getData().getUser());
                            showWechatBindDialog(value);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parsing failure ends here with a fixed message, and the
                        // bind dialog is never shown.
                        ResponseHelper.showToast(getApplicationContext(), "服务器错误,请稍后再试,SPWD", -1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*
     * @desc 发起微信绑定请求
     */

    private void bindWechatAccount(String unionid, String openid, String avatar, String nickname) {
        // Reads the user saved after the password step; its id and mobile go into the bind form
        // together with the four WeChat fields.
        UserBean mUserInfo = UserUtilsKt.getLoginInfoUserBean();
        Map<String, String> pMap = new HashMap<>();
        pMap.put("id", ""+mUserInfo.getId());
        pMap.put("mobile", mUserInfo.getMobile());
        pMap.put("unionid", unionid);
        pMap.put("openid", openid);
        pMap.put("avatar", avatar);
        pMap.put("nickname", nickname);
        ApiClientHolder.getApi(tag).bindWechat(pMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginInfoBean value) {
                        if (hasResponseError(value)) {
                            return;
                        }
                        ResponseHelper.showToast(SetPasswordNotGoMainActivity.this, "微信绑定成功", 0);
                        // The success toast shows and the returned user is saved whatever the
                        // status. Only status 0 opens the supplement screen and finishes this
                        // screen; any other value leaves the user here.
                        int bindStatus = value.getData().getStatus();
                        UserUtilsKt.saveLoginInfoUserBean(value.getData().getUser());
                        if (bindStatus == 0) {
                            openActivity(SupplementUser1NotGoMainActivity.class, null);
                            finish();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows this toast, and the user stays on this screen.
                        ResponseHelper.showToast(SetPasswordNotGoMainActivity.this, "微信绑定失败", 1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
