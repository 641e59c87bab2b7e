/*
 * Binds one row of R.layout.activity_list_view_with_checkbox_item: a RelativeLayout root holding a
 * CheckBox and a TextView. inflate feeds the new row to bind, which resolves both views by id
 * before building the instance, so both public fields are always set.
 */
package ca.sysavik.www.certirackinspectorLITE.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.sysavik.www.certirackinspectorLITE.R;

public final class ActivityListViewWithCheckboxItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox listViewItemCheckbox;

  @NonNull
  public final TextView listViewItemText;

  private ActivityListViewWithCheckboxItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox listViewItemCheckbox, @NonNull TextView listViewItemText) {
    this.rootView = rootView;
    this.listViewItemCheckbox = listViewItemCheckbox;
    this.listViewItemText = listViewItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListViewWithCheckboxItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListViewWithCheckboxItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, its layout params apply to the row. The row is attached only if
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_list_view_with_checkbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListViewWithCheckboxItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported in the exception.
    int id;
    // The checkbox is looked up before the text, so when both are missing the exception names
    // list_view_item_checkbox.
    missingId: {
      id = R.id.list_view_item_checkbox;
      CheckBox listViewItemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (listViewItemCheckbox == null) {
        break missingId;
      }

      id = R.id.list_view_item_text;
      TextView listViewItemText = ViewBindings.findChildViewById(rootView, id);
      if (listViewItemText == null) {
        break missingId;
      }

      // Both views were found; the root must be a RelativeLayout for this cast to succeed.
      return new ActivityListViewWithCheckboxItemBinding((RelativeLayout) rootView,
          listViewItemCheckbox, listViewItemText);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
