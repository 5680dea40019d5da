/*
 * Wires ClassNoticeActivity's annotated view fields and its click handler to views found under a
 * source view. The constructor looks up each required id, casts the view and stores it in the
 * target, and for the five clickable views installs a listener that forwards to onViewClicked.
 * References to those five views are kept so that unbind can detach their listeners. unbind clears
 * every target field and listener, and it may run only once per binding.
 */
package com.dalsanor.at.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsanor.at.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ClassNoticeActivity_ViewBinding<T extends ClassNoticeActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind. A null value marks the bindings as released, so a second
   * unbind throws.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View mLlReturnView;

  private View mIvMenuView;

  private View mTvTaskView;

  private View mTvNoticeView;

  private View mTvPollView;

  @UiThread
  public ClassNoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the description string if the layout has no view with this id, and the message
    // names both the field and the click method tied to it.
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'mLlReturn' and method 'onViewClicked'");
    target.mLlReturn = Utils.castView(view, R.id.ll_return, "field 'mLlReturn'", LinearLayout.class);
    mLlReturnView = view;
    // The debouncing listener drops repeated clicks until the current click has been processed, so
    // a quick double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step, and no extra reference to
    // them is kept.
    target.mTvTilteName = Utils.findRequiredViewAsType(source, R.id.tv_tilte_name, "field 'mTvTilteName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'mIvMenu' and method 'onViewClicked'");
    target.mIvMenu = Utils.castView(view, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
    mIvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_task, "field 'mTvTask' and method 'onViewClicked'");
    target.mTvTask = Utils.castView(view, R.id.tv_task, "field 'mTvTask'", TextView.class);
    mTvTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'mTvNotice' and method 'onViewClicked'");
    target.mTvNotice = Utils.castView(view, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    mTvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_poll, "field 'mTvPoll' and method 'onViewClicked'");
    target.mTvPoll = Utils.castView(view, R.id.tv_poll, "field 'mTvPoll'", TextView.class);
    mTvPollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any activity code that uses these fields sees null.
    target.mLlReturn = null;
    target.mTvTilteName = null;
    target.mIvMenu = null;
    target.mRvList = null;
    target.mTvTask = null;
    target.mTvNotice = null;
    target.mTvPoll = null;
    target.mRefreshLayout = null;

    // The listener is removed before the reference is dropped, so the view stops calling back into
    // the released target.
    mLlReturnView.setOnClickListener(null);
    mLlReturnView = null;
    mIvMenuView.setOnClickListener(null);
    mIvMenuView = null;
    mTvTaskView.setOnClickListener(null);
    mTvTaskView = null;
    mTvNoticeView.setOnClickListener(null);
    mTvNoticeView = null;
    mTvPollView.setOnClickListener(null);
    mTvPollView = null;

    this.target = null;
  }
}
