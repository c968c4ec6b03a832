/*
 * Binds an inflated item_massagist_qualification layout to a RoundImageView and a text view
 * beneath its ConstraintLayout root. The two inflate overloads differ only in whether a parent is
 * supplied for layout params and whether the result is added to it; both finish in bind, which
 * checks the two children and builds the binding with final fields.
 */
package com.quarotec.massagist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotec.massagist.R;
import com.quarotec.massagist.widget.RoundImageView;

public final class ItemMassagistQualificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView rivImage;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemMassagistQualificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView rivImage, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.rivImage = rivImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMassagistQualificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMassagistQualificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; the caller's flag alone decides the addView below.
    View root = inflater.inflate(R.layout.item_massagist_qualification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMassagistQualificationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // riv_image is checked first; if it is missing, tv_name is never looked up.
      id = R.id.riv_image;
      RoundImageView rivImage = ViewBindings.findChildViewById(rootView, id);
      if (rivImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemMassagistQualificationBinding((ConstraintLayout) rootView, rivImage, tvName);
    }
    // For a missing tv_name, the message reads "Missing required view with ID: " followed by a
    // name of the form package:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
