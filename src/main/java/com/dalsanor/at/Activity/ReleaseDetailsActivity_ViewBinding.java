/*
 * Wires the views of ReleaseDetailsActivity's layout into the activity's fields and sends clicks
 * on two of them back to the activity. The constructor looks up every view under the given root by
 * id and casts it to its declared type. It also keeps the return row and the send button in
 * private fields so their listeners can be removed later. unbind undoes all of this and may run
 * only once per binding, because a second call finds target already null and throws. The layout
 * must already be inflated under source, since each lookup fails if its id is absent.
 */
package com.dalsanor.at.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsanor.at.R;
import com.dalsanor.at.view.NineGridTestLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReleaseDetailsActivity_ViewBinding<T extends ReleaseDetailsActivity> implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared at the end of unbind, which
   * is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the return row; the send button is held
   * the same way in the next field.
   */
  private View llReturnView;
  private View btSendView;

  @UiThread
  public ReleaseDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so a layout without ll_return
    // cannot be bound; the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'mLlReturn' and method 'onViewClicked'");
    target.mLlReturn = Utils.castView(view, R.id.ll_return, "field 'mLlReturn'", LinearLayout.class);
    llReturnView = view;
    // The return row and the send button both call the same onViewClicked, which has to tell them
    // apart by the clicked view. The debouncing listener drops repeat clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, and fails if the view is
    // absent or of a different class.
    target.mTvTilteName = Utils.findRequiredViewAsType(source, R.id.tv_tilte_name, "field 'mTvTilteName'", TextView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.iv_userImage, "field 'mIvUserImage'", CircleImageView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTvData'", TextView.class);
    target.mImgAttention = Utils.findRequiredViewAsType(source, R.id.img_attention, "field 'mImgAttention'", ImageView.class);
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mImgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'mImgOne'", ImageView.class);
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
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'mBtSend' and method 'onViewClicked'");
    target.mBtSend = Utils.castView(view, R.id.bt_send, "field 'mBtSend'", Button.class);
    btSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMoveView = Utils.findRequiredViewAsType(source, R.id.move_view, "field 'mMoveView'", LinearLayout.class);
    target.mMoveRoot = Utils.findRequiredViewAsType(source, R.id.move_root, "field 'mMoveRoot'", LinearLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRootLayout'", LinearLayout.class);
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    target.mTvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'mTvDel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity's view references be released after teardown.
    target.mLlReturn = null;
    target.mTvTilteName = null;
    target.mIvMenu = null;
    target.mIvUserImage = null;
    target.mTvUser = null;
    target.mTvData = null;
    target.mImgAttention = null;
    target.mLlItem = null;
    target.mTvContent = null;
    target.mTvTitle = null;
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
    target.mEtComment = null;
    target.mBtSend = null;
    target.mMoveView = null;
    target.mMoveRoot = null;
    target.mRootLayout = null;
    target.mRvComment = null;
    target.mTvDel = null;

    // Listeners are removed before the saved views are dropped, so a late click cannot reach the
    // activity after its fields are nulled.
    llReturnView.setOnClickListener(null);
    llReturnView = null;
    btSendView.setOnClickListener(null);
    btSendView = null;

    this.target = null;
  }
}
