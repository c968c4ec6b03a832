/*
 * Holds only the root LinearLayoutCompat of the multiple_status_no_network layout, with no child
 * references. Both inflate overloads hand the root to bind, which rejects null and casts it.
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

public final class MultipleStatusNoNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Private, so bind is the only source of instances.
   */
  private MultipleStatusNoNetworkBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleStatusNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleStatusNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachToParent true then calls addView on
    // it, so a null parent fails there.
    View root = inflater.inflate(R.layout.multiple_status_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleStatusNoNetworkBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException naming rootView, as the annotation does not stop null at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results when the root is not a LinearLayoutCompat.
    return new MultipleStatusNoNetworkBinding((LinearLayoutCompat) rootView);
  }
}
