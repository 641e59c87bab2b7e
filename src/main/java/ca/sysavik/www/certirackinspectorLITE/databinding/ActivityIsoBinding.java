/*
 * Holds the root of R.layout.activity_iso, a CoordinatorLayout with no child views bound by id, so
 * bind only checks for null and casts. Both inflate overloads end in bind.
 */
package ca.sysavik.www.certirackinspectorLITE.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ca.sysavik.www.certirackinspectorLITE.R;

public final class ActivityIsoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ActivityIsoBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIsoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params that fit it. Attaching happens
    // separately below, and a true attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_iso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIsoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityIsoBinding((CoordinatorLayout) rootView);
  }
}
