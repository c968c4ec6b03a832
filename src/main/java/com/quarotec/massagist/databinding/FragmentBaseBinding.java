/*
 * Binds the fragment_base layout, a root ConstraintLayout holding a content container and an
 * included title bar. bind finds the container directly, then finds the title bar's root view and
 * wraps it in its own ViewTitleBarBinding. The title bar's children are therefore reached through
 * titleBar rather than through fields of this class.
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

public final class FragmentBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clViewContainer;

  /**
   * Nested binding built from the view found under R.id.title_bar, not a view itself.
   */
  @NonNull
  public final ViewTitleBarBinding titleBar;

  private FragmentBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clViewContainer, @NonNull ViewTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.clViewContainer = clViewContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cl_view_container;
      ConstraintLayout clViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (clViewContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Fetched as a plain View because the included layout is bound in the next step; only its
      // presence is checked here.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Errors raised inside ViewTitleBarBinding.bind propagate directly out of this call and do
      // not go through the missingId report below.
      ViewTitleBarBinding binding_titleBar = ViewTitleBarBinding.bind(titleBar);

      return new FragmentBaseBinding((ConstraintLayout) rootView, clViewContainer,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
