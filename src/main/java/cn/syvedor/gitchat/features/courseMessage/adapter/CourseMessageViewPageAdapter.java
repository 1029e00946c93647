/*
 * Feeds a view pager from two parallel lists: each addFragment call appends a fragment and its tab
 * title at the same index, and the pager reads the page count, each page and each title back by
 * position.
 */
package cn.syvedor.gitchat.features.courseMessage.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter of the column inbox: fragments added with their tab titles.
 */
public class CourseMessageViewPageAdapter extends FragmentPagerAdapter {
    /**
     * The count comes from fragments alone; titles stays in step only because addFragment is the
     * sole place where either list grows.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public CourseMessageViewPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
