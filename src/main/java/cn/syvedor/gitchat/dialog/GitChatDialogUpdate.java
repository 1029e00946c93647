/*
 * Asks the user whether to update to a newer version, showing the version and a release note, and
 * hands the choice to a listener. init runs from onCreate. When forceU is true, the ignore link is
 * hidden and gets no click listener, so only the update button can respond. Clicks go through one
 * listener class to doUpdate or doIgnore and are then reported to the analytics helper.
 */
package cn.syvedor.gitchat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.syvedor.gitchat.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/*
这个类用来：是否更新
 */
public class GitChatDialogUpdate extends Dialog {

    private Context context;
    private String versionCode, mtext;
    /**
     * This is a Boolean object, and init unboxes it, so it must not be null.
     */
    private Boolean forceU;
    private ClickListenerInterface clickListenerInterface;
    private static GitChatDialogUpdate mInstance;


    //继承Dialog重写构造方法
    public GitChatDialogUpdate(Context context, String versionCode, String mtext, Boolean forceU) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.versionCode = versionCode;
        this.mtext = mtext;
        this.forceU = forceU;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    //初始化
    public void init() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.gitchat_dialog_update, null);
        setContentView(inflate);
        Button bt_update = inflate.findViewById(R.id.bt_update);
        bt_update.setOnClickListener(new clickListener());
        TextView tv_ignore = inflate.findViewById(R.id.tv_ignore);
        TextView tv_versionCode = inflate.findViewById(R.id.tv_versioncode);
        TextView tv_context = inflate.findViewById(R.id.tv_context);
        // For a versionCode of 2.0, the label reads 最新版本：V2.0.
        tv_versionCode.setText("最新版本：V" + versionCode);
        tv_context.setText(mtext);

        if (forceU) {//强制更新
            // INVISIBLE is used instead of GONE so the link keeps its space and the layout does
            // not shift.
            tv_ignore.setVisibility(View.INVISIBLE);
        } else {
            tv_ignore.setVisibility(View.VISIBLE);
            tv_ignore.setOnClickListener(new clickListener());
        }
    }


    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_update:
                    // The listener must be set via setClicklistener before the user taps, because
                    // it is called directly here.
                    clickListenerInterface.doUpdate();
                    break;

                case R.id.tv_ignore:
                    clickListenerInterface.doIgnore();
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
        void doUpdate();

        void doIgnore();
    }
}
