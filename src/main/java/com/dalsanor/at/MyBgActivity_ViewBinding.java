/*
 * Wires a MyBgActivity's annotated fields to views looked up by id in a source view, and routes
 * clicks on the return row and the add image to the activity's onViewClicked. unbind() undoes all
 * of it: it nulls the fields, detaches the two click listeners and drops the target, so a second
 * call throws. The constructor expects the layout to be in place already, because every lookup is
 * required to succeed.
 */
package com.dalsanor.at;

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

public class MyBgActivity_ViewBinding<T extends MyBgActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its "already cleared" marker.
   */
  protected T target;

  /**
   * Views that received click listeners are kept here only so unbind can detach them.
   */
  private View viewLlReturn;

  private View viewImgAdd;

  @UiThread
  public MyBgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'mLlReturn' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and fails with the given description if
    // the type differs.
    target.mLlReturn = Utils.castView(view, R.id.ll_return, "field 'mLlReturn'", LinearLayout.class);
    viewLlReturn = view;
    // The debouncing listener ignores further clicks until it re-enables itself after the current
    // one, so a rapid double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTilteName = Utils.findRequiredViewAsType(source, R.id.tv_tilte_name, "field 'mTvTilteName'", TextView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
    target.mImgAddBg = Utils.findRequiredViewAsType(source, R.id.img_add_bg, "field 'mImgAddBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'mImgAdd' and method 'onViewClicked'");
    target.mImgAdd = Utils.castView(view, R.id.img_add, "field 'mImgAdd'", ImageView.class);
    viewImgAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgMyBg = Utils.findRequiredViewAsType(source, R.id.img_my_bg, "field 'mImgMyBg'", ImageView.class);
    target.mImgYes = Utils.findRequiredViewAsType(source, R.id.img_yes, "field 'mImgYes'", ImageView.class);
    target.mRvMyBg = Utils.findRequiredViewAsType(source, R.id.rv_my_bg, "field 'mRvMyBg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or any unbind after the first, fails here because target was cleared at the
    // end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlReturn = null;
    target.mTvTilteName = null;
    target.mIvMenu = null;
    target.mImgAddBg = null;
    target.mImgAdd = null;
    target.mImgMyBg = null;
    target.mImgYes = null;
    target.mRvMyBg = null;

    // Detaching the listeners stops these views from calling into an activity whose fields are
    // already null.
    viewLlReturn.setOnClickListener(null);
    viewLlReturn = null;
    viewImgAdd.setOnClickListener(null);
    viewImgAdd = null;

    this.target = null;
  }
}
