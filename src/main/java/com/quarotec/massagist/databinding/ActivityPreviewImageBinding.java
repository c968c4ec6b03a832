/*
 * Binds the image-preview screen's layout, rooted at a ConstraintLayout, to typed fields for a
 * ViewPager2, a RecyclerView, a text view and two plain Views. Inflate builds the tree from
 * R.layout.activity_preview_image and passes its root to bind. Bind finds the five children by id
 * in a fixed order and either returns a complete binding or throws, naming the first id it could
 * not find.
 */
package com.quarotec.massagist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarotec.massagist.R;

public final class ActivityPreviewImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The backgroundView and titleView fields are typed only as View, so callers get no
   * widget-specific methods on them without a cast of their own.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final RecyclerView rvIndicator;

  @NonNull
  public final View titleView;

  @NonNull
  public final AppCompatTextView tvIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityPreviewImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull RecyclerView rvIndicator, @NonNull View titleView,
      @NonNull AppCompatTextView tvIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.rvIndicator = rvIndicator;
    this.titleView = titleView;
    this.tvIndicator = tvIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the layout params, but false keeps the return value as the inflated
    // ConstraintLayout, which bind then casts.
    View root = inflater.inflate(R.layout.activity_preview_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A failed lookup breaks to the throw after the block. The id variable keeps the value of the
    // lookup that failed.
    missingId: {
      // Lookups run in this order: background_view, rv_indicator, title_view, tv_indicator,
      // view_pager. If both title_view and view_pager are missing, only title_view is reported.
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.rv_indicator;
      RecyclerView rvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rvIndicator == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      AppCompatTextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This line is reached only when all five lookups are non-null. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityPreviewImageBinding((ConstraintLayout) rootView, backgroundView,
          rvIndicator, titleView, tvIndicator, viewPager);
    }
    // The numeric id is turned into its package:type/entry resource name, so the error names the
    // missing view. For example, a layout without view_pager ends the message with the resource
    // name for view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
