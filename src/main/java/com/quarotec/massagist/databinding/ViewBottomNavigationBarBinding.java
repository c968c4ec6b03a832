/*
 * Gives typed fields for the bottom navigation bar layout: three icons, three clickable rows and
 * three titles under a LinearLayoutCompat root. inflate inflates the layout without attaching it
 * and passes the root to bind, which can also wrap a view inflated elsewhere. bind checks the nine
 * children in a fixed order (icons, then rows, then titles), stops at the first one that is absent
 * and throws NullPointerException naming it. Only after all nine are found is the root cast and
 * the binding built.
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

/**
 * Typed access to view_bottom_navigation_bar: three items, each a clickable row with an icon
 * and a title. The root is a real LinearLayoutCompat, not a merge, so the three-argument
 * inflate can attach it to its parent.
 */
public final class ViewBottomNavigationBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Every public field is final and set once in the constructor. The binding only holds references
   * and does not follow later changes to the view tree.
   */
  @NonNull
  public final AppCompatImageView ivIcon1;

  @NonNull
  public final AppCompatImageView ivIcon2;

  @NonNull
  public final AppCompatImageView ivIcon3;

  @NonNull
  public final LinearLayoutCompat llBottomNavigationBar1;

  @NonNull
  public final LinearLayoutCompat llBottomNavigationBar2;

  @NonNull
  public final LinearLayoutCompat llBottomNavigationBar3;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvTitle2;

  @NonNull
  public final AppCompatTextView tvTitle3;

  /**
   * The constructor is private, so a binding can only come from inflate or bind, after all nine
   * views are known to be non-null.
   */
  private ViewBottomNavigationBarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivIcon1, @NonNull AppCompatImageView ivIcon2,
      @NonNull AppCompatImageView ivIcon3, @NonNull LinearLayoutCompat llBottomNavigationBar1,
      @NonNull LinearLayoutCompat llBottomNavigationBar2,
      @NonNull LinearLayoutCompat llBottomNavigationBar3, @NonNull AppCompatTextView tvTitle1,
      @NonNull AppCompatTextView tvTitle2, @NonNull AppCompatTextView tvTitle3) {
    this.rootView = rootView;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.llBottomNavigationBar1 = llBottomNavigationBar1;
    this.llBottomNavigationBar2 = llBottomNavigationBar2;
    this.llBottomNavigationBar3 = llBottomNavigationBar3;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and drops the layout params its XML would have
    // built against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params. addView below
    // does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_bottom_navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomNavigationBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block lets each failed lookup break straight to the throw below; the return
    // inside it is reached only when all nine children were found.
    missingId: {
      id = R.id.iv_icon_1;
      // findChildViewById searches below rootView, not rootView itself. The order of the lookups
      // here, not the position of a view in the layout, decides which missing id is reported
      // first.
      AppCompatImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon_2;
      AppCompatImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_icon_3;
      AppCompatImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.ll_bottom_navigation_bar_1;
      LinearLayoutCompat llBottomNavigationBar1 = ViewBindings.findChildViewById(rootView, id);
      if (llBottomNavigationBar1 == null) {
        break missingId;
      }

      id = R.id.ll_bottom_navigation_bar_2;
      LinearLayoutCompat llBottomNavigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (llBottomNavigationBar2 == null) {
        break missingId;
      }

      id = R.id.ll_bottom_navigation_bar_3;
      LinearLayoutCompat llBottomNavigationBar3 = ViewBindings.findChildViewById(rootView, id);
      if (llBottomNavigationBar3 == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      AppCompatTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      AppCompatTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      AppCompatTextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayoutCompat.
      return new ViewBottomNavigationBarBinding((LinearLayoutCompat) rootView, ivIcon1, ivIcon2,
          ivIcon3, llBottomNavigationBar1, llBottomNavigationBar2, llBottomNavigationBar3, tvTitle1,
          tvTitle2, tvTitle3);
    }
    // For example, if iv_icon_1 and iv_icon_2 are found but iv_icon_3 is absent, id was last set
    // to R.id.iv_icon_3. The message names that view, and the six later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
