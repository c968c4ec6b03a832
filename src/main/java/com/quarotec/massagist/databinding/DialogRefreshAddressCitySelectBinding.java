/*
 * Binds the dialog_refresh_address_city_select layout to a close icon and two city text views
 * under a ConstraintLayout root. Both inflate overloads build the tree and call bind. bind finds
 * each child by id in field order and either constructs the binding or throws for the first one
 * absent.
 */
package com.quarotec.massagist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotec.massagist.R;

/**
 * Typed handles for dialog_refresh_address_city_select: the close icon and the two city
 * choices. None is null once bound.
 */
public final class DialogRefreshAddressCitySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvCityName1;

  @NonNull
  public final AppCompatTextView tvCityName2;

  /**
   * Private; only bind builds instances, and only after every lookup has succeeded.
   */
  private DialogRefreshAddressCitySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvCityName1,
      @NonNull AppCompatTextView tvCityName2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCityName1 = tvCityName1;
    this.tvCityName2 = tvCityName2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRefreshAddressCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRefreshAddressCitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the return value is the layout root, with the attachment done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_refresh_address_city_select, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRefreshAddressCitySelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run iv_close, tv_city_name_1, tv_city_name_2. A failed one breaks here with id set
    // to it, so a layout missing both city views reports tv_city_name_1.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The field tvCityName1 maps to the id tv_city_name_1, with an underscore before the digit,
      // and the layout must use exactly that spelling.
      id = R.id.tv_city_name_1;
      AppCompatTextView tvCityName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName1 == null) {
        break missingId;
      }

      id = R.id.tv_city_name_2;
      AppCompatTextView tvCityName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName2 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogRefreshAddressCitySelectBinding((ConstraintLayout) rootView, ivClose,
          tvCityName1, tvCityName2);
    }
    // The stored id becomes its full resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
