/*
 * Collects a nickname, sex and avatar for the logged-in user, then moves on to
 * SupplementUser2Activity. initData fills the fields from the stored user, falls back to the boy
 * avatar and a random nickname, and attaches nameWatcher to cap the nickname's length. Tapping the
 * avatar area first checks permissions and then opens a single-image picker. The picked path goes
 * to uploadAvatar, and that callback chain writes the new URL back through the package-private
 * accessors. While avatarIsDefault is true, choosing a sex swaps in the matching default avatar.
 * The next button sends every field through updateUser, and the screen advances only when the
 * returned user has both a nickname and a sex.
 */
package cn.syvedor.gitchat.features.supplementUserData;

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
import cn.syvedor.gitchat.util.EmojiUtilKt;
import cn.syvedor.gitchat.util.PermissionsUtils;
import cn.syvedor.gitchat.util.ToastUtilKt;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.luck.picture.lib.model.FunctionConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.Glide;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog;
import com.luck.picture.lib.model.PictureConfig;
import unnamed.ResponseHelper;

public class SupplementUser1Activity extends BaseActivity {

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

    /**
     * Stored login user read in initData; it is only used to seed avatarUrl and nickname.
     */
    private UserBean currentUser;
    /**
     * avatarUrl is the value that submit sends as "avatar", and only the defaults or a successful
     * upload change it.
     */
    private String avatarUrl, nickname;
    /**
     * 1 or 2 as set by selectSex; it is sent to the server as a decimal string.
     */
    private int sex;

    /**
     * Outstanding request counter that the token callback decrements. The dialog closes when it is
     * at or below zero, so a negative value still closes it.
     */
    private int pendingRequests;
    /**
     * Holds the updateUser subscriptions so onDestroy can drop them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private static final int REQUEST_CODE_FIRST = 101;
    private static final int REQUEST_CODE_SECOND = 102;
    private static final int REQUEST_CODE_AVATAR = 103;
    private static final int REQUEST_CODE_SEX = 104;
    /**
     * Of these codes, saveProfile branches only on this one and on REQUEST_CODE_AVATAR.
     */
    private static final int REQUEST_CODE_SUBMIT = 111;
    private String originalNickname;
    private String DEFAULT_BOY_AVATAR = "https://images.avatar-cdn.example/2020-07-01-img_boy%403x.png";
    private String DEFAULT_GIRL_AVATAR = "https://images.avatar-cdn.example/2020-07-01-img_girl%403x.png";
    /**
     * Stays true until an upload succeeds. Until then, selectSex overwrites avatarUrl with the
     * gender default.
     */
    private Boolean avatarIsDefault = true;

