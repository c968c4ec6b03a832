/*
 * Holds only the root LinearLayoutCompat of the multiple_status_common_error layout and exposes no
 * children. Both inflate overloads pass the new root to bind, which checks it for null and casts
 * it.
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

public final class MultipleStatusCommonErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Private; bind is the only caller.
   */
  private MultipleStatusCommonErrorBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleStatusCommonErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleStatusCommonErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters; if attachToParent is true the root is added below, so
    // the parent must then be non-null.
    View root = inflater.inflate(R.layout.multiple_status_common_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleStatusCommonErrorBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null root is rejected here with a named
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the root is not a LinearLayoutCompat.
    return new MultipleStatusCommonErrorBinding((LinearLayoutCompat) rootView);
  }
}
