/*
 * Renames OperationCollectDialog's members for the collection screen. setCollectId feeds setId.
 * setListener wraps a two-method listener in the parent's RefreshListen and forwards edit and dele
 * as edit and onDeleted.
 */
package unnamed;

import android.content.Context;

import cn.syvedor.gitchat.features.collect.OperationCollectDialog;

/**
 * Stands in for the collection share/edit sheet: collect.OperationCollectDialog under the names
 * the collection screen uses.
 */
public class ShareCollectDialog extends OperationCollectDialog {

    public ShareCollectDialog(Context context) {
        super(context);
    }

    public interface ShareCollectListener {
        void edit();

        void onDeleted();
    }

    public void setCollectId(String collectId) {
        setId(collectId);
    }

    public void setListener(final ShareCollectListener listener) {
        setmRefreshListn(new RefreshListen() {
            @Override
            public void edit() {
                listener.edit();
            }

            @Override
            public void dele() {
                // The parent's dele callback reaches the caller as onDeleted.
                listener.onDeleted();
            }
        });
    }
}
