/*
 * Holds the root ConstraintLayout of the item_preview_image_indicator layout and two child views,
 * one for the normal and one for the selected state. Both inflate overloads route the inflated
 * root through bind, which requires both children and reports the first missing one. Because the
 * children are typed as plain View, a child of any view type under the expected id is accepted.
 */
package com.quarotec.massagist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotec.massagist.R;

public final class ItemPreviewImageIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewIndicatorNormal;

  @NonNull
  public final View viewIndicatorSelected;

  /**
   * Only bind calls this, after confirming both indicator views exist.
   */
  private ItemPreviewImageIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewIndicatorNormal, @NonNull View viewIndicatorSelected) {
    this.rootView = rootView;
    this.viewIndicatorNormal = viewIndicatorNormal;
    this.viewIndicatorSelected = viewIndicatorSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewImageIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewImageIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation but is not attached to here;
    // attaching is a separate addView call that needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_preview_image_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewImageIndicatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The normal indicator is looked up first, so if both are missing the error names
      // view_indicator_normal.
      id = R.id.view_indicator_normal;
      View viewIndicatorNormal = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicatorNormal == null) {
        break missingId;
      }

      id = R.id.view_indicator_selected;
      View viewIndicatorSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicatorSelected == null) {
        break missingId;
      }

      // The root, unlike the children, is cast to ConstraintLayout and throws ClassCastException
      // if it is anything else.
      return new ItemPreviewImageIndicatorBinding((ConstraintLayout) rootView,
          viewIndicatorNormal, viewIndicatorSelected);
    }
    // getResourceName turns the numeric id into its resource name so the exception text identifies
    // the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
