/*
 * Lets the signed-in user change their password. The enter button reads the three fields and
 * validates them locally in a fixed order. It then shows the loading dialog and sends the update
 * through the API on an IO thread, observing the result on the main thread. The trimmed inputs are
 * kept in fields because onViewClicked fills them and changePassword reads them afterwards. A
 * successful reply calls quitLogin, opens LoginCodeActivity and finishes this screen, while an
 * error or completion dismisses the dialog.
 */
package cn.syvedor.gitchat.features.idsetting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.login.LoginCodeActivity;
import cn.syvedor.gitchat.features.login.bean.LoginInfoBean;
import cn.syvedor.gitchat.util.UserUtilsKt;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClientHolder;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import unnamed.ResponseHelper;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.header_iv_return)
    public ImageView headerIvReturn;
    @BindView(R.id.header_tv_title)
    public TextView headerTvTitle;
    @BindView(R.id.et_old_password)
    public EditText etOldPassword;
    @BindView(R.id.et_new_password)
    public EditText etNewPassword;
    @BindView(R.id.et_again_password)
    public EditText etAgainPassword;
    @BindView(R.id.bt_enter)
    public Button btEnter;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.ll_password)
    public LinearLayout llPassword;

    /**
     * Trimmed field values captured on each enter click; changePassword reads them, so it must run
     * only after onViewClicked has set them.
     */
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initListener() {
        headerTvTitle.setText("修改密码");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.header_iv_return, R.id.bt_enter})
    public void onViewClicked(View view) {
        // Debounce using the inherited lastClickTime: a click within 1000 ms of the previous one
        // is dropped and also restarts the window. Taps at 0, 600 and 1300 ms therefore run only
        // the first, since 1300 - 600 = 700 is still under 1000.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.header_iv_return:
                finish();
                break;
            case R.id.bt_enter:
                // Values are trimmed before every check, so a field holding only spaces counts as
                // empty. Spaces at either end never reach the server, and "abc123 " confirms
                // "abc123".
                oldPassword = etOldPassword.getText().toString().trim();
                newPassword = etNewPassword.getText().toString().trim();
                confirmPassword = etAgainPassword.getText().toString().trim();

                // Checks stop at the first failure, so only one toast appears per click; the
                // format rule applies to the new password alone.
                if (TextUtils.isEmpty(oldPassword)) {
                    ResponseHelper.showToast(this, "旧密码不能为空", 1);
                    return;
                }
                if (TextUtils.isEmpty(newPassword)) {
                    ResponseHelper.showToast(this, "新密码不能为空", 1);
                    return;
                }

                if (TextUtils.isEmpty(confirmPassword)) {
                    ResponseHelper.showToast(this, "确认密码不能为空", 1);
                    return;
                }

                // 6 to 20 printable ASCII characters with at least one digit and one letter
                if (!newPassword.matches("^(?=.*\\d)(?=.*[A-Za-z])[\\x20-\\x7e]{6,20}$")) {
                    ResponseHelper.showToast(this, getResources().getString(R.string.passwordmatchString), 1);
                    return;
                }

                if (!newPassword.equals(confirmPassword)) {
                    ResponseHelper.showToast(this, "两次输入密码不一致", 1);
                    return;
                }

                // Shown here and dismissed only in the observer's onError or onComplete.
                loadingDialog.show();
                changePassword();
                break;
        }
    }

    private void changePassword() {
        // Raw Map of form fields; mobile and id come from the stored user, and id becomes a String
        // by concatenation with an empty string.
        Map map = new HashMap<>();

        map.put("mobile", UserUtilsKt.getUserPhone());
        map.put("id", "" + UserUtilsKt.getUserId());
        map.put("newPassword", newPassword);
        map.put("oldPassword", oldPassword);

        // The request runs on Schedulers.io and the callbacks run on the Android main thread, so
        // they can touch views and the dialog directly.
        ApiClientHolder.getApi(apiTag)
                .updatePassword(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LoginInfoBean bean) {
                        // When isResponseError reports a failure, onNext returns without logging
                        // out; onComplete still dismisses the dialog afterwards.
                        if (isResponseError(bean)){
                            return;
                        }
                        ResponseHelper.showToast(ChangePasswordActivity.this, "密码修改成功", 0);
                        // quitLogin runs before LoginCodeActivity opens, and finishWithResult
                        // closes this screen last.
                        UserUtilsKt.quitLogin();
                        ChangePasswordActivity.this.openActivity(LoginCodeActivity.class,null);
                        finishWithResult();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Dismissed here as well, because RxJava delivers either onError or
                        // onComplete, never both.
                        ResponseHelper.showToast(ChangePasswordActivity.this, e.getMessage(), -1);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });
    }
}
