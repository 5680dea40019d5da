/*
 * Replaces SmartRefreshLayout 1.0.x's com.scwang.smartrefresh.layout.api.RefreshFooter (not served by Maven Central).
 * A footer is a view the layout shows at its bottom while a load-more runs.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
