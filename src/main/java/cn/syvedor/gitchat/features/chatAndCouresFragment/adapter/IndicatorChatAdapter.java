/*
 * Provides tab and page views for an IndicatorViewPager from a list of category items. Each tab is
 * a TextView inflated from tab_top and labelled with its item's category name, and each page is an
 * empty TextView.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ChatTabListItemBean;

import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;

/**
 * Đây là một loại IndicatorViewPagerAdapter, nó hiển thị tab dạng văn bản.
 */
public class IndicatorChatAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

    /**
     * Stored as given rather than copied, so getCount and the tab labels read whatever the list
     * holds at the time of each call.
     */
    private ArrayList<ChatTabListItemBean> tabNamesChats;

    private final Context context;

    public IndicatorChatAdapter(Context context, ArrayList<ChatTabListItemBean> tabNamesChats) {
        this.tabNamesChats = tabNamesChats;
        this.context = context;
    }

    @Override
    public int getCount() {
        return tabNamesChats.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A supplied convertView is reused; the root of the inflated layout must be a TextView,
        // since it is cast directly below.
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tab_top, container, false);
        }

        TextView textView = (TextView) convertView;
        // Only the last tab gets six trailing spaces: with three categories, position 2 shows its
        // name plus the spaces, while positions 0 and 1 show the bare name.
        if (position == tabNamesChats.size()-1) {
            textView.setText(tabNamesChats.get(position).getCategoryName()+"      ");
        } else {
            textView.setText(tabNamesChats.get(position).getCategoryName());
        }

        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        // Pages carry no content; an empty TextView is created only when none is passed in for
        // reuse.
        if (convertView == null) {
            convertView = new TextView(container.getContext());
        }
        return convertView;
    }

    @Override
    public int getItemPosition(Object object) {
        return -1;
    }
}
