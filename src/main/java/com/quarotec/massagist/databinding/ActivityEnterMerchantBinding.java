/*
 * Wraps the enter-merchant layout, exposing its app bar, invitation-code input, submit button,
 * merchant RecyclerView, status layout, must-read texts and the see-all and contact rows as typed
 * fields. inflate hands the root to bind, which resolves all twelve child views by id in
 * declaration order and either builds the binding or throws, naming the first one absent. The
 * constructor is private, so instances come only from bind, and every field is final and non-null
 * once built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotec.massagist.R;
import com.quarotec.massagist.widget.MultipleStatusLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityEnterMerchantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final ConstraintLayout clEnterMustReadView;

  @NonNull
  public final AppCompatEditText etInvitationCode;

  @NonNull
  public final LinearLayoutCompat llContactCustomerService;

  @NonNull
  public final LinearLayoutCompat llSeeAllView;

  /**
   * Typed as the app's own status widget, so bind requires the view under multiple_status_layout
   * to be of this class.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvMerchantList;

  @NonNull
  public final AppCompatTextView tvEnterMustReadContent;

  @NonNull
  public final AppCompatTextView tvEnterMustReadText;

  @NonNull
  public final AppCompatTextView tvEnterMustReadTitle;

  @NonNull
  public final AppCompatTextView tvSeeAll;

  /**
   * Receives only views bind has already found, in the same order as the lookups, and stores them
   * without further checks.
   */
  private ActivityEnterMerchantBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton btnSubmit,
      @NonNull ConstraintLayout clEnterMustReadView, @NonNull AppCompatEditText etInvitationCode,
      @NonNull LinearLayoutCompat llContactCustomerService,
      @NonNull LinearLayoutCompat llSeeAllView,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull RecyclerView rvMerchantList,
      @NonNull AppCompatTextView tvEnterMustReadContent,
      @NonNull AppCompatTextView tvEnterMustReadText,
      @NonNull AppCompatTextView tvEnterMustReadTitle, @NonNull AppCompatTextView tvSeeAll) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSubmit = btnSubmit;
    this.clEnterMustReadView = clEnterMustReadView;
    this.etInvitationCode = etInvitationCode;
    this.llContactCustomerService = llContactCustomerService;
    this.llSeeAllView = llSeeAllView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvMerchantList = rvMerchantList;
    this.tvEnterMustReadContent = tvEnterMustReadContent;
    this.tvEnterMustReadText = tvEnterMustReadText;
    this.tvEnterMustReadTitle = tvEnterMustReadTitle;
    this.tvSeeAll = tvSeeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout's own root; parent, if
    // non-null, only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_enter_merchant, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, so callers that
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterMerchantBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its id.
    int id;
    missingId: {
      // Order matters for the error only: e.g. with app_bar_layout and btn_submit present but
      // cl_enter_must_read_view absent, id holds R.id.cl_enter_must_read_view when the block is
      // left, and the message names it even if later views are absent too.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_enter_must_read_view;
      ConstraintLayout clEnterMustReadView = ViewBindings.findChildViewById(rootView, id);
      if (clEnterMustReadView == null) {
        break missingId;
      }

      id = R.id.et_invitation_code;
      AppCompatEditText etInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (etInvitationCode == null) {
        break missingId;
      }

      id = R.id.ll_contact_customer_service;
      LinearLayoutCompat llContactCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (llContactCustomerService == null) {
        break missingId;
      }

      id = R.id.ll_see_all_view;
      LinearLayoutCompat llSeeAllView = ViewBindings.findChildViewById(rootView, id);
      if (llSeeAllView == null) {
        break missingId;
      }

      id = R.id.multiple_status_layout;
      // The found view is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException rather than the missing-view exception below.
      MultipleStatusLayout multipleStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (multipleStatusLayout == null) {
        break missingId;
      }

      id = R.id.rv_merchant_list;
      RecyclerView rvMerchantList = ViewBindings.findChildViewById(rootView, id);
      if (rvMerchantList == null) {
        break missingId;
      }

      id = R.id.tv_enter_must_read_content;
      AppCompatTextView tvEnterMustReadContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterMustReadContent == null) {
        break missingId;
      }

      id = R.id.tv_enter_must_read_text;
      AppCompatTextView tvEnterMustReadText = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterMustReadText == null) {
        break missingId;
      }

      id = R.id.tv_enter_must_read_title;
      AppCompatTextView tvEnterMustReadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterMustReadTitle == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      AppCompatTextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; the root itself must be a ConstraintLayout
      // or this cast throws ClassCastException.
      return new ActivityEnterMerchantBinding((ConstraintLayout) rootView, appBarLayout, btnSubmit,
          clEnterMustReadView, etInvitationCode, llContactCustomerService, llSeeAllView,
          multipleStatusLayout, rvMerchantList, tvEnterMustReadContent, tvEnterMustReadText,
          tvEnterMustReadTitle, tvSeeAll);
    }
    // The message carries the full resource name, e.g. "com.quarotec.massagist:id/app_bar_layout".
    // This pins down which entry the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
