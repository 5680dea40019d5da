/*
 * Connects VoteActivity's annotated fields and its click method to views in a layout. The
 * constructor finds each view by id, casts it and stores it in the target, and puts debouncing
 * click listeners on ll_return and tv_yes that call onViewClicked. unbind clears the fields and
 * removes those listeners. It has to run once, after construction; a second call throws.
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

public class VoteActivity_ViewBinding<T extends VoteActivity> implements Unbinder {
  /**
   * Held until unbind sets it to null, which is also how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the listener from this view.
   */
  private View viewLlReturn;

  private View viewTvYes;

  @UiThread
  public VoteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'mLlReturn' and method 'onViewClicked'");
    target.mLlReturn = Utils.castView(view, R.id.ll_return, "field 'mLlReturn'", LinearLayout.class);
    viewLlReturn = view;
    // A second click that arrives in quick succession is ignored, so rapid taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTilteName = Utils.findRequiredViewAsType(source, R.id.tv_tilte_name, "field 'mTvTilteName'", TextView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
    target.mCivUser = Utils.findRequiredViewAsType(source, R.id.civ_user, "field 'mCivUser'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'mTvUserName'", TextView.class);
    target.mTvUserTime = Utils.findRequiredViewAsType(source, R.id.tv_userTime, "field 'mTvUserTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRvVote = Utils.findRequiredViewAsType(source, R.id.rv_vote, "field 'mRvVote'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_yes, "field 'mTvYes' and method 'onViewClicked'");
    target.mTvYes = Utils.castView(view, R.id.tv_yes, "field 'mTvYes'", TextView.class);
    viewTvYes = view;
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
    // Calling unbind a second time fails here, before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlReturn = null;
    target.mTvTilteName = null;
    target.mIvMenu = null;
    target.mCivUser = null;
    target.mTvUserName = null;
    target.mTvUserTime = null;
    target.mTvContent = null;
    target.mRvVote = null;
    target.mTvYes = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    viewLlReturn.setOnClickListener(null);
    viewLlReturn = null;
    viewTvYes.setOnClickListener(null);
    viewTvYes = null;

    this.target = null;
  }
}
