/*
 * Connects a MathTestActivity to the views of its inflated layout, and later disconnects them. The
 * constructor looks up each required view ID under source, checks its type and stores it in one of
 * the activity's fields. It also gives 27 of those views a debounced click listener, and each
 * listener passes the clicked view to the activity's single onViewClicked(View) method. This
 * object keeps its own copy of each clickable view, so unbind can null every activity field and
 * then remove each listener. unbind works once only; a second call throws.
 */
package com.dalsanor.at.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsanor.at.R;
import pl.droidsonroids.gif.GifImageView;

/**
 * The type parameter lets the same binding serve MathTestActivity or any subclass of it. The
 * object lives from the constructor to unbind, and the caller of the binding keeps it as an
 * Unbinder.
 */
public class MathTestActivity_ViewBinding<T extends MathTestActivity> implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind. A null here is the only sign that unbind has
   * already run.
   */
  protected T target;

  /**
   * This field and the 26 after it each hold one view that got a click listener. unbind needs them
   * because it nulls the activity's own fields first and can no longer reach the views through the
   * activity.
   */
  private View viewImageView0;

  private View viewImageView1;

  private View viewImageView2;

  private View viewImageView3;

  private View viewImageView4;

  private View viewImageView5;

  private View viewImageView6;

  private View viewImageView7;

  private View viewImageView8;

  private View viewImageView9;

  private View viewIvA;

  private View viewIvAdd;

  private View viewIvB;

  private View viewIvBack;

  private View viewIvC;

  private View viewIvConfirm;

  private View viewIvD;

  private View viewIvDelete;

  private View viewIvLeft;

  private View viewIvMic;

  private View viewIvNo;

  private View viewIvNumber;

  private View viewIvOut;

  private View viewIvRight;

  private View viewIvYes;

  private View viewLlSetting;

  private View viewLlShare;

  /**
   * Must run on the main thread, because it touches views and sets listeners. Views are looked up
   * in a fixed order. The first missing ID or wrong type throws IllegalStateException, and the
   * views bound before that point stay set on the activity.
   */
  @UiThread
  public MathTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One scratch variable is reused for every clickable view. It briefly holds the uncast View so
    // that the same object can go to both the activity field and this class's field.
    View view;
    // findRequiredViewAsType combines a lookup with a type check. The quoted text is used only in
    // the exception message when the ID is missing or the view is not a TextView.
    target.mTvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'mTvText1'", TextView.class);
    target.mTvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'mTvText2'", TextView.class);
    target.mTvInputDisplay = Utils.findRequiredViewAsType(source, R.id.tv_InputDisplay, "field 'mTvInputDisplay'", TextView.class);
    // The type check is against the GIF library's GifImageView, so the layout element with this ID
    // must be that class or a subclass of it.
    target.mIvXiaorener = Utils.findRequiredViewAsType(source, R.id.iv_xiaorener, "field 'mIvXiaorener'", GifImageView.class);
    // Clickable views are bound in two steps, a lookup and then a cast, because the uncast View is
    // also needed for viewLlShare. The message names both the field and the handler method, so an
    // error points to both.
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onViewClicked'");
    target.mLlShare = Utils.castView(view, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    // Saved before the listener is attached, so every view that gets a listener can also be
    // reached by unbind.
    viewLlShare = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable step, which it
    // posts after the previous accepted click, has run. That flag is shared by all such listeners.
    // If two of these buttons are tapped almost at once, only the first tap reaches doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along so the one handler can tell the 27 sources apart. The
        // anonymous class captures the final target parameter, so the view keeps a reference to
        // the activity until unbind removes this listener.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'mLlSetting' and method 'onViewClicked'");
    target.mLlSetting = Utils.castView(view, R.id.ll_setting, "field 'mLlSetting'", LinearLayout.class);
    viewLlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as above. Every clickable view in this class calls the same
    // onViewClicked(View), so a new button needs both a binding like this and a case in that
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets only the field and no listener, so it has no companion field here and unbind
    // just nulls it.
    target.mLlXialakang = Utils.findRequiredViewAsType(source, R.id.ll_xialakang, "field 'mLlXialakang'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_number, "field 'mIvNumber' and method 'onViewClicked'");
    target.mIvNumber = Utils.castView(view, R.id.iv_number, "field 'mIvNumber'", ImageView.class);
    viewIvNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_out, "field 'mIvOut' and method 'onViewClicked'");
    target.mIvOut = Utils.castView(view, R.id.iv_out, "field 'mIvOut'", ImageView.class);
    viewIvOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mic, "field 'mIvMic' and method 'onViewClicked'");
    target.mIvMic = Utils.castView(view, R.id.iv_mic, "field 'mIvMic'", ImageView.class);
    viewIvMic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yes, "field 'mIvYes' and method 'onViewClicked'");
    target.mIvYes = Utils.castView(view, R.id.iv_yes, "field 'mIvYes'", ImageView.class);
    viewIvYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_no, "field 'mIvNo' and method 'onViewClicked'");
    target.mIvNo = Utils.castView(view, R.id.iv_no, "field 'mIvNo'", ImageView.class);
    viewIvNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button shares the handler and the debounce flag with all the other buttons. A
    // confirm tap right after a digit tap can be dropped if it lands before the re-enable step
    // runs.
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'mIvConfirm' and method 'onViewClicked'");
    target.mIvConfirm = Utils.castView(view, R.id.iv_confirm, "field 'mIvConfirm'", ImageView.class);
    viewIvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three containers are found without listeners. Each is checked against the class given.
    // mRvNumber, for example, must be a RelativeLayout or a subclass of it, or binding fails.
    target.mRlChoice = Utils.findRequiredViewAsType(source, R.id.rl_Choice, "field 'mRlChoice'", RelativeLayout.class);
    target.mLlYesNo = Utils.findRequiredViewAsType(source, R.id.ll_yesNo, "field 'mLlYesNo'", LinearLayout.class);
    target.mRvNumber = Utils.findRequiredViewAsType(source, R.id.rv_number, "field 'mRvNumber'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ten image views from imageView0 to imageView9 are bound in ascending order. All ten send
    // their clicks to the same handler as every other button here.
    view = Utils.findRequiredView(source, R.id.imageView0, "field 'mImageView0' and method 'onViewClicked'");
    target.mImageView0 = Utils.castView(view, R.id.imageView0, "field 'mImageView0'", ImageView.class);
    viewImageView0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView1, "field 'mImageView1' and method 'onViewClicked'");
    target.mImageView1 = Utils.castView(view, R.id.imageView1, "field 'mImageView1'", ImageView.class);
    viewImageView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView2, "field 'mImageView2' and method 'onViewClicked'");
    target.mImageView2 = Utils.castView(view, R.id.imageView2, "field 'mImageView2'", ImageView.class);
    viewImageView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView3, "field 'mImageView3' and method 'onViewClicked'");
    target.mImageView3 = Utils.castView(view, R.id.imageView3, "field 'mImageView3'", ImageView.class);
    viewImageView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView4, "field 'mImageView4' and method 'onViewClicked'");
    target.mImageView4 = Utils.castView(view, R.id.imageView4, "field 'mImageView4'", ImageView.class);
    viewImageView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView5, "field 'mImageView5' and method 'onViewClicked'");
    target.mImageView5 = Utils.castView(view, R.id.imageView5, "field 'mImageView5'", ImageView.class);
    viewImageView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView6, "field 'mImageView6' and method 'onViewClicked'");
    target.mImageView6 = Utils.castView(view, R.id.imageView6, "field 'mImageView6'", ImageView.class);
    viewImageView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView7, "field 'mImageView7' and method 'onViewClicked'");
    target.mImageView7 = Utils.castView(view, R.id.imageView7, "field 'mImageView7'", ImageView.class);
    viewImageView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView8, "field 'mImageView8' and method 'onViewClicked'");
    target.mImageView8 = Utils.castView(view, R.id.imageView8, "field 'mImageView8'", ImageView.class);
    viewImageView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView9, "field 'mImageView9' and method 'onViewClicked'");
    target.mImageView9 = Utils.castView(view, R.id.imageView9, "field 'mImageView9'", ImageView.class);
    viewImageView9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four views iv_a to iv_d follow the same pattern. They are bound after the digits, so a
    // missing iv_a ID throws only after all ten digit views are already set on the activity.
    view = Utils.findRequiredView(source, R.id.iv_a, "field 'mIvA' and method 'onViewClicked'");
    target.mIvA = Utils.castView(view, R.id.iv_a, "field 'mIvA'", ImageView.class);
    viewIvA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_b, "field 'mIvB' and method 'onViewClicked'");
    target.mIvB = Utils.castView(view, R.id.iv_b, "field 'mIvB'", ImageView.class);
    viewIvB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_c, "field 'mIvC' and method 'onViewClicked'");
    target.mIvC = Utils.castView(view, R.id.iv_c, "field 'mIvC'", ImageView.class);
    viewIvC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_d, "field 'mIvD' and method 'onViewClicked'");
    target.mIvD = Utils.castView(view, R.id.iv_d, "field 'mIvD'", ImageView.class);
    viewIvD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining six views are found and type-checked but get no listener. They need no
    // companion field, and unbind only clears them on the activity.
    target.mIvLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_left1, "field 'mIvLeft1'", ImageView.class);
    target.mIvRight1 = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'mIvRight1'", ImageView.class);
    target.mIvMicBif = Utils.findRequiredViewAsType(source, R.id.iv_mic_bif, "field 'mIvMicBif'", ImageView.class);
    target.mIvAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'mIvAction'", ImageView.class);
    // Checked against ProgressBar, so any subclass in the layout is accepted too.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the target usable while the shared field is cleared, so the state check
    // and the clearing happen in one step.
    T target = this.target;
    // Calling unbind a second time lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 41 view fields that the constructor set are nulled. After this, any activity code that
    // reads one of them gets null, not a stale view.
    target.mTvText1 = null;
    target.mTvText2 = null;
    target.mTvInputDisplay = null;
    target.mIvXiaorener = null;
    target.mLlShare = null;
    target.mLlSetting = null;
    target.mIvAdd = null;
    target.mLlXialakang = null;
    target.mIvNumber = null;
    target.mIvOut = null;
    target.mIvBack = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mIvMic = null;
    target.mIvYes = null;
    target.mIvNo = null;
    target.mIvConfirm = null;
    target.mRlChoice = null;
    target.mLlYesNo = null;
    target.mRvNumber = null;
    target.mIvDelete = null;
    target.mImageView0 = null;
    target.mImageView1 = null;
    target.mImageView2 = null;
    target.mImageView3 = null;
    target.mImageView4 = null;
    target.mImageView5 = null;
    target.mImageView6 = null;
    target.mImageView7 = null;
    target.mImageView8 = null;
    target.mImageView9 = null;
    target.mIvA = null;
    target.mIvB = null;
    target.mIvC = null;
    target.mIvD = null;
    target.mIvLeft1 = null;
    target.mIvRight1 = null;
    target.mIvMicBif = null;
    target.mIvAction = null;
    target.mProgressBar = null;
    target.mTvPercent = null;

    // Removing each listener drops the view's reference to the listener, and that listener holds
    // the activity as target. The order here differs from the binding order, but each pair is
    // independent, so the order has no effect.
    viewImageView0.setOnClickListener(null);
    // Clearing the stored view means this object no longer keeps the view alive once unbind
    // returns.
    viewImageView0 = null;

    viewImageView1.setOnClickListener(null);
    viewImageView1 = null;

    viewImageView2.setOnClickListener(null);
    viewImageView2 = null;

    viewImageView3.setOnClickListener(null);
    viewImageView3 = null;

    viewImageView4.setOnClickListener(null);
    viewImageView4 = null;

    viewImageView5.setOnClickListener(null);
    viewImageView5 = null;

    viewImageView6.setOnClickListener(null);
    viewImageView6 = null;

    viewImageView7.setOnClickListener(null);
    viewImageView7 = null;

    viewImageView8.setOnClickListener(null);
    viewImageView8 = null;

    viewImageView9.setOnClickListener(null);
    viewImageView9 = null;

    viewIvA.setOnClickListener(null);
    viewIvA = null;

    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;

    viewIvB.setOnClickListener(null);
    viewIvB = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    viewIvC.setOnClickListener(null);
    viewIvC = null;

    viewIvConfirm.setOnClickListener(null);
    viewIvConfirm = null;

    viewIvD.setOnClickListener(null);
    viewIvD = null;

    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;

    viewIvMic.setOnClickListener(null);
    viewIvMic = null;

    viewIvNo.setOnClickListener(null);
    viewIvNo = null;

    viewIvNumber.setOnClickListener(null);
    viewIvNumber = null;

    viewIvOut.setOnClickListener(null);
    viewIvOut = null;

    viewIvRight.setOnClickListener(null);
    viewIvRight = null;

    viewIvYes.setOnClickListener(null);
    viewIvYes = null;

    viewLlSetting.setOnClickListener(null);
    viewLlSetting = null;

    // This is the last of the 27 listener removals. The view count in the constructor and the
    // count here must match, or a button would keep a listener that still points at the activity.
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
  }
}
