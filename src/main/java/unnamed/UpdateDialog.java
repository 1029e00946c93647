package unnamed;

import android.content.Context;

import cn.syvedor.gitchat.dialog.GitChatDialogUpdate;

/**
 * Stands in for the app's update dialog: dialog.GitChatDialogUpdate with its two buttons under the
 * names the splash screen uses.
 */
public class UpdateDialog extends GitChatDialogUpdate {

    public UpdateDialog(Context context, String versionCode, String text, Boolean forceUpdate) {
        super(context, versionCode, text, forceUpdate);
    }

    public interface ClickListener {
        void onUpdateClick();

        void onSkipClick();
    }

    public void setClicklistener(final ClickListener listener) {
        setClicklistener(new ClickListenerInterface() {
            @Override
            public void doUpdate() {
                listener.onUpdateClick();
            }

            @Override
            public void doIgnore() {
                listener.onSkipClick();
            }
        });
    }
}
