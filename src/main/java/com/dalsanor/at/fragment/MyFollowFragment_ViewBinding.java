/*
 * Binds MyFollowFragment's list and refresh-layout fields to views in a layout, failing if either
 * id is missing or of another type. unbind nulls both fields and the target; a second call throws
 * IllegalStateException.
 */
package com.dalsanor.at.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsanor.at.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyFollowFragment_ViewBinding<T extends MyFollowFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyFollowFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvFrament = Utils.findRequiredViewAsType(source, R.id.rv_frament, "field 'mRvFrament'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a null target here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvFrament = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
