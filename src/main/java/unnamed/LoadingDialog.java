/*
 * Gives net.GitChatProgress the show and dismiss names the screens call, each forwarding straight
 * to the parent. The Activity-taking cancel and close go through dismisOnMainThread, while
 * hideLoading and dismissLoading call dismiss directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import cn.syvedor.gitchat.net.GitChatProgress;

/**
 * Stands in for the app's loading dialog: net.GitChatProgress under the names the screens call.
 */
public class LoadingDialog extends GitChatProgress {

    public LoadingDialog(Context context) {
        super(context);
    }

    public void showLoading() {
        show();
    }

    public void showLoading(String text) {
        show(text);
    }

    public void showLoading(String text, boolean cancelable) {
        show(text, cancelable);
    }

    public void showLoadingText(String text) {
        show(text);
    }

    public void hideLoading() {
        dismiss();
    }

    public void dismissLoading() {
        dismiss();
    }

    public void cancel(Activity activity) {
        dismisOnMainThread(activity);
    }

    public void close(Activity activity) {
        dismisOnMainThread(activity);
    }
}
