/*
 * Gives typed access to the inspectionlistheader layout: a RelativeLayout root with four Buttons,
 * a LinearLayout and an ImageView. The inflate overloads inflate the layout, optionally attach it
 * to a parent, and pass the root to bind. bind looks up the six children in a fixed order and
 * throws at the first one absent, naming its resource. Several ids are written in snake_case while
 * the fields use camelCase, so each lookup pairs a field with its id explicitly.
 */
package ca.sysavik.www.certirackinspectorLITE.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.sysavik.www.certirackinspectorLITE.R;

/**
 * Fields are public and final. The private constructor takes them in the same order bind finds
 * them, after the root.
 */
public final class InspectionlistheaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addInspectionButton;

  @NonNull
  public final Button idInspectionMenu;

  /**
   * A child found by its own id, separate from the RelativeLayout root held in rootView.
   */
  @NonNull
  public final LinearLayout repairlistheader;

  @NonNull
  public final ImageView rnwLogo;

  @NonNull
  public final Button searchInspectionButton;

  @NonNull
  public final Button sendInspectionButton;

  private InspectionlistheaderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addInspectionButton, @NonNull Button idInspectionMenu,
      @NonNull LinearLayout repairlistheader, @NonNull ImageView rnwLogo,
      @NonNull Button searchInspectionButton, @NonNull Button sendInspectionButton) {
    this.rootView = rootView;
    this.addInspectionButton = addInspectionButton;
    this.idInspectionMenu = idInspectionMenu;
    this.repairlistheader = repairlistheader;
    this.rnwLogo = rnwLogo;
    this.searchInspectionButton = searchInspectionButton;
    this.sendInspectionButton = sendInspectionButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectionlistheaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the header root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectionlistheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the view stays unattached, so the inflater returns
    // the header root and not the parent.
    View root = inflater.inflate(R.layout.inspectionlistheader, parent, false);
    // Attaching manually needs a non-null parent; the header becomes the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspectionlistheaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    missingId: {
      // Id and field names differ in style, such as add_inspection_button and addInspectionButton.
      // Renaming the id in the layout means changing this line as well.
      id = R.id.add_inspection_button;
      Button addInspectionButton = ViewBindings.findChildViewById(rootView, id);
      if (addInspectionButton == null) {
        break missingId;
      }

      id = R.id.idInspectionMenu;
      Button idInspectionMenu = ViewBindings.findChildViewById(rootView, id);
      if (idInspectionMenu == null) {
        break missingId;
      }

      id = R.id.repairlistheader;
      LinearLayout repairlistheader = ViewBindings.findChildViewById(rootView, id);
      if (repairlistheader == null) {
        break missingId;
      }

      // The generic lookup is cast to ImageView at this assignment. A view with this id but of
      // another type throws ClassCastException here rather than the missing-view exception.
      id = R.id.rnw_logo;
      ImageView rnwLogo = ViewBindings.findChildViewById(rootView, id);
      if (rnwLogo == null) {
        break missingId;
      }

      id = R.id.search_inspection_button;
      Button searchInspectionButton = ViewBindings.findChildViewById(rootView, id);
      if (searchInspectionButton == null) {
        break missingId;
      }

      id = R.id.send_inspection_button;
      Button sendInspectionButton = ViewBindings.findChildViewById(rootView, id);
      if (sendInspectionButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new InspectionlistheaderBinding((RelativeLayout) rootView, addInspectionButton,
          idInspectionMenu, repairlistheader, rnwLogo, searchInspectionButton, sendInspectionButton);
    }
    // getResourceName gives the full package:type/entry name. If send_inspection_button alone were
    // absent, the message would name it after the other five lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
