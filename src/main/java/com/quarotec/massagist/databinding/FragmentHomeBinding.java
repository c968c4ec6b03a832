/*
 * Holds typed references to the views of the fragment_home layout, so callers reach them without
 * their own id lookups. Either inflate overload builds the tree from R.layout.fragment_home and
 * hands its root to bind. bind finds each required view by id and throws at the first one that is
 * absent; otherwise it passes every reference to the private constructor. The root must be a
 * MultipleStatusLayout, and that one object is both what getRoot returns and the
 * multipleStatusLayout field. All fields are final, so a binding describes one inflated tree and
 * does not change after construction.
 */
package com.quarotec.massagist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotec.massagist.R;
import com.quarotec.massagist.widget.MultipleStatusLayout;
import com.quarotec.massagist.widget.RoundImageView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind passes the same object here and as
   * multipleStatusLayout, so the two fields always refer to one view.
   */
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final AppCompatButton btnMerchant;

  @NonNull
  public final AppCompatButton btnTakeOrderCity;

  @NonNull
  public final ConstraintLayout clContentView1;

  @NonNull
  public final ConstraintLayout clTitleView;

  @NonNull
  public final AppCompatImageView ivContactUs;

  @NonNull
  public final AppCompatImageView ivCurrentAddressIcon;

  @NonNull
  public final AppCompatImageView ivMassagistStatus;

  @NonNull
  public final AppCompatImageView ivMerchantIcon;

  @NonNull
  public final AppCompatImageView ivStatusIcon;

  @NonNull
  public final AppCompatImageView ivTakeOrderCityArrowsIcon;

  @NonNull
  public final AppCompatImageView ivTakeOrderCityIcon;

  /**
   * line1 to line3 are typed as plain View, so only View methods are reachable without a cast;
   * each is still required, and bind fails if any is absent.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final LinearLayoutCompat llEditPersonalDataView;

  @NonNull
  public final LinearLayoutCompat llEmergencyButton;

  @NonNull
  public final LinearLayoutCompat llQualificationView;

  @NonNull
  public final LinearLayoutCompat llRefreshAddressView;

  @NonNull
  public final LinearLayoutCompat llShareView;

  @NonNull
  public final LinearLayoutCompat llSignInView;

  @NonNull
  public final LinearLayoutCompat llStatusOffLine;

  @NonNull
  public final LinearLayoutCompat llStatusOnLine;

  /**
   * Not found by id: bind casts the root itself to this type, so this is the same object as
   * getRoot() and the layout needs no child with a matching id.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RoundImageView rivMassagistAvatar;

  /**
   * This binding only supplies the reference and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvOrderService;

  /**
   * Found by id below the root, so it is a descendant of the MultipleStatusLayout, not the root
   * itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tvAccountStatus;

  @NonNull
  public final AppCompatTextView tvAccountStatusText;

  @NonNull
  public final AppCompatTextView tvChangeName;

  @NonNull
  public final AppCompatTextView tvCurrentAddress;

  @NonNull
  public final AppCompatTextView tvCurrentAddressText;

  @NonNull
  public final AppCompatTextView tvMassagistName;

  @NonNull
  public final AppCompatTextView tvMassagistStatus;

  @NonNull
  public final AppCompatTextView tvMerchantBusinessStatus;

  @NonNull
  public final AppCompatTextView tvMerchantName;

  @NonNull
  public final AppCompatTextView tvTakeOrderCity;

  @NonNull
  public final AppCompatTextView tvTakeOrderCityText;

  @NonNull
  public final AppCompatTextView tvTakeOrderStatusText;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   * Arguments are positional and many neighbours share a type, for example the eleven
   * AppCompatTextView parameters at the end. A swapped pair in the call from bind would still
   * compile but bind the wrong views, so keep the order identical to this list.
   */
  private FragmentHomeBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull AppCompatButton btnMerchant, @NonNull AppCompatButton btnTakeOrderCity,
      @NonNull ConstraintLayout clContentView1, @NonNull ConstraintLayout clTitleView,
      @NonNull AppCompatImageView ivContactUs, @NonNull AppCompatImageView ivCurrentAddressIcon,
      @NonNull AppCompatImageView ivMassagistStatus, @NonNull AppCompatImageView ivMerchantIcon,
      @NonNull AppCompatImageView ivStatusIcon,
      @NonNull AppCompatImageView ivTakeOrderCityArrowsIcon,
      @NonNull AppCompatImageView ivTakeOrderCityIcon, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull LinearLayoutCompat llEditPersonalDataView,
      @NonNull LinearLayoutCompat llEmergencyButton,
      @NonNull LinearLayoutCompat llQualificationView,
      @NonNull LinearLayoutCompat llRefreshAddressView, @NonNull LinearLayoutCompat llShareView,
      @NonNull LinearLayoutCompat llSignInView, @NonNull LinearLayoutCompat llStatusOffLine,
      @NonNull LinearLayoutCompat llStatusOnLine, @NonNull MultipleStatusLayout multipleStatusLayout,
      @NonNull RoundImageView rivMassagistAvatar, @NonNull RecyclerView rvOrderService,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView tvAccountStatus,
      @NonNull AppCompatTextView tvAccountStatusText, @NonNull AppCompatTextView tvChangeName,
      @NonNull AppCompatTextView tvCurrentAddress, @NonNull AppCompatTextView tvCurrentAddressText,
      @NonNull AppCompatTextView tvMassagistName, @NonNull AppCompatTextView tvMassagistStatus,
      @NonNull AppCompatTextView tvMerchantBusinessStatus, @NonNull AppCompatTextView tvMerchantName,
      @NonNull AppCompatTextView tvTakeOrderCity, @NonNull AppCompatTextView tvTakeOrderCityText,
      @NonNull AppCompatTextView tvTakeOrderStatusText) {
    this.rootView = rootView;
    this.btnMerchant = btnMerchant;
    this.btnTakeOrderCity = btnTakeOrderCity;
    this.clContentView1 = clContentView1;
    this.clTitleView = clTitleView;
    this.ivContactUs = ivContactUs;
    this.ivCurrentAddressIcon = ivCurrentAddressIcon;
    this.ivMassagistStatus = ivMassagistStatus;
    this.ivMerchantIcon = ivMerchantIcon;
    this.ivStatusIcon = ivStatusIcon;
    this.ivTakeOrderCityArrowsIcon = ivTakeOrderCityArrowsIcon;
    this.ivTakeOrderCityIcon = ivTakeOrderCityIcon;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.llEditPersonalDataView = llEditPersonalDataView;
    this.llEmergencyButton = llEmergencyButton;
    this.llQualificationView = llQualificationView;
    this.llRefreshAddressView = llRefreshAddressView;
    this.llShareView = llShareView;
    this.llSignInView = llSignInView;
    this.llStatusOffLine = llStatusOffLine;
    this.llStatusOnLine = llStatusOnLine;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rivMassagistAvatar = rivMassagistAvatar;
    this.rvOrderService = rvOrderService;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAccountStatus = tvAccountStatus;
    this.tvAccountStatusText = tvAccountStatusText;
    this.tvChangeName = tvChangeName;
    this.tvCurrentAddress = tvCurrentAddress;
    this.tvCurrentAddressText = tvCurrentAddressText;
    this.tvMassagistName = tvMassagistName;
    this.tvMassagistStatus = tvMassagistStatus;
    this.tvMerchantBusinessStatus = tvMerchantBusinessStatus;
    this.tvMerchantName = tvMerchantName;
    this.tvTakeOrderCity = tvTakeOrderCity;
    this.tvTakeOrderCityText = tvTakeOrderCityText;
    this.tvTakeOrderStatusText = tvTakeOrderStatusText;
  }

  /**
   * Returns the narrower MultipleStatusLayout instead of View, which the ViewBinding interface
   * allows as a covariant return, so callers can use its own methods without a cast.
   */
  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes in the XML have no parent to build
   * LayoutParams from and are dropped. Use the three-argument form when the view will sit in a
   * known container.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is then
   * called on it.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and attaching is done separately below, so LayoutInflater returns the
    // inflated root rather than parent, and bind needs that root. Passing parent still lets its
    // LayoutParams type be applied to the root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so if a required view is missing the exception is thrown
    // while the root is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts an already inflated tree. rootView must be a MultipleStatusLayout, or the casts below
   * throw ClassCastException, and every id looked up must exist below it with a matching view
   * class.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before searching, so breaking out of this labelled block
    // leaves id holding the first id not found. The lookup order therefore decides which view is
    // reported when several are absent. For example, if both btn_merchant and tv_merchant_name are
    // missing, only btn_merchant is named.
    missingId: {
      // findChildViewById searches the root's children and their descendants but never matches the
      // root itself. If an id occurs more than once, the first child subtree in order that
      // contains it wins.
      id = R.id.btn_merchant;
      // The result is cast to the declared variable type, so a view that has this id but a
      // different class fails here with ClassCastException instead of the missing-id error.
      AppCompatButton btnMerchant = ViewBindings.findChildViewById(rootView, id);
      if (btnMerchant == null) {
        break missingId;
      }

      id = R.id.btn_take_order_city;
      AppCompatButton btnTakeOrderCity = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeOrderCity == null) {
        break missingId;
      }

      id = R.id.cl_content_view_1;
      ConstraintLayout clContentView1 = ViewBindings.findChildViewById(rootView, id);
      if (clContentView1 == null) {
        break missingId;
      }

      id = R.id.cl_title_view;
      ConstraintLayout clTitleView = ViewBindings.findChildViewById(rootView, id);
      if (clTitleView == null) {
        break missingId;
      }

      id = R.id.iv_contact_us;
      AppCompatImageView ivContactUs = ViewBindings.findChildViewById(rootView, id);
      if (ivContactUs == null) {
        break missingId;
      }

      id = R.id.iv_current_address_icon;
      AppCompatImageView ivCurrentAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentAddressIcon == null) {
        break missingId;
      }

      id = R.id.iv_massagist_status;
      AppCompatImageView ivMassagistStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMassagistStatus == null) {
        break missingId;
      }

      id = R.id.iv_merchant_icon;
      AppCompatImageView ivMerchantIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMerchantIcon == null) {
        break missingId;
      }

      id = R.id.iv_status_icon;
      AppCompatImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.iv_take_order_city_arrows_icon;
      AppCompatImageView ivTakeOrderCityArrowsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTakeOrderCityArrowsIcon == null) {
        break missingId;
      }

      id = R.id.iv_take_order_city_icon;
      AppCompatImageView ivTakeOrderCityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTakeOrderCityIcon == null) {
        break missingId;
      }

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

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.ll_edit_personal_data_view;
      LinearLayoutCompat llEditPersonalDataView = ViewBindings.findChildViewById(rootView, id);
      if (llEditPersonalDataView == null) {
        break missingId;
      }

      id = R.id.ll_emergency_button;
      LinearLayoutCompat llEmergencyButton = ViewBindings.findChildViewById(rootView, id);
      if (llEmergencyButton == null) {
        break missingId;
      }

      id = R.id.ll_qualification_view;
      LinearLayoutCompat llQualificationView = ViewBindings.findChildViewById(rootView, id);
      if (llQualificationView == null) {
        break missingId;
      }

      id = R.id.ll_refresh_address_view;
      LinearLayoutCompat llRefreshAddressView = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshAddressView == null) {
        break missingId;
      }

      id = R.id.ll_share_view;
      LinearLayoutCompat llShareView = ViewBindings.findChildViewById(rootView, id);
      if (llShareView == null) {
        break missingId;
      }

      id = R.id.ll_sign_in_view;
      LinearLayoutCompat llSignInView = ViewBindings.findChildViewById(rootView, id);
      if (llSignInView == null) {
        break missingId;
      }

      id = R.id.ll_status_off_line;
      LinearLayoutCompat llStatusOffLine = ViewBindings.findChildViewById(rootView, id);
      if (llStatusOffLine == null) {
        break missingId;
      }

      id = R.id.ll_status_on_line;
      LinearLayoutCompat llStatusOnLine = ViewBindings.findChildViewById(rootView, id);
      if (llStatusOnLine == null) {
        break missingId;
      }

      // The root needs no lookup and no null check, since a child search could never return it, so
      // it is cast directly. The cast runs only after every lookup above has succeeded, so a root
      // of another type surfaces here as ClassCastException rather than as a missing id.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      id = R.id.riv_massagist_avatar;
      RoundImageView rivMassagistAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivMassagistAvatar == null) {
        break missingId;
      }

      id = R.id.rv_order_service;
      RecyclerView rvOrderService = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderService == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_account_status;
      AppCompatTextView tvAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountStatus == null) {
        break missingId;
      }

      id = R.id.tv_account_status_text;
      AppCompatTextView tvAccountStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountStatusText == null) {
        break missingId;
      }

      id = R.id.tv_change_name;
      AppCompatTextView tvChangeName = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeName == null) {
        break missingId;
      }

      id = R.id.tv_current_address;
      AppCompatTextView tvCurrentAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAddress == null) {
        break missingId;
      }

      id = R.id.tv_current_address_text;
      AppCompatTextView tvCurrentAddressText = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAddressText == null) {
        break missingId;
      }

      id = R.id.tv_massagist_name;
      AppCompatTextView tvMassagistName = ViewBindings.findChildViewById(rootView, id);
      if (tvMassagistName == null) {
        break missingId;
      }

      id = R.id.tv_massagist_status;
      AppCompatTextView tvMassagistStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMassagistStatus == null) {
        break missingId;
      }

      id = R.id.tv_merchant_business_status;
      AppCompatTextView tvMerchantBusinessStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantBusinessStatus == null) {
        break missingId;
      }

      id = R.id.tv_merchant_name;
      AppCompatTextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tv_take_order_city;
      AppCompatTextView tvTakeOrderCity = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeOrderCity == null) {
        break missingId;
      }

      id = R.id.tv_take_order_city_text;
      AppCompatTextView tvTakeOrderCityText = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeOrderCityText == null) {
        break missingId;
      }

      id = R.id.tv_take_order_status_text;
      AppCompatTextView tvTakeOrderStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeOrderStatusText == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so every argument is non-null. The
      // root is cast again for the rootView field, giving the same object as multipleStatusLayout.
      return new FragmentHomeBinding((MultipleStatusLayout) rootView, btnMerchant, btnTakeOrderCity,
          clContentView1, clTitleView, ivContactUs, ivCurrentAddressIcon, ivMassagistStatus,
          ivMerchantIcon, ivStatusIcon, ivTakeOrderCityArrowsIcon, ivTakeOrderCityIcon, line1,
          line2, line3, llEditPersonalDataView, llEmergencyButton, llQualificationView,
          llRefreshAddressView, llShareView, llSignInView, llStatusOffLine, llStatusOnLine,
          multipleStatusLayout, rivMassagistAvatar, rvOrderService, swipeRefreshLayout,
          tvAccountStatus, tvAccountStatusText, tvChangeName, tvCurrentAddress,
          tvCurrentAddressText, tvMassagistName, tvMassagistStatus, tvMerchantBusinessStatus,
          tvMerchantName, tvTakeOrderCity, tvTakeOrderCityText, tvTakeOrderStatusText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it. It means the inflated layout
    // lacks a view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
