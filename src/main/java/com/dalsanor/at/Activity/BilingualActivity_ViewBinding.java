/*
 * Looks up nineteen views by id under a root view, stores each in a field of the target activity,
 * and sends clicks on seven of them to the activity's single onViewClicked. The constructor does
 * every lookup and listener hookup in one pass. unbind reverses it: it nulls the nineteen fields
 * and detaches the seven listeners it kept. The target field is the state shared between the two,
 * and unbind clears it first, so the only valid order is the constructor followed by one unbind.
 */
package com.dalsanor.at.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsanor.at.R;

/**
 * The constructor writes straight into the target's fields from this class, so those fields in
 * BilingualActivity must stay accessible from this package.
 */
public class BilingualActivity_ViewBinding<T extends BilingualActivity> implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which treats null as already cleared.
   */
  protected T target;

  /**
   * One field per view that gets a listener, held only so unbind can remove that listener;
   * display-only views have no such field.
   */
  private View viewTvEn;

  private View viewLlRepeat;

  private View viewLlDaily;

  private View viewTvCh;

  private View viewTvDisplay1;

  private View viewTvDisplay2;

  private View viewLlAccountReturn;

  /**
   * Must run on the main thread. Every lookup through ButterKnife's Utils is required: if source
   * lacks an id, or the view there has another class, it throws IllegalStateException quoting the
   * field description, and fields assigned before that point stay set.
   */
  @UiThread
  public BilingualActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    // A clickable view is found untyped first, because the same view is also cast into the target
    // field, saved in its own field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_ch, "field 'mTvCh' and method 'onViewClicked'");
    target.mTvCh = Utils.castView(view, R.id.tv_ch, "field 'mTvCh'", TextView.class);
    viewTvCh = view;
    // The debouncing listener drops a click that arrives before the library re-enables clicks on
    // the main thread, and that enable flag is shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onViewClicked with the clicked view, so the activity
        // must tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_display1, "field 'mTvDisplay1' and method 'onViewClicked'");
    target.mTvDisplay1 = Utils.castView(view, R.id.tv_display1, "field 'mTvDisplay1'", TextView.class);
    viewTvDisplay1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_display2, "field 'mTvDisplay2' and method 'onViewClicked'");
    target.mTvDisplay2 = Utils.castView(view, R.id.tv_display2, "field 'mTvDisplay2'", TextView.class);
    viewTvDisplay2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'mLlData'", LinearLayout.class);
    target.mWelcome = Utils.findRequiredViewAsType(source, R.id.iv_welcome, "field 'mWelcome'", ImageView.class);
    target.mLlWelcome = Utils.findRequiredViewAsType(source, R.id.ll_welcome, "field 'mLlWelcome'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_en, "field 'mTvEn' and method 'onViewClicked'");
    target.mTvEn = Utils.castView(view, R.id.tv_en, "field 'mTvEn'", TextView.class);
    viewTvEn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repeat, "field 'mLlRepeat' and method 'onViewClicked'");
    target.mLlRepeat = Utils.castView(view, R.id.ll_repeat, "field 'mLlRepeat'", LinearLayout.class);
    viewLlRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daily, "field 'mLlDaily' and method 'onViewClicked'");
    target.mLlDaily = Utils.castView(view, R.id.ll_daily, "field 'mLlDaily'", LinearLayout.class);
    viewLlDaily = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_return, "field 'mLlAccountReturn' and method 'onViewClicked'");
    target.mLlAccountReturn = Utils.castView(view, R.id.ll_account_return, "field 'mLlAccountReturn'", LinearLayout.class);
    viewLlAccountReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvAccountReturn = Utils.findRequiredViewAsType(source, R.id.iv_account_return, "field 'mIvAccountReturn'", ImageView.class);
    target.mTvTilteName = Utils.findRequiredViewAsType(source, R.id.tv_tilte_name, "field 'mTvTilteName'", TextView.class);
    target.mTextView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'mTextView7'", TextView.class);
    target.mLlSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'mLlSetting'", LinearLayout.class);
    target.mRvHomeTitle = Utils.findRequiredViewAsType(source, R.id.rv_home_title, "field 'mRvHomeTitle'", RelativeLayout.class);
    target.mImageView8 = Utils.findRequiredViewAsType(source, R.id.imageView8, "field 'mImageView8'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled first: the rest of the method still reaches the
    // activity, and a second call hits the null check.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field in binding order, so the activity keeps no views after this call.
    target.mFrameLayout = null;
    target.mTvCh = null;
    target.mTvDisplay1 = null;
    target.mTvDisplay2 = null;
    target.mLlData = null;
    target.mWelcome = null;
    target.mLlWelcome = null;
    target.mTvEn = null;
    target.mLlRepeat = null;
    target.mLlDaily = null;
    target.mLlAccountReturn = null;
    target.mIvAccountReturn = null;
    target.mTvTilteName = null;
    target.mTextView7 = null;
    target.mLlSetting = null;
    target.mRvHomeTitle = null;
    target.mImageView8 = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Each anonymous listener captured the activity, so removing it ends the path from view to
    // activity.
    viewTvEn.setOnClickListener(null);
    viewTvEn = null;

    viewLlRepeat.setOnClickListener(null);
    viewLlRepeat = null;

    viewLlDaily.setOnClickListener(null);
    viewLlDaily = null;

    viewTvCh.setOnClickListener(null);
    viewTvCh = null;

    viewTvDisplay1.setOnClickListener(null);
    viewTvDisplay1 = null;

    viewTvDisplay2.setOnClickListener(null);
    viewTvDisplay2 = null;

    viewLlAccountReturn.setOnClickListener(null);
    viewLlAccountReturn = null;
  }
}
