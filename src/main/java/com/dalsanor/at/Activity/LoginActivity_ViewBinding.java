/*
 * Binds five views by id under a root view to the target activity's fields. Clicks on all five,
 * including the two EditText fields, go to the activity's onViewClicked. unbind clears the five
 * fields and the five listeners once, and throws IllegalStateException if called again.
 */
package com.dalsanor.at.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsanor.at.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Every bound view here has a listener, so each one also has a field for unbind to reach.
   */
  private View viewEtUser;

  private View viewEtPassword;

  private View viewLogin;

  private View viewTvRegister;

  private View viewTvForgetPwd;

  /**
   * Runs on the main thread. Each id must exist in source with a compatible class, otherwise
   * ButterKnife's Utils throws IllegalStateException naming the field.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_user, "field 'mEtUser' and method 'onViewClicked'");
    // et_user and et_password get click listeners too, so a tap on either text field also reaches
    // onViewClicked, which must tell it apart from the buttons by id.
    target.mEtUser = Utils.castView(view, R.id.et_user, "field 'mEtUser'", EditText.class);
    viewEtUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword' and method 'onViewClicked'");
    target.mEtPassword = Utils.castView(view, R.id.et_password, "field 'mEtPassword'", EditText.class);
    viewEtPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onViewClicked'");
    // login is cast to TextView, so a Button or any other TextView subclass fits under that id.
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listener ignores a click that comes before clicks are re-enabled on the
        // main thread. A fast second tap on any of these five views is therefore dropped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetPwd, "field 'mTvForgetPwd' and method 'onViewClicked'");
    target.mTvForgetPwd = Utils.castView(view, R.id.tv_forgetPwd, "field 'mTvForgetPwd'", TextView.class);
    viewTvForgetPwd = view;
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
    // The null check makes unbind one-shot; the field is cleared before any other work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUser = null;
    target.mEtPassword = null;
    target.mLogin = null;
    target.mTvRegister = null;
    target.mTvForgetPwd = null;

    // Detaching each listener lets go of the activity captured by that listener.
    viewEtUser.setOnClickListener(null);
    viewEtUser = null;

    viewEtPassword.setOnClickListener(null);
    viewEtPassword = null;

    viewLogin.setOnClickListener(null);
    viewLogin = null;

    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;

    viewTvForgetPwd.setOnClickListener(null);
    viewTvForgetPwd = null;
  }
}
