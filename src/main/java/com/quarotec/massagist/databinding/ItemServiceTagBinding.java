/*
 * Holds the item_service_tag layout, whose root is itself a text view. bind does no child lookup;
 * it checks for null and casts the root, and both stored fields refer to that same object.
 */
package com.quarotec.massagist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.quarotec.massagist.R;

public final class ItemServiceTagBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tagText;

  /**
   * Both arguments are the same view; tagText is an alias for the root rather than a separate
   * child.
   */
  private ItemServiceTagBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tagText) {
    this.rootView = rootView;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout parameters; attachToParent true then
    // calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_service_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceTagBinding bind(@NonNull View rootView) {
    // The null check gives a named NullPointerException despite the annotation, which the compiler
    // does not enforce.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    AppCompatTextView tagText = (AppCompatTextView) rootView;

    return new ItemServiceTagBinding((AppCompatTextView) rootView, tagText);
  }
}
