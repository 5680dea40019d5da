/*
 * Binds a MyCommunityActivity to its return button, its RVPIndicator title strip, its ViewPager
 * and its release image, and unbinds them later. Only the return button gets a debounced click
 * listener, so only one view is kept here for unbind to detach.
 */
package com.dalsanor.at.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsanor.at.R;
import com.ruffian.library.RVPIndicator;

public class MyCommunityActivity_ViewBinding<T extends MyCommunityActivity> implements Unbinder {
  protected T target;

  private View viewLlReturn;

  @UiThread
  public MyCommunityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing ll_return ID, or an element that is not a LinearLayout, throws
    // IllegalStateException before any other field is set.
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'mLlReturn' and method 'onViewClicked'");
    target.mLlReturn = Utils.castView(view, R.id.ll_return, "field 'mLlReturn'", LinearLayout.class);
    viewLlReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, because this is the only clickable view and there is
        // nothing to tell apart.
        target.onViewClicked();
      }
    });
    target.mVpTitle = Utils.findRequiredViewAsType(source, R.id.vp_title, "field 'mVpTitle'", RVPIndicator.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    target.mImgRelease = Utils.findRequiredViewAsType(source, R.id.img_release, "field 'mImgRelease'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlReturn = null;
    target.mVpTitle = null;
    target.mVpContent = null;
    target.mImgRelease = null;

    // Removing the listener drops the return button's reference, through the anonymous class, to
    // the activity.
    viewLlReturn.setOnClickListener(null);
    viewLlReturn = null;
  }
}
