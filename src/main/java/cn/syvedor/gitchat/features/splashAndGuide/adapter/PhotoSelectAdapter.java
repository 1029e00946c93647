/*
 * Pages over a fixed list of prepared views, one per page.
 */
package cn.syvedor.gitchat.features.splashAndGuide.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager adapter over the guide pages, one view a page.
 */
public class PhotoSelectAdapter extends PagerAdapter {
    /**
     * The views are kept for the adapter's whole life, so a page removed by destroyItem can be
     * added again later.
     */
    private final List<? extends View> pageViews;

    public PhotoSelectAdapter(List<? extends View> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity is enough, because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view must be freed from the pager before addView can put it back, since a view that
        // still has a parent cannot be added again.
        container.removeView((View) object);
    }
}
