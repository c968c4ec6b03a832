/*
 * Binds the dialog_contact_customer layout: a ConstraintLayout root holding two buttons, a phone
 * edit field and a text view. inflate creates the view tree and hands it to bind, which finds each
 * child by id in field order. bind throws on the first child that is missing and otherwise passes
 * all four to the private constructor.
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

/**
 * Typed handles for dialog_contact_customer: the phone field, its change link and the cancel
 * and immediate-call buttons. None is null once bound.
 */
public final class DialogContactCustomerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnImmediateCall;

  /**
   * If a view has the id et_user_phone but is of another type, bind throws ClassCastException when
   * it assigns the lookup result, not the missing-view error.
   */
  @NonNull
  public final AppCompatEditText etUserPhone;

  @NonNull
  public final AppCompatTextView tvUserPhoneChange;

  /**
   * Private; bind is the only caller, so no field can be set to null.
   */
  private DialogContactCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnImmediateCall,
      @NonNull AppCompatEditText etUserPhone, @NonNull AppCompatTextView tvUserPhoneChange) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnImmediateCall = btnImmediateCall;
    this.etUserPhone = etUserPhone;
    this.tvUserPhoneChange = tvUserPhoneChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the dialog root. The optional addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.dialog_contact_customer, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactCustomerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labelled block. Each null result breaks to the throw below with id still naming the failed
    // lookup, and success returns from inside. If btn_cancel and et_user_phone are both missing,
    // only btn_cancel is reported because it is checked first.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_immediate_call;
      AppCompatButton btnImmediateCall = ViewBindings.findChildViewById(rootView, id);
      if (btnImmediateCall == null) {
        break missingId;
      }

      id = R.id.et_user_phone;
      AppCompatEditText etUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (etUserPhone == null) {
        break missingId;
      }

      id = R.id.tv_user_phone_change;
      AppCompatTextView tvUserPhoneChange = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhoneChange == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogContactCustomerBinding((ConstraintLayout) rootView, btnCancel,
          btnImmediateCall, etUserPhone, tvUserPhoneChange);
    }
    // getResourceName turns the id into its full name for the message, and the exception is a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
