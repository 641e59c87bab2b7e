package ca.sysavik.www.certirackinspectorLITE.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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
public final class ActivityGenerateBarcodeBinding implements ViewBinding {
  /**
   * This layout has no child views with ids, so the binding holds only the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityGenerateBarcodeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added below, so the parent's layout params apply while it
    // is added only once.
    View root = inflater.inflate(R.layout.activity_generate_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateBarcodeBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ActivityGenerateBarcodeBinding((ConstraintLayout) rootView);
  }
}
