package ca.sysavik.www.certirackinspectorLITE.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.sysavik.www.certirackinspectorLITE.R;

/**
 * A ViewBinding creates a class which provides access to all of the child views
 * (by specific type) with the ID specified in the layout file. While referencing
 * views through this binding is not as convenient as using
 * {@code findViewById}, it is a lot safer.
 * <p>
 * For best practices with ViewBinding, see the
 * <a href="https://developer.android.com/topic/libraries/data-binding/#binding_views">guide to
 * view binding</a> in the Android Developer Documentation.
 */
public final class ActivityCommentsCheckboxListBinding implements ViewBinding {
  /**
   * bind casts the root to CoordinatorLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the AppCompat Toolbar, not the Material one, and it must exist with id toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityCommentsCheckboxListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentsCheckboxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentsCheckboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added below, so the parent's layout params apply while it
    // is added only once.
    View root = inflater.inflate(R.layout.activity_comments_checkbox_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true cannot be used here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentsCheckboxListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing toolbar breaks out with id still set, and the NullPointerException below reports
    // its resource name.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCommentsCheckboxListBinding((CoordinatorLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
