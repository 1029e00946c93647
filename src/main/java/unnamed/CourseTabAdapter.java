/*
 * Supplies the tab and page views for an indicator view pager, with one entry per category bean in
 * the list. Each tab is an inflated text view labelled with its bean's category name. Each page is
 * an empty text view, reused whenever the pager hands one back.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ChatTabListItemBean;

import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;

public class CourseTabAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
    /**
     * The caller's list is stored by reference, so getCount and the tab labels follow later
     * changes made to that same list.
     */
    private ArrayList<ChatTabListItemBean> tabNames;
    private final Context context;


    public CourseTabAdapter(Context context,ArrayList<ChatTabListItemBean> tabNamesCourse) {
        tabNames = tabNamesCourse;
        this.context = context;
    }

    @Override
    public int getCount() {
        return tabNames.size();
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = new TextView(container.getContext());
        }
        return convertView;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.tab_top_coures, container,false);
        }
        // The cast assumes the root of tab_top_coures is a TextView; any other root throws
        // ClassCastException here.
        TextView textView = (TextView) convertView;
        // With three categories, only position 2 gets six trailing spaces, which pads out the last
        // tab.
        if (position == (tabNames.size() - 1)) {// 最后一项末尾追加空格
            textView.setText(tabNames.get(position).getCategoryName() + "      ");
        } else {
            textView.setText(tabNames.get(position).getCategoryName());
        }

        return convertView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returns -1 for every page object, whichever one is asked about.
        return -1;
    }
}
