/*
 * Shows the about screen: getLayoutId supplies the layout, and initViews fills in the header title
 * and a version label built from the installed package's version name. The back button finishes
 * the activity, guarded by the same one-second click throttle the settings screen uses.
 */
package cn.syvedor.gitchat.features.setting;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.MyApplication;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.util.NetKeyUtils;
import cn.syvedor.gitchat.util.PhoneUtil;
import cn.syvedor.gitchat.util.UserUtilsKt;

import unnamed.ApiEnvironment;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.header_iv_return)
    public ImageView headerIvReturn;
    @BindView(R.id.header_tv_title)
    public TextView headerTvTitle;
    @BindView(R.id.tv_net)
    public TextView tvNet;
    @BindView(R.id.tv_bbs)
    public TextView tvBbs;
    @BindView(R.id.tv_mail)
    public TextView tvMail;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.ll)
    public RelativeLayout ll;
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_about_gitchat;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.header_iv_return)
    public void onViewClicked() {
        // A tap within 1000 ms of the last recorded tap is ignored but still refreshes NULLTime,
        // so steady tapping keeps being swallowed: with NULLTime at 5000, a tap at 5600 is dropped
        // and moves it to 5600, so a tap at 6400 is dropped too.
        if (System.currentTimeMillis() - NULLTime < 1000) {  //防止一秒内多次点击
            NULLTime = System.currentTimeMillis();
            return;
        }
        NULLTime = System.currentTimeMillis();
        finish();
    }

    @Override
    public void initViews() {
        headerTvTitle.setText("关于GitChat");
        // A negative ApiEnvironment.mode replaces the plain title with the user id, the title, a
        // test-environment label and the channel meta-data value.
        if (ApiEnvironment.mode < 0){
            headerTvTitle.setText(UserUtilsKt.getUserId() + "关于GitChat" + "___内测环境" + NetKeyUtils.getAppMetaData(MyApplication.getAppContext(), "UMENG_CHANNEL"));
        }
        tvVersion.setText("V " + PhoneUtil.getVersionName(this));
    }

    @Override
    public void initData() {

    }
}
