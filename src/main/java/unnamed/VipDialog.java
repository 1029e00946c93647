/*
 * Shows a membership dialog whose background, colors and benefit lines depend on the user's
 * membership type and expiry, both read from UserUtilsKt. The constructor only stores the context.
 * onCreate inflates gitchat_dialog_vip, fills every view field through bindViews, and then calls
 * updateVipInfo. The fields stay null until the dialog is created, so updateVipInfo must not run
 * before that. The close button's listener dismisses the dialog and reports the click to the
 * analytics helper.
 */
package unnamed;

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
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VipDialog extends Dialog {
    /**
     * Used only to inflate the layout; every other resource lookup goes through the Dialog's
     * getContext().
     */
    private Context context;

    /**
     * These public view fields are null until bindViews runs from onCreate.
     */
    public ImageView closeButton, backgroundImage;// 关闭按钮
    public TextView vipText, dateText, orderText, courseText, articleText, bookText, specialistText, csdnCourseText, csdnArticleText;
    public LinearLayout gitchatLayout, csdnLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.gitchat_dialog_vip, null);
        setContentView(view);
        bindViews(view);
        // updateVipInfo reads the bound fields, so it has to follow bindViews.
        updateVipInfo();
    }

    public VipDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    /**
     * Each id must exist in gitchat_dialog_vip; a missing one leaves its field null, and the first
     * use of that field throws NullPointerException.
     */
    private void bindViews(View view) {
        backgroundImage = view.findViewById(R.id.iv_big_big);
        dateText = view.findViewById(R.id.tv_date);
        csdnLayout = view.findViewById(R.id.ll_csdn);
        vipText = view.findViewById(R.id.tv_vip);
        orderText = view.findViewById(R.id.tv_change);
        courseText = view.findViewById(R.id.tv_course);
        articleText = view.findViewById(R.id.tv_article);
        bookText = view.findViewById(R.id.tv_book);
        specialistText = view.findViewById(R.id.tv_specialist);
        gitchatLayout = view.findViewById(R.id.ll_gitchat);
        closeButton = view.findViewById(R.id.iv_close);
        csdnCourseText = view.findViewById(R.id.tv_csdn_ke);
        csdnArticleText = view.findViewById(R.id.tv_csdn_wen);
    }

    public void updateVipInfo() {
        // Each call sets a new listener, which replaces the previous one on closeButton.
        closeButton.setOnClickListener(new CloseListener());

        String vipType = UserUtilsKt.getVipType();
        String date = UserUtilsKt.getVipTime();

        // TextUtils.isEmpty treats null and empty alike, so either becomes "not"; this also keeps
        // the string switch below from receiving null.
        vipType = TextUtils.isEmpty(vipType) ? "not" : vipType;
        // Keeps the first ten characters of the expiry value and appends a suffix meaning
        // "expires". A null value throws NullPointerException, and one shorter than ten characters
        // throws StringIndexOutOfBoundsException.
        date = date.substring(0, 10) + " 到期";
        dateText.setText(date);
        // Matching is exact and case-sensitive. Lower-case "normal" and "super" show
        // gitchatLayout, and the upper-case *_YEAR values show csdnLayout. "not" or any other
        // value changes nothing beyond the date text. Views a case does not touch keep whatever
        // the layout or an earlier call set.
        switch (vipType) {
            case "not":
                break;

            // Blue text scheme; the book line is hidden, and the course line offers two free
            // courses a month.
            case "normal":
                backgroundImage.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.bg_gitchat_vip_elite));
                gitchatLayout.setVisibility(View.VISIBLE);
                csdnLayout.setVisibility(View.GONE);
                dateText.setTextColor(getContext().getResources().getColor(R.color.blue_92B0E0));
                dateText.setBackground(getContext().getResources().getDrawable(R.drawable.buttonbg_blue_5a739b));
                vipText.setTextColor(getContext().getResources().getColor(R.color.blue_92B0E0));
                orderText.setVisibility(View.VISIBLE);
                orderText.setText("全场 Chat 免费订");
                courseText.setVisibility(View.VISIBLE);
                courseText.setText("每月免费学习 2 门达人课");
                articleText.setVisibility(View.VISIBLE);
                articleText.setText("全站文章和实录免费阅读");
                bookText.setVisibility(View.GONE);
                specialistText.setVisibility(View.VISIBLE);
                specialistText.setText("进入上百位专家的读者圈，无限互动与追问");
                break;

            // Like "normal" but with gold text on a gray badge, the book line shown, and every
            // course free.
            case "super":
                backgroundImage.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.bg_gitchat_supervip));
                gitchatLayout.setVisibility(View.VISIBLE);
                csdnLayout.setVisibility(View.GONE);
                dateText.setTextColor(getContext().getResources().getColor(R.color.gold_E7D3AC));
                dateText.setBackground(getContext().getResources().getDrawable(R.drawable.buttonbg_gray_353535));
                vipText.setTextColor(getContext().getResources().getColor(R.color.gold_E7D3AC));
                orderText.setVisibility(View.VISIBLE);
                orderText.setText("全场 Chat 免费订");
                courseText.setVisibility(View.VISIBLE);
                courseText.setText("全场达人课免费学");
                articleText.setVisibility(View.VISIBLE);
                articleText.setText("全站文章和实录免费阅读");
                bookText.setVisibility(View.VISIBLE);
                bookText.setText("每月免费领一本电子书");
                specialistText.setVisibility(View.VISIBLE);
                specialistText.setText("进入上百位专家的读者圈，无限互动与追问");
                break;

            // The three *_YEAR cases differ only in their background image and the csdnCourseText
            // line; TRY_YEAR and NORMAL_YEAR set identical text.
            case "TRY_YEAR":
                backgroundImage.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.bg_csdn_vip_experience));
                gitchatLayout.setVisibility(View.GONE);
                csdnLayout.setVisibility(View.VISIBLE);
                dateText.setTextColor(getContext().getResources().getColor(R.color.gold_E7D3AC));
                dateText.setBackground(getContext().getResources().getDrawable(R.drawable.buttonbg_gray_353535));
                vipText.setTextColor(getContext().getResources().getColor(R.color.gold_E7D3AC));
                csdnCourseText.setText("8.8 折购买 GitChat专栏");
                break;

            case "NORMAL_YEAR":
                backgroundImage.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.bg_csdn_vip_elite));
                gitchatLayout.setVisibility(View.GONE);
                csdnLayout.setVisibility(View.VISIBLE);
                dateText.setTextColor(getContext().getResources().getColor(R.color.gold_E7D3AC));
                dateText.setBackground(getContext().getResources().getDrawable(R.drawable.buttonbg_gray_353535));
                vipText.setTextColor(getContext().getResources().getColor(R.color.gold_E7D3AC));
                csdnCourseText.setText("8.8 折购买 GitChat专栏");
                break;

            case "SUPER_YEAR":
                backgroundImage.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.bg_csdn_supervip));
                gitchatLayout.setVisibility(View.GONE);
                csdnLayout.setVisibility(View.VISIBLE);
                dateText.setTextColor(getContext().getResources().getColor(R.color.gold_E7D3AC));
                dateText.setBackground(getContext().getResources().getDrawable(R.drawable.buttonbg_gray_353535));
                vipText.setTextColor(getContext().getResources().getColor(R.color.gold_E7D3AC));
                csdnCourseText.setText("每月免费兑换两门图文课");
                break;
        }
    }

    /**
     * An inner class, so dismiss() acts on the enclosing dialog; the private constructor lets only
     * VipDialog create it.
     */
    public class CloseListener implements View.OnClickListener {

        private CloseListener() {
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The check passes for closeButton, the only view updateVipInfo attaches this listener
            // to.
            if (v.getId() == R.id.iv_close) {
                dismiss();
            }
            // Runs whether or not the id matched, so every click reaches the analytics helper.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

}
