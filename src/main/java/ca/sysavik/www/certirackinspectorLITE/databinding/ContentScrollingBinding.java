/*
 * Gives access to the content_scrolling layout, whose root is kept as a plain View and whose one
 * named child, tvResults, may be absent. bind does no checking and no cast, so it never throws for
 * a missing view, and the field can be null.
 */
package ca.sysavik.www.certirackinspectorLITE.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.sysavik.www.certirackinspectorLITE.R;

public final class ContentScrollingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the inflated layout has no view with this id; callers must check it before use.
   */
  @Nullable
  public final TextView tvResults;

  private ContentScrollingBinding(@NonNull View rootView, @Nullable TextView tvResults) {
    this.rootView = rootView;
    this.tvResults = tvResults;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentScrollingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentScrollingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When asked, attaching happens below, so the layout
    // root is what bind receives.
    View root = inflater.inflate(R.layout.content_scrolling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentScrollingBinding bind(@NonNull View rootView) {
    // tvResults is optional in this layout, so a missing view is allowed.
    TextView tvResults = ViewBindings.findChildViewById(rootView, R.id.tvResults);
    // No cast is applied, so any root type is accepted and getRoot returns it as a View.
    return new ContentScrollingBinding(rootView, tvResults);
  }
}
