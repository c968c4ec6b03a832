/*
 * Wraps the inflated change-password layout so callers reach its submit button, three text inputs,
 * their labels and two containers through typed fields instead of repeated id lookups. Both
 * inflate overloads end in bind, which resolves every child by id in a fixed order and either
 * builds the binding with all of them or throws. The constructor is private, so bind is the only
 * way an instance is made, and each public field is set once and is non-null afterwards.
 */
package com.quarotec.massagist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotec.massagist.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * The root stays private and is handed out only through getRoot, as ViewBinding requires; it is
   * the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final ConstraintLayout clConfirmPasswordView;

  @NonNull
  public final ConstraintLayout clNewPasswordView;

  @NonNull
  public final AppCompatEditText etConfirmPassword;

  @NonNull
  public final AppCompatEditText etNewPassword;

  @NonNull
  public final AppCompatEditText etVerificationCode;

  @NonNull
  public final AppCompatTextView tvConfirmPasswordText;

  @NonNull
  public final AppCompatTextView tvGetVerificationCode;

  @NonNull
  public final AppCompatTextView tvNewPasswordText;

  @NonNull
  public final AppCompatTextView tvVerificationCodeText;

  /**
   * Takes the views that bind has already found and does no lookups or checks of its own.
   */
  private ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull ConstraintLayout clConfirmPasswordView,
      @NonNull ConstraintLayout clNewPasswordView, @NonNull AppCompatEditText etConfirmPassword,
      @NonNull AppCompatEditText etNewPassword, @NonNull AppCompatEditText etVerificationCode,
      @NonNull AppCompatTextView tvConfirmPasswordText,
      @NonNull AppCompatTextView tvGetVerificationCode,
      @NonNull AppCompatTextView tvNewPasswordText,
      @NonNull AppCompatTextView tvVerificationCodeText) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clConfirmPasswordView = clConfirmPasswordView;
    this.clNewPasswordView = clNewPasswordView;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etVerificationCode = etVerificationCode;
    this.tvConfirmPasswordText = tvConfirmPasswordText;
    this.tvGetVerificationCode = tvGetVerificationCode;
    this.tvNewPasswordText = tvNewPasswordText;
    this.tvVerificationCodeText = tvVerificationCodeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container; use the
    // three-argument form when the result goes into a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout's own root rather than the
    // parent; the parent, if given, only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly; with a null
    // parent this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a failed lookup throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its id.
    int id;
    missingId: {
      // Lookups stop at the first absent view, so only one id is ever reported; e.g. if btn_submit
      // is found but cl_confirm_password_view is not, id still holds R.id.cl_confirm_password_view
      // when the block is left.
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_confirm_password_view;
      ConstraintLayout clConfirmPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (clConfirmPasswordView == null) {
        break missingId;
      }

      id = R.id.cl_new_password_view;
      ConstraintLayout clNewPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (clNewPasswordView == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      AppCompatEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      AppCompatEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      AppCompatEditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_confirm_password_text;
      AppCompatTextView tvConfirmPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPasswordText == null) {
        break missingId;
      }

      id = R.id.tv_get_verification_code;
      AppCompatTextView tvGetVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_new_password_text;
      AppCompatTextView tvNewPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPasswordText == null) {
        break missingId;
      }

      id = R.id.tv_verification_code_text;
      AppCompatTextView tvVerificationCodeText = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationCodeText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the layout root must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, btnSubmit,
          clConfirmPasswordView, clNewPasswordView, etConfirmPassword, etNewPassword,
          etVerificationCode, tvConfirmPasswordText, tvGetVerificationCode, tvNewPasswordText,
          tvVerificationCodeText);
    }
    // getResourceName gives the full name, e.g. "com.quarotec.massagist:id/btn_submit". The
    // message then names the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
