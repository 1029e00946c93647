/*
 * Shows and edits the signed-in user's profile: on start it loads the job list and the user info
 * side by side and fills the rows from the replies. Each edit is sent through updateUserField as a
 * one-key map to updateUserInfo, and the reply is saved locally and redrawn by showLoginInfo. Text
 * fields are edited in ChangeNameActivity and come back through onActivityResult, while sex and
 * job use an options picker. For the avatar, the image picker hands off to validateAndUpload,
 * QiniuTokenObserver gets an upload token, UploadRunnable uploads on a new thread, and
 * UploadResultCallback sends the resulting address back to updateUserField. pendingCount and the
 * inherited loadingDialog are shared by these steps so the dialog closes once outstanding requests
 * end.
 */
package cn.syvedor.gitchat.features.mydata;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.login.bean.LoginInfoBean;
import cn.syvedor.gitchat.features.mydata.bean.JobsBaseBean;
import cn.syvedor.gitchat.features.mydata.bean.JobsBean;
import cn.syvedor.gitchat.features.mydata.bean.QiniuBackBean;
import cn.syvedor.gitchat.features.myfragment.bean.UserInfoBean;
import cn.syvedor.gitchat.util.EmojiUtilKt;
import cn.syvedor.gitchat.util.ToastUtilKt;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.luck.picture.lib.model.FunctionConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.Glide;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog;
import io.reactivex.Observable;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.luck.picture.lib.model.PictureConfig;
import unnamed.ResponseHelper;

