/*
 * Binds FoundClassActiviy's annotated view fields and click handler to a view hierarchy and later
 * releases them. The constructor looks up each required view in `source`, checks its type, and
 * assigns it straight to the activity's fields. It also sends clicks from five of those views to
 * the activity's onViewClicked. Those five views are kept so that unbind can remove their
 * listeners, and unbind then clears every field and the target.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the activity until unbind; a null value means the bindings are already cleared.
 */
public class FoundClassActiviy_ViewBinding<T extends FoundClassActiviy> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is stored so unbind can detach its listener.
   */
  private View viewLlReturn;

  private View viewCivClassHead;

  private View viewEtClassSite;

  private View viewClassChoice;

  private View viewTvYes;

  @UiThread
  public FoundClassActiviy_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'mLlReturn' and method 'onViewClicked'");
    target.mLlReturn = Utils.castView(view, R.id.ll_return, "field 'mLlReturn'", LinearLayout.class);
    viewLlReturn = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which passes the
    // clicked view to the single handler that switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click bindings are looked up and type-checked in one call.
    target.mTvTilteName = Utils.findRequiredViewAsType(source, R.id.tv_tilte_name, "field 'mTvTilteName'", TextView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.civ_classHead, "field 'mCivClassHead' and method 'onViewClicked'");
    target.mCivClassHead = Utils.castView(view, R.id.civ_classHead, "field 'mCivClassHead'", CircleImageView.class);
    viewCivClassHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvClassHead = Utils.findRequiredViewAsType(source, R.id.tv_classHead, "field 'mTvClassHead'", TextView.class);
    target.mTvClassSite = Utils.findRequiredViewAsType(source, R.id.tv_classSite, "field 'mTvClassSite'", TextView.class);
    target.mEtClassName = Utils.findRequiredViewAsType(source, R.id.et_className, "field 'mEtClassName'", EditText.class);
    target.mEtClassDeclaration = Utils.findRequiredViewAsType(source, R.id.et_classDeclaration, "field 'mEtClassDeclaration'", EditText.class);
    target.mEtStage = Utils.findRequiredViewAsType(source, R.id.et_stage, "field 'mEtStage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_classSite, "field 'mEtClassSite' and method 'onViewClicked'");
    target.mEtClassSite = Utils.castView(view, R.id.et_classSite, "field 'mEtClassSite'", LinearLayout.class);
    viewEtClassSite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtSchool = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'mEtSchool'", EditText.class);
    view = Utils.findRequiredView(source, R.id.class_choice, "field 'mClassChoice' and method 'onViewClicked'");
    target.mClassChoice = Utils.castView(view, R.id.class_choice, "field 'mClassChoice'", ImageView.class);
    viewClassChoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes, "field 'mTvYes' and method 'onViewClicked'");
    target.mTvYes = Utils.castView(view, R.id.tv_yes, "field 'mTvYes'", TextView.class);
    viewTvYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every field declared with @BindView in the activity is assigned by the end of the
    // constructor.
    target.mTvStage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'mTvStage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to its views.
    target.mLlReturn = null;
    target.mTvTilteName = null;
    target.mIvMenu = null;
    target.mCivClassHead = null;
    target.mTvClassHead = null;
    target.mTvClassSite = null;
    target.mEtClassName = null;
    target.mEtClassDeclaration = null;
    target.mEtStage = null;
    target.mEtClassSite = null;
    target.mEtSchool = null;
    target.mClassChoice = null;
    target.mTvYes = null;
    target.mTvStage = null;

    // Listeners are removed so the views no longer hold the target through the anonymous click
    // listeners.
    viewLlReturn.setOnClickListener(null);
    viewLlReturn = null;
    viewCivClassHead.setOnClickListener(null);
    viewCivClassHead = null;
    viewEtClassSite.setOnClickListener(null);
    viewEtClassSite = null;
    viewClassChoice.setOnClickListener(null);
    viewClassChoice = null;
    viewTvYes.setOnClickListener(null);
    viewTvYes = null;

    // A null target marks the bindings as cleared for any later unbind call.
    this.target = null;
  }
}
