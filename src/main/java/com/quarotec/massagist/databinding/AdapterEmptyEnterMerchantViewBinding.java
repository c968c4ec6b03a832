/*
 * Binds a layout whose root, a LinearLayoutCompat, is itself the only bound view, exposed as
 * multipleStatusErrorView. bind looks up no children, so it cannot fail for a missing id. It only
 * rejects a null root and casts it.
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

public final class AdapterEmptyEnterMerchantViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat multipleStatusErrorView;

  private AdapterEmptyEnterMerchantViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat multipleStatusErrorView) {
    this.rootView = rootView;
    this.multipleStatusErrorView = multipleStatusErrorView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEmptyEnterMerchantViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEmptyEnterMerchantViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_empty_enter_merchant_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEmptyEnterMerchantViewBinding bind(@NonNull View rootView) {
    // An explicit check turns a null root into a NullPointerException with the message rootView
    // before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayoutCompat multipleStatusErrorView = (LinearLayoutCompat) rootView;

    // rootView and multipleStatusErrorView are the same object. A root that is not a
    // LinearLayoutCompat throws ClassCastException at the cast above.
    return new AdapterEmptyEnterMerchantViewBinding((LinearLayoutCompat) rootView, multipleStatusErrorView);
  }
}
