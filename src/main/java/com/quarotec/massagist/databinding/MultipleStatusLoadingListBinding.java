/*
 * Holds only the root LinearLayoutCompat of the multiple_status_loading_list layout and exposes no
 * children. Both inflate overloads finish in bind, which rejects null and casts the root to its
 * layout type.
 */
package com.quarotec.massagist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.quarotec.massagist.R;

public final class MultipleStatusLoadingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Private; bind is the only place that constructs a binding.
   */
  private MultipleStatusLoadingListBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleStatusLoadingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleStatusLoadingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation; attaching is a separate addView that
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.multiple_status_loading_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleStatusLoadingListBinding bind(@NonNull View rootView) {
    // The annotation does not prevent null at run time, so this check raises a named
    // NullPointerException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayoutCompat throws ClassCastException.
    return new MultipleStatusLoadingListBinding((LinearLayoutCompat) rootView);
  }
}
