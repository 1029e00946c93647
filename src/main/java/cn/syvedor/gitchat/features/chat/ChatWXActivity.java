/*
 * Shows an invite screen in one of two modes chosen from the "data" bundle. With an invite code it
 * shows the QR section and the code; without one it shows the group section. onCreate binds the
 * views and builds the image URL by putting ApiEnvironment.baseUrl() in front of the passed path.
 * It then picks a mode, and refreshViews sets the code text and colours part of the introduction.
 */
package cn.syvedor.gitchat.features.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;

import unnamed.ApiEnvironment;
import com.bumptech.glide.Glide;

public class ChatWXActivity extends Activity {
    @BindView(R.id.iv_qr)
    public ImageView ivQr;
    @BindView(R.id.tv_qr)
    public TextView tvQr;
    @BindView(R.id.tv_introduce)
    public TextView tvIntroduce;
    @BindView(R.id.iv_qun)
    public ImageView ivQun;
    @BindView(R.id.ll_qun)
    public LinearLayout llQun;
    @BindView(R.id.ll_qr)
    public LinearLayout llQr;
    @BindView(R.id.tv_qun_introduce1)
    public TextView tvQunIntroduce1;
    @BindView(R.id.tv_qun_introduce2)
    public TextView tvQunIntroduce2;

    /**
     * Holds the path from the bundle until onCreate adds the base URL in front of it.
     */
    private String qrUrl;
    private String inviteCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_wx);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Bundle arg = intent.getBundleExtra("data");
        // Both values start as "" so that a missing bundle leads to group mode.
        qrUrl = "";
        inviteCode = "";
        if (arg!=null){
             qrUrl = arg.getString("qr");
             inviteCode = arg.getString("code");
        }
        //需要加入环境变量
        qrUrl = ApiEnvironment.baseUrl() + qrUrl;

         //判断是否存在inviteCode
         if (inviteCode==null||inviteCode.equals("null")||TextUtils.isEmpty(inviteCode)) {//不存在时显示群聊
             showQunMode();
         } else {//存在时进入二维码对话
             showQrMode();

         }
        refreshViews();

    }

    //二维码邀请
    private void showQrMode(){
        // QR mode shows the introduction and the QR block and hides the group texts and block;
        // both images load the same URL.
        tvIntroduce.setVisibility(View.VISIBLE);
        tvQunIntroduce1.setVisibility(View.GONE);
        tvQunIntroduce2.setVisibility(View.GONE);
        llQr.setVisibility(View.VISIBLE);
        llQun.setVisibility(View.GONE);
        Glide
                .with(this)
                .load(qrUrl)
                .into(ivQr);

        Glide
                .with(this)
                .load(qrUrl)
                .into(ivQun);
    }
    //群聊邀请
    private void showQunMode(){
        // Group mode does the opposite of QR mode and makes ivQun visible explicitly.
        tvIntroduce.setVisibility(View.GONE);
        tvQunIntroduce1.setVisibility(View.VISIBLE);
        tvQunIntroduce2.setVisibility(View.VISIBLE);
        llQr.setVisibility(View.GONE);
        llQun.setVisibility(View.VISIBLE);
        ivQun.setVisibility(View.VISIBLE);
        Glide
                .with(this)
                .load(qrUrl)
                .into(ivQr);

        Glide
                .with(this)
                .load(qrUrl)
                .into(ivQun);
    }

    /**
     * Runs after either mode, so ivQr is loaded again here, and tvQr shows inviteCode even when it
     * is empty or null in group mode.
     */
    public void refreshViews(){
        Glide
                .with(this)
                .load(qrUrl)
                .into(ivQr);
        tvQr.setText(inviteCode);

        //美化introduce字体的样式
        SpannableString string = new SpannableString(getResources().getString(R.string.addwx));

        //明确着色的位置
        int start = 8;
        // Colours characters 8 through 27 (end is exclusive, so 20 characters); R.string.addwx
        // must be at least 28 characters long or setSpan throws IndexOutOfBoundsException.
        int end = 28;
        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)),start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvIntroduce.setText(string);
    }
    @OnClick(R.id.close)
    public void onViewClicked() {
        finish();
    }

}
