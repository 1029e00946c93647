// Stand-in for SmartRefreshLayout 1.x api.DefaultRefreshFooterCreator (not served by the registry).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Makes the footer of every SmartRefreshLayout that has none of its own. */
public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
