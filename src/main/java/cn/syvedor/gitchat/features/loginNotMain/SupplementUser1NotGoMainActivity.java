/*
 * Collects a new user's avatar, nickname and gender, saves them to the server, and then moves on
 * to SupplementUser2NotGoMainActivity. initData fills the fields from the locally stored user, or
 * from a default avatar and a random nickname when none is stored. Clicks routed through
 * onViewClicked pick a gender, start an avatar upload, or save the profile. An avatar upload runs
 * as a chain: permission check, picture selector, upload-token request, a worker thread that
 * uploads the file, and a completion callback that records the new avatar URL. avatarUrl, gender
 * and isDefaultAvatar are shared across these steps and read when saveProfile builds its request.
 */
package cn.syvedor.gitchat.features.loginNotMain;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.login.bean.LoginInfoBean;
import cn.syvedor.gitchat.features.login.bean.UserBean;
import cn.syvedor.gitchat.features.mydata.bean.QiniuBackBean;
import cn.syvedor.gitchat.util.EmojiUtilKt;
import cn.syvedor.gitchat.util.PermissionsUtils;
import cn.syvedor.gitchat.util.ToastUtilKt;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.luck.picture.lib.model.FunctionConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClientHolder;
import unnamed.ResponseHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.qiniu.android.storage.UpCompletionHandler;
import unnamed.QiniuUploader;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import io.reactivex.schedulers.Schedulers;
import com.qiniu.android.http.ResponseInfo;
import com.luck.picture.lib.model.PictureConfig;
import com.bumptech.glide.Glide;

public class SupplementUser1NotGoMainActivity extends BaseActivity {

    private static final int REQUEST_CODE_PICK_AVATAR = 101;
    private static final int REQUEST_CODE_CROP = 102;
    private static final int REQUEST_CODE_UPDATE_AVATAR = 103;
    private static final int REQUEST_CODE_UPDATE_NICKNAME = 104;
    private static final int REQUEST_CODE_SAVE_PROFILE = 111;

