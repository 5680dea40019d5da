/*
 * Replaces SmartRefreshLayout 1.0.x's com.scwang.smartrefresh.layout.SmartRefreshLayout (not served by Maven Central;
 * Central only has the 2.x kernel with another package and API). A FrameLayout around one content view: a pull down
 * while the content cannot scroll up calls OnRefreshListener.onRefresh, a pull up while it cannot scroll down calls
 * OnLoadmoreListener.onLoadmore (footer shown meanwhile); finishRefresh/finishLoadmore end them after their delay.
 * A pull counts once it passes the touch slop and triggers when released beyond 48dp.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Each gesture gets at most one direction. A move past the slop picks DOWN or UP, but only when
 * nothing is refreshing or loading, that feature is enabled with a listener, and the first
 * scrollable view in the content is at that edge. release() fires the listener only when the
 * finger ends 48dp or more from where it went down. mRefreshing and mLoading block new drags until
 * finishRefresh or finishLoadmore clears them.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int NONE = 0;
    private static final int DOWN = 1;
    private static final int UP = 2;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private RefreshFooter mFooter;
    private float mDownY;
    private int mDrag = NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (48 * getResources().getDisplayMetrics().density);
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        View view = footer.getView();
        view.setVisibility(mLoading ? VISIBLE : GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        // Only the flag is cleared after the delay. This stub has no header view, unlike
        // SmartRefreshLayout, which shows a refresh header while refreshing and animates it back
        // when refreshing finishes.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshing = false;
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoading = false;
                if (mFooter != null) {
                    mFooter.getView().setVisibility(GONE);
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDrag = NONE;
        } else if (action == MotionEvent.ACTION_MOVE && mDrag == NONE) {
            mDrag = direction(ev.getY() - mDownY);
        }
        return mDrag != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == NONE) {
                    mDrag = direction(dy);
                }
                if (mDrag != NONE) {
                    content().setTranslationY((mDrag == DOWN ? Math.max(0, dy) : Math.min(0, dy)) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDrag == NONE) {
                    mDrag = direction(dy);
                }
                release(dy);
                return true;
            case MotionEvent.ACTION_CANCEL:
                content().setTranslationY(0);
                mDrag = NONE;
                return true;
            default:
                return true;
        }
    }

    private int direction(float dy) {
        if (mRefreshing || mLoading) {
            return NONE;
        }
        if (dy > mTouchSlop && mEnableRefresh && mRefreshListener != null && !scrollTarget().canScrollVertically(-1)) {
            return DOWN;
        }
        if (dy < -mTouchSlop && mEnableLoadmore && mLoadmoreListener != null && !scrollTarget().canScrollVertically(1)) {
            return UP;
        }
        return NONE;
    }

    private void release(float dy) {
        content().setTranslationY(0);
        int drag = mDrag;
        mDrag = NONE;
        if (drag == DOWN && dy >= mTriggerDistance) {
            mRefreshing = true;
            mRefreshListener.onRefresh(this);
        } else if (drag == UP && -dy >= mTriggerDistance) {
            mLoading = true;
            if (mFooter != null) {
                mFooter.getView().setVisibility(VISIBLE);
                mFooter.getView().bringToFront();
            }
            mLoadmoreListener.onLoadmore(this);
        }
    }

    /** The content: the first child that is not the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mFooter == null || child != mFooter.getView()) {
                return child;
            }
        }
        return this;
    }

    /** The scrolling list inside the content, or the content itself. */
    private View scrollTarget() {
        View list = findScrollable(content());
        return list != null ? list : content();
    }

    private static View findScrollable(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof NestedScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
