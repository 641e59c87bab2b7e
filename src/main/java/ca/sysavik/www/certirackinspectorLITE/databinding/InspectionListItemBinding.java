/*
 * Gives typed access to one row of the inspection_list_item layout: a RelativeLayout root holding
 * four TextViews. Each inflate call inflates the layout and passes the root to bind. bind looks up
 * the four views in a fixed order, stops at the first one absent, and throws an exception that
 * names it. Row code gets one instance per inflated item and sets the text through the public
 * fields.
 */
package ca.sysavik.www.certirackinspectorLITE.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.sysavik.www.certirackinspectorLITE.R;

/**
 * Fields are set only by the private constructor that bind calls, so all four TextViews are
 * non-null in any instance.
 */
public final class InspectionListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textCompanyFacility;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textInspectionId;

  @NonNull
  public final TextView textSep1;

  private InspectionListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textCompanyFacility, @NonNull TextView textDate,
      @NonNull TextView textInspectionId, @NonNull TextView textSep1) {
    this.rootView = rootView;
    this.textCompanyFacility = textCompanyFacility;
    this.textDate = textDate;
    this.textInspectionId = textInspectionId;
    this.textSep1 = textSep1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from its list. Inside a list container, the
    // three-argument form with that container as parent is needed for correct sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inspection_list_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspectionListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    missingId: {
      // Lookup order sets which id is reported when several are missing: textCompanyFacility
      // first, textSep1 last.
      id = R.id.textCompanyFacility;
      TextView textCompanyFacility = ViewBindings.findChildViewById(rootView, id);
      if (textCompanyFacility == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textInspectionId;
      TextView textInspectionId = ViewBindings.findChildViewById(rootView, id);
      if (textInspectionId == null) {
        break missingId;
      }

      id = R.id.textSep1;
      TextView textSep1 = ViewBindings.findChildViewById(rootView, id);
      if (textSep1 == null) {
        break missingId;
      }

      // The cast requires the row root to be a RelativeLayout and throws ClassCastException
      // otherwise.
      return new InspectionListItemBinding((RelativeLayout) rootView, textCompanyFacility, textDate,
          textInspectionId, textSep1);
    }
    // Only reached by a break; id then holds the last id assigned, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
