/*
 * Gives typed handles to the views of the activity_avatar layout, either by inflating the layout
 * or by binding a root that is already inflated. Both inflate overloads end in bind. bind looks up
 * each required child by id in a fixed order and stops at the first one that is absent, throwing
 * with that view's resource name. The root itself is cast to MultipleStatusLayout and stored
 * twice, as the private root and as the public multipleStatusLayout field. All fields are final
 * and are set only by the private constructor, so a binding does not change after bind returns.
 */
package com.quarotec.massagist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotec.massagist.R;
import com.quarotec.massagist.widget.MultipleStatusLayout;
import com.quarotec.massagist.widget.RoundImageView;

/**
 * Typed access to activity_avatar. Its root is a MultipleStatusLayout that also serves as the
 * multipleStatusLayout field; no field is null once bound.
 */
public final class ActivityAvatarBinding implements ViewBinding {
  /**
   * Holds the same object as multipleStatusLayout, and getRoot returns it to meet the ViewBinding
   * contract.
   */
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final ConstraintLayout clAuditingView;

  @NonNull
  public final ConstraintLayout clSimilarityView;

  @NonNull
  public final LinearLayoutCompat llAuditFailedView;

  /**
   * Not filled by a child lookup: bind stores the layout root here, so this handle spans the whole
   * layout rather than one part of it.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RoundImageView rivComparePhoto;

  @NonNull
  public final RoundImageView rivMassagistAvatar;

  @NonNull
  public final RecyclerView rvCorrectDemonstration;

  @NonNull
  public final RecyclerView rvSubparDemonstration;

  @NonNull
  public final AppCompatTextView tvAuditFailed;

  @NonNull
  public final AppCompatTextView tvRefuseReason;

  @NonNull
  public final AppCompatTextView tvSimilarity;

  @NonNull
  public final AppCompatTextView tvUpdateComparePhoto;

  @NonNull
  public final AppCompatTextView tvUploadAvatar;

  /**
   * The constructor is private, so bind is the only way to build an instance, and every argument
   * has already passed its null check.
   */
  private ActivityAvatarBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull ConstraintLayout clAuditingView, @NonNull ConstraintLayout clSimilarityView,
      @NonNull LinearLayoutCompat llAuditFailedView,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull ProgressBar progressBar,
      @NonNull RoundImageView rivComparePhoto, @NonNull RoundImageView rivMassagistAvatar,
      @NonNull RecyclerView rvCorrectDemonstration, @NonNull RecyclerView rvSubparDemonstration,
      @NonNull AppCompatTextView tvAuditFailed, @NonNull AppCompatTextView tvRefuseReason,
      @NonNull AppCompatTextView tvSimilarity, @NonNull AppCompatTextView tvUpdateComparePhoto,
      @NonNull AppCompatTextView tvUploadAvatar) {
    this.rootView = rootView;
    this.clAuditingView = clAuditingView;
    this.clSimilarityView = clSimilarityView;
    this.llAuditFailedView = llAuditFailedView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.progressBar = progressBar;
    this.rivComparePhoto = rivComparePhoto;
    this.rivMassagistAvatar = rivMassagistAvatar;
    this.rvCorrectDemonstration = rvCorrectDemonstration;
    this.rvSubparDemonstration = rvSubparDemonstration;
    this.tvAuditFailed = tvAuditFailed;
    this.tvRefuseReason = tvRefuseReason;
    this.tvSimilarity = tvSimilarity;
    this.tvUpdateComparePhoto = tvUpdateComparePhoto;
    this.tvUploadAvatar = tvUploadAvatar;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and gets no layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so inflate returns the layout root itself rather
    // than the parent. The parent, when given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_avatar, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view is reported only after the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, with id still
    // holding that lookup's id. A full pass returns from inside the block and never reaches the
    // throw.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first in this order
      // is reported. For example, if both tv_similarity and tv_upload_avatar are absent, the
      // message names tv_similarity.
      id = R.id.cl_auditing_view;
      ConstraintLayout clAuditingView = ViewBindings.findChildViewById(rootView, id);
      if (clAuditingView == null) {
        break missingId;
      }

      id = R.id.cl_similarity_view;
      ConstraintLayout clSimilarityView = ViewBindings.findChildViewById(rootView, id);
      if (clSimilarityView == null) {
        break missingId;
      }

      id = R.id.ll_audit_failed_view;
      LinearLayoutCompat llAuditFailedView = ViewBindings.findChildViewById(rootView, id);
      if (llAuditFailedView == null) {
        break missingId;
      }

      // Taken by cast, since findChildViewById looks only beneath the root. A root of
      // another type throws ClassCastException here.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      // This id is camelCase progressBar, unlike the snake_case ids of the other lookups, and the
      // layout must use exactly this spelling.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.riv_compare_photo;
      RoundImageView rivComparePhoto = ViewBindings.findChildViewById(rootView, id);
      if (rivComparePhoto == null) {
        break missingId;
      }

      id = R.id.riv_massagist_avatar;
      RoundImageView rivMassagistAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivMassagistAvatar == null) {
        break missingId;
      }

      id = R.id.rv_correct_demonstration;
      RecyclerView rvCorrectDemonstration = ViewBindings.findChildViewById(rootView, id);
      if (rvCorrectDemonstration == null) {
        break missingId;
      }

      id = R.id.rv_subpar_demonstration;
      RecyclerView rvSubparDemonstration = ViewBindings.findChildViewById(rootView, id);
      if (rvSubparDemonstration == null) {
        break missingId;
      }

      id = R.id.tv_audit_failed;
      AppCompatTextView tvAuditFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditFailed == null) {
        break missingId;
      }

      id = R.id.tv_refuse_reason;
      AppCompatTextView tvRefuseReason = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuseReason == null) {
        break missingId;
      }

      id = R.id.tv_similarity;
      AppCompatTextView tvSimilarity = ViewBindings.findChildViewById(rootView, id);
      if (tvSimilarity == null) {
        break missingId;
      }

      id = R.id.tv_update_compare_photo;
      AppCompatTextView tvUpdateComparePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateComparePhoto == null) {
        break missingId;
      }

      id = R.id.tv_upload_avatar;
      AppCompatTextView tvUploadAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadAvatar == null) {
        break missingId;
      }

      // rootView and multipleStatusLayout are one object.
      return new ActivityAvatarBinding((MultipleStatusLayout) rootView, clAuditingView,
          clSimilarityView, llAuditFailedView, multipleStatusLayout, progressBar, rivComparePhoto,
          rivMassagistAvatar, rvCorrectDemonstration, rvSubparDemonstration, tvAuditFailed,
          tvRefuseReason, tvSimilarity, tvUpdateComparePhoto, tvUploadAvatar);
    }
    // Turns the stored int into the full resource name, including type and entry, such as a name
    // ending in id/cl_auditing_view when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception instead of a binding with a null field, which keeps
    // the @NonNull promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
