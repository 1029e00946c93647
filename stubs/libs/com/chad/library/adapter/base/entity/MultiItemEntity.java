// Stand-in for BaseRecyclerViewAdapterHelper 2.x MultiItemEntity (not served by the registry).
package com.chad.library.adapter.base.entity;

/** An item that names its own view type for BaseMultiItemQuickAdapter. */
public interface MultiItemEntity {
    int getItemType();
}
