/*
 * Binds R.layout.activity_item_list, whose CoordinatorLayout root holds an app bar, a toolbar, a
 * FrameLayout and three floating action buttons. Construction goes from inflate to bind to the
 * private constructor. bind resolves all six ids first, so a binding is never built with a missing
 * view, and the first id not found ends in a NullPointerException carrying its resource name.
 */
package ca.sysavik.www.certirackinspectorLITE.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.sysavik.www.certirackinspectorLITE.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityItemListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FloatingActionButton playfab;

  @NonNull
  public final FloatingActionButton recfab;

  @NonNull
  public final Toolbar toolbar;

  private ActivityItemListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FloatingActionButton fab,
      @NonNull FrameLayout frameLayout, @NonNull FloatingActionButton playfab,
      @NonNull FloatingActionButton recfab, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fab = fab;
    this.frameLayout = frameLayout;
    this.playfab = playfab;
    this.recfab = recfab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only informs the layout params. Adding the root to it is left to the check
    // below, where a null parent with attachToParent true would throw.
    View root = inflater.inflate(R.layout.activity_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was sought,
    // and the code after the block turns it into the error message.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.playfab;
      FloatingActionButton playfab = ViewBindings.findChildViewById(rootView, id);
      if (playfab == null) {
        break missingId;
      }

      id = R.id.recfab;
      FloatingActionButton recfab = ViewBindings.findChildViewById(rootView, id);
      if (recfab == null) {
        break missingId;
      }

      // Order matters for the report: if fab and toolbar were both absent, fab is checked first
      // and is the one named.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All lookups passed; the root is cast to CoordinatorLayout, matching the type getRoot
      // returns.
      return new ActivityItemListBinding((CoordinatorLayout) rootView, appBar, fab, frameLayout,
          playfab, recfab, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
