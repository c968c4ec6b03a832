/*
 * Binds the shop data screen, whose root is a MultipleStatusLayout, to a phone row, a
 * RoundImageView and twelve text views, which come in label and value pairs. The inflate methods
 * build the tree and pass it to bind, which finds each child by id in a fixed order and casts the
 * root after the first lookup. Any absent child ends the process with a NullPointerException
 * naming it; otherwise the private constructor receives all fourteen children plus the root.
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
import com.quarotec.massagist.widget.MultipleStatusLayout;
import com.quarotec.massagist.widget.RoundImageView;

public final class ActivityShopDataBinding implements ViewBinding {
  /**
   * The layout root, also stored in multipleStatusLayout; getRoot returns this field.
   */
  @NonNull
  private final MultipleStatusLayout rootView;

  /**
   * The row around the contact phone views; it is looked up as a LinearLayoutCompat, so the layout
   * must declare that type or a subclass for the assignment in bind to hold.
   */
  @NonNull
  public final LinearLayoutCompat llShopContactsPhone;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  /**
   * Looked up like the text views, so the layout must give this id to a RoundImageView.
   */
  @NonNull
  public final RoundImageView rivShopBusinessLicense;

  @NonNull
  public final AppCompatTextView tvShopBusinessLicenseText;

  @NonNull
  public final AppCompatTextView tvShopContacts;

  @NonNull
  public final AppCompatTextView tvShopContactsPhone;

  @NonNull
  public final AppCompatTextView tvShopContactsPhoneText;

  @NonNull
  public final AppCompatTextView tvShopContactsText;

  @NonNull
  public final AppCompatTextView tvShopIntroText;

  @NonNull
  public final AppCompatTextView tvShopIntroduce;

  @NonNull
  public final AppCompatTextView tvShopName;

  @NonNull
  public final AppCompatTextView tvShopNameText;

  @NonNull
  public final AppCompatTextView tvShopStatus;

  @NonNull
  public final AppCompatTextView tvShopStatusText;

  /**
   * Private, reached only from bind once every lookup has returned a view.
   */
  private ActivityShopDataBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull LinearLayoutCompat llShopContactsPhone,
      @NonNull MultipleStatusLayout multipleStatusLayout,
      @NonNull RoundImageView rivShopBusinessLicense,
      @NonNull AppCompatTextView tvShopBusinessLicenseText,
      @NonNull AppCompatTextView tvShopContacts, @NonNull AppCompatTextView tvShopContactsPhone,
      @NonNull AppCompatTextView tvShopContactsPhoneText,
      @NonNull AppCompatTextView tvShopContactsText, @NonNull AppCompatTextView tvShopIntroText,
      @NonNull AppCompatTextView tvShopIntroduce, @NonNull AppCompatTextView tvShopName,
      @NonNull AppCompatTextView tvShopNameText, @NonNull AppCompatTextView tvShopStatus,
      @NonNull AppCompatTextView tvShopStatusText) {
    this.rootView = rootView;
    this.llShopContactsPhone = llShopContactsPhone;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rivShopBusinessLicense = rivShopBusinessLicense;
    this.tvShopBusinessLicenseText = tvShopBusinessLicenseText;
    this.tvShopContacts = tvShopContacts;
    this.tvShopContactsPhone = tvShopContactsPhone;
    this.tvShopContactsPhoneText = tvShopContactsPhoneText;
    this.tvShopContactsText = tvShopContactsText;
    this.tvShopIntroText = tvShopIntroText;
    this.tvShopIntroduce = tvShopIntroduce;
    this.tvShopName = tvShopName;
    this.tvShopNameText = tvShopNameText;
    this.tvShopStatus = tvShopStatus;
    this.tvShopStatusText = tvShopStatusText;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no parent-built layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root itself; with true it
    // would return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_shop_data, parent, false);
    if (attachToParent) {
      // Done separately so the binding still wraps the layout root when it has been attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Each failed lookup breaks out of this block to the throw below, skipping the constructor
    // call.
    missingId: {
      id = R.id.ll_shop_contacts_phone;
      LinearLayoutCompat llShopContactsPhone = ViewBindings.findChildViewById(rootView, id);
      if (llShopContactsPhone == null) {
        break missingId;
      }

      // The root needs no lookup because it carries this role; the cast runs after the first
      // lookup, so a missing ll_shop_contacts_phone is reported before a root of the wrong type is
      // found.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      id = R.id.riv_shop_business_license;
      RoundImageView rivShopBusinessLicense = ViewBindings.findChildViewById(rootView, id);
      if (rivShopBusinessLicense == null) {
        break missingId;
      }

      // The text views are checked in this order, each label one either next to or before its
      // value one; a failure at tv_shop_contacts_phone, for instance, leaves the later ids
      // unchecked.
      id = R.id.tv_shop_business_license_text;
      AppCompatTextView tvShopBusinessLicenseText = ViewBindings.findChildViewById(rootView, id);
      if (tvShopBusinessLicenseText == null) {
        break missingId;
      }

      id = R.id.tv_shop_contacts;
      AppCompatTextView tvShopContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvShopContacts == null) {
        break missingId;
      }

      id = R.id.tv_shop_contacts_phone;
      AppCompatTextView tvShopContactsPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvShopContactsPhone == null) {
        break missingId;
      }

      id = R.id.tv_shop_contacts_phone_text;
      AppCompatTextView tvShopContactsPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (tvShopContactsPhoneText == null) {
        break missingId;
      }

      id = R.id.tv_shop_contacts_text;
      AppCompatTextView tvShopContactsText = ViewBindings.findChildViewById(rootView, id);
      if (tvShopContactsText == null) {
        break missingId;
      }

      id = R.id.tv_shop_intro_text;
      AppCompatTextView tvShopIntroText = ViewBindings.findChildViewById(rootView, id);
      if (tvShopIntroText == null) {
        break missingId;
      }

      id = R.id.tv_shop_introduce;
      AppCompatTextView tvShopIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvShopIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      AppCompatTextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_shop_name_text;
      AppCompatTextView tvShopNameText = ViewBindings.findChildViewById(rootView, id);
      if (tvShopNameText == null) {
        break missingId;
      }

      id = R.id.tv_shop_status;
      AppCompatTextView tvShopStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvShopStatus == null) {
        break missingId;
      }

      id = R.id.tv_shop_status_text;
      AppCompatTextView tvShopStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvShopStatusText == null) {
        break missingId;
      }

      // The root cast here repeats the one above and so cannot fail; both the root argument and
      // multipleStatusLayout are that same view.
      return new ActivityShopDataBinding((MultipleStatusLayout) rootView, llShopContactsPhone,
          multipleStatusLayout, rivShopBusinessLicense, tvShopBusinessLicenseText, tvShopContacts,
          tvShopContactsPhone, tvShopContactsPhoneText, tvShopContactsText, tvShopIntroText,
          tvShopIntroduce, tvShopName, tvShopNameText, tvShopStatus, tvShopStatusText);
    }
    // The exception names only the first absent id, e.g. "com.quarotec.massagist:id/tv_shop_name".
    // When several views are absent, each run reports just one.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name given by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
