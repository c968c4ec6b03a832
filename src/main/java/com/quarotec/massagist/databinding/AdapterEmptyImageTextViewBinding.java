/*
 * Binds a layout with a LinearLayoutCompat root, exposed both as the root and as
 * multipleStatusErrorView, plus one child text view, tvText. bind takes the root from either
 * inflate overload or from a caller, casts it, then looks up tvText. If tvText is absent, bind
 * throws with the resource name of tv_text.
 */
package com.quarotec.massagist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotec.massagist.R;

public final class AdapterEmptyImageTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat multipleStatusErrorView;

  @NonNull
  public final AppCompatTextView tvText;

  private AdapterEmptyImageTextViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat multipleStatusErrorView, @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.multipleStatusErrorView = multipleStatusErrorView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEmptyImageTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation, so attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static AdapterEmptyImageTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_empty_image_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEmptyImageTextViewBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
    // before the missing-view check can run.
    LinearLayoutCompat multipleStatusErrorView = (LinearLayoutCompat) rootView;

    int id;
    missingId: {
      id = R.id.tv_text;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new AdapterEmptyImageTextViewBinding((LinearLayoutCompat) rootView,
          multipleStatusErrorView, tvText);
    }
    // id can only be R.id.tv_text here, since that is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
