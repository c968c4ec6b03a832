/*
 * Binds the three child views of the dialog_register_step layout, a confirm button and two tip
 * text views, to typed final fields under a ConstraintLayout root. Callers either inflate the
 * layout through one of the inflate overloads, which both end in bind, or hand an existing view
 * tree straight to bind. bind looks each id up in a fixed order and fails fast with the first id
 * it cannot find, so a returned instance holds non-null references in every field.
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

public final class DialogRegisterStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatTextView tvSecondTipsContent;

  @NonNull
  public final AppCompatTextView tvTipsContent;

  private DialogRegisterStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatTextView tvSecondTipsContent,
      @NonNull AppCompatTextView tvTipsContent) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvSecondTipsContent = tvSecondTipsContent;
    this.tvTipsContent = tvTipsContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand means the parent still supplies layout
    // params, but attachment happens only when requested; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_register_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterStepBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_second_tips_content;
      AppCompatTextView tvSecondTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_tips_content;
      AppCompatTextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsContent == null) {
        break missingId;
      }

      return new DialogRegisterStepBinding((ConstraintLayout) rootView, btnConfirm,
          tvSecondTipsContent, tvTipsContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
