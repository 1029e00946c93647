/*
 * Shows the current user's membership card: a background image, the expiry date and a list of
 * benefits chosen by membership type. onCreate inflates the layout, binds the views in initViews
 * and then calls init, which reads the type and expiry time from UserUtilsKt. The three _YEAR
 * types show the llCsdn block and hide llGitchat. The normal and super types do the opposite and
 * also set each benefit line. The close icon dismisses the dialog, and the click is reported to
 * the analytics helper.
 */
package cn.syvedor.gitchat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class GitChatDialogVip extends Dialog {

    private Context context;
    ImageView ivBigBig;
    ImageView ivClose;
    TextView tvDate,tvCsdnWen,tvCsdnKe;
    LinearLayout llCsdn;
    TextView tvVip;
    TextView tvChat;
    TextView tvCourse;
    TextView tvArticle;
    TextView tvBook;
    TextView tvSpecialist;
    /**
     * These are two alternative benefit containers. Each case in init shows one of them and hides
     * the other.
     */
    LinearLayout llGitchat;


    //继承Dialog重写构造方法
    public GitChatDialogVip(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    /**
     * The order matters: initViews must bind every view before init styles it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.gitchat_dialog_vip, null);
        setContentView(view);
        initViews(view);
        init();
    }

    private void initViews(View view) {
        ivBigBig = view.findViewById(R.id.iv_big_big);
        tvDate = view.findViewById(R.id.tv_date);

        llCsdn = view.findViewById(R.id.ll_csdn);
        tvVip = view.findViewById(R.id.tv_vip);
        tvChat = view.findViewById(R.id.tv_chat);
        tvCourse = view.findViewById(R.id.tv_course);
        tvArticle = view.findViewById(R.id.tv_article);
        tvBook = view.findViewById(R.id.tv_book);
        tvSpecialist = view.findViewById(R.id.tv_specialist);

        llGitchat = view.findViewById(R.id.ll_gitchat);
        ivClose = view.findViewById(R.id.iv_close);
        tvCsdnKe = view.findViewById(R.id.tv_csdn_ke);
        tvCsdnWen = view.findViewById(R.id.tv_csdn_wen);
    }

    //初始化
    public void init() {
        // The close icon is the only view that gets a click listener in this dialog.
        ivClose.setOnClickListener(new clickListener());//关闭按钮
        String vipType = UserUtilsKt.getVipType();
        String vipTime = UserUtilsKt.getVipTime();

        // A null or empty type becomes not, which matches no case. The views then keep the
        // layout's defaults, except for the date.
        if (TextUtils.isEmpty(vipType)) {
            vipType = "not";
        }

        // Only the first ten characters are kept, so vipTime must be non-null and at least ten
        // characters long, or substring throws. The date is set before the switch, so it appears
        // for every type.
        tvDate.setText(vipTime.substring(0, 10) + " 到期");


        // The match is case-sensitive, so normal and NORMAL_YEAR take different branches.
        switch (vipType){

            // The _YEAR branches only restyle the header and set the tvCsdnKe line. The benefit
            // lines inside llGitchat keep their layout values because that block is hidden.
            case "NORMAL_YEAR"://CSDN 普通会员
                ivBigBig.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.bg_csdn_vip_elite));
                llGitchat.setVisibility(View.GONE);
                llCsdn.setVisibility(View.VISIBLE);
                tvDate.setTextColor(getContext().getResources().getColor(R.color.gold_E7D3AC));
                tvDate.setBackground(getContext().getResources().getDrawable(R.drawable.buttonbg_gray_353535));
                tvVip.setTextColor(getContext().getResources().getColor(R.color.gold_E7D3AC));
                // NORMAL_YEAR and TRY_YEAR share this text and differ only in their background
                // image.
                tvCsdnKe.setText("8.8 折购买 GitChat专栏");
                break;
            // The normal type hides tvBook, while super shows it. Both set every benefit line
            // explicitly, so none of the layout's text remains.
            case "normal"://git 普通会员
                ivBigBig.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.bg_gitchat_vip_elite));
                llGitchat.setVisibility(View.VISIBLE);
                llCsdn.setVisibility(View.GONE);
                tvDate.setTextColor(getContext().getResources().getColor(R.color.blue_92B0E0));
                tvDate.setBackground(getContext().getResources().getDrawable(R.drawable.buttonbg_blue_5a739b));
                tvVip.setTextColor(getContext().getResources().getColor(R.color.blue_92B0E0));

                tvChat.setVisibility(View.VISIBLE);
                tvChat.setText("全场 Chat 免费订");

                tvCourse.setVisibility(View.VISIBLE);
                tvCourse.setText("每月免费学习 2 门达人课");

                tvArticle.setVisibility(View.VISIBLE);
                tvArticle.setText("全站文章和实录免费阅读");

                tvBook.setVisibility(View.GONE);

                tvSpecialist.setVisibility(View.VISIBLE);
                tvSpecialist.setText("进入上百位专家的读者圈，无限互动与追问");
                break;
            case "super"://git super会员
                ivBigBig.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.bg_gitchat_supervip));
                llGitchat.setVisibility(View.VISIBLE);
                llCsdn.setVisibility(View.GONE);
                tvDate.setTextColor(getContext().getResources().getColor(R.color.gold_E7D3AC));
                tvDate.setBackground(getContext().getResources().getDrawable(R.drawable.buttonbg_gray_353535));
                // super uses the same gold styling as the _YEAR types, while normal uses the blue
                // colors and background.
                tvVip.setTextColor(getContext().getResources().getColor(R.color.gold_E7D3AC));

                tvChat.setVisibility(View.VISIBLE);
                tvChat.setText("全场 Chat 免费订");

                tvCourse.setVisibility(View.VISIBLE);
                tvCourse.setText("全场达人课免费学");

                tvArticle.setVisibility(View.VISIBLE);
                tvArticle.setText("全站文章和实录免费阅读");

                tvBook.setVisibility(View.VISIBLE);
                tvBook.setText("每月免费领一本电子书");

                tvSpecialist.setVisibility(View.VISIBLE);
                tvSpecialist.setText("进入上百位专家的读者圈，无限互动与追问");

                break;
            case "SUPER_YEAR"://CSDN super会员
                ivBigBig.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.bg_csdn_supervip));
                llGitchat.setVisibility(View.GONE);
                llCsdn.setVisibility(View.VISIBLE);
                tvDate.setTextColor(getContext().getResources().getColor(R.color.gold_E7D3AC));
                tvDate.setBackground(getContext().getResources().getDrawable(R.drawable.buttonbg_gray_353535));
                tvVip.setTextColor(getContext().getResources().getColor(R.color.gold_E7D3AC));
                // Apart from the background image, this line is the only difference between
                // SUPER_YEAR and the other _YEAR cases.
                tvCsdnKe.setText("每月免费兑换两门图文课");
                break;
            case "TRY_YEAR"://csdn 体验会员
                ivBigBig.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.bg_csdn_vip_experience));
                llGitchat.setVisibility(View.GONE);
                llCsdn.setVisibility(View.VISIBLE);
                tvDate.setTextColor(getContext().getResources().getColor(R.color.gold_E7D3AC));
                tvDate.setBackground(getContext().getResources().getDrawable(R.drawable.buttonbg_gray_353535));
                tvVip.setTextColor(getContext().getResources().getColor(R.color.gold_E7D3AC));
                tvCsdnKe.setText("8.8 折购买 GitChat专栏");
                break;

        }


    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the close icon uses this listener, so the id switch needs just one case.
            switch (v.getId()) {
                case R.id.iv_close:
                    dismiss();
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

}
