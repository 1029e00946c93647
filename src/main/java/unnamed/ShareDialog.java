/*
 * Keeps one sheet at a time in dialog. Each of setData (or init), setShareData and setShareBean
 * builds a new sheet and replaces the previous one, and show() shows whichever was built last.
 * setListener reaches only the chat sheet, so it has to follow setData or init. Before that
 * chatDialog is null, and after a later setShareData or setShareBean it still points at the older
 * chat sheet. show() needs some sheet built first, because dialog is null until then.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import cn.syvedor.gitchat.features.author.ShareAuthorDialog;
import cn.syvedor.gitchat.features.chat.ShareChatDialog;
import cn.syvedor.gitchat.features.chat.bean.ChatDetailsInfoBean;
import cn.syvedor.gitchat.features.compilations.ShareCompolationsDialog;
import cn.syvedor.gitchat.features.courseDetails.bean.ShareBean;

/**
 * Stands in for the app's share sheet. The form of the call picks the sheet: a chat with its share
 * data opens chat.ShareChatDialog, setShareData a compilation's compilations.ShareCompolationsDialog,
 * setShareBean author.ShareAuthorDialog.
 */
public class ShareDialog {
    private final Context context;
    private Dialog dialog;
    /**
     * This is kept apart from dialog because only the chat sheet has the collect callbacks that
     * setListener sets.
     */
    private ShareChatDialog chatDialog;

    public ShareDialog(Context context) {
        this.context = context;
    }

    public interface Listener {
        void onCollect();

        void onCancelCollect();
    }

    public void setData(ChatDetailsInfoBean chatInfo, ShareBean shareBean) {
        chatDialog = new ShareChatDialog(context);
        chatDialog.setdata(chatInfo, shareBean);
        dialog = chatDialog;
    }

    public void init(ChatDetailsInfoBean chatInfo, ShareBean shareBean) {
        setData(chatInfo, shareBean);
    }

    public void setListener(final Listener listener) {
        chatDialog.setmAddorCancleListener(new ShareChatDialog.AddOrCancleListen() {
            @Override
            public void addCollectList() {
                listener.onCollect();
            }

            @Override
            public void cancleCollectList() {
                listener.onCancelCollect();
            }
        });
    }

    public void setShareData(ShareBean shareBean) {
        ShareCompolationsDialog compilationDialog = new ShareCompolationsDialog(context);
        compilationDialog.setdata(shareBean);
        dialog = compilationDialog;
    }

    public ShareDialog setShareBean(ShareBean shareBean) {
        // It returns this so that show() can be chained straight after.
        dialog = new ShareAuthorDialog(context).setData(shareBean);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
