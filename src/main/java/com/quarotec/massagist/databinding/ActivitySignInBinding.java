/*
 * Binds the sign-in screen, whose root is a NestedScrollView, to a button, a CircleCameraLayout, a
 * refresh icon and two text views. The inflate methods build the tree and hand it to bind, which
 * looks up the five children in order and throws a NullPointerException naming the first absent
 * one. Only after all five are found is the root cast and the binding built.
 */
package com.quarotec.massagist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotec.massagist.R;
import com.quarotec.massagist.ui.home.activity.capture.CircleCameraLayout;

/**
 * The fields are public and final, set once from bind's lookups.
 */
public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnSignIn;

  /**
   * Found by id like the other children, so the layout must give circle_camera_layout to a view of
   * this type.
   */
  @NonNull
  public final CircleCameraLayout circleCameraLayout;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final AppCompatTextView tvLastSignInTime;

  @NonNull
  public final AppCompatTextView tvRecognitionTips;

  /**
   * Private, so every instance comes from bind with all five children present.
   */
  private ActivitySignInBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnSignIn, @NonNull CircleCameraLayout circleCameraLayout,
      @NonNull AppCompatImageView ivRefresh, @NonNull AppCompatTextView tvLastSignInTime,
      @NonNull AppCompatTextView tvRecognitionTips) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.circleCameraLayout = circleCameraLayout;
    this.ivRefresh = ivRefresh;
    this.tvLastSignInTime = tvLastSignInTime;
    this.tvRecognitionTips = tvRecognitionTips;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns NestedScrollView, sparing callers a cast when they use scroll methods on the root.
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root, which bind needs; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Any null lookup breaks out here and skips straight to the throw after the block.
    missingId: {
      id = R.id.btn_sign_in;
      // findChildViewById searches beneath rootView only, and a null result means no view below it
      // has this id.
      AppCompatButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.circle_camera_layout;
      CircleCameraLayout circleCameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleCameraLayout == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      AppCompatImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.tv_last_sign_in_time;
      AppCompatTextView tvLastSignInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastSignInTime == null) {
        break missingId;
      }

      id = R.id.tv_recognition_tips;
      AppCompatTextView tvRecognitionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognitionTips == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a root that is not a
      // NestedScrollView would fail with ClassCastException.
      return new ActivitySignInBinding((NestedScrollView) rootView, btnSignIn, circleCameraLayout,
          ivRefresh, tvLastSignInTime, tvRecognitionTips);
    }
    // id holds the lookup that failed, for example iv_refresh when the first two views were found
    // and that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
