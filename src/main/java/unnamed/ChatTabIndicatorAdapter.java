/*
 * Gives IndicatorChatAdapter a second name for the chat tab strip, passing the context and the tab
 * list straight to it and adding nothing.
 */
package unnamed;

import android.content.Context;

import cn.syvedor.gitchat.features.chatAndCouresFragment.adapter.IndicatorChatAdapter;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ChatTabListItemBean;

import java.util.ArrayList;

/**
 * Stands in for the chat tab indicator adapter: chatAndCouresFragment.adapter.IndicatorChatAdapter.
 */
public class ChatTabIndicatorAdapter extends IndicatorChatAdapter {

    public ChatTabIndicatorAdapter(Context context, ArrayList<ChatTabListItemBean> tabNames) {
        super(context, tabNames);
    }
}
