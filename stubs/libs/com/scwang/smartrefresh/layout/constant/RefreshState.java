// Stand-in for SmartRefreshLayout 1.x RefreshState (not served by the registry).
package com.scwang.smartrefresh.layout.constant;

/** Where a SmartRefreshLayout is in its pull, refresh and load-more cycle. */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
