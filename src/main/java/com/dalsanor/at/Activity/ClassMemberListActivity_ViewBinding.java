/*
 * Binds ClassMemberListActivity's return row, title, menu icon and index layout from its layout,
 * and forwards return-row clicks to onViewClicked, which takes no view. unbind clears these fields
 * and the listener, and throws if the bindings were already cleared.
 */
package com.dalsanor.at.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsanor.at.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class ClassMemberListActivity_ViewBinding<T extends ClassMemberListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the target field is nulled.
   */
  private View viewLlReturn;

  @UiThread
  public ClassMemberListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'mLlReturn' and method 'onViewClicked'");
    target.mLlReturn = Utils.castView(view, R.id.ll_return, "field 'mLlReturn'", LinearLayout.class);
    viewLlReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no argument, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
    target.mTvTilteName = Utils.findRequiredViewAsType(source, R.id.tv_tilte_name, "field 'mTvTilteName'", TextView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
    target.mIndexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'mIndexableLayout'", IndexableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlReturn = null;
    target.mTvTilteName = null;
    target.mIvMenu = null;
    target.mIndexableLayout = null;

    viewLlReturn.setOnClickListener(null);
    viewLlReturn = null;

    this.target = null;
  }
}
