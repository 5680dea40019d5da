/*
 * Connects NumberBarrierActivity's view fields to views found under a source view and routes
 * clicks on the back icon to onViewClicked. The constructor looks up each id, and a missing view
 * or a wrong type throws at once. unbind reverses this, nulling the fields and removing the click
 * listener. It works only once, because the cleared target makes a second call throw.
 */
package com.dalsanor.at.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsanor.at.R;

public class NumberBarrierActivity_ViewBinding<T extends NumberBarrierActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener from the back icon.
   */
  private View ivReturnView;

  @UiThread
  public NumberBarrierActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = Utils.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    ivReturnView = view;
    // The debouncing listener suppresses a second click that comes right after the first, so
    // repeated taps do not run the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Looks up and casts in one step; a view of another class under this id throws instead of
    // being assigned.
    target.mLlPoetryReturn = Utils.findRequiredViewAsType(source, R.id.ll_poetry_return, "field 'mLlPoetryReturn'", LinearLayout.class);
    target.mTvTilteName = Utils.findRequiredViewAsType(source, R.id.tv_tilte_name, "field 'mTvTilteName'", TextView.class);
    target.mRvHomeTitle = Utils.findRequiredViewAsType(source, R.id.rv_home_title, "field 'mRvHomeTitle'", RelativeLayout.class);
    target.mTvSchedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'mTvSchedule'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvPassCheckpoint = Utils.findRequiredViewAsType(source, R.id.tv_pass_checkpoint, "field 'mTvPassCheckpoint'", TextView.class);
    target.mTvWholeCheckpoint = Utils.findRequiredViewAsType(source, R.id.tv_whole_checkpoint, "field 'mTvWholeCheckpoint'", TextView.class);
    target.mTvGetStars = Utils.findRequiredViewAsType(source, R.id.tv_get_stars, "field 'mTvGetStars'", TextView.class);
    target.mTvWholeStars = Utils.findRequiredViewAsType(source, R.id.tv_whole_stars, "field 'mTvWholeStars'", TextView.class);
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smartTabLayout, "field 'mSmartTabLayout'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since every field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mLlPoetryReturn = null;
    target.mTvTilteName = null;
    target.mRvHomeTitle = null;
    target.mTvSchedule = null;
    target.mProgressBar = null;
    target.mTvPassCheckpoint = null;
    target.mTvWholeCheckpoint = null;
    target.mTvGetStars = null;
    target.mTvWholeStars = null;
    target.mSmartTabLayout = null;
    target.mVp = null;

    // Removing the listener drops the anonymous listener's reference to the target, so the view no
    // longer keeps the activity reachable.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;

    this.target = null;
  }
}
