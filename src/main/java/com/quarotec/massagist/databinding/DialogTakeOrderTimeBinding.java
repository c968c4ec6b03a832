/*
 * Binds the dialog_take_order_time layout: a title bar container with title, cancel and confirm
 * texts, plus two LoopView pickers stored as loopViewTime and loopViewMinute. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up the six child ids one after
 * another and returns a populated instance only if none is missing. The picker fields are typed as
 * LoopView, so a layout that declares another view type under those ids fails with a
 * ClassCastException at the assignment in bind rather than later.
 */
package com.quarotec.massagist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotec.massagist.R;
import com.quarotec.massagist.widget.LoopView;

public final class DialogTakeOrderTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleView;

  @NonNull
  public final LoopView loopViewMinute;

  @NonNull
  public final LoopView loopViewTime;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogTakeOrderTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleView, @NonNull LoopView loopViewMinute,
      @NonNull LoopView loopViewTime, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clTitleView = clTitleView;
    this.loopViewMinute = loopViewMinute;
    this.loopViewTime = loopViewTime;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTakeOrderTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false; the root then carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTakeOrderTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_take_order_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTakeOrderTimeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the id that was not found; control cannot fall off the end of the block because it ends
    // in a return.
    missingId: {
      id = R.id.cl_title_view;
      ConstraintLayout clTitleView = ViewBindings.findChildViewById(rootView, id);
      if (clTitleView == null) {
        break missingId;
      }

      id = R.id.loop_view_minute;
      LoopView loopViewMinute = ViewBindings.findChildViewById(rootView, id);
      if (loopViewMinute == null) {
        break missingId;
      }

      id = R.id.loop_view_time;
      LoopView loopViewTime = ViewBindings.findChildViewById(rootView, id);
      if (loopViewTime == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogTakeOrderTimeBinding((ConstraintLayout) rootView, clTitleView, loopViewMinute,
          loopViewTime, tvCancel, tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:type/entry form, so a missing
    // loop_view_time is reported with its package prefix followed by id/loop_view_time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
