/*
 * Lets the collection screen use the delete-item dialog under its own method and listener names.
 * setData forwards the item's type, target id and list position. setListener adapts the parent's
 * deletion callback, so onRemove receives the same position the dialog reports.
 */
package unnamed;

import android.content.Context;

import cn.syvedor.gitchat.features.collect.DelMyCollectItemDialog;

/**
 * Stands in for the collection item menu: collect.DelMyCollectItemDialog under the names the
 * collection screen uses.
 */
public class CollectItemMenuDialog extends DelMyCollectItemDialog {

    public CollectItemMenuDialog(Context context) {
        super(context);
    }

    public interface CollectItemMenuListener {
        void onRemove(int position);
    }

    public void setData(int typeId, String targetId, int position) {
        setDate(typeId, targetId, position);
    }

    public void setListener(final CollectItemMenuListener listener) {
        setmDelListen(new DelEndUpdateListen() {
            @Override
            public void deleItem(int p) {
                listener.onRemove(p);
            }
        });
    }
}
