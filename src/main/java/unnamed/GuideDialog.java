package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.dialog.GitChatDialog;

/**
 * One-time welcome shown on the main screen after the first CSDN login: a GitChatDialog with a
 * single button that closes it.
 */
public class GuideDialog extends GitChatDialog {

    public GuideDialog(Context context) {
        super(context, "提示", "欢迎使用 GitChat", "", "知道了");
        setClicklistener(new ClickListenerInterface() {
            @Override
            public void doleft() {
            }

            @Override
            public void doright() {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.left).setVisibility(View.GONE);
    }
}
