/*
 * Holds typed references to the views of the R.layout.activity_login layout, so callers reach each
 * one without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which hand the new root to bind, or passes an already inflated root straight to bind.
 * bind looks up all eighteen children by id and builds the object only when every lookup succeeds.
 * Otherwise it throws an error naming the first id that was not found. After that, the public
 * final fields and getRoot expose the views directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotec.massagist.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. Every field is final
 * and set once in the private constructor, so the references never change after bind returns.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * This is the view passed to bind, already cast to ConstraintLayout; it is kept private and
   * exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is non-null in practice, because bind refuses to build the object while
   * any lookup has returned null.
   */
  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final ConstraintLayout clPasswordCodeView;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etVerificationCode;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final LinearLayoutCompat llCodeView;

  @NonNull
  public final LinearLayoutCompat llPasswordView;

  @NonNull
  public final LinearLayoutCompat llProtocolView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvContactCustomerService;

  @NonNull
  public final AppCompatTextView tvGetVerificationCode;

  @NonNull
  public final AppCompatTextView tvHi;

  @NonNull
  public final AppCompatTextView tvLoginTips;

  @NonNull
  public final AppCompatTextView tvLoginWelcomeTips;

  @NonNull
  public final AppCompatTextView tvPasswordText;

  @NonNull
  public final AppCompatTextView tvPhoneNumberText;

  @NonNull
  public final AppCompatTextView tvRegisterAccount;

  /**
   * The constructor is private so that instances come only from bind, which is where every
   * argument is checked for null before construction.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull ConstraintLayout clPasswordCodeView,
      @NonNull AppCompatEditText etPassword, @NonNull AppCompatEditText etPhone,
      @NonNull AppCompatEditText etVerificationCode, @NonNull AppCompatImageView ivSelect,
      @NonNull LinearLayoutCompat llCodeView, @NonNull LinearLayoutCompat llPasswordView,
      @NonNull LinearLayoutCompat llProtocolView, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView tvContactCustomerService,
      @NonNull AppCompatTextView tvGetVerificationCode, @NonNull AppCompatTextView tvHi,
      @NonNull AppCompatTextView tvLoginTips, @NonNull AppCompatTextView tvLoginWelcomeTips,
      @NonNull AppCompatTextView tvPasswordText, @NonNull AppCompatTextView tvPhoneNumberText,
      @NonNull AppCompatTextView tvRegisterAccount) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.clPasswordCodeView = clPasswordCodeView;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etVerificationCode = etVerificationCode;
    this.ivSelect = ivSelect;
    this.llCodeView = llCodeView;
    this.llPasswordView = llPasswordView;
    this.llProtocolView = llProtocolView;
    this.tabLayout = tabLayout;
    this.tvContactCustomerService = tvContactCustomerService;
    this.tvGetVerificationCode = tvGetVerificationCode;
    this.tvHi = tvHi;
    this.tvLoginTips = tvLoginTips;
    this.tvLoginWelcomeTips = tvLoginWelcomeTips;
    this.tvPasswordText = tvPasswordText;
    this.tvPhoneNumberText = tvPhoneNumberText;
    this.tvRegisterAccount = tvRegisterAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This returns the exact object bind received; no new lookup is made.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent.
    // The parent, when given, is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true flag with a null parent fails on addView, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. id is
    // assigned before each lookup so that after a break it still holds the id that was not found.
    missingId: {
      id = R.id.btn_login;
      // findChildViewById searches beneath rootView and returns null when no view has this id. Its
      // generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead.
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cl_password_code_view;
      ConstraintLayout clPasswordCodeView = ViewBindings.findChildViewById(rootView, id);
      if (clPasswordCodeView == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      AppCompatEditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_code_view;
      LinearLayoutCompat llCodeView = ViewBindings.findChildViewById(rootView, id);
      if (llCodeView == null) {
        break missingId;
      }

      id = R.id.ll_password_view;
      LinearLayoutCompat llPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordView == null) {
        break missingId;
      }

      id = R.id.ll_protocol_view;
      LinearLayoutCompat llProtocolView = ViewBindings.findChildViewById(rootView, id);
      if (llProtocolView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_contact_customer_service;
      AppCompatTextView tvContactCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvContactCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_get_verification_code;
      AppCompatTextView tvGetVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_hi;
      AppCompatTextView tvHi = ViewBindings.findChildViewById(rootView, id);
      if (tvHi == null) {
        break missingId;
      }

      id = R.id.tv_login_tips;
      AppCompatTextView tvLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTips == null) {
        break missingId;
      }

      id = R.id.tv_login_welcome_tips;
      AppCompatTextView tvLoginWelcomeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWelcomeTips == null) {
        break missingId;
      }

      id = R.id.tv_password_text;
      AppCompatTextView tvPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordText == null) {
        break missingId;
      }

      id = R.id.tv_phone_number_text;
      AppCompatTextView tvPhoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberText == null) {
        break missingId;
      }

      id = R.id.tv_register_account;
      AppCompatTextView tvRegisterAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterAccount == null) {
        break missingId;
      }

      // This is reached only after all eighteen lookups succeeded. The cast requires the root to
      // be a ConstraintLayout; any other type throws ClassCastException here rather than the
      // missing-view error.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, clPasswordCodeView,
          etPassword, etPhone, etVerificationCode, ivSelect, llCodeView, llPasswordView,
          llProtocolView, tabLayout, tvContactCustomerService, tvGetVerificationCode, tvHi,
          tvLoginTips, tvLoginWelcomeTips, tvPasswordText, tvPhoneNumberText, tvRegisterAccount);
    }
    // This is reached only through a break, so id is the first absent view in lookup order. For
    // example, if both et_phone and tv_hi are missing, the message names et_phone only.
    // getResourceName supplies the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name, even though no
    // null reference was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
