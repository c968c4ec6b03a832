/*
 * Holds the one RecyclerView of the fragment_mine layout for typed access. Either inflate overload
 * builds the tree from R.layout.fragment_mine and passes its root to bind. bind looks up
 * rv_order_service below the root and either constructs the binding or throws a
 * NullPointerException naming the missing id. The root must be a ConstraintLayout.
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

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvOrderService;

  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvOrderService) {
    this.rootView = rootView;
    this.rvOrderService = rvOrderService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching separately makes the inflated root, not
    // parent, reach bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rv_order_service;
      RecyclerView rvOrderService = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderService == null) {
        break missingId;
      }

      // Cast only after the lookup succeeds; a top view other than ConstraintLayout fails with
      // ClassCastException.
      return new FragmentMineBinding((ConstraintLayout) rootView, rvOrderService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
