// Stand-in for shizhefei ViewPagerIndicator 1.x Indicator (not served by the registry).
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

/** A strip of tabs, one of which is the current one. */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setCurrentItem(int item);

    void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener);

    void setOnTransitionListener(OnTransitionListener onPageScrollListener);

    /** Supplies the tab views. */
    abstract class IndicatorAdapter {

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);
    }

    /** Hears a tap that makes a tab the current one. */
    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /** Restyles a tab view by how selected it is: 1 for the current tab, 0 for the others. */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }
}
