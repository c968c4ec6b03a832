/*
 * Binds the dialog_map_navigation layout: a ConstraintLayout root and one RecyclerView found by
 * id. Either inflate overload creates the tree and calls bind, which returns the binding or throws
 * when rv_map is absent.
 */
package com.quarotec.massagist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotec.massagist.R;

/**
 * Binds dialog_map_navigation; only the list of installed maps is exposed besides the root.
 */
public final class DialogMapNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMap;

  /**
   * Private; bind is the only caller, and it passes a non-null list view.
   */
  private DialogMapNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMap) {
    this.rootView = rootView;
    this.rvMap = rvMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false so the method returns the layout root. Attachment is done by hand below.
    View root = inflater.inflate(R.layout.dialog_map_navigation, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapNavigationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only one lookup runs, so a break here always leaves id set to rv_map for the error message.
    missingId: {
      id = R.id.rv_map;
      RecyclerView rvMap = ViewBindings.findChildViewById(rootView, id);
      if (rvMap == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogMapNavigationBinding((ConstraintLayout) rootView, rvMap);
    }
    // Resolves rv_map's id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
