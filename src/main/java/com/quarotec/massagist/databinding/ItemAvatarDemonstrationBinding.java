/*
 * Wraps one inflated item_avatar_demonstration layout and holds direct references to its three
 * named child views, so callers read them as fields instead of searching the view tree each time.
 * Both inflate overloads end in bind, and bind is the only caller of the private constructor, so
 * every instance has all three views present. A root that is not a ConstraintLayout, or a child
 * whose class differs from its field's type, fails with a ClassCastException in bind, and a
 * missing child fails with a NullPointerException naming it.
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

public final class ItemAvatarDemonstrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatarStandardIcon;

  @NonNull
  public final RoundImageView rivDemonstrationImage;

  @NonNull
  public final AppCompatTextView tvAvatarStandardTipsText;

  private ItemAvatarDemonstrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatarStandardIcon,
      @NonNull RoundImageView rivDemonstrationImage,
      @NonNull AppCompatTextView tvAvatarStandardTipsText) {
    this.rootView = rootView;
    this.ivAvatarStandardIcon = ivAvatarStandardIcon;
    this.rivDemonstrationImage = rivDemonstrationImage;
    this.tvAvatarStandardTipsText = tvAvatarStandardTipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarDemonstrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarDemonstrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when attachToParent is true; the parent only
    // supplies layout params, and the addView below does the attaching, so a true flag with a null
    // parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.item_avatar_demonstration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarDemonstrationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found.
      id = R.id.iv_avatar_standard_icon;
      AppCompatImageView ivAvatarStandardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarStandardIcon == null) {
        break missingId;
      }

      id = R.id.riv_demonstration_image;
      RoundImageView rivDemonstrationImage = ViewBindings.findChildViewById(rootView, id);
      if (rivDemonstrationImage == null) {
        break missingId;
      }

      id = R.id.tv_avatar_standard_tips_text;
      AppCompatTextView tvAvatarStandardTipsText = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarStandardTipsText == null) {
        break missingId;
      }

      return new ItemAvatarDemonstrationBinding((ConstraintLayout) rootView, ivAvatarStandardIcon,
          rivDemonstrationImage, tvAvatarStandardTipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
