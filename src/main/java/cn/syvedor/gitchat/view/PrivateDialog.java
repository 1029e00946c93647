/*
 * Shows a privacy policy dialog that only its two buttons can close. Its text holds two tappable
 * links that open WebViewActivity with a fixed URL. The cancel and confirm buttons call an
 * optional listener, then report the click to Sensors analytics. The listener is read when the
 * click happens, so it can be set before or after the dialog is shown.
 */
package cn.syvedor.gitchat.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.main.WebViewActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 隐私政策弹窗
 */

public class PrivateDialog extends Dialog {

    /**
     * Stored by the constructor but not read anywhere in this class; the link handlers use
     * getContext() instead.
     */
    private Activity context;

    private TextView tvPrivate;

    private OnDialogClickListener listener;

    /**
     * Neither button handler dismisses the dialog, so closing it after a choice is left to these
     * callbacks.
     */
    public interface OnDialogClickListener {
        void onCancelClick();

        void onConfirmClick();
    }

    public PrivateDialog(Activity context) {
        super(context, R.style.TipsDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.private_dialog_layout);
        // Turns off the back key and outside touches, so the dialog stays until a listener
        // callback acts.
        setCancelable(false);
        tvPrivate = findViewById(R.id.tv_private);
        setPrivateText();
        // The callback runs only when a listener is set, and the analytics click is tracked either
        // way.
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.iknow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void setPrivateText() {
        // Without LinkMovementMethod the ClickableSpan callbacks would not get taps on the text.
        tvPrivate.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString userArgeement = new SpannableString("用户协议");
        // The ClickableSpan paints the link grey with no underline, and the two spans added next
        // set blue and an underline over the same range.
        userArgeement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                // The URL goes into an inner bundle under "URL", and that bundle goes into the
                // intent under "URLBUNDLE".
                bundle.putString("URL", "https://terms.example/service");
                intent.putExtra("URLBUNDLE", bundle);
                getContext().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#999aaa"));
                ds.setUnderlineText(false);
            }
        }, 0, userArgeement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The flag 33 is the value of Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, the flag used for the
        // ClickableSpan.
        userArgeement.setSpan(new ForegroundColorSpan
                (Color.parseColor("#2774CC")), 0, userArgeement.length(), 33);
        userArgeement.setSpan(new UnderlineSpan(), 0, userArgeement.length(), 33);
        SpannableString privateArgeement = new SpannableString("隐私政策");
        privateArgeement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("URL", "https://terms.example/protocols/privacy_agreement");
                intent.putExtra("URLBUNDLE", bundle);
                getContext().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#999aaa"));
                ds.setUnderlineText(false);
            }
        }, 0, privateArgeement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privateArgeement.setSpan(new ForegroundColorSpan
                (Color.parseColor("#2774CC")), 0, privateArgeement.length(), 33);
        privateArgeement.setSpan(new UnderlineSpan(), 0, privateArgeement.length(), 33);
        // The appended SpannableStrings keep their spans, so the text reads prefix, user agreement
        // link, "和", privacy policy link.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("您可以阅读完整版");
        builder.append(userArgeement);
        builder.append("和");
        builder.append(privateArgeement);
        // A highlight colour of 0 is transparent, so a tapped link gets no coloured background.
        tvPrivate.setHighlightColor(0);
        tvPrivate.setText(builder);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }
}
