/*
 * Gives typed fields for the three state views of the load-more footer layout and for its
 * ConstraintLayout root. Both inflate overloads inflate the layout without attaching it, add the
 * root to parent only when asked, and then hand the root to bind, which can also wrap a view
 * inflated elsewhere. bind looks the children up in a fixed order, stops at the first one that is
 * absent and throws NullPointerException naming it; only when all three are found is the root cast
 * and the binding built.
 */
package com.quarotec.massagist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotec.massagist.R;

/**
 * Typed access to view_adapter_load_more, the load-more footer: one view each for the end,
 * error and loading states. None is null once bound.
 */
public final class ViewAdapterLoadMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView loadMoreEnd;

  @NonNull
  public final LinearLayoutCompat loadMoreError;

  @NonNull
  public final LinearLayoutCompat loadMoreLoading;

  private ViewAdapterLoadMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView loadMoreEnd, @NonNull LinearLayoutCompat loadMoreError,
      @NonNull LinearLayoutCompat loadMoreLoading) {
    this.rootView = rootView;
    this.loadMoreEnd = loadMoreEnd;
    this.loadMoreError = loadMoreError;
    this.loadMoreLoading = loadMoreLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdapterLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdapterLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the addView below does the attaching, so a true
    // flag with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.view_adapter_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdapterLoadMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks straight past the return to the throw below, so the code after this
    // block runs only when a child is missing.
    missingId: {
      id = R.id.load_more_end;
      AppCompatTextView loadMoreEnd = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreEnd == null) {
        break missingId;
      }

      id = R.id.load_more_error;
      LinearLayoutCompat loadMoreError = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreError == null) {
        break missingId;
      }

      id = R.id.load_more_loading;
      LinearLayoutCompat loadMoreLoading = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoading == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ViewAdapterLoadMoreBinding((ConstraintLayout) rootView, loadMoreEnd, loadMoreError,
          loadMoreLoading);
    }
    // id holds the last id assigned before the break. If load_more_end and load_more_error are
    // found but load_more_loading is not, the message names load_more_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
