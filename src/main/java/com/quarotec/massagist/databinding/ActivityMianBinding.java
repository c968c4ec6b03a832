/*
 * Holds typed references to the views of the R.layout.activity_mian layout, whose ConstraintLayout
 * root holds a BottomNavigationBarView and a FrameLayout found by id. The inflate overloads
 * inflate the tree, optionally add it to a parent, and pass its root to bind. bind checks
 * bottom_navigation_bar before fragment_container and throws an error naming whichever is absent
 * first. The binding is built only when both exist.
 */
package com.quarotec.massagist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotec.massagist.R;
import com.quarotec.massagist.widget.BottomNavigationBarView;

public final class ActivityMianBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationBarView bottomNavigationBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityMianBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationBarView bottomNavigationBar,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root for bind rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_mian, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMianBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id pointing at the view that was not found.
    missingId: {
      id = R.id.bottom_navigation_bar;
      BottomNavigationBarView bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // This is reached only when both lookups succeeded. The cast requires the root to be a
      // ConstraintLayout, or a ClassCastException is thrown.
      return new ActivityMianBinding((ConstraintLayout) rootView, bottomNavigationBar,
          fragmentContainer);
    }
    // If both views are missing, only bottom_navigation_bar is named, because its check runs
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
