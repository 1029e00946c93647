package unnamed;

import android.app.Activity;

import cn.syvedor.gitchat.view.PrivateDialog;

/**
 * Stands in for the app's privacy dialog: view.PrivateDialog.
 */
public class PrivacyDialog extends PrivateDialog {

    public PrivacyDialog(Activity context) {
        super(context);
    }
}
