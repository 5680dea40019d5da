/*
 * Connects each widget field of an AttentionAdapter.MyViewHolder to the view with the matching id
 * inside a row, and later releases those references. The constructor fills all twenty fields from
 * the given source view in one pass. unbind sets the same fields to null and then drops its own
 * target, so unbind works once per binding and a second call fails.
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
import com.dalsanor.at.view.NineGridTestLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class AttentionAdapter$MyViewHolder_ViewBinding<T extends AttentionAdapter.MyViewHolder> implements Unbinder {
  /**
   * Holder whose fields are written. It is set in the constructor and reset to null by unbind,
   * which uses that null to detect a repeated call.
   */
  protected T target;

  /**
   * Must run on the main thread, as the annotation states, because the views it looks up belong to
   * the UI.
   */
  @UiThread
  public AttentionAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. If the view is
    // absent or of another type, the library throws IllegalStateException with the quoted field
    // description in its message, so a layout lacking any of these twenty ids fails when the
    // holder is created.
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
    target.mLlEndContent = Utils.findRequiredViewAsType(source, R.id.ll_end_content, "field 'mLlEndContent'", LinearLayout.class);
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.iv_userImage, "field 'mIvUserImage'", CircleImageView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTvData'", TextView.class);
    target.mImgAttention = Utils.findRequiredViewAsType(source, R.id.img_attention, "field 'mImgAttention'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mImgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'mImgOne'", ImageView.class);
    // The layout must use this custom grid class, or a subclass of it, at this id for the cast to
    // succeed.
    target.mLayoutNineGrid = Utils.findRequiredViewAsType(source, R.id.layout_nine_grid, "field 'mLayoutNineGrid'", NineGridTestLayout.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mImgLookedNum = Utils.findRequiredViewAsType(source, R.id.img_lookedNum, "field 'mImgLookedNum'", ImageView.class);
    target.mTvLookedNum = Utils.findRequiredViewAsType(source, R.id.tv_lookedNum, "field 'mTvLookedNum'", TextView.class);
    target.mImgForwardNum = Utils.findRequiredViewAsType(source, R.id.img_forwardNum, "field 'mImgForwardNum'", ImageView.class);
    target.mTvForwardNum = Utils.findRequiredViewAsType(source, R.id.tv_forwardNum, "field 'mTvForwardNum'", TextView.class);
    target.mImgDiscussNum = Utils.findRequiredViewAsType(source, R.id.img_discussNum, "field 'mImgDiscussNum'", ImageView.class);
    target.mTvDiscussNum = Utils.findRequiredViewAsType(source, R.id.tv_discussNum, "field 'mTvDiscussNum'", TextView.class);
    target.mImgThumbUpNum = Utils.findRequiredViewAsType(source, R.id.img_thumbUpNum, "field 'mImgThumbUpNum'", ImageView.class);
    target.mTvThumbUpNum = Utils.findRequiredViewAsType(source, R.id.tv_thumbUpNum, "field 'mTvThumbUpNum'", TextView.class);
    target.mTvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'mTvDel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target into a local first lets the null check and the clearing below share one
    // value; a null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlItem = null;
    target.mLlEndContent = null;
    target.mIvUserImage = null;
    target.mTvUser = null;
    target.mTvData = null;
    target.mImgAttention = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mImgOne = null;
    target.mLayoutNineGrid = null;
    target.mTvTag = null;
    target.mImgLookedNum = null;
    target.mTvLookedNum = null;
    target.mImgForwardNum = null;
    target.mTvForwardNum = null;
    target.mImgDiscussNum = null;
    target.mTvDiscussNum = null;
    target.mImgThumbUpNum = null;
    target.mTvThumbUpNum = null;
    target.mTvDel = null;

    // Cleared last, so only an unbind that has finished clearing every field makes the next call
    // throw.
    this.target = null;
  }
}
