/*
 * Binds an inflated item_order layout to sixteen child views under a ConstraintLayout root: two
 * plain Views, one RoundImageView and thirteen AppCompatTextViews. Creation always flows from
 * inflate to bind to the private constructor, and bind looks the children up one by one in
 * alphabetical id order, stopping at the first absent one. Only when all sixteen are found does it
 * build the binding, whose child fields are public and final. A missing child ends in a
 * NullPointerException naming its resource, while a child of the wrong class or a root that is not
 * a ConstraintLayout ends in a ClassCastException.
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
import com.quarotec.massagist.widget.RoundImageView;

public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class with id line1 satisfies bind; no cast to a narrower
   * type is made.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RoundImageView rivProjectImage;

  @NonNull
  public final AppCompatTextView tvAggregate;

  @NonNull
  public final AppCompatTextView tvAggregateText;

  @NonNull
  public final AppCompatTextView tvAlreadySignIn;

  @NonNull
  public final AppCompatTextView tvAppointmentTime;

  @NonNull
  public final AppCompatTextView tvAppointmentTimeText;

  @NonNull
  public final AppCompatTextView tvFare;

  @NonNull
  public final AppCompatTextView tvFareText;

  @NonNull
  public final AppCompatTextView tvOrderNumber;

  @NonNull
  public final AppCompatTextView tvOrderStatus;

  @NonNull
  public final AppCompatTextView tvServiceName;

  @NonNull
  public final AppCompatTextView tvServicePrice;

  @NonNull
  public final AppCompatTextView tvServiceTime;

  @NonNull
  public final AppCompatTextView tvSignIn;

  /**
   * The argument order matches the lookup order in bind; since many parameters share the
   * AppCompatTextView type, swapping two would still compile and would bind the wrong views
   * without any error.
   */
  private ItemOrderBinding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull RoundImageView rivProjectImage,
      @NonNull AppCompatTextView tvAggregate, @NonNull AppCompatTextView tvAggregateText,
      @NonNull AppCompatTextView tvAlreadySignIn, @NonNull AppCompatTextView tvAppointmentTime,
      @NonNull AppCompatTextView tvAppointmentTimeText, @NonNull AppCompatTextView tvFare,
      @NonNull AppCompatTextView tvFareText, @NonNull AppCompatTextView tvOrderNumber,
      @NonNull AppCompatTextView tvOrderStatus, @NonNull AppCompatTextView tvServiceName,
      @NonNull AppCompatTextView tvServicePrice, @NonNull AppCompatTextView tvServiceTime,
      @NonNull AppCompatTextView tvSignIn) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.rivProjectImage = rivProjectImage;
    this.tvAggregate = tvAggregate;
    this.tvAggregateText = tvAggregateText;
    this.tvAlreadySignIn = tvAlreadySignIn;
    this.tvAppointmentTime = tvAppointmentTime;
    this.tvAppointmentTimeText = tvAppointmentTimeText;
    this.tvFare = tvFare;
    this.tvFareText = tvFareText;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderStatus = tvOrderStatus;
    this.tvServiceName = tvServiceName;
    this.tvServicePrice = tvServicePrice;
    this.tvServiceTime = tvServiceTime;
    this.tvSignIn = tvSignIn;
  }

  /**
   * Returns the same ConstraintLayout passed to the constructor, narrowing ViewBinding's View
   * return type so callers can use it without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is built without a parent and
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; a non-null parent only shapes the root's layout
    // params, and the addView below attaches the root when attachToParent is true, which then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // id is updated before every lookup so that the error path after the block reports exactly
      // the lookup that returned null.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.riv_project_image;
      RoundImageView rivProjectImage = ViewBindings.findChildViewById(rootView, id);
      if (rivProjectImage == null) {
        break missingId;
      }

      id = R.id.tv_aggregate;
      AppCompatTextView tvAggregate = ViewBindings.findChildViewById(rootView, id);
      if (tvAggregate == null) {
        break missingId;
      }

      id = R.id.tv_aggregate_text;
      AppCompatTextView tvAggregateText = ViewBindings.findChildViewById(rootView, id);
      if (tvAggregateText == null) {
        break missingId;
      }

      id = R.id.tv_already_sign_in;
      AppCompatTextView tvAlreadySignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadySignIn == null) {
        break missingId;
      }

      id = R.id.tv_appointment_time;
      AppCompatTextView tvAppointmentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentTime == null) {
        break missingId;
      }

      id = R.id.tv_appointment_time_text;
      AppCompatTextView tvAppointmentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentTimeText == null) {
        break missingId;
      }

      id = R.id.tv_fare;
      AppCompatTextView tvFare = ViewBindings.findChildViewById(rootView, id);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tv_fare_text;
      AppCompatTextView tvFareText = ViewBindings.findChildViewById(rootView, id);
      if (tvFareText == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      AppCompatTextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      AppCompatTextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      AppCompatTextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_service_price;
      AppCompatTextView tvServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePrice == null) {
        break missingId;
      }

      // tv_service_time is looked up before tv_sign_in, so a layout missing both reports
      // tv_service_time.
      id = R.id.tv_service_time;
      AppCompatTextView tvServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTime == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      AppCompatTextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so all sixteen arguments are non-null; the cast
      // still requires the root to be a ConstraintLayout.
      return new ItemOrderBinding((ConstraintLayout) rootView, line1, line2, rivProjectImage,
          tvAggregate, tvAggregateText, tvAlreadySignIn, tvAppointmentTime,
          tvAppointmentTimeText, tvFare, tvFareText, tvOrderNumber, tvOrderStatus, tvServiceName,
          tvServicePrice, tvServiceTime, tvSignIn);
    }
    // With line1 present but line2 absent, the second break fires, id holds R.id.line2, and the
    // message ends with a name of the form package:id/line2; none of the remaining fourteen ids is
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
