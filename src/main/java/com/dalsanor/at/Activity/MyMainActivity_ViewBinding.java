/*
 * Attaches MyMainActivity's nine annotated fields to the views found under source. Clicks on the
 * return row and the date image are routed to onViewClicked. Each lookup casts the view to its
 * field's type and throws an exception naming the field when the id is missing. The two clickable
 * views are also held privately so unbind can remove their listeners after the activity's fields
 * are nulled. After unbind clears target, any later unbind throws IllegalStateException.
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

public class MyMainActivity_ViewBinding<T extends MyMainActivity> implements Unbinder {
  /**
   * The bound activity. Setting it to null at the end of unbind marks the binding as spent.
   */
  protected T target;

  /**
   * Kept so the listener can be detached after target.mLlReturn has been cleared.
   */
  private View viewLlReturn;

  private View viewImgData;

  @UiThread
  public MyMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'mLlReturn' and method 'onViewClicked'");
    target.mLlReturn = Utils.castView(view, R.id.ll_return, "field 'mLlReturn'", LinearLayout.class);
    viewLlReturn = view;
    // The debouncing listener merges rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTilteName = Utils.findRequiredViewAsType(source, R.id.tv_tilte_name, "field 'mTvTilteName'", TextView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTvData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_data, "field 'mImgData' and method 'onViewClicked'");
    target.mImgData = Utils.castView(view, R.id.img_data, "field 'mImgData'", ImageView.class);
    viewImgData = view;
    // This reaches the same onViewClicked as the return row, which then dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvMyMain = Utils.findRequiredViewAsType(source, R.id.rv_my_main, "field 'mRvMyMain'", RecyclerView.class);
    target.mLlUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'mLlUser'", LinearLayout.class);
    target.mLlMyBg = Utils.findRequiredViewAsType(source, R.id.ll_my_bg, "field 'mLlMyBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind before it touches listener references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlReturn = null;
    target.mTvTilteName = null;
    target.mIvMenu = null;
    target.mTvNum = null;
    target.mTvData = null;
    target.mImgData = null;
    target.mRvMyMain = null;
    target.mLlUser = null;
    target.mLlMyBg = null;

    // Listeners are removed through the private references, because the fields above no longer
    // reach these views.
    viewLlReturn.setOnClickListener(null);
    viewLlReturn = null;
    viewImgData.setOnClickListener(null);
    viewImgData = null;

    this.target = null;
  }
}
