/*
 * Builds course-category tabs for an IndicatorViewPager. Each tab is a TextView inflated from
 * tab_top_coures that shows the item's category name, each page is a blank TextView, and the tab
 * count follows the list given to the constructor.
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

public class IndicatorCourseAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

    /**
     * The caller's list is kept by reference, so later changes to it appear in getCount and in the
     * labels.
     */
    private ArrayList<ChatTabListItemBean> tabNamesCourse;

    private final Context context;

    public IndicatorCourseAdapter(Context context, ArrayList<ChatTabListItemBean> tabNamesCourse) {
        this.tabNamesCourse = tabNamesCourse;
        this.context = context;
    }
    @Override
    public int getCount() {
        return tabNamesCourse.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // Inflation happens only when no view is supplied for reuse; the layout root must be a
            // TextView for the cast below.
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tab_top_coures, container, false);
        }
        TextView textView = (TextView) convertView;
        // The final position is padded with six spaces after its name; for example, with two
        // categories only position 1 gets the padding.
        if (position == tabNamesCourse.size()-1) {
            textView.setText(tabNamesCourse.get(position).getCategoryName()+"      ");
        } else {
            textView.setText(tabNamesCourse.get(position).getCategoryName());
        }
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        // Blank placeholder page, reused whenever one is passed back in.
        if (convertView == null) {
            convertView = new TextView(container.getContext());
        }
        return convertView;
    }

    @Override
    public int getItemPosition(Object object) {
        // The same value is returned for every page object, whatever the object is.
        return -1;
    }
}
