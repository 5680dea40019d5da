/*
 * Binds a MySettingActivity to its layout. Five LinearLayouts get debounced click listeners that
 * pass the clicked view to one onViewClicked(View) handler, and three other views are found
 * without listeners. Each clickable view is also kept in a field of this class, so unbind can null
 * the activity's eight fields first and then remove the five listeners. Binding stops with
 * IllegalStateException at the first missing or wrongly typed view, and unbind throws if it runs a
 * second time.
 */
package com.dalsanor.at.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsanor.at.R;

public class MySettingActivity_ViewBinding<T extends MySettingActivity> implements Unbinder {
  protected T target;

  /**
   * These five fields mirror the clickable views. Only unbind reads them, after the activity's
   * fields are already cleared.
   */
  private View viewLlMyBg;

  private View viewGuanYuWoMen;

  private View viewYiJianFanKui;

  private View viewQingChuHuanCun;

  private View viewLlReturn;

  /**
   * Must run on the main thread. The lookup order follows the calls below, and ll_return is
   * checked first.
   */
  @UiThread
  public MySettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is found uncast, cast to LinearLayout for the activity, and kept uncast here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'mLlReturn' and method 'onViewClicked'");
    target.mLlReturn = Utils.castView(view, R.id.ll_return, "field 'mLlReturn'", LinearLayout.class);
    viewLlReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed along because five views share this handler.
        target.onViewClicked(p0);
      }
    });
    // These two views get only a field and no listener, so unbind does not need a stored copy of
    // them.
    target.mTvTilteName = Utils.findRequiredViewAsType(source, R.id.tv_tilte_name, "field 'mTvTilteName'", TextView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
    // Same pattern for the next four LinearLayouts. Each one gets its own listener object, but all
    // of them share the debounce flag, so two quick taps on different rows fire once.
    view = Utils.findRequiredView(source, R.id.ll_my_bg, "field 'mLlMyBg' and method 'onViewClicked'");
    target.mLlMyBg = Utils.castView(view, R.id.ll_my_bg, "field 'mLlMyBg'", LinearLayout.class);
    viewLlMyBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanYuWoMen, "field 'mGuanYuWoMen' and method 'onViewClicked'");
    target.mGuanYuWoMen = Utils.castView(view, R.id.guanYuWoMen, "field 'mGuanYuWoMen'", LinearLayout.class);
    viewGuanYuWoMen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yiJianFanKui, "field 'mYiJianFanKui' and method 'onViewClicked'");
    target.mYiJianFanKui = Utils.castView(view, R.id.yiJianFanKui, "field 'mYiJianFanKui'", LinearLayout.class);
    viewYiJianFanKui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qingChuHuanCun, "field 'mQingChuHuanCun' and method 'onViewClicked'");
    target.mQingChuHuanCun = Utils.castView(view, R.id.qingChuHuanCun, "field 'mQingChuHuanCun'", LinearLayout.class);
    viewQingChuHuanCun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This TextView is only found and checked. It gets no listener.
    target.mTvQingChuHuanCun = Utils.findRequiredViewAsType(source, R.id.tv_qingChuHuanCun, "field 'mTvQingChuHuanCun'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws at the check below, because target is already null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight view fields that the constructor set are nulled here.
    target.mLlReturn = null;
    target.mTvTilteName = null;
    target.mIvMenu = null;
    target.mLlMyBg = null;
    target.mGuanYuWoMen = null;
    target.mYiJianFanKui = null;
    target.mQingChuHuanCun = null;
    target.mTvQingChuHuanCun = null;

    // Each listener removal drops a view's hidden reference to the activity. The order here
    // differs from the binding order, but that has no effect.
    viewLlMyBg.setOnClickListener(null);
    viewLlMyBg = null;

    viewGuanYuWoMen.setOnClickListener(null);
    viewGuanYuWoMen = null;

    viewYiJianFanKui.setOnClickListener(null);
    viewYiJianFanKui = null;

    viewQingChuHuanCun.setOnClickListener(null);
    viewQingChuHuanCun = null;

    viewLlReturn.setOnClickListener(null);
    viewLlReturn = null;
  }
}
