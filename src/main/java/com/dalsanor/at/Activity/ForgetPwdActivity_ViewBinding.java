/*
 * Finds seven views by id under a root view and assigns them to the target activity's fields.
 * Clicks on three of them (ll_poetry_return, bt_launch and tv_login) go to the activity's
 * onViewClicked. unbind undoes this once, clearing the fields and the three listeners, and throws
 * if called again.
 */
package com.dalsanor.at.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsanor.at.R;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, kept so unbind can detach its listener.
   */
  private View viewLlPoetryReturn;

  private View viewBtLaunch;

  private View viewTvLogin;

  /**
   * Call on the main thread with a root that holds all seven ids. A missing id, or a view of the
   * wrong class, makes ButterKnife's Utils throw IllegalStateException naming the field.
   */
  @UiThread
  public ForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_poetry_return, "field 'mLlPoetryReturn' and method 'onViewClicked'");
    target.mLlPoetryReturn = Utils.castView(view, R.id.ll_poetry_return, "field 'mLlPoetryReturn'", LinearLayout.class);
    viewLlPoetryReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTilteName = Utils.findRequiredViewAsType(source, R.id.tv_tilte_name, "field 'mTvTilteName'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtProving = Utils.findRequiredViewAsType(source, R.id.et_proving, "field 'mEtProving'", EditText.class);
    target.mEtSetPwd = Utils.findRequiredViewAsType(source, R.id.et_setPwd, "field 'mEtSetPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_launch, "field 'mBtLaunch' and method 'onViewClicked'");
    // bt_launch is cast to TextView, so a Button or any other TextView subclass fits there.
    target.mBtLaunch = Utils.castView(view, R.id.bt_launch, "field 'mBtLaunch'", TextView.class);
    viewBtLaunch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each click arrives with the clicked view, and onViewClicked picks the action by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    viewTvLogin = view;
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
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlPoetryReturn = null;
    target.mTvTilteName = null;
    target.mEtPhone = null;
    target.mEtProving = null;
    target.mEtSetPwd = null;
    target.mBtLaunch = null;
    target.mTvLogin = null;

    // Detaching the listeners releases the activity that each anonymous listener captured.
    viewLlPoetryReturn.setOnClickListener(null);
    viewLlPoetryReturn = null;

    viewBtLaunch.setOnClickListener(null);
    viewBtLaunch = null;

    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
