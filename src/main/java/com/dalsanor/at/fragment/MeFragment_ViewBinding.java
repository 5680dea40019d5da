/*
 * Connects MeFragment's fifteen view fields to its layout and sends clicks on nine rows to the one
 * target.onViewClicked(View), which must branch on the view id. The nine rows are account, class,
 * study, setting, follow, news, me_setting, home page and my_main. The user name, id and avatar
 * and the ll_me_moom, rl_user and rl_me containers are only looked up. The constructor does every
 * lookup at once, and unbind clears the fields, detaches the nine listeners and may run only once.
 */
package com.dalsanor.at.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsanor.at.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept in these fields, each the same view as its target field, because
   * unbind nulls the target's fields before it removes their listeners.
   */
  private View viewLlMeHomePage;

  private View viewLlMyFollow;

  private View viewLlMyClass;

  private View viewLlMyMain;

  private View viewLlMyAccount;

  private View viewLlMyStudy;

  private View viewLlMySetting;

  private View viewLlMyNews;

  private View viewLlMeSetting;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    // target is held so that unbind can both clear it and detect a repeated call.
    this.target = target;

    View view;
    // If source has no ll_my_account, findRequiredView throws IllegalStateException quoting this
    // description, and castView throws likewise when the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_my_account, "field 'mLlMyAccount' and method 'onViewClicked'");
    target.mLlMyAccount = Utils.castView(view, R.id.ll_my_account, "field 'mLlMyAccount'", LinearLayout.class);
    viewLlMyAccount = view;
    // Debounced: after one click the listener ignores further clicks until the main thread
    // re-enables them, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_class, "field 'mLlMyClass' and method 'onViewClicked'");
    target.mLlMyClass = Utils.castView(view, R.id.ll_my_class, "field 'mLlMyClass'", LinearLayout.class);
    viewLlMyClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_study, "field 'mLlMyStudy' and method 'onViewClicked'");
    target.mLlMyStudy = Utils.castView(view, R.id.ll_my_study, "field 'mLlMyStudy'", LinearLayout.class);
    viewLlMyStudy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_setting, "field 'mLlMySetting' and method 'onViewClicked'");
    target.mLlMySetting = Utils.castView(view, R.id.ll_my_setting, "field 'mLlMySetting'", LinearLayout.class);
    viewLlMySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_follow, "field 'mLlMyFollow' and method 'onViewClicked'");
    target.mLlMyFollow = Utils.castView(view, R.id.ll_my_follow, "field 'mLlMyFollow'", LinearLayout.class);
    viewLlMyFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_news, "field 'mLlMyNews' and method 'onViewClicked'");
    target.mLlMyNews = Utils.castView(view, R.id.ll_my_news, "field 'mLlMyNews'", LinearLayout.class);
    viewLlMyNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found and cast in one call, which throws on a missing id or wrong type just like the
    // clickable lookups.
    target.mLlMeMoom = Utils.findRequiredViewAsType(source, R.id.ll_me_moom, "field 'mLlMeMoom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_me_setting, "field 'mLlMeSetting' and method 'onViewClicked'");
    target.mLlMeSetting = Utils.castView(view, R.id.ll_me_setting, "field 'mLlMeSetting'", LinearLayout.class);
    viewLlMeSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_home_page, "field 'mLlMeHomePage' and method 'onViewClicked'");
    target.mLlMeHomePage = Utils.castView(view, R.id.ll_me_home_page, "field 'mLlMeHomePage'", LinearLayout.class);
    viewLlMeHomePage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
    // The layout's iv_userImage must be a CircleImageView for this cast to succeed.
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.iv_userImage, "field 'mIvUserImage'", CircleImageView.class);
    target.mTvUesrid = Utils.findRequiredViewAsType(source, R.id.tv_uesrid, "field 'mTvUesrid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_main, "field 'mLlMyMain' and method 'onViewClicked'");
    target.mLlMyMain = Utils.castView(view, R.id.ll_my_main, "field 'mLlMyMain'", LinearLayout.class);
    viewLlMyMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_user is cast to LinearLayout, so the layout must declare it as one, whatever the field
    // name suggests, or binding throws.
    target.mRlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'mRlUser'", LinearLayout.class);
    target.mRlMe = Utils.findRequiredViewAsType(source, R.id.rl_me, "field 'mRlMe'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before the listeners so the fragment drops every view reference.
    target.mLlMyAccount = null;
    target.mLlMyClass = null;
    target.mLlMyStudy = null;
    target.mLlMySetting = null;
    target.mLlMyFollow = null;
    target.mLlMyNews = null;
    target.mLlMeMoom = null;
    target.mLlMeSetting = null;
    target.mLlMeHomePage = null;
    target.mTvUser = null;
    target.mIvUserImage = null;
    target.mTvUesrid = null;
    target.mLlMyMain = null;
    target.mRlUser = null;
    target.mRlMe = null;

    // Removing each listener stops the views from reaching the fragment through the anonymous
    // listeners, which capture target.
    viewLlMeHomePage.setOnClickListener(null);
    viewLlMeHomePage = null;

    viewLlMyFollow.setOnClickListener(null);
    viewLlMyFollow = null;

    viewLlMyClass.setOnClickListener(null);
    viewLlMyClass = null;

    viewLlMyMain.setOnClickListener(null);
    viewLlMyMain = null;

    viewLlMyAccount.setOnClickListener(null);
    viewLlMyAccount = null;

    viewLlMyStudy.setOnClickListener(null);
    viewLlMyStudy = null;

    viewLlMySetting.setOnClickListener(null);
    viewLlMySetting = null;

    viewLlMyNews.setOnClickListener(null);
    viewLlMyNews = null;

    viewLlMeSetting.setOnClickListener(null);
    viewLlMeSetting = null;
  }
}
