/*
 * Gives typed access to the views of the content_comments_checkbox_list layout: a filter EditText,
 * five Buttons and a ListView under a ConstraintLayout root. Both inflate overloads end in bind,
 * which looks up each child by id and stops at the first one that is absent. In that case it
 * throws and names the absent view, so a returned instance always has every field set. Callers
 * place getRoot in their screen and attach listeners and adapters through the public fields.
 */
package ca.sysavik.www.certirackinspectorLITE.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.sysavik.www.certirackinspectorLITE.R;

/**
 * All fields are final and set once by the private constructor, and only bind calls that
 * constructor, so an instance cannot exist with a view left out.
 */
public final class ContentCommentsCheckboxListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText filterList;

  @NonNull
  public final Button listConfirmSelectedRows;

  @NonNull
  public final Button listRemoveSelectedRows;

  @NonNull
  public final Button listSelectAll;

  @NonNull
  public final Button listSelectNone;

  @NonNull
  public final Button listSelectReverse;

  @NonNull
  public final ListView listViewWithCheckbox;

  private ContentCommentsCheckboxListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText filterList, @NonNull Button listConfirmSelectedRows,
      @NonNull Button listRemoveSelectedRows, @NonNull Button listSelectAll,
      @NonNull Button listSelectNone, @NonNull Button listSelectReverse,
      @NonNull ListView listViewWithCheckbox) {
    this.rootView = rootView;
    this.filterList = filterList;
    this.listConfirmSelectedRows = listConfirmSelectedRows;
    this.listRemoveSelectedRows = listRemoveSelectedRows;
    this.listSelectAll = listSelectAll;
    this.listSelectNone = listSelectNone;
    this.listSelectReverse = listSelectReverse;
    this.listViewWithCheckbox = listViewWithCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCommentsCheckboxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCommentsCheckboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view yet, so the layout's own root View is returned rather than the
    // parent.
    View root = inflater.inflate(R.layout.content_comments_checkbox_list, parent, false);
    // When attachToParent is true, parent must be non-null; the root is added as the parent's last
    // child before any lookup happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCommentsCheckboxListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.filter_list;
      EditText filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.list_confirm_selected_rows;
      Button listConfirmSelectedRows = ViewBindings.findChildViewById(rootView, id);
      if (listConfirmSelectedRows == null) {
        break missingId;
      }

      id = R.id.list_remove_selected_rows;
      Button listRemoveSelectedRows = ViewBindings.findChildViewById(rootView, id);
      if (listRemoveSelectedRows == null) {
        break missingId;
      }

      id = R.id.list_select_all;
      Button listSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (listSelectAll == null) {
        break missingId;
      }

      id = R.id.list_select_none;
      Button listSelectNone = ViewBindings.findChildViewById(rootView, id);
      if (listSelectNone == null) {
        break missingId;
      }

      id = R.id.list_select_reverse;
      Button listSelectReverse = ViewBindings.findChildViewById(rootView, id);
      if (listSelectReverse == null) {
        break missingId;
      }

      id = R.id.list_view_with_checkbox;
      ListView listViewWithCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (listViewWithCheckbox == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ContentCommentsCheckboxListBinding((ConstraintLayout) rootView, filterList,
          listConfirmSelectedRows, listRemoveSelectedRows, listSelectAll, listSelectNone,
          listSelectReverse, listViewWithCheckbox);
    }
    // Reached only through a break, so id holds the first id that was not found. For example, if
    // list_select_none is absent, the message names it and list_select_reverse is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
