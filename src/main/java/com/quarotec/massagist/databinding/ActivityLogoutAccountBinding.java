/*
 * Holds typed references to the views of the R.layout.activity_logout_account layout, whose root
 * is a MultipleStatusLayout. The inflate overloads create the view tree and pass its root to bind.
 * bind finds five children by id and throws an error naming the first one that is not found. The
 * root is exposed twice: through getRoot and through the multipleStatusLayout field, both
 * referring to the same object.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotec.massagist.R;
import com.quarotec.massagist.widget.MultipleStatusLayout;

public final class ActivityLogoutAccountBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final AppCompatButton btnRevocationLogoff;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatEditText etLogoffReason;

  @NonNull
  public final LinearLayoutCompat llLogoffReasonView;

  /**
   * This holds the same instance as rootView. bind fills it by casting the root rather than by an
   * id lookup, so it can never be reported as missing.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final AppCompatTextView tvLogoffReason;

  private ActivityLogoutAccountBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull AppCompatButton btnRevocationLogoff, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatEditText etLogoffReason, @NonNull LinearLayoutCompat llLogoffReasonView,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull AppCompatTextView tvLogoffReason) {
    this.rootView = rootView;
    this.btnRevocationLogoff = btnRevocationLogoff;
    this.btnSubmit = btnSubmit;
    this.etLogoffReason = etLogoffReason;
    this.llLogoffReasonView = llLogoffReasonView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.tvLogoffReason = tvLogoffReason;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root; with true, inflate would
    // return the parent instead.
    View root = inflater.inflate(R.layout.activity_logout_account, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any break, id holds the id whose lookup just returned null, because each step sets id
    // before searching.
    missingId: {
      id = R.id.btn_revocation_logoff;
      AppCompatButton btnRevocationLogoff = ViewBindings.findChildViewById(rootView, id);
      if (btnRevocationLogoff == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_logoff_reason;
      AppCompatEditText etLogoffReason = ViewBindings.findChildViewById(rootView, id);
      if (etLogoffReason == null) {
        break missingId;
      }

      id = R.id.ll_logoff_reason_view;
      LinearLayoutCompat llLogoffReasonView = ViewBindings.findChildViewById(rootView, id);
      if (llLogoffReasonView == null) {
        break missingId;
      }

      // No id is set for this step because nothing is looked up. If the root is not a
      // MultipleStatusLayout, this cast throws ClassCastException instead of the missing-view
      // error.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      id = R.id.tv_logoff_reason;
      AppCompatTextView tvLogoffReason = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoffReason == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as the multipleStatusLayout field.
      return new ActivityLogoutAccountBinding((MultipleStatusLayout) rootView, btnRevocationLogoff,
          btnSubmit, etLogoffReason, llLogoffReasonView, multipleStatusLayout, tvLogoffReason);
    }
    // Lookups stop at the first failure. For example, a missing et_logoff_reason ends the search
    // before ll_logoff_reason_view and tv_logoff_reason are checked, and only et_logoff_reason is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
