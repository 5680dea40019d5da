/*
 * Binds a ReleaseActivity's fields to views under a source view and sends clicks from two of them
 * to the activity's onViewClicked(View). The other six views are plain required lookups, and each
 * fails at bind time if its id is missing or the view has another type. unbind() nulls all eight
 * fields, removes both listeners and clears target, after which another unbind() throws.
 */
package com.dalsanor.at.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsanor.at.R;

public class ReleaseActivity_ViewBinding<T extends ReleaseActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so unbind() can still detach their listeners once the
   * activity's fields are null.
   */
  private View viewLlAccountReturn;

  private View viewLlClass;

  @UiThread
  public ReleaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_account_return, "field 'mLlAccountReturn' and method 'onViewClicked'");
    target.mLlAccountReturn = Utils.castView(view, R.id.ll_account_return, "field 'mLlAccountReturn'", LinearLayout.class);
    viewLlAccountReturn = view;
    // Both clickable views share one handler; the activity decides what to do from the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTilteName = Utils.findRequiredViewAsType(source, R.id.tv_tilte_name, "field 'mTvTilteName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_class, "field 'mLlClass' and method 'onViewClicked'");
    target.mLlClass = Utils.castView(view, R.id.ll_class, "field 'mLlClass'", LinearLayout.class);
    viewLlClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRvHomeTitle is cast to RelativeLayout, so the layout's rv_home_title must be of that type
    // or binding fails.
    target.mRvHomeTitle = Utils.findRequiredViewAsType(source, R.id.rv_home_title, "field 'mRvHomeTitle'", RelativeLayout.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
    target.mEtTag = Utils.findRequiredViewAsType(source, R.id.et_tag, "field 'mEtTag'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind(), which finds target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlAccountReturn = null;
    target.mTvTilteName = null;
    target.mLlClass = null;
    target.mRvHomeTitle = null;
    target.mEtTitle = null;
    target.mEtText = null;
    target.mEtTag = null;
    target.gridView = null;

    viewLlAccountReturn.setOnClickListener(null);
    viewLlAccountReturn = null;
    viewLlClass.setOnClickListener(null);
    viewLlClass = null;

    this.target = null;
  }
}
