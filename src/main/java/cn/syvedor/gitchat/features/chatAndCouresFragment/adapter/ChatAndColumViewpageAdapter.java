package cn.syvedor.gitchat.features.chatAndCouresFragment.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over the category pages of the chat and column lists, one fragment a page.
 */
public class ChatAndColumViewpageAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final ArrayList<T> fragments;

    public ChatAndColumViewpageAdapter(FragmentManager fm, ArrayList<T> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
