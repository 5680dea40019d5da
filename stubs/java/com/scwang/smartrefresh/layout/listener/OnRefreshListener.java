/*
 * Replaces SmartRefreshLayout 1.0.x's com.scwang.smartrefresh.layout.listener.OnRefreshListener
 * (not served by Maven Central).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
