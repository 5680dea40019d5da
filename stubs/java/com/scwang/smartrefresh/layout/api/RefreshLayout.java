/*
 * Replaces SmartRefreshLayout 1.0.x's com.scwang.smartrefresh.layout.api.RefreshLayout (not served by Maven Central;
 * Central only has the 2.x kernel, package com.scwang.smart.refresh.layout, with "LoadMore" names).
 * Only the members the app calls. Implemented by SmartRefreshLayout.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setRefreshFooter(RefreshFooter footer);

    RefreshLayout setEnableRefresh(boolean enable);

    RefreshLayout setEnableLoadmore(boolean enable);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    /** Ends the running refresh after {@code delayed} milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the running load-more after {@code delayed} milliseconds. */
    RefreshLayout finishLoadmore(int delayed);
}
