/*
 * Inflates or wraps the register screen's layout and holds one typed reference to each of its
 * fourteen child widgets, with the ConstraintLayout root kept privately. Both inflate methods end
 * in bind, which looks up every child by id in a fixed order and calls the private constructor
 * only once all lookups succeed. A missing child stops the lookups at that point and raises a
 * NullPointerException naming its id, so a binding that is returned has every field set.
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

/**
 * All widget fields are public and final, so callers read them directly; they are assigned once in
 * the constructor and never change afterwards.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The top of the inflated tree, reachable from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final ConstraintLayout clTitleView;

  @NonNull
  public final ConstraintLayout clVerificationCodeView;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etVerificationCode;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final LinearLayoutCompat llProtocolView;

  @NonNull
  public final AppCompatTextView tvGetVerificationCode;

  @NonNull
  public final AppCompatTextView tvHi;

  @NonNull
  public final AppCompatTextView tvLoginTips;

  @NonNull
  public final AppCompatTextView tvLoginWelcomeTips;

  @NonNull
  public final AppCompatTextView tvPhoneNumberText;

  @NonNull
  public final AppCompatTextView tvVerificationCodeText;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has found its
   * view.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRegister, @NonNull ConstraintLayout clTitleView,
      @NonNull ConstraintLayout clVerificationCodeView, @NonNull AppCompatEditText etPhone,
      @NonNull AppCompatEditText etVerificationCode, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivSelect, @NonNull LinearLayoutCompat llProtocolView,
      @NonNull AppCompatTextView tvGetVerificationCode, @NonNull AppCompatTextView tvHi,
      @NonNull AppCompatTextView tvLoginTips, @NonNull AppCompatTextView tvLoginWelcomeTips,
      @NonNull AppCompatTextView tvPhoneNumberText,
      @NonNull AppCompatTextView tvVerificationCodeText) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.clTitleView = clTitleView;
    this.clVerificationCodeView = clVerificationCodeView;
    this.etPhone = etPhone;
    this.etVerificationCode = etVerificationCode;
    this.ivBack = ivBack;
    this.ivSelect = ivSelect;
    this.llProtocolView = llProtocolView;
    this.tvGetVerificationCode = tvGetVerificationCode;
    this.tvHi = tvHi;
    this.tvLoginTips = tvLoginTips;
    this.tvLoginWelcomeTips = tvLoginWelcomeTips;
    this.tvPhoneNumberText = tvPhoneNumberText;
    this.tvVerificationCodeText = tvVerificationCodeText;
  }

  /**
   * Returns ConstraintLayout rather than plain View, so callers that need layout methods on the
   * root need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is left detached.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, with
    // attaching turned off so that inflate returns the layout's own root and not the parent; bind
    // needs that root.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // Attachment is done here by hand when requested, which keeps the returned view the layout
      // root in both cases.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.btn_register;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has this id; the assignment to a typed local relies on that view having this
      // widget type.
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cl_title_view;
      ConstraintLayout clTitleView = ViewBindings.findChildViewById(rootView, id);
      if (clTitleView == null) {
        break missingId;
      }

      id = R.id.cl_verification_code_view;
      ConstraintLayout clVerificationCodeView = ViewBindings.findChildViewById(rootView, id);
      if (clVerificationCodeView == null) {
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

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_protocol_view;
      LinearLayoutCompat llProtocolView = ViewBindings.findChildViewById(rootView, id);
      if (llProtocolView == null) {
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

      id = R.id.tv_phone_number_text;
      AppCompatTextView tvPhoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberText == null) {
        break missingId;
      }

      id = R.id.tv_verification_code_text;
      AppCompatTextView tvVerificationCodeText = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationCodeText == null) {
        break missingId;
      }

      // The root is cast only here, after all fourteen lookups; a root that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view error.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, btnRegister, clTitleView,
          clVerificationCodeView, etPhone, etVerificationCode, ivBack, ivSelect, llProtocolView,
          tvGetVerificationCode, tvHi, tvLoginTips, tvLoginWelcomeTips, tvPhoneNumberText,
          tvVerificationCodeText);
    }
    // Produces the full name, e.g. "com.quarotec.massagist:id/btn_register", for the first missing
    // id only. Ids after it were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException even though nothing was dereferenced,
    // so callers see it as a null failure whose message carries the id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