public class MyDataActivity extends BaseActivity {

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.iv_back_white)
    public ImageView ivBackWhite;
    @BindView(R.id.up)
    public RelativeLayout up;
    @BindView(R.id.iv_header)
    public ImageView ivHeader;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_job)
    public TextView tvJob;
    @BindView(R.id.iv1)
    public ImageView iv1;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.tv_sex)
    public TextView tvSex;
    @BindView(R.id.iv2)
    public ImageView iv2;

    @BindView(R.id.tv_mottoname)
    public TextView tvMottoname;
    @BindView(R.id.tv_motto)
    public TextView tvMotto;
    @BindView(R.id.iv6)
    public ImageView iv6;
    @BindView(R.id.ll_my_all)
    public LinearLayout llMyAll;
    @BindView(R.id.iv3)
    public ImageView iv3;
    @BindView(R.id.rl_job)
    public RelativeLayout rlJob;
    @BindView(R.id.rl_name)
    public RelativeLayout rlName;
    @BindView(R.id.rl_sex)
    public RelativeLayout rlSex;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.rl_company)
    public RelativeLayout rlCompany;
    @BindView(R.id.rl_motto)
    public RelativeLayout rlMotto;
    @BindView(R.id.iv4)
    public ImageView iv4;
    @BindView(R.id.tv_company)
    public TextView tvCompany;
    @BindView(R.id.iv5)
    public ImageView iv5;
    @BindView(R.id.tv_title)
    public TextView tvTitle;


    /**
     * Path of the compressed image picked for the avatar, set by validateAndUpload just before the
     * upload starts.
     */
    private String imagePath;
    /**
     * Each code has four roles: it is the request code for startActivityForResult, the result code
     * an edit screen must return, the "type" extra, and the selector in updateUserField.
     * requestAvatar is package-visible so UploadResultCallback can pass it.
     */
    private static final int requestSex = 101;
    private static final int requestJob = 102;
    static final int requestAvatar = 103;
    private static final int requestNickname = 104;
    private static final int requestTitle = 105;
    private static final int requestBackground = 106;
    private static final int requestFirm = 107;
    /**
     * Filled by loadJobs; stays null until that reply arrives, and meanwhile the job picker is
     * empty and showLoginInfo skips the job label.
     */
    private ArrayList<JobsBean> jobs;
    /**
     * Written by QiniuTokenObserver on the main thread and read by UploadRunnable on its upload
     * thread.
     */
    private String qiniuToken;
    private Observable<LoginInfoBean> updateRequest;
    private ArrayList<String> pickerOptions;
    private OptionsPickerView<Object> pickerView;
    /**
     * Current field values, handed to ChangeNameActivity as the "string" extra so the editor
     * starts from them; refreshed by loadUserInfo and showLoginInfo.
     */
    private String nickname;
    private String userTitle;
    private String company;
    private String motto;
    /**
     * Compared with zero by every counting callback; the dialog is dismissed when it drops to zero
     * or below.
     */
    private int pendingCount;//尚未结束的请求数量

    /**
     * 图片选择结果回调
     */
    private PictureConfig.OnSelectResultCallback mediaListener = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onCancel() {
            loadingDialog.dismiss();
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            validateAndUpload(resultList);
        }
    };
    /**
     * 查询出来的用户信息,个人信息写在这里面了
     */
    private UserInfoBean userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mydata;
    }

    @Override
    public void initListener() {
        // One count per request started below, so the dialog stays up until both loadJobs and
        // loadUserInfo have reported: jobs reply 2→1 keeps it, user-info completion 1→0 dismisses
        // it.
        pendingCount = 0;
        pendingCount++;
        pendingCount++;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        loadJobs();
        loadUserInfo();
    }

    @Override
    public void initData() {

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result whose resultCode equals its request code is applied, with the new text in
        // the "three" extra; any other code, such as a cancel, is ignored. The company row uses
        // requestBackground and the motto row requestFirm, so they update the "background" and
        // "firm" keys.
        if (resultCode == requestNickname && requestCode == requestNickname) {
            updateUserField(requestNickname, data.getStringExtra("three"));
        }
        if (resultCode == requestTitle && requestCode == requestTitle) {
            updateUserField(requestTitle, data.getStringExtra("three"));
        }
        if (resultCode == requestBackground && requestCode == requestBackground) {
            updateUserField(requestBackground, data.getStringExtra("three"));
        }
        if (resultCode == requestFirm && requestCode == requestFirm) {
            updateUserField(requestFirm, data.getStringExtra("three"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressWarnings("EmptyMethod")
    @OnClick({R.id.iv_back_white, R.id.rl_name, R.id.rl_sex, R.id.rl_job, R.id.rl_company,
            R.id.rl_title, R.id.rl_motto, R.id.ll_my_all})
    public void onViewClicked(View view) {
        //防连点
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            // A click within 1000 ms of the previous one is dropped and also restarts the window:
            // taps at 0, 600 and 1400 ms act only on the first, because 1400 is just 800 ms after
            // 600.
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Intent intent;
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iv_back_white:
                finish();
                break;
            case R.id.rl_name:
                // The four text rows all open ChangeNameActivity the same way; only the code and
                // the current value differ, and the same code goes to startActivityForResult so
                // onActivityResult can route the reply.
                intent = new Intent(this, ChangeNameActivity.class);
                bundle = new Bundle();
                bundle.putInt("type", requestNickname);
                bundle.putString("string", nickname);
                intent.putExtra("data", bundle);
                startActivityForResult(intent, requestNickname);
                break;
            case R.id.rl_sex:
                showPicker(requestSex);
                break;
            case R.id.rl_job:
                showPicker(requestJob);
                break;
            case R.id.rl_company:
                intent = new Intent(this, ChangeNameActivity.class);
                bundle = new Bundle();
                bundle.putInt("type", requestBackground);
                bundle.putString("string", company);
                intent.putExtra("data", bundle);
                startActivityForResult(intent, requestBackground);
                break;
            case R.id.rl_title:
                intent = new Intent(this, ChangeNameActivity.class);
                bundle = new Bundle();
                bundle.putInt("type", requestTitle);
                bundle.putString("string", userTitle);
                intent.putExtra("data", bundle);
                startActivityForResult(intent, requestTitle);
                break;
            case R.id.rl_motto:
                intent = new Intent(this, ChangeNameActivity.class);
                bundle = new Bundle();
                bundle.putInt("type", requestFirm);
                bundle.putString("string", motto);
                intent.putExtra("data", bundle);
                startActivityForResult(intent, requestFirm);
                break;
            case R.id.ll_my_all:
                // This row changes the avatar through the image picker.
                openImagePicker();
                break;
            default:
                break;
        }
    }

    /**
     * 调用图片选择器,选择的图片上传后作为头像
     */
    public void openImagePicker() {
        // Single-image mode with compression on; validateAndUpload reads getCompressPath and
        // rejects a null one. Camera and crop are off.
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
        // init must run before openPhoto so the picker uses this config; the result goes to
        // mediaListener.
        PictureConfig.init(config);
        PictureConfig.getInstance().openPhoto(this, mediaListener);
    }

    void updateUserField(int code, String str) {
        // The map holds one entry keyed by the field for code; an unknown code leaves it empty and
        // the request is still sent.
        Map<String, String> map = new HashMap<>();
        switch (code) {
            case requestSex:
                map.put("sex", str);
                break;
            case requestJob:
                map.put("jobId", str);
                break;
            case requestAvatar:
                map.put("avatar", str);
                break;
            case requestNickname:
                map.put("nickname", str);
                break;
            case requestTitle:
                map.put("title", str);
                break;
            case requestBackground:
                map.put("background", str);
                break;
            case requestFirm:
                map.put("firm", str);
                break;
            default:
                break;
        }
        // Only the nickname is checked for emoji; such a value shows a toast and no request is
        // made.
        if ((code == requestNickname) && EmojiUtilKt.hasEmoji(str)) {
            ResponseHelper.showToast(this, "昵称不可有表情包~", 0);
            return;
        }
        updateRequest = ApiClientHolder.getApi(apiTag)
                .updateUserInfo(map);
        // The call runs on the io scheduler and its callbacks on the main thread, so the views can
        // be touched directly.
        updateRequest.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {
                    @Override
                    public void onNext(LoginInfoBean data) {
                        // An error reply stops here; a good one is saved as the local login user
                        // and redrawn. The dialog is dismissed in onNext, onError and onComplete
                        // alike, and pendingCount is left untouched.
                        if (ResponseHelper.hasError(MyDataActivity.this, data)) {
                            return;
                        }
                        if (data != null) {
                            UserUtilsKt.saveLoginInfoUserBean(data.getData().getUser());
                            showLoginInfo(data);
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //更新失败
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        //更新完成
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private void loadJobs() {
        // Fetches the job list; onNext and onError each count this request as finished once.
        Observable<JobsBaseBean> liveRequest = ApiClientHolder.getApi(apiTag)
                .getJobs();
        liveRequest.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JobsBaseBean>() {

            @Override
            public void onNext(JobsBaseBean data) {
                // Counted before the error check, so a failed reply still releases its share of
                // the dialog.
                pendingCount--;
                if (pendingCount <= 0)
                    loadingDialog.dismiss();
                if (ResponseHelper.hasError(MyDataActivity.this, data)) {
                    return;
                }
                if (data != null) {
                    // Labels the job row with the entry whose id matches the jobId saved in the
                    // local login user.
                    jobs = (ArrayList<JobsBean>) data.getData().getData().getJobs();
                    int jobId = UserUtilsKt.getLoginInfoUserBean().getJobId();
                    for (int i = 0; i < jobs.size(); i++) {
                        JobsBean jobsBean = jobs.get(i);
                        if (jobsBean.getId() == jobId) {
                            tvJob.setText(jobsBean.getJobName());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                pendingCount--;
                if (pendingCount <= 0)
                    loadingDialog.dismiss();
                ResponseHelper.showToast(MyDataActivity.this, "服务器错误,请稍后再试,getjobs", -1);
            }

            @SuppressWarnings("EmptyMethod")
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    private void showLoginInfo(LoginInfoBean data) {
        // Redraws every row from an update reply; Glide loads the avatar as a center-cropped
        // bitmap and setResource swaps in a circular drawable.
        String url = data.getData().getUser().getAvatar();
        Glide.with(this)
                .load(url)
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(ivHeader) {
                    @Override
                    public void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        ivHeader.setImageDrawable(circularBitmapDrawable);
                    }
                });
        // The job label changes only if jobs has loaded; otherwise the row keeps its text.
        int jobId = data.getData().getUser().getJobId();
        if (jobs != null) {
            for (int i = 0; i < jobs.size(); i++) {
                JobsBean jobsBean = jobs.get(i);
                if (jobsBean.getId() == jobId) {
                    tvJob.setText(jobsBean.getJobName());
                }
            }
        }

        nickname = data.getData().getUser().getNickname();
        tvName.setText(nickname);
        userTitle = data.getData().getUser().getTitle();
        tvTitle.setText(userTitle);
        company = data.getData().getUser().getBackground();
        tvCompany.setText(company);
        motto = data.getData().getUser().getFirm();
        tvMotto.setText(motto);
        // "1" shows the first sex label; any other value, null included, shows the second. This
        // matches showPicker, where index 0 sends "1".
        if ("1".equals(data.getData().getUser().getSex()))
            tvSex.setText("男");
        else
            tvSex.setText("女");
    }

    private void showPicker(final int requestCode) {
        // Options are rebuilt each time; job names follow the order of jobs, so the chosen index
        // options1 is also an index into jobs.
        pickerOptions = new ArrayList<>();
        //select the picker data
        if (requestCode == requestSex) {
            pickerOptions.add("男");
            pickerOptions.add("女");
        } else {
            if (jobs != null) {
                for (int i = 0; i < jobs.size(); i++) {
                    pickerOptions.add(jobs.get(i).getJobName());
                }
            }
        }
        //show the picker
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int type) {
                // type carries the code given to build below, which tells the sex choice from the
                // job choice. Index 0 sends "1", any other index "2"; for a job, picking the third
                // entry sends jobs.get(2).getId() as text.
                if (type == requestSex) {
                    String temp;
                    if (options1 == 0)
                        temp = "1";
                    else
                        temp = "2";
                    updateUserField(requestSex, temp);
                } else if (type == requestJob && jobs != null)
                    updateUserField(requestJob, jobs.get(options1).getId() + "");
            }

            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3, int weekpositio, int height, int heightmax) {

            }
        });
        // Divider color 0, double line spacing and text size 22; setPicker with null gives a
        // single column, and setSelectOptions(0, 0) starts on the first entry.
        pickerView = builder.setDividerColor(0).setLineSpacingMultiplier(2.0F).setContentTextSize(22).build(requestCode);
        pickerView.setPicker(pickerOptions, null);
        pickerView.setSelectOptions(0, 0);
        pickerView.show();

    }

    private void loadUserInfo() {
        Observable<UserInfoBean> request3;
        // Fetches the user info that fills the rows on start.
        request3 = ApiClientHolder.getApi(apiTag).getUserInfo();
        request3.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserInfoBean>() {
            @Override
            public void onNext(UserInfoBean data) {
                // An error reply returns without counting; this request is counted in onComplete
                // or onError instead, one of which ends each call.
                if (ResponseHelper.hasError(MyDataActivity.this, data)) {
                    return;
                }
                userInfo = data;
                String url = userInfo.getData().getData().getAvatar();
                Glide.with(MyDataActivity.this)
                        .load(url)
                        .asBitmap()
                        .centerCrop()
                        .into(new BitmapImageViewTarget(ivHeader) {
                            @Override
                            public void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                ivHeader.setImageDrawable(circularBitmapDrawable);
                            }
                        });
                nickname = userInfo.getData().getData().getNickname();
                tvName.setText(nickname);
                userTitle = userInfo.getData().getData().getTitle();
                tvTitle.setText(userTitle);
                company = userInfo.getData().getData().getBackground();
                tvCompany.setText(company);
                motto = userInfo.getData().getData().getFirm();
                tvMotto.setText(motto);
                // Sex is read from the saved login user, not from this reply.
                if ("1".equals(UserUtilsKt.getLoginInfoUserBean().getSex()))
                    tvSex.setText("男");
                else
                    tvSex.setText("女");
            }

            @Override
            public void onError(Throwable e) {
                // Only the last outstanding request to finish dismisses the dialog.
                pendingCount--;
                if (pendingCount > 0)
                    return;
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }

            @SuppressWarnings("EmptyMethod")
            @Override
            public void onComplete() {
                pendingCount--;
                if (pendingCount > 0)
                    return;
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    private void validateAndUpload(List<LocalMedia> resultList) {
        // Each compressed path must be non-null and not end in "gif"; the first failure shows a
        // toast, closes the dialog and stops. Only the first path is uploaded, matching the
        // one-image limit.
        if (resultList != null && resultList.size() > 0) {
            List<String> mSelectList = new ArrayList<>();
            for (int i = 0; i < resultList.size(); i++) {
                String path = resultList.get(i).getCompressPath();
                mSelectList.add(path);
                if (path == null) {
                    ToastUtilKt.toast("仅支持.jpg.bmp.png 图片文件.请重新上传!");
                    loadingDialog.dismiss();
                    return;
                }
                if (path.endsWith("gif")) {
                    ToastUtilKt.toast("仅支持.jpg.bmp.png 图片文件.请重新上传!");
                    loadingDialog.dismiss();
                    return;
                }
            }
            imagePath = mSelectList.get(0);
            uploadImage(imagePath);
        }
    }

    private void uploadImage(final String path) {
        Observable<QiniuBackBean> request4;
        // The upload needs a token first; QiniuTokenObserver carries the path on to the upload.
        request4 = ApiClientHolder.getApi(apiTag).getQiniuToken();
        request4.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QiniuTokenObserver(this, path));
    }

    /**
     * Token accessors used by QiniuTokenObserver and UploadRunnable.
     */
    public String getQiniuToken() {
        return qiniuToken;
    }

    public void setQiniuToken(String value) {
        qiniuToken = value;
    }

    /**
     * Counter and dialog accessors let QiniuTokenObserver take part in the same dismiss logic.
     */
    int getPendingCount() {
        return pendingCount;
    }

    void decrementPendingCount() {
        pendingCount--;
    }

    LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

}
