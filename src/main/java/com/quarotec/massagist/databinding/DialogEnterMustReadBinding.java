/*
 * Binds the dialog_enter_must_read layout to a confirm button, a close icon and a RecyclerView
 * under a ConstraintLayout root. Both inflate overloads produce the view tree and pass it to bind.
 * bind checks the children one by one and throws on the first one missing, so a returned binding
 * has no null field.
 */
package com.quarotec.massagist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotec.massagist.R;

/**
 * Typed handles for dialog_enter_must_read: the must-read list, the close icon and the confirm
 * button. None is null once bound.
 */
public final class DialogEnterMustReadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvEnterMustRead;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private DialogEnterMustReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatImageView ivClose,
      @NonNull RecyclerView rvEnterMustRead) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.rvEnterMustRead = rvEnterMustRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterMustReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterMustReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that the returned view is the layout root. Attaching, if
    // requested, happens in the next step.
    View root = inflater.inflate(R.layout.dialog_enter_must_read, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterMustReadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run btn_confirm, iv_close, rv_enter_must_read. A missing view breaks here with id
    // left at its id, so if iv_close and rv_enter_must_read are both missing, iv_close is the one
    // reported.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_enter_must_read;
      RecyclerView rvEnterMustRead = ViewBindings.findChildViewById(rootView, id);
      if (rvEnterMustRead == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogEnterMustReadBinding((ConstraintLayout) rootView, btnConfirm, ivClose,
          rvEnterMustRead);
    }
    // The message carries the full resource name, which is more useful in a crash log than the
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
