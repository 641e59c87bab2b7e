/*
 * Gives typed access to the views of R.layout.activity_item_detail: a CoordinatorLayout root with
 * an app bar, a toolbar, a collapsing toolbar layout, a NestedScrollView container and two
 * floating action buttons. inflate builds the hierarchy and passes it to bind, which looks each
 * view up by id and only then calls the private constructor, so every public field of a returned
 * instance is non-null. A failed lookup stops binding with a NullPointerException that names that
 * id.
 */
package ca.sysavik.www.certirackinspectorLITE.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.sysavik.www.certirackinspectorLITE.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityItemDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar detailToolbar;

  @NonNull
  public final NestedScrollView itemDetailContainer;

  @NonNull
  public final FloatingActionButton playfab;

  @NonNull
  public final FloatingActionButton recfab;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private ActivityItemDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Toolbar detailToolbar,
      @NonNull NestedScrollView itemDetailContainer, @NonNull FloatingActionButton playfab,
      @NonNull FloatingActionButton recfab, @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.detailToolbar = detailToolbar;
    this.itemDetailContainer = itemDetailContainer;
    this.playfab = playfab;
    this.recfab = recfab;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and stays detached until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the root itself. The root is
    // added to parent afterwards only when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported in the exception.
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the error path.
    // Lookups run in field order, so only the first missing id is reported.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.detail_toolbar;
      Toolbar detailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (detailToolbar == null) {
        break missingId;
      }

      id = R.id.item_detail_container;
      NestedScrollView itemDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailContainer == null) {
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

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout root to be a
      // CoordinatorLayout.
      return new ActivityItemDetailBinding((CoordinatorLayout) rootView, appBar, detailToolbar,
          itemDetailContainer, playfab, recfab, toolbarLayout);
    }
    // Turns the numeric id into its resource name for the message; for example, a missing recfab
    // is reported by the name of R.id.recfab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
