/*
 * Binds a layout whose root is a MultipleStatusLayout to typed references for its submit button,
 * its start and end time rows with their text views, and five tip text views. A caller can inflate
 * the layout through one of the inflate overloads, which both end in bind, or pass an already
 * inflated root straight to bind. bind looks up each child by id in a fixed order and builds the
 * holder only when every lookup succeeds. Otherwise it throws, naming the first id it could not
 * find. All fields are final, so the holder never changes after construction.
 */
package com.quarotec.massagist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotec.massagist.R;
import com.quarotec.massagist.widget.MultipleStatusLayout;

public final class ActivityTakeOrderTimeBinding implements ViewBinding {
  /**
   * Same object as multipleStatusLayout, because bind passes the one root view for both.
   */
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final ConstraintLayout clEndTimeView;

  @NonNull
  public final ConstraintLayout clStartTimeView;

  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvEndTimeText;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final AppCompatTextView tvStartTimeText;

  @NonNull
  public final AppCompatTextView tvTips1;

  @NonNull
  public final AppCompatTextView tvTips2;

  @NonNull
  public final AppCompatTextView tvTips3;

  @NonNull
  public final AppCompatTextView tvTips4;

  @NonNull
  public final AppCompatTextView tvTips5;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityTakeOrderTimeBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull ConstraintLayout clEndTimeView,
      @NonNull ConstraintLayout clStartTimeView, @NonNull MultipleStatusLayout multipleStatusLayout,
      @NonNull AppCompatTextView tvEndTime, @NonNull AppCompatTextView tvEndTimeText,
      @NonNull AppCompatTextView tvStartTime, @NonNull AppCompatTextView tvStartTimeText,
      @NonNull AppCompatTextView tvTips1, @NonNull AppCompatTextView tvTips2,
      @NonNull AppCompatTextView tvTips3, @NonNull AppCompatTextView tvTips4,
      @NonNull AppCompatTextView tvTips5) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clEndTimeView = clEndTimeView;
    this.clStartTimeView = clStartTimeView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.tvEndTime = tvEndTime;
    this.tvEndTimeText = tvEndTimeText;
    this.tvStartTime = tvStartTime;
    this.tvStartTimeText = tvStartTimeText;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
    this.tvTips4 = tvTips4;
    this.tvTips5 = tvTips5;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityTakeOrderTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater lets a non-null parent supply layout params, while the
   * attaching, if asked for, is done here by addView. attachToParent true therefore needs a
   * non-null parent.
   */
  @NonNull
  public static ActivityTakeOrderTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_take_order_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeOrderTimeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this block to the error path below. Reaching the return
    // inside means all twelve child views were found.
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_end_time_view;
      ConstraintLayout clEndTimeView = ViewBindings.findChildViewById(rootView, id);
      if (clEndTimeView == null) {
        break missingId;
      }

      id = R.id.cl_start_time_view;
      ConstraintLayout clStartTimeView = ViewBindings.findChildViewById(rootView, id);
      if (clStartTimeView == null) {
        break missingId;
      }

      // The root itself is the MultipleStatusLayout, so it is cast rather than looked up and needs
      // no null check. A root of another type throws ClassCastException here, after the three
      // earlier lookups have passed.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      id = R.id.tv_end_time;
      AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time_text;
      AppCompatTextView tvEndTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeText == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time_text;
      AppCompatTextView tvStartTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeText == null) {
        break missingId;
      }

      id = R.id.tv_tips_1;
      AppCompatTextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_2;
      AppCompatTextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_tips_3;
      AppCompatTextView tvTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips3 == null) {
        break missingId;
      }

      id = R.id.tv_tips_4;
      AppCompatTextView tvTips4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips4 == null) {
        break missingId;
      }

      id = R.id.tv_tips_5;
      AppCompatTextView tvTips5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips5 == null) {
        break missingId;
      }

      return new ActivityTakeOrderTimeBinding((MultipleStatusLayout) rootView, btnSubmit,
          clEndTimeView, clStartTimeView, multipleStatusLayout, tvEndTime, tvEndTimeText,
          tvStartTime, tvStartTimeText, tvTips1, tvTips2, tvTips3, tvTips4, tvTips5);
    }
    // Example: if the first nine lookups succeed and tv_tips_3 is absent, id still equals
    // R.id.tv_tips_3 and the message carries its full resource name. tv_tips_4 and tv_tips_5 are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
