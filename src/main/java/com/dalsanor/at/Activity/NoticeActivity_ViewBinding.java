/*
 * Wires NoticeActivity's twelve annotated fields to views in its layout and routes clicks on the
 * back row to onViewClicked. The constructor resolves each id in the source view, casts the result
 * to the field's type and stores it in the target. It throws when an id is absent or the view is
 * of another type, with the description string naming the field involved. unbind clears every
 * field and the listener, and it can succeed only once because the target is nulled on the first
 * call.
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

public class NoticeActivity_ViewBinding<T extends NoticeActivity> implements Unbinder {
  /**
   * Activity being filled; it is null after unbind, and the next unbind detects that and throws.
   */
  protected T target;

  /**
   * Kept so that unbind can take the listener off the exact view it was attached to.
   */
  private View llReturnView;

  @UiThread
  public NoticeActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, because this one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'mLlReturn' and method 'onViewClicked'");
    // Checks that the view found for ll_return really is a LinearLayout before storing it.
    target.mLlReturn = Utils.castView(view, R.id.ll_return, "field 'mLlReturn'", LinearLayout.class);
    llReturnView = view;
    // Clicks arriving before the previous one has been handled are ignored, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining views take lookup and cast in one call, since none of them has a click
    // handler.
    target.mTvTilteName = Utils.findRequiredViewAsType(source, R.id.tv_tilte_name, "field 'mTvTilteName'", TextView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // The avatar must be a CircleImageView in the layout, or binding fails here.
    target.mCivUser = Utils.findRequiredViewAsType(source, R.id.civ_user, "field 'mCivUser'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'mTvUserName'", TextView.class);
    target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'mTvUserId'", TextView.class);
    target.mTvUserTime = Utils.findRequiredViewAsType(source, R.id.tv_userTime, "field 'mTvUserTime'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'mTvContent1'", TextView.class);
    target.mTvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'mTvContent2'", TextView.class);
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.mLlReturn = null;
    target.mTvTilteName = null;
    target.mIvMenu = null;
    target.mTvContent = null;
    target.mCivUser = null;
    target.mTvUserName = null;
    target.mTvUserId = null;
    target.mTvUserTime = null;
    target.mIv = null;
    target.mTvContent1 = null;
    target.mTvContent2 = null;
    target.mLlItem = null;

    // Removing the listener drops the reference to the activity captured by the anonymous class.
    llReturnView.setOnClickListener(null);
    llReturnView = null;
  }
}
