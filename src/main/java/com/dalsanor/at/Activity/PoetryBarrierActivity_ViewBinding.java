/*
 * Binds the views of PoetryBarrierActivity's layout to its fields and wires the return button to
 * onViewClicked, and unbind reverses all of it. Each lookup fails at bind time, with a message
 * naming the field, if the view is missing or of another type.
 */
package com.dalsanor.at.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsanor.at.R;

public class PoetryBarrierActivity_ViewBinding<T extends PoetryBarrierActivity> implements Unbinder {
  /**
   * Cleared by unbind, so a null target marks a binding that has already been released.
   */
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View viewLlPoetryReturn;

  @UiThread
  public PoetryBarrierActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_poetry_return, "field 'mLlPoetryReturn' and method 'onViewClicked'");
    target.mLlPoetryReturn = Utils.castView(view, R.id.ll_poetry_return, "field 'mLlPoetryReturn'", LinearLayout.class);
    viewLlPoetryReturn = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive together, so one burst of
    // taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smartTabLayout, "field 'mSmartTabLayout'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mTvSchedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'mTvSchedule'", TextView.class);
    target.mTvPassCheckpoint = Utils.findRequiredViewAsType(source, R.id.tv_pass_checkpoint, "field 'mTvPassCheckpoint'", TextView.class);
    target.mTvWholeCheckpoint = Utils.findRequiredViewAsType(source, R.id.tv_whole_checkpoint, "field 'mTvWholeCheckpoint'", TextView.class);
    target.mTvGetStars = Utils.findRequiredViewAsType(source, R.id.tv_get_stars, "field 'mTvGetStars'", TextView.class);
    target.mTvWholeStars = Utils.findRequiredViewAsType(source, R.id.tv_whole_stars, "field 'mTvWholeStars'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlPoetryReturn = null;
    target.mSmartTabLayout = null;
    target.mVp = null;
    target.mTvSchedule = null;
    target.mTvPassCheckpoint = null;
    target.mTvWholeCheckpoint = null;
    target.mTvGetStars = null;
    target.mTvWholeStars = null;
    target.mProgressBar = null;

    // Removing the listener drops the view's reference to target through the anonymous listener.
    viewLlPoetryReturn.setOnClickListener(null);
    viewLlPoetryReturn = null;

    this.target = null;
  }
}
