/*
 * Holds only the root LinearLayoutCompat of the multiple_status_empty layout, with no child
 * references. Inflation in either overload ends in bind, which rejects a null root and casts it.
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

public final class MultipleStatusEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Only bind creates instances, after its null check and cast.
   */
  private MultipleStatusEmptyBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleStatusEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleStatusEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters alone; attaching is a separate addView call that
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.multiple_status_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleStatusEmptyBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException naming rootView, since the annotation alone does not stop
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails this cast.
    return new MultipleStatusEmptyBinding((LinearLayoutCompat) rootView);
  }
}
