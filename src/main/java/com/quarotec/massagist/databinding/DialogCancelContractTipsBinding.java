/*
 * Binds a cancel-contract tips dialog layout to a holder of typed references: a ConstraintLayout
 * root with a confirm button, an important-note container, two content text views and a title.
 * Both inflate overloads end in bind, which also accepts an already inflated root. bind searches
 * the five children by id in order and returns a holder only when every one is found. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.quarotec.massagist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotec.massagist.R;

public final class DialogCancelContractTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirmCancelContract;

  @NonNull
  public final LinearLayoutCompat llImportantNoteView;

  @NonNull
  public final AppCompatTextView tvContent1;

  @NonNull
  public final AppCompatTextView tvContent2;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, after every view has passed its
   * null check.
   */
  private DialogCancelContractTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirmCancelContract,
      @NonNull LinearLayoutCompat llImportantNoteView, @NonNull AppCompatTextView tvContent1,
      @NonNull AppCompatTextView tvContent2, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirmCancelContract = btnConfirmCancelContract;
    this.llImportantNoteView = llImportantNoteView;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelContractTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives the parent for layout params but false for attaching. addView does the
   * attaching, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DialogCancelContractTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cancel_contract_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelContractTipsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still names the view that failed.
    int id;
    missingId: {
      id = R.id.btn_confirm_cancel_contract;
      AppCompatButton btnConfirmCancelContract = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCancelContract == null) {
        break missingId;
      }

      id = R.id.ll_important_note_view;
      LinearLayoutCompat llImportantNoteView = ViewBindings.findChildViewById(rootView, id);
      if (llImportantNoteView == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      AppCompatTextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      AppCompatTextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after the five lookups, so a missing child is
      // reported first.
      return new DialogCancelContractTipsBinding((ConstraintLayout) rootView,
          btnConfirmCancelContract, llImportantNoteView, tvContent1, tvContent2, tvTitle);
    }
    // Example: if tv_content_2 is missing, the first three lookups pass and id holds
    // R.id.tv_content_2. tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
