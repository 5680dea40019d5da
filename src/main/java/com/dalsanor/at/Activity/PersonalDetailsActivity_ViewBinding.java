/*
 * Connects PersonalDetailsActivity's view fields to views found under a source view. Clicks on
 * both the return row and the follow text go to the same onViewClicked(View), which receives the
 * clicked view and can tell them apart by id. Every lookup is required and type-checked, and both
 * clickable views are kept so unbind can detach their listeners. unbind then nulls every field and
 * works only once.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalDetailsActivity_ViewBinding<T extends PersonalDetailsActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind checks it to reject a second call.
   */
  protected T target;

  private View llReturnView;

  /**
   * Kept with llReturnView so unbind can clear both click listeners.
   */
  private View tvJoinView;

  @UiThread
  public PersonalDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent; the description string appears only in that error message.
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'mLlReturn' and method 'onViewClicked'");
    target.mLlReturn = Utils.castView(view, R.id.ll_return, "field 'mLlReturn'", LinearLayout.class);
    llReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, which is what the id switch in onViewClicked depends on.
        target.onViewClicked(p0);
      }
    });
    target.mTvTilteName = Utils.findRequiredViewAsType(source, R.id.tv_tilte_name, "field 'mTvTilteName'", TextView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.iv_userImage, "field 'mIvUserImage'", CircleImageView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
    target.mTvUesrid = Utils.findRequiredViewAsType(source, R.id.tv_uesrid, "field 'mTvUesrid'", TextView.class);
    target.mRlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'mRlUser'", LinearLayout.class);
    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
    target.mTvClassCity = Utils.findRequiredViewAsType(source, R.id.tv_class_city, "field 'mTvClassCity'", TextView.class);
    // The same local variable is reused; the follow text gets its own listener instance, which
    // forwards to the same handler.
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'mTvJoin' and method 'onViewClicked'");
    target.mTvJoin = Utils.castView(view, R.id.tv_join, "field 'mTvJoin'", TextView.class);
    tvJoinView = view;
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
    // A second call throws, since the fields and kept views have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlReturn = null;
    target.mTvTilteName = null;
    target.mIvMenu = null;
    target.mIvUserImage = null;
    target.mTvUser = null;
    target.mTvUesrid = null;
    target.mRlUser = null;
    target.mTvClassName = null;
    target.mTvClassCity = null;
    target.mTvJoin = null;

    // Detaching both listeners removes the anonymous listeners' references to the target activity.
    llReturnView.setOnClickListener(null);
    llReturnView = null;
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;

    this.target = null;
  }
}
