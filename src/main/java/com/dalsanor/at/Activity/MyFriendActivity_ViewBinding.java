/*
 * Binds MyFriendActivity's single IndexableLayout field to the view with that id and clears it
 * again in unbind. A missing view fails at bind time with an exception that names the field, and a
 * second unbind throws IllegalStateException.
 */
package com.dalsanor.at.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsanor.at.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class MyFriendActivity_ViewBinding<T extends MyFriendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyFriendActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mIndexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'mIndexableLayout'", IndexableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard allows only one unbind per binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIndexableLayout = null;

    this.target = null;
  }
}
