/*
 * Attaches UserManage to its layout. The constructor finds seventeen views by id under source and
 * casts each one to its declared type. Eight of them get a debounced listener that passes the
 * tapped view to onViewClicked(View), so the activity distinguishes the return row, the head row,
 * the five profile rows and rv_user_out by id. unbind nulls every field, detaches the eight
 * listeners, and throws if it is called again.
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
import de.hdodenhof.circleimageview.CircleImageView;

public class UserManage_ViewBinding<T extends UserManage> implements Unbinder {
  /**
   * unbind sets this to null, and a later unbind sees the null and throws instead of clearing
   * twice.
   */
  protected T target;

  /**
   * The eight view fields mirror the clickable activity fields so their listeners can still be
   * removed once unbind has nulled those fields.
   */
  private View viewLlReturn;

  private View viewLlUesrName;

  private View viewLlUserSex;

  private View viewLlUserBirthday;

  private View viewLlUserIntroduce;

  private View viewLlUserCity;

  private View viewRrHead;

  private View viewRvUserOut;

  @UiThread
  public UserManage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order and the first missing or mistyped id throws, leaving the activity
    // fields before it set and those after it unset.
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
    target.mTvTilteName = Utils.findRequiredViewAsType(source, R.id.tv_tilte_name, "field 'mTvTilteName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'mLlReturn' and method 'onViewClicked'");
    target.mLlReturn = Utils.castView(view, R.id.ll_return, "field 'mLlReturn'", LinearLayout.class);
    viewLlReturn = view;
    // The listener captures the final constructor parameter, so it keeps a reference to the
    // activity until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast fails with IllegalStateException if the layout's circleImageView is not a
    // CircleImageView or a subclass of it.
    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'mCircleImageView'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rr_head, "field 'mRrHead' and method 'onViewClicked'");
    target.mRrHead = Utils.castView(view, R.id.rr_head, "field 'mRrHead'", RelativeLayout.class);
    viewRrHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUesrid = Utils.findRequiredViewAsType(source, R.id.tv_uesrid, "field 'mTvUesrid'", TextView.class);
    // The id is spelled ll_uesrName here and must match the layout exactly; a mismatch throws at
    // bind time.
    view = Utils.findRequiredView(source, R.id.ll_uesrName, "field 'mLlUesrName' and method 'onViewClicked'");
    target.mLlUesrName = Utils.castView(view, R.id.ll_uesrName, "field 'mLlUesrName'", LinearLayout.class);
    viewLlUesrName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_userSex, "field 'mLlUserSex' and method 'onViewClicked'");
    target.mLlUserSex = Utils.castView(view, R.id.ll_userSex, "field 'mLlUserSex'", LinearLayout.class);
    viewLlUserSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_userSex, "field 'mTvUserSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_userBirthday, "field 'mLlUserBirthday' and method 'onViewClicked'");
    target.mLlUserBirthday = Utils.castView(view, R.id.ll_userBirthday, "field 'mLlUserBirthday'", LinearLayout.class);
    viewLlUserBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUserBirthday = Utils.findRequiredViewAsType(source, R.id.tv_userBirthday, "field 'mTvUserBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_userIntroduce, "field 'mLlUserIntroduce' and method 'onViewClicked'");
    target.mLlUserIntroduce = Utils.castView(view, R.id.ll_userIntroduce, "field 'mLlUserIntroduce'", LinearLayout.class);
    viewLlUserIntroduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUserIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_userIntroduce, "field 'mTvUserIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_userCity, "field 'mLlUserCity' and method 'onViewClicked'");
    target.mLlUserCity = Utils.castView(view, R.id.ll_userCity, "field 'mLlUserCity'", LinearLayout.class);
    viewLlUserCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUserCity = Utils.findRequiredViewAsType(source, R.id.tv_userCity, "field 'mTvUserCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_user_out, "field 'mRvUserOut' and method 'onViewClicked'");
    // rv_user_out is cast to TextView, so the layout element with that id must be a TextView or
    // one of its subclasses.
    target.mRvUserOut = Utils.castView(view, R.id.rv_user_out, "field 'mRvUserOut'", TextView.class);
    viewRvUserOut = view;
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
    // Clearing target before the fields means an exception partway through still leaves the
    // binding marked as cleared.
    this.target = null;

    target.mIvMenu = null;
    target.mTvTilteName = null;
    target.mLlReturn = null;
    target.mCircleImageView = null;
    target.mRrHead = null;
    target.mTvUesrid = null;
    target.mLlUesrName = null;
    target.mTvName = null;
    target.mLlUserSex = null;
    target.mTvUserSex = null;
    target.mLlUserBirthday = null;
    target.mTvUserBirthday = null;
    target.mLlUserIntroduce = null;
    target.mTvUserIntroduce = null;
    target.mLlUserCity = null;
    target.mTvUserCity = null;
    target.mRvUserOut = null;

    // Listeners are removed only after the fields are nulled; the order among the eight views does
    // not matter, since each is handled on its own.
    viewLlReturn.setOnClickListener(null);
    viewLlReturn = null;

    viewLlUesrName.setOnClickListener(null);
    viewLlUesrName = null;

    viewLlUserSex.setOnClickListener(null);
    viewLlUserSex = null;

    viewLlUserBirthday.setOnClickListener(null);
    viewLlUserBirthday = null;

    viewLlUserIntroduce.setOnClickListener(null);
    viewLlUserIntroduce = null;

    viewLlUserCity.setOnClickListener(null);
    viewLlUserCity = null;

    viewRrHead.setOnClickListener(null);
    viewRrHead = null;

    viewRvUserOut.setOnClickListener(null);
    viewRvUserOut = null;
  }
}
