/*
 * Binds the service project screen, whose root is a MultipleStatusLayout, to a contact row and a
 * RecyclerView. The inflate methods build the tree and hand it to bind, which finds the two
 * children by id and raises a NullPointerException naming the first absent one. The root itself is
 * held twice, as the private rootView and as the public multipleStatusLayout field.
 */
package com.quarotec.massagist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotec.massagist.R;
import com.quarotec.massagist.widget.MultipleStatusLayout;

public final class ActivityServiceProjectBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final LinearLayoutCompat llContactMerchant;

  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvServiceProject;

  /**
   * rootView and multipleStatusLayout receive the same object from bind.
   */
  private ActivityServiceProjectBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull LinearLayoutCompat llContactMerchant,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull RecyclerView rvServiceProject) {
    this.rootView = rootView;
    this.llContactMerchant = llContactMerchant;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvServiceProject = rvServiceProject;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind needs; any
    // attaching is done on the next line.
    View root = inflater.inflate(R.layout.activity_service_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceProjectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.ll_contact_merchant;
      LinearLayoutCompat llContactMerchant = ViewBindings.findChildViewById(rootView, id);
      if (llContactMerchant == null) {
        break missingId;
      }

      // This role needs no lookup because the root carries it, so rootView is cast directly. The
      // cast comes after the first lookup, so a missing ll_contact_merchant is reported before a
      // root of the wrong type is noticed.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      id = R.id.rv_service_project;
      RecyclerView rvServiceProject = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceProject == null) {
        break missingId;
      }

      // The second cast of the same rootView cannot fail, since the same cast above already
      // succeeded.
      return new ActivityServiceProjectBinding((MultipleStatusLayout) rootView,
          llContactMerchant, multipleStatusLayout, rvServiceProject);
    }
    // Only two lookups can break out, so id here is either ll_contact_merchant or
    // rv_service_project, whichever was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
