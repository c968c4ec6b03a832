/*
 * Wraps the dialog_register_success layout: a confirm button, an icon, a user-info container and
 * three text views for account, password and a success tip. All six are held as public final
 * fields beside the private ConstraintLayout root. Both inflate overloads funnel into bind, which
 * resolves the six ids in declaration order and builds the instance only when all are found.
 * getRoot hands back the same root view that bind received.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotec.massagist.R;

public final class DialogRegisterSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvAccount;

  @NonNull
  public final AppCompatTextView tvPassword;

  @NonNull
  public final AppCompatTextView tvRegisterSuccessTipsText;

  private DialogRegisterSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ConstraintLayout clUserInfo,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvAccount,
      @NonNull AppCompatTextView tvPassword,
      @NonNull AppCompatTextView tvRegisterSuccessTipsText) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clUserInfo = clUserInfo;
    this.ivIcon = ivIcon;
    this.tvAccount = tvAccount;
    this.tvPassword = tvPassword;
    this.tvRegisterSuccessTipsText = tvRegisterSuccessTipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so LayoutInflater returns the inflated root
    // itself rather than the parent; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_register_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterSuccessBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so if both cl_user_info and tv_password are missing, id
      // still holds R.id.cl_user_info at the break and only that name is reported.
      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_account;
      AppCompatTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_password;
      AppCompatTextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_register_success_tips_text;
      AppCompatTextView tvRegisterSuccessTipsText = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterSuccessTipsText == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; binding any other view
      // type fails here with a ClassCastException rather than with a missing-id error.
      return new DialogRegisterSuccessBinding((ConstraintLayout) rootView, btnConfirm, clUserInfo,
          ivIcon, tvAccount, tvPassword, tvRegisterSuccessTipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
