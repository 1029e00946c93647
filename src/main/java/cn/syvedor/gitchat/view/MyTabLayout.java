package cn.syvedor.gitchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Holds the app's TabLayout (named in layouts as MyTabLayout$TabLayout).
 */
public class MyTabLayout {

    /**
     * Material TabLayout whose tabs keep their tab view in the field i, where the message screen
     * reads it to hang its badges on.
     */
    public static class TabLayout extends com.google.android.material.tabs.TabLayout {

        public TabLayout(Context context) {
            super(context);
        }

        public TabLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        protected com.google.android.material.tabs.TabLayout.Tab createTabFromPool() {
            return new Tab();
        }

        @Override
        public Tab newTab() {
            Tab tab = (Tab) super.newTab();
            tab.i = tab.view;
            return tab;
        }

        @Override
        protected boolean releaseFromTabPool(com.google.android.material.tabs.TabLayout.Tab tab) {
            // Tabs are not pooled: the shared pool would hand them, view and all, to other layouts.
            ((Tab) tab).i = null;
            return false;
        }

        @Override
        public Tab getTabAt(int index) {
            return (Tab) super.getTabAt(index);
        }

        public static class Tab extends com.google.android.material.tabs.TabLayout.Tab {
            private View i;
        }
    }
}