    @BindView(R.id.title1)
    public TextView title1;
    @BindView(R.id.title2)
    public TextView title2;
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_head)
    public TextView tvHead;
    @BindView(R.id.rl_image)
    public RelativeLayout rlImage;
    @BindView(R.id.tv_name)
    public EditText tvName;
    @BindView(R.id.iv_nan)
    public ImageView ivNan;
    @BindView(R.id.iv_chosee_nan)
    public ImageView ivChoseeNan;
    @BindView(R.id.iv_nv)
    public ImageView ivNv;
    @BindView(R.id.iv_chosee_nv)
    public ImageView ivChoseeNv;
    @BindView(R.id.bt_next)
    public Button btNext;
    private UserBean loginUser;
    /**
     * Decremented by QiniuTokenObserver on every token response or error, and the loading dialog
     * is dismissed once it is zero or less. Starting from 0 in initData, the first response
     * already dismisses the dialog.
     */
    private int pendingRequestCount; // 图库图片未完成上传个数

    /**
     * Set to 1 or 2 by selectGender and sent as the "sex" field.
     */
    private int gender;
    private String defaultBoyAvatar = "https://images.example/2020-07-01-img_boy%403x.png";
    private String defaultGirlAvatar = "https://images.example/2020-07-01-img_girl%403x.png";
    /**
     * Avatar sent with the profile: a default URL, the stored avatar, or the image host prefix
     * followed by the key of the last successful upload.
     */
    private String avatarUrl;
    private String nickname;
    private String originalNickname;//传过来的昵称（登录或者注册的返回值带回来的）
    /**
     * True while the avatar is empty or one of the two defaults, which lets selectGender swap it
     * to match the chosen gender.
     */
    private Boolean isDefaultAvatar=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 处理点击事件
     */
    @OnClick({R.id.rl_image, R.id.rl_nan, R.id.rl_nv, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_image: {// 选择头像
                checkPermissions();
                break;
            }
            case R.id.rl_nan: {
                selectGender(1);
                break;
            }
            case R.id.rl_nv: {
                selectGender(2);
                break;
            }
            case R.id.bt_next: {// 保存资料
                // The url argument matters only for REQUEST_CODE_UPDATE_AVATAR; when saving, the
                // current avatarUrl is sent.
                saveProfile(REQUEST_CODE_SAVE_PROFILE, "上传其他的");
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sends avatar, gender and the name field's current text through updateUserInfo, on an io
     * thread, with results delivered on the main thread. With REQUEST_CODE_SAVE_PROFILE it first
     * rejects a nickname containing emoji and, on success, moves to the second screen. With
     * REQUEST_CODE_UPDATE_AVATAR a success only redraws the avatar from the response.
     */
    private void saveProfile(final int requestCode, final String url) {
        Map<String, String> map = new HashMap<>();
        String newNickname = tvName.getText().toString();// 修改后的昵称
        switch (requestCode) {
            case REQUEST_CODE_UPDATE_AVATAR: {
                map.put("avatar", url);
                // 之后的字段与保存资料相同
            }
            case REQUEST_CODE_SAVE_PROFILE: {// 保存资料
                map.put("avatar", avatarUrl);
                map.put("sex", "" + gender);
                map.put("nickname", newNickname);
                break;
            }
            default:
                break;
        }
        // The emoji check runs after the map is built but before any request, so a rejected
        // nickname sends nothing.
        if (requestCode == REQUEST_CODE_SAVE_PROFILE) {
            if (EmojiUtilKt.hasEmoji(newNickname)) {
                ResponseHelper.showMessage(this, "昵称不可有表情包~", Toast.LENGTH_SHORT);
                return;
            }
        }
        ApiClientHolder.getApi(appContext).updateUserInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LoginInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LoginInfoBean bean) {
                // When hasError reports a problem, nothing is stored or shown.
                if (ResponseHelper.hasError(SupplementUser1NotGoMainActivity.this, bean)) {
                    return;
                }
                if (bean != null) {
                    // 保存用户信息
                    UserUtilsKt.saveLoginInfoUserBean(bean.getData().getUser());
                    // The returned user is stored before these checks, so a reply missing avatar,
                    // nickname or sex still replaces the saved user. The checks read the server's
                    // copy, not the screen's fields.
                    if (requestCode == REQUEST_CODE_SAVE_PROFILE) {// 保存资料,进入第二个页面
                        UserBean user = bean.getData().getUser();
                        String avatarUrl = user.getAvatar();
                        String nickname = user.getNickname();
                        String sex = user.getSex();
                        if (TextUtils.isEmpty(avatarUrl)) {
                            ResponseHelper.showMessage(SupplementUser1NotGoMainActivity.this, "请上传头像", Toast.LENGTH_SHORT);
                            return;
                        }
                        if (TextUtils.isEmpty(nickname)) {
                            ResponseHelper.showMessage(SupplementUser1NotGoMainActivity.this, "请设置昵称", Toast.LENGTH_SHORT);
                            return;
                        }
                        if (TextUtils.isEmpty(sex)) {
                            ResponseHelper.showMessage(SupplementUser1NotGoMainActivity.this, "请设置性别", Toast.LENGTH_SHORT);
                            return;
                        }
                        // The flow continues only when all three fields come back non-empty.
                        // Finishing here keeps Back from returning to this screen.
                        openActivity(SupplementUser2NotGoMainActivity.class, null);
                        SupplementUser1NotGoMainActivity.this.finish();
                    } else {
                        // On the avatar path, the placeholder label is hidden and the loading
                        // dialog dismissed only when the server returns a non-empty avatar.
                        String avatarUrl = bean.getData().getUser().getAvatar();
                        if (!TextUtils.isEmpty(avatarUrl)) {
                            tvHead.setVisibility(View.GONE);
                            loadingDialog.dismiss();
                            showAvatar(avatarUrl);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any error from the request shows the same prompt and leaves all fields
                // unchanged.
                ResponseHelper.showMessage(SupplementUser1NotGoMainActivity.this, "请设置相关资料", Toast.LENGTH_SHORT);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Caps the nickname at 24 weighted units by deleting characters just before the cursor until
     * the text fits.
     */
    private TextWatcher nameTextWatcher = new TextWatcher() {
        private int selectionStart;
        private int selectionEnd;
        private int maxLength = 24;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            String beforeStr = "---->beforeTextChanged : start = " + start + " count = " + count + " after = " + after;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = tvName.getSelectionStart();
            selectionEnd = tvName.getSelectionEnd();
            // The watcher is detached around setText because setText would otherwise call it again
            // from inside itself.
            tvName.removeTextChangedListener(this);
            if (!TextUtils.isEmpty(tvName.getText())) {
                String name = tvName.getText().toString().trim();
                // Example: with the cursor after 12 Chinese characters (24 units), typing "a"
                // gives 25. The loop deletes the "a" before the cursor and moves the cursor back
                // to 12. The selectionStart > 0 check stops the loop at the start of the text.
                while (getByteLength(s.toString()) > maxLength && selectionStart > 0) {
                    s.delete(selectionStart - 1, selectionEnd);
                    selectionStart--;
                    selectionEnd--;
                    String afterStr = "editStart = " + selectionStart + " editEnd = " + selectionEnd;
                }
            }
            tvName.setText(s);
            // The cursor is put where deletion stopped, not at the end of the text.
            tvName.setSelection(selectionStart);
            tvName.addTextChangedListener(this);
        }

        // The third test, chars[i] >= 0x80, also covers both listed ranges, so every non-ASCII
        // UTF-16 unit counts 2 and every ASCII one counts 1. For example, "ab中" gives 1 + 1 + 2 =
        // 4. A character outside the BMP is two units and so counts 4.
        private int getByteLength(String s) {
            int varlength = 0;
            char[] chars = s.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                // 中文,中文标点,日字
                if ((chars[i] >= 0x2E80 && chars[i] <= 0xFE4F)
                        || (chars[i] >= 0xA13F && chars[i] <= 0xAA40)
                        || chars[i] >= 0x80) {
                    varlength += 2;
                } else {
                    varlength++;
                }
            }
            String lengthStr = "varlength = " + varlength;
            return varlength;
        }
    };

    /**
     * Marks the chosen icon and stores the gender. Type 1 selects the first option; any other
     * value selects the second.
     */
    private void selectGender(int type) {
        if (type == 1) {
            ivChoseeNan.setImageDrawable(getResources().getDrawable(R.mipmap.button_selectd));
            ivChoseeNv.setImageDrawable(getResources().getDrawable(R.mipmap.button_normal));
            gender = 1;
            // The default avatar follows the gender only until an upload succeeds or a stored
            // avatar is loaded, either of which sets isDefaultAvatar to false.
            if (isDefaultAvatar) {
                avatarUrl=defaultBoyAvatar;
                showAvatar(avatarUrl);
            }
        } else {
            ivChoseeNan.setImageDrawable(getResources().getDrawable(R.mipmap.button_normal));
            ivChoseeNv.setImageDrawable(getResources().getDrawable(R.mipmap.button_selectd));
            gender = 2;
            if (isDefaultAvatar) {
                avatarUrl=defaultGirlAvatar;
                showAvatar(avatarUrl);
            }

        }
    }

    private void checkPermissions() {
        // The picture selector opens only from passPermissons, once PermissionsUtils reports these
        // permissions through permissionsResult.
        String[] permissionArrays = new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionsUtils.getInstance().chekPermissions(this, permissionArrays, permissionsResult);
    }

    public PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            openPictureSelector();
        }

        @Override
        public void forbitPermissons() {
            // 直接关闭页面
            loadingDialog.dismiss();
            finish();
        }
    };

    /**
     * 设置默认值
     */
    @Override
    public void initData() {
        pendingRequestCount = 0;
        // isDefaultAvatar is worked out from the stored avatar before defaults fill the gaps, so
        // an empty stored avatar still counts as default. With no stored user it keeps its initial
        // true.
        loginUser = UserUtilsKt.getLoginInfoUserBean();
        if (loginUser != null) {
            avatarUrl = loginUser.getAvatar();
            isDefaultAvatar = TextUtils.isEmpty(avatarUrl) || avatarUrl.equals(defaultBoyAvatar) || avatarUrl.equals(defaultGirlAvatar);
            nickname = loginUser.getNickname();
        }
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarUrl = defaultBoyAvatar;
        }
        if (TextUtils.isEmpty(nickname)) {
            // Math.random() * 9999 cast to int gives 0 to 9998; for example, 0.5 gives
            // "GitChat_4999".
            nickname = "GitChat_" + (int) (Math.random() * 9999);
        }
        tvName.setText(nickname);
        // The watcher is attached after setText so the initial nickname is not run through the
        // 24-unit cap.
        tvName.addTextChangedListener(nameTextWatcher);

        if (!TextUtils.isEmpty(avatarUrl)) {
            showAvatar(avatarUrl);
            tvHead.setVisibility(View.GONE);
        }

        // Gender starts as 1 whatever the stored user's sex is.
        gender=1;

        // Keeps the nickname shown when the screen opened.
        originalNickname=nickname;
    }

    /**
     * Receives the upload token on the main thread, stores it, and hands itself to
     * UploadTaskRunnable on a new thread, which reads url and token back from it. The counter is
     * decremented before the error check, so the dialog is dismissed even when the response
     * carries an error.
     */
    private final class QiniuTokenObserver implements Observer<QiniuBackBean> {
        private String token;
        private final String url;
        private final SupplementUser1NotGoMainActivity activity;

        public QiniuTokenObserver(final SupplementUser1NotGoMainActivity activity, final String url) {
            this.activity = activity;
            this.url = url;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(QiniuBackBean bean) {
            pendingRequestCount--;
            if (pendingRequestCount <= 0) {
                loadingDialog.dismiss();
            }
            if (ResponseHelper.hasError(activity, bean)) {
                return;
            }
            if (bean != null) {
                // token must be set before the thread starts because the runnable reads it when it
                // runs.
                this.token = bean.getData().getData().getToken();
                new Thread(new UploadTaskRunnable(this)).start();
            }
        }

        @Override
        public void onError(Throwable e) {
            pendingRequestCount--;
            if (pendingRequestCount <= 0) {
                loadingDialog.dismiss();
            }
            ResponseHelper.showMessage(activity, "服务器错误,请稍后再试,getQiniuToken", -1);
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Runs the file upload off the main thread and passes itself to UploadResultCallback, which
     * reaches the activity back through observer.
     */
    private class UploadTaskRunnable implements Runnable {
        private final QiniuTokenObserver observer;

        public UploadTaskRunnable(final QiniuTokenObserver observer) {
            this.observer = observer;
        }

        @Override
        public void run() {
            QiniuUploader uploadManager = new QiniuUploader();
            String url = observer.url;
            String token = observer.token;
            // No key is passed here; the key actually stored is read from the response in
            // UploadResultCallback.
            uploadManager.put(new File(url), null, token, new UploadResultCallback(this), null);
        }
    }

    private class UploadResultCallback implements UpCompletionHandler {
        private final UploadTaskRunnable task;

        public UploadResultCallback(final UploadTaskRunnable task) {
            this.task = task;
        }

        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            // On success, the response's "key" is appended to the image host prefix and
            // isDefaultAvatar is cleared, so later gender taps keep this upload. The URL stays
            // local until saveProfile sends it. Failures are posted to the UI thread because the
            // dialog and the Toast need it.
            if (info.isOK()) {
                try {
                    String url = response.getString("key");
                    // 已经自定义过头像
                    isDefaultAvatar = false;
                    avatarUrl = "http://images.example/" + url;
                    showAvatar(SupplementUser1NotGoMainActivity.this.avatarUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                runOnUiThread(new UploadFailRunnable(this));
            }
        }
    }

    private class UploadFailRunnable implements Runnable {
        private final UploadResultCallback callback;

        public UploadFailRunnable(final UploadResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // Reaches the activity for the Toast through the callback, task and observer chain.
            loadingDialog.dismiss();
            Toast.makeText(callback.task.observer.activity, "上传失败!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示头像
     *
     * @param url
     */
    private void showAvatar(String url) {
        // Loads the URL as a bitmap center-cropped to ivHead and overrides setResource so the
        // bitmap is drawn as a circular RoundedBitmapDrawable.
        Glide
                .with(this)
                .load(url)
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(ivHead) {
                    @Override
                    public void setResource(Bitmap bitmap) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                        drawable.setCircular(true);
                        ivHead.setImageDrawable(drawable);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_supplement_user1;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onBackPressed() {
        // The dialog is closed before the default Back handling finishes the activity.
        if (loadingDialog != null) {
            loadingDialog.close(this);
        }
        super.onBackPressed();
    }

    /**
     * Allows at most one picture, hides the camera tile, skips cropping and turns compression on;
     * uploadSelectedPicture reads each result's compressed path. The configuration goes to
     * PictureConfig.init before openPhoto reports back through pictureResultCallback.
     */
    public void openPictureSelector() {
        FunctionConfig config = new FunctionConfig();
        config.setType(1);
        config.setShowCamera(false);
        config.setSelectMode(1);
        config.setMaxSelectNum(1);
        config.setImageSpanCount(4);
        config.setCompress(true);
        config.setEnablePixelCompress(true);
        config.setEnableQualityCompress(false);
        config.setCompressFlag(1);
        config.setEnablePreview(true);
        config.setEnableCrop(false);
        config.setThemeStyle(ContextCompat.getColor(this, R.color.main_color));
        config.setCheckedBoxDrawable(R.drawable.pic_select_checkbox);
        PictureConfig.init(config);
        PictureConfig.getInstance().openPhoto(this, pictureResultCallback);
    }

    private PictureConfig.OnSelectResultCallback pictureResultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            uploadSelectedPicture(resultList);
            // uploadSelectedPicture does nothing for an empty list, so the dialog is dismissed
            // here instead.
            if (resultList.size() == 0) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onCancel() {
            loadingDialog.dismiss();
        }
    };

    /**
     * 上传图片至七牛
     *
     * @param data
     */
    private void uploadSelectedPicture(List<LocalMedia> data) {
        // A result with a null compressed path, or a path ending in "gif", aborts with a toast
        // before any request. Otherwise only the first path is uploaded, and the loading dialog
        // shows until the token response arrives.
        if (data != null) {
            int size = data.size();
            if (size > 0) {
                List<String> listPath = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    String path = data.get(i).getCompressPath();
                    listPath.add(path);
                    if (path == null) {
                        ToastUtilKt.toast("仅支持.jpg.bmp.png 图片文件.请重新上传!");
                        return;
                    } else {
                        if (path.endsWith("gif")) {
                            ToastUtilKt.toast("仅支持.jpg.bmp.png 图片文件.请重新上传!");
                            return;
                        }
                    }
                }
                String path = listPath.get(0);
                loadingDialog.show();
                requestUploadToken(path);
            }
        }
    }

    /**
     * The token is fetched on an io thread and delivered on the main thread, where
     * QiniuTokenObserver updates the dialog and starts the upload of url.
     */
    private void requestUploadToken(final String url) {
        ApiClientHolder.getApi(appContext).getQiniuToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QiniuTokenObserver(this, url));
    }
}
