/*
 * Fills the four view fields of a ReleaseDetailsItemAdapter.MyItemViewHolder from its item view
 * and clears them again on unbind. The constructor looks each id up in source and fails at once,
 * naming the quoted field, if a view is missing or has the wrong type. unbind may run only once: a
 * second call finds target null and throws IllegalStateException.
 */
package com.dalsanor.at.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsanor.at.R;

public class ReleaseDetailsItemAdapter$MyItemViewHolder_ViewBinding<T extends ReleaseDetailsItemAdapter.MyItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReleaseDetailsItemAdapter$MyItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvUser1 = Utils.findRequiredViewAsType(source, R.id.tv_user1, "field 'mTvUser1'", TextView.class);
    target.mTvUser2 = Utils.findRequiredViewAsType(source, R.id.tv_user2, "field 'mTvUser2'", TextView.class);
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTvData'", TextView.class);
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvUser1 = null;
    target.mTvUser2 = null;
    target.mTvData = null;
    target.mLlItem = null;

    // Dropping the target marks this binding as spent, which is what the null check above tests.
    this.target = null;
  }
}
