/*
 * Binds R.layout.activity_rnwinspection_home, a RelativeLayout root containing a LinearLayout of
 * controls, a ListView and a ProgressBar. bind looks up the three views in that order and builds
 * the binding only when all are present. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package ca.sysavik.www.certirackinspectorLITE.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.sysavik.www.certirackinspectorLITE.R;

public final class ActivityRnwinspectionHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fullscreenContentControls;

  @NonNull
  public final ListView inspectionjobslist;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityRnwinspectionHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fullscreenContentControls, @NonNull ListView inspectionjobslist,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.fullscreenContentControls = fullscreenContentControls;
    this.inspectionjobslist = inspectionjobslist;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRnwinspectionHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRnwinspectionHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned view is the layout root rather
    // than the parent. The explicit addView below does the attaching and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_rnwinspection_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRnwinspectionHomeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported in the exception.
    int id;
    // id is reassigned before each lookup so that, after a break, it holds the id of the view that
    // failed.
    missingId: {
      id = R.id.fullscreen_content_controls;
      LinearLayout fullscreenContentControls = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContentControls == null) {
        break missingId;
      }

      id = R.id.inspectionjobslist;
      ListView inspectionjobslist = ViewBindings.findChildViewById(rootView, id);
      if (inspectionjobslist == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The RelativeLayout cast matches the type getRoot declares; a layout root of another type
      // would throw here.
      return new ActivityRnwinspectionHomeBinding((RelativeLayout) rootView,
          fullscreenContentControls, inspectionjobslist, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
