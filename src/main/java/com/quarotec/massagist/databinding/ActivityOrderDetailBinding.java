/*
 * Binds the order-detail screen's view tree to typed public fields, so callers reach each widget
 * without doing their own id lookups. Either inflate method builds the tree from
 * R.layout.activity_order_detail and hands its root to bind; a caller that already has the tree
 * can call bind directly. Bind looks up two buttons, one ConstraintLayout and thirty-eight text
 * views by id in a fixed order, and throws at the first one it cannot find. The root itself must
 * be a MultipleStatusLayout, and it is kept both as the private root and as the public
 * multipleStatusLayout field.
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

/**
 * Every field is final and set once by the private constructor, so a binding never changes after
 * bind returns. To point at a new view tree, create a new binding.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as multipleStatusLayout,
   * because bind passes the one root view into both constructor slots.
   */
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final AppCompatButton btnStartOff;

  @NonNull
  public final AppCompatButton btnTakeOrder;

  /**
   * This container is required like the other views. If the layout has no view with id
   * cl_operation_view, bind throws instead of leaving this field null.
   */
  @NonNull
  public final ConstraintLayout clOperationView;

  /**
   * Unlike every other public field, this one is not looked up by id. Bind casts the root view
   * itself into it, so it reaches the same MultipleStatusLayout that getRoot returns.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  /**
   * Each tv field holds the view found under the matching tv_ id in bind. Paired names such as
   * tvAddClock and tvAddClockText come from two separate ids, so they are two different views.
   */
  @NonNull
  public final AppCompatTextView tvAddClock;

  @NonNull
  public final AppCompatTextView tvAddClockText;

  @NonNull
  public final AppCompatTextView tvAddTime;

  @NonNull
  public final AppCompatTextView tvAddTimeText;

  @NonNull
  public final AppCompatTextView tvAggregate;

  @NonNull
  public final AppCompatTextView tvAggregateText;

  @NonNull
  public final AppCompatTextView tvAppointmentTime;

  @NonNull
  public final AppCompatTextView tvAppointmentTimeText;

  @NonNull
  public final AppCompatTextView tvContactAddress;

  @NonNull
  public final AppCompatTextView tvContactAddressText;

  @NonNull
  public final AppCompatTextView tvContactCustomer;

  @NonNull
  public final AppCompatTextView tvContactInfoText;

  @NonNull
  public final AppCompatTextView tvContacts;

  @NonNull
  public final AppCompatTextView tvContactsPhone;

  @NonNull
  public final AppCompatTextView tvContactsPhoneText;

  @NonNull
  public final AppCompatTextView tvContactsText;

  @NonNull
  public final AppCompatTextView tvCopyAddress;

  @NonNull
  public final AppCompatTextView tvCouponDeduction;

  @NonNull
  public final AppCompatTextView tvCouponDeductionText;

  @NonNull
  public final AppCompatTextView tvDetailContactAddress;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvEndTimeText;

  @NonNull
  public final AppCompatTextView tvFare;

  @NonNull
  public final AppCompatTextView tvFareText;

  @NonNull
  public final AppCompatTextView tvFareTips;

  @NonNull
  public final AppCompatTextView tvNavigation;

  @NonNull
  public final AppCompatTextView tvOrderNumber;

  @NonNull
  public final AppCompatTextView tvOrderNumberText;

  @NonNull
  public final AppCompatTextView tvOrderServiceText;

  @NonNull
  public final AppCompatTextView tvPriceText;

  @NonNull
  public final AppCompatTextView tvRemark;

  @NonNull
  public final AppCompatTextView tvServiceInfo;

  @NonNull
  public final AppCompatTextView tvServiceName;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final AppCompatTextView tvStartTimeText;

  @NonNull
  public final AppCompatTextView tvTakeOrderTime;

  @NonNull
  public final AppCompatTextView tvTakeOrderTimeText;

  private ActivityOrderDetailBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull AppCompatButton btnStartOff, @NonNull AppCompatButton btnTakeOrder,
      @NonNull ConstraintLayout clOperationView,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull AppCompatTextView tvAddClock,
      @NonNull AppCompatTextView tvAddClockText, @NonNull AppCompatTextView tvAddTime,
      @NonNull AppCompatTextView tvAddTimeText, @NonNull AppCompatTextView tvAggregate,
      @NonNull AppCompatTextView tvAggregateText, @NonNull AppCompatTextView tvAppointmentTime,
      @NonNull AppCompatTextView tvAppointmentTimeText,
      @NonNull AppCompatTextView tvContactAddress,
      @NonNull AppCompatTextView tvContactAddressText,
      @NonNull AppCompatTextView tvContactCustomer, @NonNull AppCompatTextView tvContactInfoText,
      @NonNull AppCompatTextView tvContacts, @NonNull AppCompatTextView tvContactsPhone,
      @NonNull AppCompatTextView tvContactsPhoneText, @NonNull AppCompatTextView tvContactsText,
      @NonNull AppCompatTextView tvCopyAddress, @NonNull AppCompatTextView tvCouponDeduction,
      @NonNull AppCompatTextView tvCouponDeductionText,
      @NonNull AppCompatTextView tvDetailContactAddress, @NonNull AppCompatTextView tvDistance,
      @NonNull AppCompatTextView tvEndTime, @NonNull AppCompatTextView tvEndTimeText,
      @NonNull AppCompatTextView tvFare, @NonNull AppCompatTextView tvFareText,
      @NonNull AppCompatTextView tvFareTips, @NonNull AppCompatTextView tvNavigation,
      @NonNull AppCompatTextView tvOrderNumber, @NonNull AppCompatTextView tvOrderNumberText,
      @NonNull AppCompatTextView tvOrderServiceText, @NonNull AppCompatTextView tvPriceText,
      @NonNull AppCompatTextView tvRemark, @NonNull AppCompatTextView tvServiceInfo,
      @NonNull AppCompatTextView tvServiceName, @NonNull AppCompatTextView tvStartTime,
      @NonNull AppCompatTextView tvStartTimeText, @NonNull AppCompatTextView tvTakeOrderTime,
      @NonNull AppCompatTextView tvTakeOrderTimeText) {
    this.rootView = rootView;
    this.btnStartOff = btnStartOff;
    this.btnTakeOrder = btnTakeOrder;
    this.clOperationView = clOperationView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.tvAddClock = tvAddClock;
    this.tvAddClockText = tvAddClockText;
    this.tvAddTime = tvAddTime;
    this.tvAddTimeText = tvAddTimeText;
    this.tvAggregate = tvAggregate;
    this.tvAggregateText = tvAggregateText;
    this.tvAppointmentTime = tvAppointmentTime;
    this.tvAppointmentTimeText = tvAppointmentTimeText;
    this.tvContactAddress = tvContactAddress;
    this.tvContactAddressText = tvContactAddressText;
    this.tvContactCustomer = tvContactCustomer;
    this.tvContactInfoText = tvContactInfoText;
    this.tvContacts = tvContacts;
    this.tvContactsPhone = tvContactsPhone;
    this.tvContactsPhoneText = tvContactsPhoneText;
    this.tvContactsText = tvContactsText;
    this.tvCopyAddress = tvCopyAddress;
    this.tvCouponDeduction = tvCouponDeduction;
    this.tvCouponDeductionText = tvCouponDeductionText;
    this.tvDetailContactAddress = tvDetailContactAddress;
    this.tvDistance = tvDistance;
    this.tvEndTime = tvEndTime;
    this.tvEndTimeText = tvEndTimeText;
    this.tvFare = tvFare;
    this.tvFareText = tvFareText;
    this.tvFareTips = tvFareTips;
    this.tvNavigation = tvNavigation;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderNumberText = tvOrderNumberText;
    this.tvOrderServiceText = tvOrderServiceText;
    this.tvPriceText = tvPriceText;
    this.tvRemark = tvRemark;
    this.tvServiceInfo = tvServiceInfo;
    this.tvServiceName = tvServiceName;
    this.tvStartTime = tvStartTime;
    this.tvStartTimeText = tvStartTimeText;
    this.tvTakeOrderTime = tvTakeOrderTime;
    this.tvTakeOrderTimeText = tvTakeOrderTimeText;
  }

  /**
   * Returns the MultipleStatusLayout at the top of the bound tree, which is the object a caller
   * hands to something like setContentView.
   */
  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new tree gets no layout params from a parent and is not
   * attached anywhere. The caller must place the returned root itself.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, even though parent is passed. With a non-null parent and
    // false, the inflater still uses the parent to build the root's layout params, but it returns
    // the inflated root rather than the parent. Bind needs that inflated root, because it must
    // cast it to MultipleStatusLayout.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    // Attaching happens here, after inflation, so the root is added to the parent with the layout
    // params it received above.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the inflated layout lacks any required id, bind throws, so no half-filled binding is ever
    // returned to the caller.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView and returns a complete binding. It throws
   * NullPointerException naming the first id that has no matching view. It also throws
   * ClassCastException at the root cast if rootView is not a MultipleStatusLayout.
   */
  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return inside it. The only
    // way to reach the code after the block is a missing view. The id variable is declared outside
    // the block so its last value survives the break and can be named in the error.
    missingId: {
      // Each lookup writes its id into id before searching, so when a search fails, id holds the
      // exact id that was not found. The order of these steps decides which id gets reported when
      // several are missing.
      id = R.id.btn_start_off;
      // The view is null when nothing under rootView carries this id, and the check below turns
      // that null into the error path.
      AppCompatButton btnStartOff = ViewBindings.findChildViewById(rootView, id);
      if (btnStartOff == null) {
        break missingId;
      }

      id = R.id.btn_take_order;
      AppCompatButton btnTakeOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeOrder == null) {
        break missingId;
      }

      id = R.id.cl_operation_view;
      ConstraintLayout clOperationView = ViewBindings.findChildViewById(rootView, id);
      if (clOperationView == null) {
        break missingId;
      }

      // No lookup or null check is done for this field: the root view is cast directly, and the
      // cast fails at once if the root has another type. Because this step sits after the
      // cl_operation_view lookup, that id is still checked first.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      // From here on, the thirty-eight text-view lookups all follow the same steps: set id,
      // search, and break if the result is null.
      id = R.id.tv_add_clock;
      AppCompatTextView tvAddClock = ViewBindings.findChildViewById(rootView, id);
      if (tvAddClock == null) {
        break missingId;
      }

      id = R.id.tv_add_clock_text;
      AppCompatTextView tvAddClockText = ViewBindings.findChildViewById(rootView, id);
      if (tvAddClockText == null) {
        break missingId;
      }

      id = R.id.tv_add_time;
      AppCompatTextView tvAddTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTime == null) {
        break missingId;
      }

      id = R.id.tv_add_time_text;
      AppCompatTextView tvAddTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTimeText == null) {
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

      id = R.id.tv_contact_address;
      AppCompatTextView tvContactAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvContactAddress == null) {
        break missingId;
      }

      id = R.id.tv_contact_address_text;
      AppCompatTextView tvContactAddressText = ViewBindings.findChildViewById(rootView, id);
      if (tvContactAddressText == null) {
        break missingId;
      }

      id = R.id.tv_contact_customer;
      AppCompatTextView tvContactCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvContactCustomer == null) {
        break missingId;
      }

      id = R.id.tv_contact_info_text;
      AppCompatTextView tvContactInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvContactInfoText == null) {
        break missingId;
      }

      id = R.id.tv_contacts;
      AppCompatTextView tvContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvContacts == null) {
        break missingId;
      }

      id = R.id.tv_contacts_phone;
      AppCompatTextView tvContactsPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsPhone == null) {
        break missingId;
      }

      id = R.id.tv_contacts_phone_text;
      AppCompatTextView tvContactsPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsPhoneText == null) {
        break missingId;
      }

      id = R.id.tv_contacts_text;
      AppCompatTextView tvContactsText = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsText == null) {
        break missingId;
      }

      id = R.id.tv_copy_address;
      AppCompatTextView tvCopyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyAddress == null) {
        break missingId;
      }

      id = R.id.tv_coupon_deduction;
      AppCompatTextView tvCouponDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDeduction == null) {
        break missingId;
      }

      id = R.id.tv_coupon_deduction_text;
      AppCompatTextView tvCouponDeductionText = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDeductionText == null) {
        break missingId;
      }

      // The contact-address views use three distinct ids: tv_contact_address,
      // tv_contact_address_text and tv_detail_contact_address. Each must exist on its own, so
      // renaming one of them in the layout breaks bind.
      id = R.id.tv_detail_contact_address;
      AppCompatTextView tvDetailContactAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailContactAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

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

      id = R.id.tv_fare_tips;
      AppCompatTextView tvFareTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFareTips == null) {
        break missingId;
      }

      id = R.id.tv_navigation;
      AppCompatTextView tvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigation == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      AppCompatTextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_number_text;
      AppCompatTextView tvOrderNumberText = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumberText == null) {
        break missingId;
      }

      id = R.id.tv_order_service_text;
      AppCompatTextView tvOrderServiceText = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderServiceText == null) {
        break missingId;
      }

      id = R.id.tv_price_text;
      AppCompatTextView tvPriceText = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceText == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      AppCompatTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_service_info;
      AppCompatTextView tvServiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceInfo == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      AppCompatTextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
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

      id = R.id.tv_take_order_time;
      AppCompatTextView tvTakeOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeOrderTime == null) {
        break missingId;
      }

      // This is the last required lookup. If execution gets past this check, all forty-one id
      // lookups have found their views.
      id = R.id.tv_take_order_time_text;
      AppCompatTextView tvTakeOrderTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeOrderTimeText == null) {
        break missingId;
      }

      // The root view is passed twice: once as the private root and once as multipleStatusLayout,
      // through the earlier cast. The argument order must match the constructor's parameter order,
      // because many parameters share the AppCompatTextView type, and swapping two of them would
      // still compile.
      return new ActivityOrderDetailBinding((MultipleStatusLayout) rootView, btnStartOff,
          btnTakeOrder, clOperationView, multipleStatusLayout, tvAddClock, tvAddClockText,
          tvAddTime, tvAddTimeText, tvAggregate, tvAggregateText, tvAppointmentTime,
          tvAppointmentTimeText, tvContactAddress, tvContactAddressText, tvContactCustomer,
          tvContactInfoText, tvContacts, tvContactsPhone, tvContactsPhoneText, tvContactsText,
          tvCopyAddress, tvCouponDeduction, tvCouponDeductionText, tvDetailContactAddress,
          tvDistance, tvEndTime, tvEndTimeText, tvFare, tvFareText, tvFareTips, tvNavigation,
          tvOrderNumber, tvOrderNumberText, tvOrderServiceText, tvPriceText, tvRemark, tvServiceInfo,
          tvServiceName, tvStartTime, tvStartTimeText, tvTakeOrderTime, tvTakeOrderTimeText);
    }
    // This line runs only after a break. getResourceName turns the numeric id into its full
    // resource name, which takes the form package:type/entry. For example, if tv_fare were the
    // first missing view, id would hold R.id.tv_fare and the message would end with its name,
    // something like ...:id/tv_fare.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even when the layout lacks several of them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
