/*
 * Binds an inflated item_map_navigation layout to an icon image view and a name text view under a
 * LinearLayoutCompat root. Whether a caller starts from a LayoutInflater or from an existing View,
 * it ends up in bind, which either returns a fully populated binding or throws, so no partly
 * filled instance can exist.
 */
package com.quarotec.massagist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotec.massagist.R;

public final class ItemMapNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivMapIcon;

  @NonNull
  public final AppCompatTextView tvMapName;

  private ItemMapNavigationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivMapIcon, @NonNull AppCompatTextView tvMapName) {
    this.rootView = rootView;
    this.ivMapIcon = ivMapIcon;
    this.tvMapName = tvMapName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may be null only when attachToParent is false, since addView is called on it
    // directly when the flag is true.
    View root = inflater.inflate(R.layout.item_map_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapNavigationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The labelled block lets any failed lookup jump straight past the return to the shared error
    // path, with id naming the lookup that failed.
    missingId: {
      id = R.id.iv_map_icon;
      AppCompatImageView ivMapIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMapIcon == null) {
        break missingId;
      }

      id = R.id.tv_map_name;
      AppCompatTextView tvMapName = ViewBindings.findChildViewById(rootView, id);
      if (tvMapName == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null values.
      return new ItemMapNavigationBinding((LinearLayoutCompat) rootView, ivMapIcon, tvMapName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
