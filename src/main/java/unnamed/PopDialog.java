package unnamed;

import android.content.Context;

import cn.syvedor.gitchat.dialog.GitChatDialogPop;

/**
 * Stands in for the app's pop-up dialog: dialog.GitChatDialogPop.
 */
public class PopDialog extends GitChatDialogPop {

    public PopDialog(Context context) {
        super(context);
    }
}
