/*
 * Looks up each required view of an EstablishClassDetailsActivity layout by id, casts it to the
 * expected widget type and stores it in the target's fields. Five clickable views (return, class
 * name, declaration, head image row and cancellation) are wired to the target's one onViewClicked
 * handler through debouncing listeners. The constructor needs the target's layout already in the
 * source tree, since every lookup is required. unbind undoes the work: it nulls the same target
 * fields, detaches the five listeners and drops the target, so a second call throws.
 */
package com.dalsanor.at.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsanor.at.R;
import com.kyleduo.switchbutton.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class EstablishClassDetailsActivity_ViewBinding<T extends EstablishClassDetailsActivity> implements Unbinder {
  /**
   * Activity whose fields get filled; set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept here as well as in the target, so unbind can still reach them to
   * remove listeners after the target's fields are nulled.
   */
  private View mLlReturnView;

  private View mRvClassNameView;

  private View mRvClassDeclarationView;

  private View mRvClassHeadView;

  private View mLlClassCancellationView;

  /**
   * Runs on the UI thread; source is the view tree searched for each id, and a missing id or a
   * view of the wrong class stops binding with an error.
   */
  @UiThread
  public EstablishClassDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused holder for each clickable view between lookup, cast and listener setup.
    View view;
    target.mSbDefault = Utils.findRequiredViewAsType(source, R.id.sb_default, "field 'mSbDefault'", SwitchButton.class);
    // The description names both the field and the handler, so an error for a missing view points
    // at both places that use it.
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'mLlReturn' and method 'onViewClicked'");
    target.mLlReturn = Utils.castView(view, R.id.ll_return, "field 'mLlReturn'", LinearLayout.class);
    mLlReturnView = view;
    // A debouncing listener ignores further clicks that come in quick succession, so a fast double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        // All five clickable views forward to this same handler, which has to tell them apart by
        // the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.mTvTilteName = Utils.findRequiredViewAsType(source, R.id.tv_tilte_name, "field 'mTvTilteName'", TextView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
    target.mRvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'mRvMember'", RecyclerView.class);
    target.mClassName = Utils.findRequiredViewAsType(source, R.id.className, "field 'mClassName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_className, "field 'mRvClassName' and method 'onViewClicked'");
    target.mRvClassName = Utils.castView(view, R.id.rv_className, "field 'mRvClassName'", RelativeLayout.class);
    mRvClassNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mClassDeclaration = Utils.findRequiredViewAsType(source, R.id.classDeclaration, "field 'mClassDeclaration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_classDeclaration, "field 'mRvClassDeclaration' and method 'onViewClicked'");
    target.mRvClassDeclaration = Utils.castView(view, R.id.rv_classDeclaration, "field 'mRvClassDeclaration'", RelativeLayout.class);
    mRvClassDeclarationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCivClassHead = Utils.findRequiredViewAsType(source, R.id.civ_classHead, "field 'mCivClassHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_classHead, "field 'mRvClassHead' and method 'onViewClicked'");
    target.mRvClassHead = Utils.castView(view, R.id.rv_classHead, "field 'mRvClassHead'", RelativeLayout.class);
    mRvClassHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three switch rows and the class container are bound as plain fields with no listener;
    // any click handling for them lives outside this binding.
    target.mRlSbDefault = Utils.findRequiredViewAsType(source, R.id.rl_sb_default, "field 'mRlSbDefault'", RelativeLayout.class);
    target.mRlAllowFriendsJoinClass = Utils.findRequiredViewAsType(source, R.id.rl_allowFriendsJoinClass, "field 'mRlAllowFriendsJoinClass'", RelativeLayout.class);
    target.mRlNeedConfirmation = Utils.findRequiredViewAsType(source, R.id.rl_needConfirmation, "field 'mRlNeedConfirmation'", RelativeLayout.class);
    target.mLlClass = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'mLlClass'", LinearLayout.class);
    target.mSbAllowFriendsJoinClass = Utils.findRequiredViewAsType(source, R.id.sb_allowFriendsJoinClass, "field 'mSbAllowFriendsJoinClass'", SwitchButton.class);
    target.mSbNeedConfirmation = Utils.findRequiredViewAsType(source, R.id.sb_needConfirmation, "field 'mSbNeedConfirmation'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_classCancellation, "field 'mLlClassCancellation' and method 'onViewClicked'");
    target.mLlClassCancellation = Utils.castView(view, R.id.ll_classCancellation, "field 'mLlClassCancellation'", LinearLayout.class);
    mLlClassCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvClassCancellation = Utils.findRequiredViewAsType(source, R.id.tv_classCancellation, "field 'mTvClassCancellation'", TextView.class);
    target.classid = Utils.findRequiredViewAsType(source, R.id.classid, "field 'classid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clearing below use one reference.
    T target = this.target;
    // Fails on a second call, because the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSbDefault = null;
    target.mLlReturn = null;
    target.mTvTilteName = null;
    target.mIvMenu = null;
    target.mRvMember = null;
    target.mClassName = null;
    target.mRvClassName = null;
    target.mClassDeclaration = null;
    target.mRvClassDeclaration = null;
    target.mCivClassHead = null;
    target.mRvClassHead = null;
    target.mRlSbDefault = null;
    target.mRlAllowFriendsJoinClass = null;
    target.mRlNeedConfirmation = null;
    target.mLlClass = null;
    target.mSbAllowFriendsJoinClass = null;
    target.mSbNeedConfirmation = null;
    target.mLlClassCancellation = null;
    target.mTvClassCancellation = null;
    target.classid = null;

    // Listeners are removed through the stored views, because the target's fields were already
    // nulled above.
    mLlReturnView.setOnClickListener(null);
    mLlReturnView = null;
    mRvClassNameView.setOnClickListener(null);
    mRvClassNameView = null;
    mRvClassDeclarationView.setOnClickListener(null);
    mRvClassDeclarationView = null;
    mRvClassHeadView.setOnClickListener(null);
    mRvClassHeadView = null;
    mLlClassCancellationView.setOnClickListener(null);
    mLlClassCancellationView = null;

    // Cleared last, so the check at the top marks this binding as spent.
    this.target = null;
  }
}
