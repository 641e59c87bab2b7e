/*
 * Binds R.layout.activity_sync_progress: a FrameLayout root with the btnSyncStart and btnSyncDone
 * buttons, two content layouts, and two ProgressBar and TextView pairs, sync_progress and
 * sync_sub_progress. inflate hands the inflated tree to bind, which resolves all eight ids in a
 * fixed order before calling the private constructor, so each public field of a returned binding
 * is non-null. If any lookup fails, no binding is built and a NullPointerException carries the
 * resource name of the first missing id.
 */
package ca.sysavik.www.certirackinspectorLITE.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.sysavik.www.certirackinspectorLITE.R;

public final class ActivitySyncProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSyncDone;

  @NonNull
  public final Button btnSyncStart;

  @NonNull
  public final RelativeLayout fullscreenContent;

  @NonNull
  public final LinearLayout fullscreenContentControls;

  @NonNull
  public final ProgressBar syncProgressBar;

  @NonNull
  public final TextView syncProgressText;

  @NonNull
  public final ProgressBar syncSubProgressBar;

  @NonNull
  public final TextView syncSubProgressText;

  private ActivitySyncProgressBinding(@NonNull FrameLayout rootView, @NonNull Button btnSyncDone,
      @NonNull Button btnSyncStart, @NonNull RelativeLayout fullscreenContent,
      @NonNull LinearLayout fullscreenContentControls, @NonNull ProgressBar syncProgressBar,
      @NonNull TextView syncProgressText, @NonNull ProgressBar syncSubProgressBar,
      @NonNull TextView syncSubProgressText) {
    this.rootView = rootView;
    this.btnSyncDone = btnSyncDone;
    this.btnSyncStart = btnSyncStart;
    this.fullscreenContent = fullscreenContent;
    this.fullscreenContentControls = fullscreenContentControls;
    this.syncProgressBar = syncProgressBar;
    this.syncProgressText = syncProgressText;
    this.syncSubProgressBar = syncSubProgressBar;
    this.syncSubProgressText = syncSubProgressText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false, so it returns the layout root itself. Attaching is
    // done by the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sync_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncProgressBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported in the exception.
    int id;
    // The eight lookups share this labeled block. Any null result breaks to the throw below, with
    // id still holding the id being checked.
    missingId: {
      id = R.id.btnSyncDone;
      Button btnSyncDone = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncDone == null) {
        break missingId;
      }

      id = R.id.btnSyncStart;
      Button btnSyncStart = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncStart == null) {
        break missingId;
      }

      id = R.id.fullscreen_content;
      RelativeLayout fullscreenContent = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContent == null) {
        break missingId;
      }

      id = R.id.fullscreen_content_controls;
      LinearLayout fullscreenContentControls = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContentControls == null) {
        break missingId;
      }

      // Each bar and each text is looked up on its own, so a layout with only one bar fails on the
      // missing one. For example, without sync_sub_progress_bar the message names it even though
      // sync_progress_bar was found.
      id = R.id.sync_progress_bar;
      ProgressBar syncProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (syncProgressBar == null) {
        break missingId;
      }

      id = R.id.sync_progress_text;
      TextView syncProgressText = ViewBindings.findChildViewById(rootView, id);
      if (syncProgressText == null) {
        break missingId;
      }

      id = R.id.sync_sub_progress_bar;
      ProgressBar syncSubProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (syncSubProgressBar == null) {
        break missingId;
      }

      id = R.id.sync_sub_progress_text;
      TextView syncSubProgressText = ViewBindings.findChildViewById(rootView, id);
      if (syncSubProgressText == null) {
        break missingId;
      }

      // All eight views exist; the root is cast to FrameLayout, the type getRoot returns.
      return new ActivitySyncProgressBinding((FrameLayout) rootView, btnSyncDone, btnSyncStart,
          fullscreenContent, fullscreenContentControls, syncProgressBar, syncProgressText,
          syncSubProgressBar, syncSubProgressText);
    }
    // getResourceName gives the id's full resource name, which says more in the message than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
