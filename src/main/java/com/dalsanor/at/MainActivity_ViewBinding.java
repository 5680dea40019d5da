/*
 * Binds MainActivity's three tab labels (txt_home, txt_interact, txt_me) and its container
 * FrameLayout to the activity's fields. Clicks on all three labels go to the single
 * target.onViewClicked(View), which has to tell them apart by view id. The constructor does every
 * lookup at once and throws if the layout lacks a view, and unbind undoes it all and may run only
 * once.
 */
package com.dalsanor.at;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsanor.at.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.mTxtHome because unbind nulls the target's fields first and still needs
   * the view to remove its listener.
   */
  private View viewTxtHome;

  private View viewTxtInteract;

  private View viewTxtMe;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException quoting this description when source has no txt_home, and
    // castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.txt_home, "field 'mTxtHome' and method 'onViewClicked'");
    target.mTxtHome = Utils.castView(view, R.id.txt_home, "field 'mTxtHome'", TextView.class);
    viewTxtHome = view;
    // Debounced: further clicks are ignored until the main thread re-enables them, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_interact, "field 'mTxtInteract' and method 'onViewClicked'");
    target.mTxtInteract = Utils.castView(view, R.id.txt_interact, "field 'mTxtInteract'", TextView.class);
    viewTxtInteract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_me, "field 'mTxtMe' and method 'onViewClicked'");
    target.mTxtMe = Utils.castView(view, R.id.txt_me, "field 'mTxtMe'", TextView.class);
    viewTxtMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mContaier = Utils.findRequiredViewAsType(source, R.id.contaier, "field 'mContaier'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtHome = null;
    target.mTxtInteract = null;
    target.mTxtMe = null;
    target.mContaier = null;

    viewTxtHome.setOnClickListener(null);
    viewTxtHome = null;

    viewTxtInteract.setOnClickListener(null);
    viewTxtInteract = null;

    viewTxtMe.setOnClickListener(null);
    viewTxtMe = null;
  }
}
