/*
 * Replaces BaseRecyclerViewAdapterHelper 2.x's com.chad.library.adapter.base.entity.MultiItemEntity
 * (2.x is not served by Maven Central; the served 3.x/4.x are androidx-based with another API).
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    /** The row's view type, as registered with BaseMultiItemQuickAdapter.addItemType. */
    int getItemType();
}
