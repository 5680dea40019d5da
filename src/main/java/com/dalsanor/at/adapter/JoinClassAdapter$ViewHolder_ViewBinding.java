/*
 * Connects the view fields of a JoinClassAdapter.ViewHolder to the views of one inflated row, and
 * releases them again. The constructor finds six views under the given source by id and casts each
 * one to its field's type. unbind then sets those fields, and its own target, back to null, so it
 * is meant to run once after construction.
 */
package com.dalsanor.at.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsanor.at.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class JoinClassAdapter$ViewHolder_ViewBinding<T extends JoinClassAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public JoinClassAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, makes Butter Knife throw
    // with the field name in the message.
    target.mCivIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'mCivIcon'", CircleImageView.class);
    target.mClassName = Utils.findRequiredViewAsType(source, R.id.className, "field 'mClassName'", TextView.class);
    target.mClassDeclaration = Utils.findRequiredViewAsType(source, R.id.classDeclaration, "field 'mClassDeclaration'", TextView.class);
    target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
    target.mTvButten = Utils.findRequiredViewAsType(source, R.id.tv_butten, "field 'mTvButten'", Button.class);
    target.mLlClass = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'mLlClass'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCivIcon = null;
    target.mClassName = null;
    target.mClassDeclaration = null;
    target.mTvSchoolName = null;
    target.mTvButten = null;
    target.mLlClass = null;

    this.target = null;
  }
}