    /**
     * When permission is granted the picker opens. When it is denied the dialog is dismissed and
     * the whole screen finishes.
     */
    public PermissionsUtils.IPermissionsResult permissionCallback = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            openImagePicker();
        }

        @Override
        public void forbitPermissons() {
            loadingDialog.dismiss();
            finish();
        }
    };
    /**
     * A non-empty valid result shows the dialog and starts an upload through handleMediaResult. An
     * empty result or a cancel only dismisses the dialog.
     */
    private PictureConfig.OnSelectResultCallback pictureCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            handleMediaResult(resultList);

            if (resultList.size() == 0) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onCancel() {
            loadingDialog.dismiss();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_supplement_user1;
    }

    @Override
    public void initData() {
        // The counter is reset each time data is initialised.
        pendingRequests = 0;
        currentUser = UserUtilsKt.getLoginInfoUserBean();
        if (currentUser != null) {
            avatarUrl = currentUser.getAvatar();
            nickname = currentUser.getNickname();
        }

        // The boy avatar matches the sex = 1 default that is set below.
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarUrl = DEFAULT_BOY_AVATAR;
        }

        if (TextUtils.isEmpty(nickname)) {
            // Math.random() is below 1, so the suffix runs from 0 to 9998; for example, 0.5 gives
            // 4999 and "ChatUser_4999".
            nickname = "ChatUser_" + (int) (Math.random() * 9999);
        }

        tvName.setText(nickname);
        // The watcher is added after setText, so the seeded nickname is not passed through the
        // length limiter.
        tvName.addTextChangedListener(nameWatcher);

        // After the fallback above avatarUrl is never empty, so this branch always loads the
        // avatar and hides the placeholder text.
        if (!TextUtils.isEmpty(avatarUrl)) {
            loadAvatarImage();
            tvHead.setVisibility(View.GONE);
        }

        sex = 1;
        originalNickname = nickname;
    }

    @Override
    public void onDestroy() {
        // Clearing disposes pending updateUser calls, so their callbacks do not touch views after
        // destruction.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void initView() {

    }


    // Limits the nickname to 24 units, counting wide characters as two.
    private TextWatcher nameWatcher = new TextWatcher() {
        // Caret range taken at the start of each afterTextChanged and moved back as characters are
        // deleted.
        private int selectionStart;
        private int selectionEnd;
        private int maxLength = 24;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            String info = "---->beforeTextChanged : start = " + start + " count = " + count + " after = " + after;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The caret is captured before any deletion, because deletions are made relative to
            // it.
            selectionStart = tvName.getSelectionStart();
            selectionEnd = tvName.getSelectionEnd();

            // The listener is detached because s.delete and setText fire text-change events, which
            // would call back into this method.
            tvName.removeTextChangedListener(nameWatcher);
            if (!TextUtils.isEmpty(tvName.getText())) {
                String editable = tvName.getText().toString().trim();

                // Deletes one character before the caret until the weighted length fits. For
                // example, with 24 ASCII letters and "a" typed at the end, the length is 25 and
                // the caret is at 25, so delete(24, 25) removes the new letter and the caret moves
                // back to 24.
                while (countLength(s.toString()) > maxLength) {
                    if (selectionStart <= 0) {
                        // Nothing left before the cursor, so trim from the end instead.
                        s.delete(s.length() - 1, s.length());
                        continue;
                    }
                    // This removes the character before the caret together with any selected text,
                    // then moves both caret ends back by one.
                    s.delete(selectionStart - 1, selectionEnd);
                    selectionStart--;
                    selectionEnd--;
                    String posInfo = "editStart = " + selectionStart + " editEnd = " + selectionEnd;
                }
            }

            tvName.setText(s);
            // The caret is restored to where the deletions left it, and then the watcher is
            // reattached.
            tvName.setSelection(selectionStart);
            tvName.addTextChangedListener(nameWatcher);
        }

        private int countLength(String etstring) {
            char[] cs = etstring.toCharArray();
            int i = 0;
            for (int i1 = 0; i1 < cs.length; i1++) {
                if ((cs[i1] >= '\u2e80' && cs[i1] <= '\ufe4f') ||
                        (cs[i1] >= '\ua13f' && cs[i1] <= '\uaa40') ||
                        cs[i1] >= '\u0080') {
                    i += 2;
                } else {
                    i++;
                }
            }
            String msf = "varlength = " + i;
            return i;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {

        // The dialog is cancelled before the back navigation proceeds.
        if (loadingDialog != null) {
            loadingDialog.cancel(this);
        }

        super.onBackPressed();
    }

    // Accessors used by the avatar upload callbacks.
    LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    int getPendingRequests() {
        return pendingRequests;
    }

    /**
     * There is no lower bound; callers treat any value at or below zero as "nothing pending".
     */
    void decrementPendingRequests() {
        pendingRequests--;
    }

    /**
     * Set to false after a successful upload, so later sex changes keep the uploaded avatar.
     */
    void setAvatarIsDefault(Boolean avatarIsDefault) {
        this.avatarIsDefault = avatarIsDefault;
    }

    void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Redraws ivHead from the current avatarUrl.
     */
    void refreshAvatar() {
        loadAvatarImage();
    }

    /**
     * Builds the update map, refuses a submit whose nickname has an emoji, and then calls
     * updateUser. A submit response either opens the next screen or asks for missing fields. Any
     * other code redraws the avatar from the returned user. changegData is read only for
     * REQUEST_CODE_AVATAR.
     */
    private void saveProfile(final int requestCode, String changegData) {
        Map<String, String> data = new HashMap<>();
        String s = tvName.getText().toString();
        // REQUEST_CODE_AVATAR has no break and runs on into the submit case, so both codes end
        // with avatar = avatarUrl, sex and nickname. Any other code leaves the map empty.
        switch (requestCode) {
            case REQUEST_CODE_AVATAR:
                data.put("avatar", changegData);
            case REQUEST_CODE_SUBMIT:
                data.put("avatar", avatarUrl);
                data.put("sex", "" + sex);
                data.put("nickname", s);
                break;
        }

        // The emoji check runs only for submit and happens before any network call.
        if (requestCode == REQUEST_CODE_SUBMIT && EmojiUtilKt.hasEmoji(s)) {
            ResponseHelper.showToast(this, "昵称不可有表情包~", 0);
            return;
        }

        // The request runs on the io scheduler and delivers on the main thread, so the callbacks
        // can touch views.
        ApiClientHolder.getApi(BaseActivity.context)
                       .updateUser(data)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new Observer<LoginInfoBean>() {

                           @Override
                           public void onNext(LoginInfoBean bean) {
                               if (ResponseHelper.handleError(SupplementUser1Activity.this, bean)) {
                                   return;
                               }

                               if (bean != null) {
                                   // The returned user is stored before any navigation, so the
                                   // next screen reads the updated profile.
                                   UserUtilsKt.saveLoginInfoUserBean(bean.getData()
                                                                         .getUser());

                                   if (requestCode == REQUEST_CODE_SUBMIT) {
                                       UserBean user = bean.getData()
                                                           .getUser();
                                       String nickname = user.getNickname();
                                       String requestSex = user.getSex();
                                       // The nickname and sex are checked on the server's returned
                                       // user, not on the local fields.
                                       if (TextUtils.isEmpty(nickname)) {
                                           ResponseHelper.showToast(SupplementUser1Activity.this, "请设置昵称",
                                                                    Toast.LENGTH_SHORT);
                                       } else if (TextUtils.isEmpty(requestSex)) {
                                           ResponseHelper.showToast(SupplementUser1Activity.this, "请设置性别",
                                                                    Toast.LENGTH_SHORT);
                                       } else {
                                           openActivity(SupplementUser2Activity.class, null);
                                           finish();
                                       }
                                   } else {
                                       String avatar = bean.getData()
                                                           .getUser()
                                                           .getAvatar();
                                       // Only a non-empty returned avatar hides the placeholder,
                                       // closes the dialog and draws the image.
                                       if (!TextUtils.isEmpty(avatar)) {
                                           tvHead.setVisibility(View.GONE);
                                           loadingDialog.dismiss();
                                           Glide.with(SupplementUser1Activity.this)
                                                            .load(avatar)
                                                            .asBitmap()
                                                            .centerCrop()
                                                            .into(new BitmapImageViewTarget(ivHead) {
                                                                @Override
                                                                public void setResource(Bitmap resource) {
                                                                    RoundedBitmapDrawable circularBitmapDrawable =
                                                                            RoundedBitmapDrawableFactory.create(
                                                                                    SupplementUser1Activity.this.getResources(),
                                                                                    resource);
                                                                    // The bitmap is wrapped in a circular drawable in
                                                                    // the same way as loadAvatarImage.
                                                                    circularBitmapDrawable.setCircular(true);
                                                                    ivHead.setImageDrawable(
                                                                            circularBitmapDrawable);
                                                                }
                                                            });
                                       }
                                   }
                               }
                           }

                           @Override
                           public void onError(Throwable e) {
                               // Any network or parse failure only shows a toast and leaves the
                               // screen as it is.
                               ResponseHelper.showToast(SupplementUser1Activity.this, "请设置相关资料",
                                                        Toast.LENGTH_SHORT);
                           }

                           @Override
                           public void onComplete() {

                           }

                           @Override
                           public void onSubscribe(Disposable d) {
                               // Registered here so that onDestroy can dispose it.
                               disposables.add(d);
                           }
                       });
    }

    /**
     * Only 1 selects the male option; every other value is handled as 2. It swaps the two
     * selection icons, stores sex and, while the avatar is a default, loads the matching default
     * image.
     */
    private void selectSex(int gender) {
        if (gender == 1) {
            ivChoseeNan.setImageDrawable(getResources().getDrawable(R.mipmap.button_selectd));
            ivChoseeNv.setImageDrawable(getResources().getDrawable(R.mipmap.button_normal));
            sex = 1;
            //先赋默认的头像。
            if (avatarIsDefault) {
                avatarUrl = DEFAULT_BOY_AVATAR;
                loadAvatarImage();
            }
        } else {
            ivChoseeNan.setImageDrawable(getResources().getDrawable(R.mipmap.button_normal));
            ivChoseeNv.setImageDrawable(getResources().getDrawable(R.mipmap.button_selectd));
            sex = 2;
            //先赋默认的头像。
            if (avatarIsDefault) {
                avatarUrl = DEFAULT_GIRL_AVATAR;
                loadAvatarImage();
            }
        }
    }

    /**
     * Asks for camera and storage read access. permissionCallback then opens the picker or
     * finishes the screen.
     */
    private void checkCameraPermission() {
        String[] permissions = new String[] {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionCallback);
    }

    /**
     * Configures the picker for at most one selection with the camera tile hidden, pixel
     * compression on and quality compression and crop off. The result arrives in pictureCallback.
     */
    public void openImagePicker() {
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
        PictureConfig.getInstance()
                     .openPhoto(this, pictureCallback);
    }

    /**
     * Only the token is requested here. QiniuTokenCallback carries url to the upload thread once
     * the token arrives.
     */
    private void uploadAvatar(final String url) {
        ApiClientHolder.getApi(BaseActivity.context)
                       .getQiniuToken()
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new QiniuTokenCallback(this, url));
    }

    private void handleMediaResult(List<LocalMedia> resultList) {
        // This local variable shadows the avatarUrl field, so picking an image alone never changes
        // what submit sends.
        String avatarUrl;
        if (resultList != null && resultList.size() > 0) {
            List<String> paths = new ArrayList<>();
            for (int i = 0; i < resultList.size(); i++) {
                avatarUrl = resultList.get(i)
                                      .getCompressPath();
                paths.add(avatarUrl);
                // A null compress path or one ending in "gif" rejects the whole selection with a
                // toast, before the dialog is shown.
                if (avatarUrl == null) {
                    ToastUtilKt.toast("仅支持.jpg.bmp.png 图片文件.请重新上传!");
                    return;
                }
                if (avatarUrl.endsWith("gif")) {
                    ToastUtilKt.toast("仅支持.jpg.bmp.png 图片文件.请重新上传!");
                    return;
                }
            }

            // Only the first path is uploaded. The dialog is shown first so that the callbacks can
            // dismiss it.
            String path = paths.get(0);
            loadingDialog.show();
            uploadAvatar(path);
        }
    }

    /**
     * Loads avatarUrl through Glide as a center-cropped bitmap and shows it in ivHead as a
     * circular drawable.
     */
    private void loadAvatarImage() {
        Glide.with(this)
                         .load(avatarUrl)
                         .asBitmap()
                         .centerCrop()
                         .into(new BitmapImageViewTarget(ivHead) {
                             @Override
                             public void setResource(Bitmap resource) {
                                 RoundedBitmapDrawable circularBitmapDrawable =
                                         RoundedBitmapDrawableFactory.create(
                                                 SupplementUser1Activity.this.getResources(), resource);
                                 circularBitmapDrawable.setCircular(true);
                                 ivHead.setImageDrawable(circularBitmapDrawable);
                             }
                         });
    }

    @OnClick({
            R.id.rl_nan, R.id.rl_nv, R.id.rl_image, R.id.bt_next
    })
    public void onViewClicked(View view) {
        // Dispatches on the view id of the four clickable views. The text passed for bt_next is
        // not read, because submit uses only the fields.
        switch (view.getId()) {
            case R.id.rl_nan:
                selectSex(1);
                break;
            case R.id.rl_nv:
                selectSex(2);
                break;
            case R.id.bt_next:
                saveProfile(REQUEST_CODE_SUBMIT, "上传所有的");
                break;
            case R.id.rl_image:
                checkCameraPermission();
                break;
        }
    }
}
