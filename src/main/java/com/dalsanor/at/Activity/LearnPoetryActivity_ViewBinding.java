/*
 * Looks up thirteen views by id under a root view, stores them in the target activity's fields,
 * and sends clicks on seven of them to the activity's onViewClicked. The constructor does this in
 * one pass. unbind reverses it by nulling the thirteen fields and detaching the seven listeners,
 * and it uses the target field as a one-shot guard.
 */
package com.dalsanor.at.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsanor.at.R;
import pl.droidsonroids.gif.GifImageView;

public class LearnPoetryActivity_ViewBinding<T extends LearnPoetryActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; null is how unbind detects a repeated
   * call.
   */
  protected T target;

  /**
   * One field per view with a listener, seven in all, held only so unbind can clear that listener.
   */
  private View viewIvAdd;

  private View viewTvPoemName;

  private View viewLlSetting;

  private View viewLlShare;

  private View viewMic;

  private View viewIvMic;

  private View viewLlPoetryReturn;

  /**
   * Runs on the main thread. All lookups are required: if source lacks an id or holds a view of
   * another class, ButterKnife throws IllegalStateException with the field description, and the
   * fields bound before the failure stay set.
   */
  @UiThread
  public LearnPoetryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view to onViewClicked, which tells the seven sources
        // apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_poem_name, "field 'mTvPoemName' and method 'onViewClicked'");
    target.mTvPoemName = Utils.castView(view, R.id.tv_poem_name, "field 'mTvPoemName'", TextView.class);
    viewTvPoemName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPress = Utils.findRequiredViewAsType(source, R.id.tv_press, "field 'mTvPress'", TextView.class);
    target.mTvDynasty = Utils.findRequiredViewAsType(source, R.id.tv_dynasty, "field 'mTvDynasty'", TextView.class);
    target.mTvPoet = Utils.findRequiredViewAsType(source, R.id.tv_poet, "field 'mTvPoet'", TextView.class);
    // Bound as a ListView, so a view of any other class under this id fails the cast.
    target.mRvLearnPoetry = Utils.findRequiredViewAsType(source, R.id.rv_learnPoetry, "field 'mRvLearnPoetry'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_mic, "field 'mIvMic' and method 'onViewClicked'");
    target.mIvMic = Utils.castView(view, R.id.iv_mic, "field 'mIvMic'", ImageView.class);
    viewIvMic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mic is cast to GifImageView and, like iv_mic, forwards its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.mic, "field 'mMic' and method 'onViewClicked'");
    target.mMic = Utils.castView(view, R.id.mic, "field 'mMic'", GifImageView.class);
    viewMic = view;
    // Debounced: a click landing before the library re-enables clicks on the main thread is
    // ignored. The flag is shared, so a quick tap on iv_mic then mic drops the second.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTilteName = Utils.findRequiredViewAsType(source, R.id.tv_tilte_name, "field 'mTvTilteName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'mLlSetting' and method 'onViewClicked'");
    target.mLlSetting = Utils.castView(view, R.id.ll_setting, "field 'mLlSetting'", LinearLayout.class);
    viewLlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onViewClicked'");
    target.mLlShare = Utils.castView(view, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_xialakang is bound for display only and gets no listener.
    target.mLlXialakang = Utils.findRequiredViewAsType(source, R.id.ll_xialakang, "field 'mLlXialakang'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_poetry_return, "field 'mLlPoetryReturn' and method 'onViewClicked'");
    target.mLlPoetryReturn = Utils.castView(view, R.id.ll_poetry_return, "field 'mLlPoetryReturn'", LinearLayout.class);
    viewLlPoetryReturn = view;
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
    // The local copy lets the field be cleared up front while the remaining lines still reach the
    // activity.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all thirteen view fields, in the order the constructor bound them.
    target.mIvAdd = null;
    target.mTvPoemName = null;
    target.mTvPress = null;
    target.mTvDynasty = null;
    target.mTvPoet = null;
    target.mRvLearnPoetry = null;
    target.mIvMic = null;
    target.mMic = null;
    target.mTvTilteName = null;
    target.mLlSetting = null;
    target.mLlShare = null;
    target.mLlXialakang = null;
    target.mLlPoetryReturn = null;

    // Clearing each listener breaks the view-to-activity reference held by the anonymous listener,
    // so the views cannot keep the activity reachable.
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;

    viewTvPoemName.setOnClickListener(null);
    viewTvPoemName = null;

    viewLlSetting.setOnClickListener(null);
    viewLlSetting = null;

    viewLlShare.setOnClickListener(null);
    viewLlShare = null;

    viewMic.setOnClickListener(null);
    viewMic = null;

    viewIvMic.setOnClickListener(null);
    viewIvMic = null;

    viewLlPoetryReturn.setOnClickListener(null);
    viewLlPoetryReturn = null;
  }
}
