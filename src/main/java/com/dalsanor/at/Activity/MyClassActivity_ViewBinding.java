/*
 * Connects MyClassActivity's annotated fields to the views found under source and routes clicks on
 * the three clickable rows to onViewClicked. Each id is looked up and cast to its field's type. If
 * a required view is missing, the lookup throws an exception that names the field. The
 * click-carrying views are also kept in private fields so that unbind can detach their listeners.
 * unbind nulls every bound field, removes the listeners and clears target, so it may succeed only
 * once per binding.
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

public class MyClassActivity_ViewBinding<T extends MyClassActivity> implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener after the activity field has been
   * nulled.
   */
  private View viewLlFoundClass;

  private View viewLlJoinClass;

  private View viewLlReturn;

  @UiThread
  public MyClassActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_foundClass, "field 'mLlFoundClass' and method 'onViewClicked'");
    target.mLlFoundClass = Utils.castView(view, R.id.ll_foundClass, "field 'mLlFoundClass'", LinearLayout.class);
    viewLlFoundClass = view;
    // The debouncing listener collapses rapid repeated clicks into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_joinClass, "field 'mLlJoinClass' and method 'onViewClicked'");
    target.mLlJoinClass = Utils.castView(view, R.id.ll_joinClass, "field 'mLlJoinClass'", LinearLayout.class);
    viewLlJoinClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'mRvClass'", RecyclerView.class);
    target.mRvClass1 = Utils.findRequiredViewAsType(source, R.id.rv_class1, "field 'mRvClass1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'mLlReturn' and method 'onViewClicked'");
    target.mLlReturn = Utils.castView(view, R.id.ll_return, "field 'mLlReturn'", LinearLayout.class);
    viewLlReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTilteName = Utils.findRequiredViewAsType(source, R.id.tv_tilte_name, "field 'mTvTilteName'", TextView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing listeners that have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlFoundClass = null;
    target.mLlJoinClass = null;
    target.mRvClass = null;
    target.mRvClass1 = null;
    target.mLlReturn = null;
    target.mTvTilteName = null;
    target.mIvMenu = null;

    // Listeners are detached through these private references, because the activity fields that
    // held the same views were nulled just above.
    viewLlFoundClass.setOnClickListener(null);
    viewLlFoundClass = null;
    viewLlJoinClass.setOnClickListener(null);
    viewLlJoinClass = null;
    viewLlReturn.setOnClickListener(null);
    viewLlReturn = null;

    this.target = null;
  }
}
