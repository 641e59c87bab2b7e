package ca.sysavik.www.certirackinspectorLITE.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.sysavik.www.certirackinspectorLITE.R;

import com.google.android.material.appbar.MaterialToolbar;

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
public final class ActivityAudioLog2Binding implements ViewBinding {
  /**
   * The root view must be a CoordinatorLayout; bind casts to it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityAudioLog2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioLog2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioLog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params. Adding the
    // view afterwards attaches it once.
    View root = inflater.inflate(R.layout.activity_audio_log2, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioLog2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this block leaves id holding the view that could not be found, so the
    // exception names it.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAudioLog2Binding((CoordinatorLayout) rootView, toolbar);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
