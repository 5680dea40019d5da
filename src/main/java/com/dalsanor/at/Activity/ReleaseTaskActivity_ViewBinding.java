/*
 * Binds ReleaseTaskActivity's views by id under source: five text views, a menu image and six
 * clickable rows or buttons. Each clickable view forwards the tapped view to the activity's
 * onViewClicked(View), so that single method receives every click and can tell return, course,
 * chapter, checkpoint, deadline and confirm apart by id. unbind nulls all twelve fields and then
 * detaches the six listeners through the view references kept here. A second call to unbind
 * throws.
 */
package com.dalsanor.at.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsanor.at.R;

public class ReleaseTaskActivity_ViewBinding<T extends ReleaseTaskActivity> implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * These six references exist only for unbind, which still has to reach each clicked view after
   * the activity's fields are gone.
   */
  private View viewLlReturn;

  private View viewRlChoiceCourse;

  private View viewRlChoiceChapter;

  private View viewRlChoiceCheckpoint;

  private View viewRlDeadline;

  private View viewTvConfirm;

  @UiThread
  public ReleaseTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with the quoted field and method in its
    // message, when the id is absent under source. castView throws in the same way if the view is
    // not of the expected class.
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'mLlReturn' and method 'onViewClicked'");
    target.mLlReturn = Utils.castView(view, R.id.ll_return, "field 'mLlReturn'", LinearLayout.class);
    viewLlReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTilteName = Utils.findRequiredViewAsType(source, R.id.tv_tilte_name, "field 'mTvTilteName'", TextView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
    // The field mTvCurriculum is bound to the id tv_course, so renaming either one means changing
    // this line.
    target.mTvCurriculum = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'mTvCurriculum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choiceCourse, "field 'mRlChoiceCourse' and method 'onViewClicked'");
    target.mRlChoiceCourse = Utils.castView(view, R.id.rl_choiceCourse, "field 'mRlChoiceCourse'", RelativeLayout.class);
    viewRlChoiceCourse = view;
    // Each listener holds the constructor's final target parameter, not the field, so it keeps
    // calling the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'mTvChapter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choiceChapter, "field 'mRlChoiceChapter' and method 'onViewClicked'");
    target.mRlChoiceChapter = Utils.castView(view, R.id.rl_choiceChapter, "field 'mRlChoiceChapter'", RelativeLayout.class);
    viewRlChoiceChapter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCheckpoint = Utils.findRequiredViewAsType(source, R.id.tv_Checkpoint, "field 'mTvCheckpoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choiceCheckpoint, "field 'mRlChoiceCheckpoint' and method 'onViewClicked'");
    target.mRlChoiceCheckpoint = Utils.castView(view, R.id.rl_choiceCheckpoint, "field 'mRlChoiceCheckpoint'", RelativeLayout.class);
    viewRlChoiceCheckpoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_deadline, "field 'mRlDeadline' and method 'onViewClicked'");
    target.mRlDeadline = Utils.castView(view, R.id.rl_deadline, "field 'mRlDeadline'", RelativeLayout.class);
    viewRlDeadline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    viewTvConfirm = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes any repeated call hit the null check above.
    this.target = null;

    target.mLlReturn = null;
    target.mTvTilteName = null;
    target.mIvMenu = null;
    target.mTvCurriculum = null;
    target.mRlChoiceCourse = null;
    target.mTvChapter = null;
    target.mRlChoiceChapter = null;
    target.mTvCheckpoint = null;
    target.mRlChoiceCheckpoint = null;
    target.mTvDate = null;
    target.mRlDeadline = null;
    target.mTvConfirm = null;

    // Removing the listeners matters because each one still refers to the activity through its
    // captured target.
    viewLlReturn.setOnClickListener(null);
    viewLlReturn = null;

    viewRlChoiceCourse.setOnClickListener(null);
    viewRlChoiceCourse = null;

    viewRlChoiceChapter.setOnClickListener(null);
    viewRlChoiceChapter = null;

    viewRlChoiceCheckpoint.setOnClickListener(null);
    viewRlChoiceCheckpoint = null;

    viewRlDeadline.setOnClickListener(null);
    viewRlDeadline = null;

    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
