/*
 * Binds an inflated item_enter_merchant_list layout to eight typed child views: one RoundImageView
 * and seven AppCompatTextViews. Control runs from either inflate overload through bind, which
 * looks up each child under the root in a fixed order and calls the private constructor only once
 * all eight are found. The resulting object does not change: the root and every child reference
 * are final and assigned once, and getRoot exposes the ConstraintLayout that was inflated. Any
 * missing child aborts the whole bind with a NullPointerException naming that child's resource id.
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

public final class ItemEnterMerchantListBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView rivMerchantImage;

  @NonNull
  public final AppCompatTextView tvContactMerchant;

  @NonNull
  public final AppCompatTextView tvEnterMerchant;

  @NonNull
  public final AppCompatTextView tvMerchantCommentNumber;

  @NonNull
  public final AppCompatTextView tvMerchantGoodComment;

  @NonNull
  public final AppCompatTextView tvMerchantName;

  @NonNull
  public final AppCompatTextView tvMerchantOpenTime;

  @NonNull
  public final AppCompatTextView tvMerchantServiceCount;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null before this runs.
   */
  private ItemEnterMerchantListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView rivMerchantImage, @NonNull AppCompatTextView tvContactMerchant,
      @NonNull AppCompatTextView tvEnterMerchant,
      @NonNull AppCompatTextView tvMerchantCommentNumber,
      @NonNull AppCompatTextView tvMerchantGoodComment, @NonNull AppCompatTextView tvMerchantName,
      @NonNull AppCompatTextView tvMerchantOpenTime,
      @NonNull AppCompatTextView tvMerchantServiceCount) {
    this.rootView = rootView;
    this.rivMerchantImage = rivMerchantImage;
    this.tvContactMerchant = tvContactMerchant;
    this.tvEnterMerchant = tvEnterMerchant;
    this.tvMerchantCommentNumber = tvMerchantCommentNumber;
    this.tvMerchantGoodComment = tvMerchantGoodComment;
    this.tvMerchantName = tvMerchantName;
    this.tvMerchantOpenTime = tvMerchantOpenTime;
    this.tvMerchantServiceCount = tvMerchantServiceCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnterMerchantListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnterMerchantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent only supplies layout params for the
    // root, and addView below performs the attach when requested.
    View root = inflater.inflate(R.layout.item_enter_merchant_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnterMerchantListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.riv_merchant_image;
      // The generic lookup casts its result to the variable's type, so a child with this id but a
      // different view class throws ClassCastException here rather than returning null.
      RoundImageView rivMerchantImage = ViewBindings.findChildViewById(rootView, id);
      if (rivMerchantImage == null) {
        break missingId;
      }

      id = R.id.tv_contact_merchant;
      AppCompatTextView tvContactMerchant = ViewBindings.findChildViewById(rootView, id);
      if (tvContactMerchant == null) {
        break missingId;
      }

      id = R.id.tv_enter_merchant;
      AppCompatTextView tvEnterMerchant = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterMerchant == null) {
        break missingId;
      }

      id = R.id.tv_merchant_comment_number;
      AppCompatTextView tvMerchantCommentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantCommentNumber == null) {
        break missingId;
      }

      id = R.id.tv_merchant_good_comment;
      AppCompatTextView tvMerchantGoodComment = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantGoodComment == null) {
        break missingId;
      }

      id = R.id.tv_merchant_name;
      AppCompatTextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tv_merchant_open_time;
      AppCompatTextView tvMerchantOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_merchant_service_count;
      AppCompatTextView tvMerchantServiceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantServiceCount == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all eight children exist.
      return new ItemEnterMerchantListBinding((ConstraintLayout) rootView, rivMerchantImage,
          tvContactMerchant, tvEnterMerchant, tvMerchantCommentNumber, tvMerchantGoodComment,
          tvMerchantName, tvMerchantOpenTime, tvMerchantServiceCount);
    }
    // If both tv_contact_merchant and tv_merchant_name are absent, the break happens at
    // tv_contact_merchant because it is looked up first, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
