/*
 * Binds the service project detail screen, whose root is a MultipleStatusLayout, to four
 * RecyclerViews and three text views. The inflate methods build the tree and pass its root to
 * bind, which casts the root first and then looks up the seven children in order. The first child
 * not found ends the lookups with a NullPointerException naming it, so a returned binding has all
 * eight public fields filled.
 */
package com.quarotec.massagist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotec.massagist.R;
import com.quarotec.massagist.widget.MultipleStatusLayout;

public final class ActivityServiceProjectDetailBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusLayout rootView;

  /**
   * The same object as rootView, exposed publicly under the layout's role name.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvNotSuitableCandidate;

  @NonNull
  public final RecyclerView rvServiceEfficacy;

  @NonNull
  public final RecyclerView rvServiceTools;

  @NonNull
  public final RecyclerView rvSuitableCandidate;

  @NonNull
  public final AppCompatTextView tvServiceName;

  @NonNull
  public final AppCompatTextView tvServiceProcess;

  @NonNull
  public final AppCompatTextView tvServiceTime;

  /**
   * Private, so instances exist only after bind has found all seven children.
   */
  private ActivityServiceProjectDetailBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull MultipleStatusLayout multipleStatusLayout,
      @NonNull RecyclerView rvNotSuitableCandidate, @NonNull RecyclerView rvServiceEfficacy,
      @NonNull RecyclerView rvServiceTools, @NonNull RecyclerView rvSuitableCandidate,
      @NonNull AppCompatTextView tvServiceName, @NonNull AppCompatTextView tvServiceProcess,
      @NonNull AppCompatTextView tvServiceTime) {
    this.rootView = rootView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvNotSuitableCandidate = rvNotSuitableCandidate;
    this.rvServiceEfficacy = rvServiceEfficacy;
    this.rvServiceTools = rvServiceTools;
    this.rvSuitableCandidate = rvSuitableCandidate;
    this.tvServiceName = tvServiceName;
    this.tvServiceProcess = tvServiceProcess;
    this.tvServiceTime = tvServiceTime;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceProjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-built layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceProjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left off so bind receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_service_project_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceProjectDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      // The cast is the first step, so a root of the wrong type fails with ClassCastException
      // before any child is searched, and a missing child is never reported in that case.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      // The lookups run in this order: four lists, then name, process and time text views. Only
      // the first failure can ever be reported.
      id = R.id.rv_not_suitable_candidate;
      // findChildViewById looks only below rootView, so a root that happened to carry this id
      // would not count.
      RecyclerView rvNotSuitableCandidate = ViewBindings.findChildViewById(rootView, id);
      if (rvNotSuitableCandidate == null) {
        break missingId;
      }

      id = R.id.rv_service_efficacy;
      RecyclerView rvServiceEfficacy = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceEfficacy == null) {
        break missingId;
      }

      id = R.id.rv_service_tools;
      RecyclerView rvServiceTools = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceTools == null) {
        break missingId;
      }

      id = R.id.rv_suitable_candidate;
      RecyclerView rvSuitableCandidate = ViewBindings.findChildViewById(rootView, id);
      if (rvSuitableCandidate == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      AppCompatTextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_service_process;
      AppCompatTextView tvServiceProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceProcess == null) {
        break missingId;
      }

      id = R.id.tv_service_time;
      AppCompatTextView tvServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTime == null) {
        break missingId;
      }

      // Both root arguments come from the same rootView, so getRoot and multipleStatusLayout
      // return the same view.
      return new ActivityServiceProjectDetailBinding((MultipleStatusLayout) rootView,
          multipleStatusLayout, rvNotSuitableCandidate, rvServiceEfficacy, rvServiceTools,
          rvSuitableCandidate, tvServiceName, tvServiceProcess, tvServiceTime);
    }
    // For example, this gives "com.quarotec.massagist:id/rv_service_tools" when that is the first
    // absent id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the full resource name, so the log shows which id
    // in the layout did not match.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
