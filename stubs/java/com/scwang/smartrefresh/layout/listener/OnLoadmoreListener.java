/*
 * Replaces SmartRefreshLayout 1.0.x's com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
 * (not served by Maven Central; 1.1+/2.x renamed it OnLoadMoreListener).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
