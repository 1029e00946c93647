/*
 * Wraps the parent chat-discussion menu so a screen can hand it a row and a four-method listener.
 * setItem passes the row position and its reply to the parent's setDate. setOnMenuClickListener
 * adapts the parent's four CallBackInterFace callbacks, and each passes the row position on
 * unchanged.
 */
package unnamed;

import android.content.Context;

import cn.syvedor.gitchat.features.chatdiscussion.ChatDiscussionReplyFiveDelDialog;
import cn.syvedor.gitchat.features.learning.bean.ReplyBaseBean;

/**
 * Stands in for the reply menu: chatdiscussion.ChatDiscussionReplyFiveDelDialog under the names
 * the discussion screen uses.
 */
public class ReplyMenuDialog extends ChatDiscussionReplyFiveDelDialog {

    public ReplyMenuDialog(Context context) {
        super(context);
    }

    public interface OnMenuClickListener {
        void onReply(int position);

        void onDelete(int position);

        void onCopy(int position);

        void onLike(int position);
    }

    public void setItem(int position, ReplyBaseBean reply) {
        setDate(position, reply);
    }

    /**
     * A null listener is only dereferenced when a menu action fires, so the NullPointerException
     * would come at that click and not here.
     */
    public void setOnMenuClickListener(final OnMenuClickListener listener) {
        setmCallBackInterFace(new CallBackInterFace() {
            @Override
            public void reply(int position) {
                listener.onReply(position);
            }

            @Override
            public void del(int position) {
                listener.onDelete(position);
            }

            @Override
            public void copy(int position) {
                listener.onCopy(position);
            }

            // The parent's five callback is the one reported as onLike.
            @Override
            public void five(int position) {
                listener.onLike(position);
            }
        });
    }
}
