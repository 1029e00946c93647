// Stand-in for SmartRefreshLayout 1.x SpinnerStyle (not served by the registry).
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer moves while the content is pulled; Translate moves it with the content. */
public enum SpinnerStyle {
    Translate
}
