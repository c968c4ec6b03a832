/*
 * Gives typed access to the 41 views of the activity_basic_info layout through public final
 * fields, with a NestedScrollView as the root. inflate builds the layout and passes its root to
 * bind. bind looks up each id in a fixed order, stops at the first one that is absent, and throws
 * a NullPointerException carrying that id's resource name. Only when every lookup succeeds does
 * bind call the private constructor, which stores the views. Callers read and change the views
 * directly through the fields; the binding holds no other state.
 */
package com.quarotec.massagist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotec.massagist.R;

public final class ActivityBasicInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Both buttons are looked up as AppCompatButton. A view of an unrelated class at these ids makes
   * bind throw ClassCastException at the assignment, not the missing-view NullPointerException.
   */
  @NonNull
  public final AppCompatButton btnContactCustomerService;

  @NonNull
  public final AppCompatButton btnNextStep;

  /**
   * 身份证上传提示
   */
  @NonNull
  public final ConstraintLayout clIdCardUploadTipsView;

  /**
   * Like every view field here, this is assigned only from a successful lookup, so callers never
   * need a null check on it.
   */
  @NonNull
  public final ConstraintLayout clIdCardView;

  /**
   * 客户信息-自我介绍
   */
  @NonNull
  public final AppCompatEditText etSelfIntroduction;

  /**
   * ivFreeFare, ivOneWayFare and ivRoundTripFare are separate fields, each found under its own id.
   * Nothing in this class ties them to the llFreeFareView, llOneWayFareView or llRoundTripFareView
   * containers.
   */
  @NonNull
  public final AppCompatImageView ivFreeFare;

  /**
   * 基础信息-身份证图片
   */
  @NonNull
  public final AppCompatImageView ivIdCard;

  @NonNull
  public final AppCompatImageView ivOneWayFare;

  @NonNull
  public final AppCompatImageView ivRoundTripFare;

  /**
   * This is held as a plain View, so the lookup accepts any widget class at this id. bind looks up
   * exactly these five line ids: line1, line2, line6, line7 and line8.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final View line8;

  /**
   * Each of the four containers must be a LinearLayoutCompat or a subclass in the layout for its
   * typed lookup to succeed.
   */
  @NonNull
  public final LinearLayoutCompat llFreeFareView;

  @NonNull
  public final LinearLayoutCompat llIdCardUploadingView;

  /**
   * 出门费
   */
  @NonNull
  public final LinearLayoutCompat llOneWayFareView;

  /**
   * 到店费
   */
  @NonNull
  public final LinearLayoutCompat llRoundTripFareView;

  /**
   * 基础信息-可修改1
   */
  @NonNull
  public final AppCompatTextView tvCanClickModificationText1;

  @NonNull
  public final AppCompatTextView tvCanClickModificationText2;

  /**
   * Many text views come in pairs, such as tvDepartAddress and tvDepartAddressText. Each half has
   * its own id and its own lookup, so removing either one from the layout makes bind fail even if
   * the other is present.
   */
  @NonNull
  public final AppCompatTextView tvDepartAddress;

  @NonNull
  public final AppCompatTextView tvDepartAddressText;

  /**
   * 客户信息-入驻城市
   */
  @NonNull
  public final AppCompatTextView tvEnterCity;

  @NonNull
  public final AppCompatTextView tvEnterCityText;

  /**
   * 可接单距离入店/到店费-免费
   */
  @NonNull
  public final AppCompatTextView tvFreeFare;

  /**
   * 基础信息-身份证
   */
  @NonNull
  public final AppCompatTextView tvIdCardNumber;

  @NonNull
  public final AppCompatTextView tvIdCardNumberText;

  /**
   * 身份证上传失败
   */
  @NonNull
  public final AppCompatTextView tvIdCardUploadFailed;

  /**
   * 可接单距离入店/到店费-公里
   */
  @NonNull
  public final AppCompatTextView tvKilometre;

  /**
   * 可接单距离入店/到店费-出门费
   */
  @NonNull
  public final AppCompatTextView tvOneWayFare;

  @NonNull
  public final AppCompatTextView tvRealName;

  @NonNull
  public final AppCompatTextView tvRealNameText;

  /**
   * 注册中心-填写信息项文本
   */
  @NonNull
  public final AppCompatTextView tvRegisterFillInInfoText;

  @NonNull
  public final AppCompatTextView tvRegisterNameTips;

  /**
   * 可接单距离入店/到店费-到店费
   */
  @NonNull
  public final AppCompatTextView tvRoundTripFare;

  @NonNull
  public final AppCompatTextView tvSelfIntroductionText;

  @NonNull
  public final AppCompatTextView tvTakeOrderDistance;

  @NonNull
  public final AppCompatTextView tvTakeOrderDistanceText;

  @NonNull
  public final AppCompatTextView tvWorkingExperience;

  @NonNull
  public final AppCompatTextView tvWorkingExperienceText;

  /**
   * 可接单距离入店/到店费-年
   */
  @NonNull
  public final AppCompatTextView tvYear;

  /**
   * Parameters follow the order of the fields and of the lookups in bind. Since 23 of them share
   * the type AppCompatTextView, swapping two arguments still compiles but binds each field to the
   * other's view. The constructor is private, so a binding can only be made through bind.
   */
  private ActivityBasicInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnContactCustomerService, @NonNull AppCompatButton btnNextStep,
      @NonNull ConstraintLayout clIdCardUploadTipsView, @NonNull ConstraintLayout clIdCardView,
      @NonNull AppCompatEditText etSelfIntroduction, @NonNull AppCompatImageView ivFreeFare,
      @NonNull AppCompatImageView ivIdCard, @NonNull AppCompatImageView ivOneWayFare,
      @NonNull AppCompatImageView ivRoundTripFare, @NonNull View line1, @NonNull View line2,
      @NonNull View line6, @NonNull View line7, @NonNull View line8,
      @NonNull LinearLayoutCompat llFreeFareView,
      @NonNull LinearLayoutCompat llIdCardUploadingView,
      @NonNull LinearLayoutCompat llOneWayFareView,
      @NonNull LinearLayoutCompat llRoundTripFareView,
      @NonNull AppCompatTextView tvCanClickModificationText1,
      @NonNull AppCompatTextView tvCanClickModificationText2,
      @NonNull AppCompatTextView tvDepartAddress, @NonNull AppCompatTextView tvDepartAddressText,
      @NonNull AppCompatTextView tvEnterCity, @NonNull AppCompatTextView tvEnterCityText,
      @NonNull AppCompatTextView tvFreeFare, @NonNull AppCompatTextView tvIdCardNumber,
      @NonNull AppCompatTextView tvIdCardNumberText,
      @NonNull AppCompatTextView tvIdCardUploadFailed, @NonNull AppCompatTextView tvKilometre,
      @NonNull AppCompatTextView tvOneWayFare, @NonNull AppCompatTextView tvRealName,
      @NonNull AppCompatTextView tvRealNameText,
      @NonNull AppCompatTextView tvRegisterFillInInfoText,
      @NonNull AppCompatTextView tvRegisterNameTips,
      @NonNull AppCompatTextView tvRoundTripFare,
      @NonNull AppCompatTextView tvSelfIntroductionText,
      @NonNull AppCompatTextView tvTakeOrderDistance,
      @NonNull AppCompatTextView tvTakeOrderDistanceText,
      @NonNull AppCompatTextView tvWorkingExperience,
      @NonNull AppCompatTextView tvWorkingExperienceText, @NonNull AppCompatTextView tvYear) {
    // These are plain assignments with no further checks, because bind passes only views it has
    // already found.
    this.rootView = rootView;
    this.btnContactCustomerService = btnContactCustomerService;
    this.btnNextStep = btnNextStep;
    this.clIdCardUploadTipsView = clIdCardUploadTipsView;
    this.clIdCardView = clIdCardView;
    this.etSelfIntroduction = etSelfIntroduction;
    this.ivFreeFare = ivFreeFare;
    this.ivIdCard = ivIdCard;
    this.ivOneWayFare = ivOneWayFare;
    this.ivRoundTripFare = ivRoundTripFare;
    this.line1 = line1;
    this.line2 = line2;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.llFreeFareView = llFreeFareView;
    this.llIdCardUploadingView = llIdCardUploadingView;
    this.llOneWayFareView = llOneWayFareView;
    this.llRoundTripFareView = llRoundTripFareView;
    this.tvCanClickModificationText1 = tvCanClickModificationText1;
    this.tvCanClickModificationText2 = tvCanClickModificationText2;
    this.tvDepartAddress = tvDepartAddress;
    this.tvDepartAddressText = tvDepartAddressText;
    this.tvEnterCity = tvEnterCity;
    this.tvEnterCityText = tvEnterCityText;
    this.tvFreeFare = tvFreeFare;
    this.tvIdCardNumber = tvIdCardNumber;
    this.tvIdCardNumberText = tvIdCardNumberText;
    this.tvIdCardUploadFailed = tvIdCardUploadFailed;
    this.tvKilometre = tvKilometre;
    this.tvOneWayFare = tvOneWayFare;
    this.tvRealName = tvRealName;
    this.tvRealNameText = tvRealNameText;
    this.tvRegisterFillInInfoText = tvRegisterFillInInfoText;
    this.tvRegisterNameTips = tvRegisterNameTips;
    this.tvRoundTripFare = tvRoundTripFare;
    this.tvSelfIntroductionText = tvSelfIntroductionText;
    this.tvTakeOrderDistance = tvTakeOrderDistance;
    this.tvTakeOrderDistanceText = tvTakeOrderDistanceText;
    this.tvWorkingExperience = tvWorkingExperience;
    this.tvWorkingExperienceText = tvWorkingExperienceText;
    this.tvYear = tvYear;
  }

  /**
   * This returns the same view given to bind. Its NestedScrollView type narrows the View declared
   * by ViewBinding, so callers can use scroll methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
   * attached, so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the layout params that parent
    // creates from the layout, and returns the new root itself. With attachToRoot true, the
    // inflater would return parent, which bind could not use as this layout's root.
    View root = inflater.inflate(R.layout.activity_basic_info, parent, false);
    // Attaching happens only after inflation. parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * This accepts any view whose tree contains all 41 ids. The view passed in becomes the binding
   * root and must be a NestedScrollView.
   */
  @NonNull
  public static ActivityBasicInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so the error path needs no per-view branch. The block's last statement returns, so
    // the code after it runs only on a break.
    missingId: {
      // Lookups run in the order listed, so only the first absent id is reported and later ids are
      // not checked. Example: if only tv_kilometre were missing, the first 28 lookups succeed, the
      // 29th breaks out, and the message ends with a name of the form package:id/tv_kilometre.
      id = R.id.btn_contact_customer_service;
      AppCompatButton btnContactCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (btnContactCustomerService == null) {
        break missingId;
      }

      id = R.id.btn_next_step;
      AppCompatButton btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.cl_id_card_upload_tips_view;
      ConstraintLayout clIdCardUploadTipsView = ViewBindings.findChildViewById(rootView, id);
      if (clIdCardUploadTipsView == null) {
        break missingId;
      }

      id = R.id.cl_id_card_view;
      ConstraintLayout clIdCardView = ViewBindings.findChildViewById(rootView, id);
      if (clIdCardView == null) {
        break missingId;
      }

      // This is the only lookup typed AppCompatEditText, so the view at this id must be of that
      // class or a subclass.
      id = R.id.et_self_introduction;
      AppCompatEditText etSelfIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (etSelfIntroduction == null) {
        break missingId;
      }

      id = R.id.iv_free_fare;
      AppCompatImageView ivFreeFare = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeFare == null) {
        break missingId;
      }

      id = R.id.iv_id_card;
      AppCompatImageView ivIdCard = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCard == null) {
        break missingId;
      }

      id = R.id.iv_one_way_fare;
      AppCompatImageView ivOneWayFare = ViewBindings.findChildViewById(rootView, id);
      if (ivOneWayFare == null) {
        break missingId;
      }

      id = R.id.iv_round_trip_fare;
      AppCompatImageView ivRoundTripFare = ViewBindings.findChildViewById(rootView, id);
      if (ivRoundTripFare == null) {
        break missingId;
      }

      // The line ids use plain View, so the only way these five lookups can fail is a missing id.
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

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.line8;
      View line8 = ViewBindings.findChildViewById(rootView, id);
      if (line8 == null) {
        break missingId;
      }

      id = R.id.ll_free_fare_view;
      LinearLayoutCompat llFreeFareView = ViewBindings.findChildViewById(rootView, id);
      if (llFreeFareView == null) {
        break missingId;
      }

      id = R.id.ll_id_card_uploading_view;
      LinearLayoutCompat llIdCardUploadingView = ViewBindings.findChildViewById(rootView, id);
      if (llIdCardUploadingView == null) {
        break missingId;
      }

      id = R.id.ll_one_way_fare_view;
      LinearLayoutCompat llOneWayFareView = ViewBindings.findChildViewById(rootView, id);
      if (llOneWayFareView == null) {
        break missingId;
      }

      id = R.id.ll_round_trip_fare_view;
      LinearLayoutCompat llRoundTripFareView = ViewBindings.findChildViewById(rootView, id);
      if (llRoundTripFareView == null) {
        break missingId;
      }

      // From here on every lookup is typed AppCompatTextView, 23 in all. A view at any of these
      // ids that is not an AppCompatTextView or a subclass fails with ClassCastException at the
      // assignment, not with the missing-view message.
      id = R.id.tv_can_click_modification_text_1;
      AppCompatTextView tvCanClickModificationText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCanClickModificationText1 == null) {
        break missingId;
      }

      id = R.id.tv_can_click_modification_text_2;
      AppCompatTextView tvCanClickModificationText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCanClickModificationText2 == null) {
        break missingId;
      }

      id = R.id.tv_depart_address;
      AppCompatTextView tvDepartAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartAddress == null) {
        break missingId;
      }

      id = R.id.tv_depart_address_text;
      AppCompatTextView tvDepartAddressText = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartAddressText == null) {
        break missingId;
      }

      id = R.id.tv_enter_city;
      AppCompatTextView tvEnterCity = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterCity == null) {
        break missingId;
      }

      id = R.id.tv_enter_city_text;
      AppCompatTextView tvEnterCityText = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterCityText == null) {
        break missingId;
      }

      id = R.id.tv_free_fare;
      AppCompatTextView tvFreeFare = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeFare == null) {
        break missingId;
      }

      id = R.id.tv_id_card_number;
      AppCompatTextView tvIdCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_id_card_number_text;
      AppCompatTextView tvIdCardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardNumberText == null) {
        break missingId;
      }

      id = R.id.tv_id_card_upload_failed;
      AppCompatTextView tvIdCardUploadFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardUploadFailed == null) {
        break missingId;
      }

      id = R.id.tv_kilometre;
      AppCompatTextView tvKilometre = ViewBindings.findChildViewById(rootView, id);
      if (tvKilometre == null) {
        break missingId;
      }

      id = R.id.tv_one_way_fare;
      AppCompatTextView tvOneWayFare = ViewBindings.findChildViewById(rootView, id);
      if (tvOneWayFare == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      AppCompatTextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_real_name_text;
      AppCompatTextView tvRealNameText = ViewBindings.findChildViewById(rootView, id);
      if (tvRealNameText == null) {
        break missingId;
      }

      id = R.id.tv_register_fill_in_info_text;
      AppCompatTextView tvRegisterFillInInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterFillInInfoText == null) {
        break missingId;
      }

      id = R.id.tv_register_name_tips;
      AppCompatTextView tvRegisterNameTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterNameTips == null) {
        break missingId;
      }

      id = R.id.tv_round_trip_fare;
      AppCompatTextView tvRoundTripFare = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundTripFare == null) {
        break missingId;
      }

      id = R.id.tv_self_introduction_text;
      AppCompatTextView tvSelfIntroductionText = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfIntroductionText == null) {
        break missingId;
      }

      id = R.id.tv_take_order_distance;
      AppCompatTextView tvTakeOrderDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeOrderDistance == null) {
        break missingId;
      }

      id = R.id.tv_take_order_distance_text;
      AppCompatTextView tvTakeOrderDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeOrderDistanceText == null) {
        break missingId;
      }

      id = R.id.tv_working_experience;
      AppCompatTextView tvWorkingExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkingExperience == null) {
        break missingId;
      }

      id = R.id.tv_working_experience_text;
      AppCompatTextView tvWorkingExperienceText = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkingExperienceText == null) {
        break missingId;
      }

      id = R.id.tv_year;
      AppCompatTextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // This is reached only when all 41 lookups succeeded. The cast throws ClassCastException
      // unless the layout root is a NestedScrollView, and the argument order must match the
      // constructor's parameter order.
      return new ActivityBasicInfoBinding((NestedScrollView) rootView,
          btnContactCustomerService, btnNextStep, clIdCardUploadTipsView, clIdCardView,
          etSelfIntroduction, ivFreeFare, ivIdCard, ivOneWayFare, ivRoundTripFare, line1, line2,
          line6, line7, line8, llFreeFareView, llIdCardUploadingView, llOneWayFareView,
          llRoundTripFareView, tvCanClickModificationText1, tvCanClickModificationText2,
          tvDepartAddress, tvDepartAddressText, tvEnterCity, tvEnterCityText, tvFreeFare,
          tvIdCardNumber, tvIdCardNumberText, tvIdCardUploadFailed, tvKilometre, tvOneWayFare,
          tvRealName, tvRealNameText, tvRegisterFillInInfoText, tvRegisterNameTips, tvRoundTripFare,
          tvSelfIntroductionText, tvTakeOrderDistance, tvTakeOrderDistanceText, tvWorkingExperience,
          tvWorkingExperienceText, tvYear);
    }
    // getResourceName turns the numeric id of the failed lookup into its full resource name, of
    // the form package:type/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries only the first missing id. After that id is added to the layout,
    // another missing id further down the list can still fail the next bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
