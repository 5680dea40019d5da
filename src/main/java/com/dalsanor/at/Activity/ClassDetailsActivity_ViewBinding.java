/*
 * Wires a ClassDetailsActivity to its layout. The constructor finds each required view under
 * source, casts it to its field's type and stores it on the target, and attaches click listeners
 * that forward to target.onViewClicked. Four views get listeners, and the add-member view has a
 * listener but no field. unbind reverses this work and may run only once, after which the target
 * holds no view references.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ClassDetailsActivity_ViewBinding<T extends ClassDetailsActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Views that carry listeners are kept here so unbind can detach the listeners even after the
   * target's fields are cleared.
   */
  private View viewLlReturn;

  private View viewLlClassMember;

  private View viewTvJoin;

  private View viewIvAddMember;

  @UiThread
  public ClassDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // every id listed here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'mLlReturn' and method 'onViewClicked'");
    target.mLlReturn = Utils.castView(view, R.id.ll_return, "field 'mLlReturn'", LinearLayout.class);
    viewLlReturn = view;
    // The debouncing listener filters out rapid repeat clicks, then passes the view to
    // onViewClicked, whose switch dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTilteName = Utils.findRequiredViewAsType(source, R.id.tv_tilte_name, "field 'mTvTilteName'", TextView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
    target.mCivClassDeclaration = Utils.findRequiredViewAsType(source, R.id.civ_class_declaration, "field 'mCivClassDeclaration'", CircleImageView.class);
    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
    target.mTvClassDeclaration = Utils.findRequiredViewAsType(source, R.id.tv_class_declaration, "field 'mTvClassDeclaration'", TextView.class);
    target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
    target.mTvStage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'mTvStage'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mRvDetails = Utils.findRequiredViewAsType(source, R.id.rv_details, "field 'mRvDetails'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_class_member, "field 'mLlClassMember' and method 'onViewClicked'");
    target.mLlClassMember = Utils.castView(view, R.id.ll_class_member, "field 'mLlClassMember'", LinearLayout.class);
    viewLlClassMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'mTvJoin' and method 'onViewClicked'");
    target.mTvJoin = Utils.castView(view, R.id.tv_join, "field 'mTvJoin'", TextView.class);
    viewTvJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is bound here; the add-member view is not stored on the target.
    view = Utils.findRequiredView(source, R.id.iv_add_member, "method 'onViewClicked'");
    viewIvAddMember = view;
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
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlReturn = null;
    target.mTvTilteName = null;
    target.mIvMenu = null;
    target.mCivClassDeclaration = null;
    target.mTvClassName = null;
    target.mTvClassDeclaration = null;
    target.mTvSchoolName = null;
    target.mTvStage = null;
    target.mTvTotal = null;
    target.mRvDetails = null;
    target.mLlClassMember = null;
    target.mTvJoin = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // these anonymous listeners.
    viewLlReturn.setOnClickListener(null);
    viewLlReturn = null;
    viewLlClassMember.setOnClickListener(null);
    viewLlClassMember = null;
    viewTvJoin.setOnClickListener(null);
    viewTvJoin = null;
    viewIvAddMember.setOnClickListener(null);
    viewIvAddMember = null;

    this.target = null;
  }
}
