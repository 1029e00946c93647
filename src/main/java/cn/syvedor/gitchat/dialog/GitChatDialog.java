/*
 * Shows a two-button confirm dialog with a title and a message, and passes the tapped button to a
 * listener that the caller supplies. The constructors only store their arguments, and init builds
 * the view when onCreate runs. A type from 1 to 5 replaces the given title and message with a
 * fixed text: either a redemption offer with a red highlighted span, or an agreement line in blue
 * that opens the terms page in WebViewActivity. Both buttons share one listener class, which
 * routes by view id to doleft or doright and then reports the click to the analytics helper.
 */
package cn.syvedor.gitchat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.main.WebViewActivity;
import cn.syvedor.gitchat.net.UrlInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/*
此类用于兑换和协议
 */
public class GitChatDialog extends Dialog {

    private Context context;
    /**
     * These are the texts for the title, the message and the two buttons. init overwrites the
     * title and the message when type is between 1 and 5.
     */
    private String title, message, leftButtonText, cacelButtonText;
    /**
     * init uses this to pick a preset. The five-argument constructor leaves it at 0, which matches
     * no case, so the given title and message stay.
     */
    private int type;
    /**
     * This must be set through setClicklistener before either button is tapped, because
     * clickListener calls it directly.
     */
    private ClickListenerInterface clickListenerInterface;


    //继承Dialog重写构造方法
    public GitChatDialog(Context context, String title, String message, String leftButtonText, String cacelButtonText) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
        this.message = message;
        this.leftButtonText = leftButtonText;
        this.cacelButtonText = cacelButtonText;
    }

    public GitChatDialog(Context context, String title, String message, String leftButtonText, String cacelButtonText,
                         int type) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
        this.message = message;
        this.leftButtonText = leftButtonText;
        this.cacelButtonText = cacelButtonText;
        this.type = type;
    }


    /**
     * init runs only when the dialog is first created, so the layout is inflated on the first show
     * and not in the constructor.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    //初始化
    public void init() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.gitchat_dialog, null);
        setContentView(inflate);
        TextView tvTitle = inflate.findViewById(R.id.title);
        TextView tvMessage = inflate.findViewById(R.id.message);
        TextView tvLeft = inflate.findViewById(R.id.left);
        TextView tvRight = inflate.findViewById(R.id.right);
        tvTitle.setText(title);
        tvMessage.setText(message);
        tvLeft.setText(leftButtonText);
        tvRight.setText(cacelButtonText);
        // Each button gets its own clickListener instance. The listener routes by view id, so one
        // class serves both buttons.
        tvLeft.setOnClickListener(new clickListener());
        tvRight.setOnClickListener(new clickListener());


        // The presets overwrite the texts set above. For type 1, the span from 4 to 12 colors the
        // eight characters 全场专栏免费兑换 red, because the end index is exclusive.
        switch (type) {
            case 1:
                SpannableString spannableString = new SpannableString("您可享受全场专栏免费兑换权益，是否进行兑换？");
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_d0021b)),
                        4, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMessage.setText(spannableString);
                tvTitle.setText("尊敬的会员");
                break;
            case 2:
                SpannableString spannableStringPro = new SpannableString("您可享受每月兑换2门专栏权益，是否进行兑换？");
                spannableStringPro.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_d0021b)),
                        4, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMessage.setText(spannableStringPro);
                tvTitle.setText("尊敬的精英会员");
                break;

            case 3:
                SpannableString spannableStringFree = new SpannableString("您可享受全场Chat免费兑换权益，是否进行兑换？");
                // The end index is 14 here because 全场Chat免费兑换 is ten characters long, with each of
                // the four Latin letters counting as one.
                spannableStringFree.setSpan(
                        new ForegroundColorSpan(context.getResources().getColor(R.color.red_d0021b)), 4, 14,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMessage.setText(spannableStringFree);
                tvTitle.setText("尊敬的会员");
                break;
            case 4:
                SpannableString spannableStringBook = new SpannableString("您可享受每月兑换一本图书权益，是否进行兑换？");
                spannableStringBook.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_d0021b)),
                        4, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMessage.setText(spannableStringBook);
                tvTitle.setText("尊敬会员");
                break;
            case 5:
                tvTitle.setText("同意协议");
                SpannableString spannableStringweb = new SpannableString("登录即代表同意《GitChat用户使用协议》");
                // The span starts at index 7, just after 登录即代表同意, so everything from the opening
                // bracket to the end of the string turns blue.
                spannableStringweb.setSpan(
                        new ForegroundColorSpan(getContext().getResources().getColor(R.color.blue_155295)), 7,
                        spannableStringweb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMessage.setText(spannableStringweb);
                // Tapping the message opens the page/regist path under UrlInterface's host in
                // WebViewActivity. The URL goes in a bundle under the URL key, and that bundle is
                // stored under URLBUNDLE.
                tvMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String url = UrlInterface.getHostUrl() + "page/regist";
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("URL", url);
                        intent.putExtra("URLBUNDLE", bundle);
                        getContext().startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                break;
        }


    }


    /**
     * An id other than left or right triggers no callback, but every click is still reported to
     * the analytics helper.
     */
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.left:
                    clickListenerInterface.doleft();
                    break;
                case R.id.right:
                    clickListenerInterface.doright();
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }


    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    //dialog的两个button按钮的点击事件接口
    public interface ClickListenerInterface {
        void doleft();

        void doright();
    }
}
