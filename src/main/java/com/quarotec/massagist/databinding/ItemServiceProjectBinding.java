/*
 * Holds the root ConstraintLayout of the item_service_project layout and seven child views: a
 * delete icon, a RoundImageView, and five text views for duration, price, name and time values.
 * Either inflate overload passes the tree to bind, which finds all seven in a fixed order and
 * aborts at the first one absent. The private constructor only copies the found references into
 * final fields, so each instance mirrors exactly one inflated tree.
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
import com.quarotec.massagist.widget.RoundImageView;

public final class ItemServiceProjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDeleteIcon;

  @NonNull
  public final RoundImageView rivServiceImage;

  @NonNull
  public final AppCompatTextView tvDurationText;

  @NonNull
  public final AppCompatTextView tvPriceText;

  @NonNull
  public final AppCompatTextView tvServiceName;

  @NonNull
  public final AppCompatTextView tvServicePrice;

  @NonNull
  public final AppCompatTextView tvServiceTime;

  /**
   * The parameter order matches the lookup order in bind; changing one without the other would
   * store views in the wrong fields, since five of them share the AppCompatTextView type.
   */
  private ItemServiceProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDeleteIcon, @NonNull RoundImageView rivServiceImage,
      @NonNull AppCompatTextView tvDurationText, @NonNull AppCompatTextView tvPriceText,
      @NonNull AppCompatTextView tvServiceName, @NonNull AppCompatTextView tvServicePrice,
      @NonNull AppCompatTextView tvServiceTime) {
    this.rootView = rootView;
    this.ivDeleteIcon = ivDeleteIcon;
    this.rivServiceImage = rivServiceImage;
    this.tvDurationText = tvDurationText;
    this.tvPriceText = tvPriceText;
    this.tvServiceName = tvServiceName;
    this.tvServicePrice = tvServicePrice;
    this.tvServiceTime = tvServiceTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; with attachToParent true the root is added
    // below, which fails if parent is null.
    View root = inflater.inflate(R.layout.item_service_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceProjectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All seven views are required and are searched below rootView in this order: delete icon,
    // image, duration text, price text, name, price, time. The labeled block lets any failed
    // lookup jump to one shared error path instead of repeating the throw seven times.
    missingId: {
      id = R.id.iv_delete_icon;
      AppCompatImageView ivDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteIcon == null) {
        break missingId;
      }

      id = R.id.riv_service_image;
      RoundImageView rivServiceImage = ViewBindings.findChildViewById(rootView, id);
      if (rivServiceImage == null) {
        break missingId;
      }

      id = R.id.tv_duration_text;
      AppCompatTextView tvDurationText = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationText == null) {
        break missingId;
      }

      // If tv_price_text is missing, the first three lookups succeed, id is then
      // R.id.tv_price_text, the break skips the remaining lookups, and the exception names that
      // resource.
      id = R.id.tv_price_text;
      AppCompatTextView tvPriceText = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceText == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      AppCompatTextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_service_price;
      AppCompatTextView tvServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePrice == null) {
        break missingId;
      }

      id = R.id.tv_service_time;
      AppCompatTextView tvServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTime == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException when the layout root is not a
      // ConstraintLayout, even after every child was found.
      return new ItemServiceProjectBinding((ConstraintLayout) rootView, ivDeleteIcon,
          rivServiceImage, tvDurationText, tvPriceText, tvServiceName, tvServicePrice,
          tvServiceTime);
    }
    // Reached only through a break, so id always holds a resource that was actually searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
