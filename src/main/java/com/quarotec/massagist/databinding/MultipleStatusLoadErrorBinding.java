/*
 * Holds only the root LinearLayoutCompat of the multiple_status_load_error layout and no child
 * views. Both inflate paths hand the root to bind, which checks it for null and casts it.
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

public final class MultipleStatusLoadErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Private, so instances come only from bind.
   */
  private MultipleStatusLoadErrorBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleStatusLoadErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleStatusLoadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters; attachToParent true then calls addView and needs parent to be non-null.
    View root = inflater.inflate(R.layout.multiple_status_load_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleStatusLoadErrorBinding bind(@NonNull View rootView) {
    // Rejects a null root with a named exception, because the annotation does not guard at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the layout root is not a LinearLayoutCompat.
    return new MultipleStatusLoadErrorBinding((LinearLayoutCompat) rootView);
  }
}
