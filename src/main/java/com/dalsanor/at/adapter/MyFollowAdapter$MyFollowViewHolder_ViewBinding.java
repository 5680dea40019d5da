/*
 * Connects five view fields of a MyFollowAdapter.MyFollowViewHolder to the views of one
 * follow-list row, and releases them in unbind. The constructor finds each view under source by id
 * and casts it to its field's type. unbind nulls the fields and then target.
 */
package com.dalsanor.at.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsanor.at.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFollowAdapter$MyFollowViewHolder_ViewBinding<T extends MyFollowAdapter.MyFollowViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyFollowAdapter$MyFollowViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife throws when a required id is missing or names a view of another class, with the
    // field name in the message.
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.iv_userImage, "field 'mIvUserImage'", CircleImageView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
    target.mTvUesrid = Utils.findRequiredViewAsType(source, R.id.tv_uesrid, "field 'mTvUesrid'", TextView.class);
    target.mImgFollow = Utils.findRequiredViewAsType(source, R.id.img_follow, "field 'mImgFollow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlItem = null;
    target.mIvUserImage = null;
    target.mTvUser = null;
    target.mTvUesrid = null;
    target.mImgFollow = null;

    this.target = null;
  }
}
