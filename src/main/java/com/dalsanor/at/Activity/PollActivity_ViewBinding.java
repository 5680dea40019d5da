/*
 * Wires a PollActivity's fields to views found under a source view and forwards clicks on five of
 * them to the activity's single onViewClicked(View) handler, which tells them apart by the view it
 * receives. The constructor does every lookup at bind time. Butter Knife's required lookups throw
 * when an id is absent or the view has the wrong type, so the layout must contain all twelve ids.
 * unbind() reverses the work: it nulls the activity's fields, detaches each click listener, then
 * clears target, so a second unbind() throws instead of running again.
 */
package com.dalsanor.at.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsanor.at.R;
import com.kyleduo.switchbutton.SwitchButton;

public class PollActivity_ViewBinding<T extends PollActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Clickable views are also kept in these fields, apart from the activity's own fields, so
   * unbind() can remove their listeners after the activity's fields are nulled.
   */
  private View viewLlReturn;

  private View viewLlAdd;

  private View viewSbYesNo;

  private View viewTvConfirm;

  private View viewImageView;

  @UiThread
  public PollActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as plain View first, so the listener goes on the same instance
    // that is stored in viewLlReturn. The description names both the field and the method, for the
    // failure message.
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'mLlReturn' and method 'onViewClicked'");
    target.mLlReturn = Utils.castView(view, R.id.ll_return, "field 'mLlReturn'", LinearLayout.class);
    viewLlReturn = view;
    // Each clickable view gets a DebouncingOnClickListener, which filters out rapid repeat clicks
    // before they reach the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTilteName = Utils.findRequiredViewAsType(source, R.id.tv_tilte_name, "field 'mTvTilteName'", TextView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
    target.mRvAddOption = Utils.findRequiredViewAsType(source, R.id.rv_add_option, "field 'mRvAddOption'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'onViewClicked'");
    target.mLlAdd = Utils.castView(view, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
    viewLlAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_yesNo, "field 'mSbYesNo' and method 'onViewClicked'");
    target.mSbYesNo = Utils.castView(view, R.id.sb_yesNo, "field 'mSbYesNo'", SwitchButton.class);
    viewSbYesNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'mTvUserId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageView, "field 'mImageView' and method 'onViewClicked'");
    // Despite its id, this view is cast to LinearLayout, so the layout must declare it as one or
    // binding fails here.
    target.mImageView = Utils.castView(view, R.id.imageView, "field 'mImageView'", LinearLayout.class);
    viewImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call finds target already null and throws rather than touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlReturn = null;
    target.mTvTilteName = null;
    target.mIvMenu = null;
    target.mEtTitle = null;
    target.mEtText = null;
    target.mRvAddOption = null;
    target.mLlAdd = null;
    target.mSbYesNo = null;
    target.mTvUserId = null;
    target.mTvConfirm = null;
    target.mTvTime = null;
    target.mImageView = null;

    // Listeners are removed through the stored views because the activity's fields were just set
    // to null.
    viewLlReturn.setOnClickListener(null);
    viewLlReturn = null;
    viewLlAdd.setOnClickListener(null);
    viewLlAdd = null;
    viewSbYesNo.setOnClickListener(null);
    viewSbYesNo = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewImageView.setOnClickListener(null);
    viewImageView = null;

    this.target = null;
  }
}
