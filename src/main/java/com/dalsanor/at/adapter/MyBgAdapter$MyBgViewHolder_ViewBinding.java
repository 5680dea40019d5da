/*
 * Connects the two ImageView fields of a MyBgAdapter.MyBgViewHolder to views found by id under a
 * row, and clears them in unbind. Each lookup throws if the id is missing or the view is not an
 * ImageView. A second unbind throws because target is already null.
 */
package com.dalsanor.at.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsanor.at.R;

public class MyBgAdapter$MyBgViewHolder_ViewBinding<T extends MyBgAdapter.MyBgViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyBgAdapter$MyBgViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mImgMyBg = Utils.findRequiredViewAsType(source, R.id.img_my_bg, "field 'mImgMyBg'", ImageView.class);
    target.mImgYes = Utils.findRequiredViewAsType(source, R.id.img_yes, "field 'mImgYes'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgMyBg = null;
    target.mImgYes = null;

    this.target = null;
  }
}
