// Stand-in for SmartRefreshLayout 1.x api.RefreshLayout (not served by the registry).
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as its listeners, headers and footers see it. */
public interface RefreshLayout {

    /** The first color is the header and footer background, the second their text color. */
    RefreshLayout setPrimaryColors(int... primaryColors);

    /** As setPrimaryColors, from color resource ids. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
