/*
 * Wires a news row's holder to its views. The constructor looks up eight views in the inflated row
 * by resource id and stores each one in the matching holder field. unbind clears those fields
 * again. Utils.findRequiredViewAsType throws if a view is missing or has the wrong class, so the
 * row layout must contain all eight ids with these view types.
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

public class NewsAdapter$MyViewHolder_ViewBinding<T extends NewsAdapter.MyViewHolder> implements Unbinder {
  /**
   * This is the holder being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  @UiThread
  public NewsAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.iv_userImage, "field 'mIvUserImage'", CircleImageView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mImgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'mImgLike'", ImageView.class);
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTvData'", TextView.class);
    target.mImgAttention = Utils.findRequiredViewAsType(source, R.id.img_attention, "field 'mImgAttention'", ImageView.class);
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvUserImage = null;
    target.mTvUser = null;
    target.mTvContent = null;
    target.mImgLike = null;
    target.mTvData = null;
    target.mImgAttention = null;
    target.mTvAttention = null;
    target.mLlItem = null;

    this.target = null;
  }
}
