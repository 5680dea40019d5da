/*
 * Binds ReleaseNoticeActivity's layout views to its fields and sends clicks on the return row,
 * class row and image row to the activity's onViewClicked. Views with listeners are also kept in
 * private fields so unbind can detach them. unbind clears everything and throws if called a second
 * time.
 */
package com.dalsanor.at.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsanor.at.R;

public class ReleaseNoticeActivity_ViewBinding<T extends ReleaseNoticeActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it already
   * ran.
   */
  protected T target;

  private View llAccountReturnView;
  private View llClassView;
  private View llImageView;

  @UiThread
  public ReleaseNoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes binding fail at once, with the quoted field
    // and method named in the error.
    view = Utils.findRequiredView(source, R.id.ll_account_return, "field 'mLlAccountReturn' and method 'onViewClicked'");
    target.mLlAccountReturn = Utils.castView(view, R.id.ll_account_return, "field 'mLlAccountReturn'", LinearLayout.class);
    llAccountReturnView = view;
    // All three click listeners call the same handler, which picks its action from the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTilteName = Utils.findRequiredViewAsType(source, R.id.tv_tilte_name, "field 'mTvTilteName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_class, "field 'mLlClass' and method 'onViewClicked'");
    target.mLlClass = Utils.castView(view, R.id.ll_class, "field 'mLlClass'", LinearLayout.class);
    llClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_image, "field 'mLlImage' and method 'onViewClicked'");
    target.mLlImage = Utils.castView(view, R.id.ll_image, "field 'mLlImage'", LinearLayout.class);
    llImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgRelease = Utils.findRequiredViewAsType(source, R.id.img_release, "field 'mImgRelease'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlAccountReturn = null;
    target.mTvTilteName = null;
    target.mLlClass = null;
    target.mEtTitle = null;
    target.mEtText = null;
    target.mLlImage = null;
    target.mImgRelease = null;

    // Each saved view loses its listener before it is dropped, so no click reaches the activity
    // after its fields are nulled.
    llAccountReturnView.setOnClickListener(null);
    llAccountReturnView = null;
    llClassView.setOnClickListener(null);
    llClassView = null;
    llImageView.setOnClickListener(null);
    llImageView = null;

    this.target = null;
  }
}
