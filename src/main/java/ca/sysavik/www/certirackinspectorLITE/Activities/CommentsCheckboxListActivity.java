/*
 * Loads comment rows from the database, lets the user filter, tick and prune them, then on confirm
 * either saves the ticked ids against the job or returns their texts joined by newlines. Three
 * collections hold the state: rows keeps every row still offered, checked keeps ticked ids by id
 * rather than position, and the adapter keeps only the rows that pass the filter. Each action
 * changes checked or rows and is then redrawn by showRows or notifyDataSetChanged, so the adapter
 * is never the source of truth.
 */
package ca.sysavik.www.certirackinspectorLITE.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ca.sysavik.www.certirackinspectorLITE.DataObjects.Inspection;
import ca.sysavik.www.certirackinspectorLITE.Helpers.DatabaseHandler;
import ca.sysavik.www.certirackinspectorLITE.R;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A checkbox list of the comments library. Mode "0" chooses the comments of the job passed under
 * "insp" and stores them; mode "1" picks comments and returns their texts under "selectedComment".
 */
public class CommentsCheckboxListActivity extends AppCompatActivity {

    private Inspection mInsp;
    private String mode;
    // Each row is {id, text, retired[, InInsp]} as the database lists it.
    private final ArrayList<String[]> rows = new ArrayList<>();
    /**
     * Ticked row ids; kept apart from the adapter so a tick survives while the filter hides its
     * row.
     */
    private final HashSet<String> checked = new HashSet<>();
    private ArrayAdapter<String[]> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments_checkbox_list);
        setSupportActionBar(findViewById(R.id.toolbar));

        mInsp = new Inspection(getIntent().getStringExtra("insp"));
        mode = getIntent().getStringExtra("mode");
        DatabaseHandler db = new DatabaseHandler(this);
        // Rows in mode "0" carry a fourth field that is read as a count for the job, which is why
        // row[3] is read only in that mode.
        ArrayList<String> comments = "0".equals(mode) ? db.getInspectionCommentsList(mInsp) : db.getCommentsList();
        for (String comment : comments) {
            // The -1 limit keeps empty trailing fields, so "4~Bent beam~0~" yields four parts, not
            // three.
            String[] row = comment.split("~", -1);
            // Ticking happens before the retired check so the check below can see a tick made from
            // this row.
            if ("0".equals(mode) && Integer.parseInt(row[3]) > 0) {
                checked.add(row[0]);
            }
            // Retired comments are offered only where the job still holds them.
            if ("0".equals(row[2]) || checked.contains(row[0])) {
                rows.add(row);
            }
        }

        adapter = new ArrayAdapter<String[]>(this, R.layout.activity_list_view_with_checkbox_item, new ArrayList<String[]>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.activity_list_view_with_checkbox_item, parent, false);
                String[] row = getItem(position);
                ((TextView) view.findViewById(R.id.list_view_item_text)).setText(row[1]);
                CheckBox box = view.findViewById(R.id.list_view_item_checkbox);
                // The box only mirrors checked; taps go to the row's click listener, which toggles
                // the id and redraws.
                box.setClickable(false);
                // Set on every bind because a recycled view still shows the previous row's tick.
                box.setChecked(checked.contains(row[0]));
                return view;
            }
        };
        final ListView list = findViewById(R.id.list_view_with_checkbox);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read through the adapter, not rows, since positions refer to the filtered list.
                toggle(adapter.getItem(position)[0]);
                adapter.notifyDataSetChanged();
            }
        });
        ((EditText) findViewById(R.id.filter_list)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                showRows();
            }
        });
        showRows();

        View.OnClickListener onButton = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.list_confirm_selected_rows) {
                    confirm();
                    return;
                }
                // Bulk buttons act only on the rows visible under the current filter; hidden rows
                // keep their ticks.
                for (int i = 0; i < adapter.getCount(); i++) {
                    String rowId = adapter.getItem(i)[0];
                    if (id == R.id.list_select_all) {
                        checked.add(rowId);
                    } else if (id == R.id.list_select_none) {
                        checked.remove(rowId);
                    } else if (id == R.id.list_select_reverse) {
                        toggle(rowId);
                    } else if (id == R.id.list_remove_selected_rows && checked.remove(rowId)) {
                        rows.remove(adapter.getItem(i));
                    }
                }
                showRows();
            }
        };
        findViewById(R.id.list_select_all).setOnClickListener(onButton);
        findViewById(R.id.list_select_none).setOnClickListener(onButton);
        findViewById(R.id.list_select_reverse).setOnClickListener(onButton);
        findViewById(R.id.list_remove_selected_rows).setOnClickListener(onButton);
        findViewById(R.id.list_confirm_selected_rows).setOnClickListener(onButton);
    }

    /**
     * Flips a tick: remove reports whether the id was there, and only if it was not is it added.
     */
    private void toggle(String rowId) {
        if (!checked.remove(rowId)) {
            checked.add(rowId);
        }
    }

    /**
     * Shows the rows whose text holds the filter's text.
     */
    private void showRows() {
        // Lower-casing both sides makes the match case-insensitive; an empty filter is contained
        // in every text, so all rows show.
        String filter = ((EditText) findViewById(R.id.filter_list)).getText().toString().toLowerCase();
        adapter.clear();
        for (String[] row : rows) {
            if (row[1].toLowerCase().contains(filter)) {
                adapter.add(row);
            }
        }
    }

    /**
     * Walks rows, not the adapter, so ticked rows hidden by the filter are still included, while
     * removed rows are not, as they have left rows; order follows the database listing.
     */
    private void confirm() {
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> texts = new ArrayList<>();
        for (String[] row : rows) {
            if (checked.contains(row[0])) {
                ids.add(row[0]);
                texts.add(row[1]);
            }
        }
        if ("0".equals(mode)) {
            // Mode "0" finishes without setResult, so the caller gets RESULT_CANCELED and no data.
            new DatabaseHandler(this).setInspectionCommentsList(ids, mInsp);
        } else {
            Intent data = new Intent();
            // Example: ticked texts "Rust" and "Bent beam" come back as "Rust\nBent beam"; with
            // nothing ticked the extra is an empty string.
            data.putExtra("selectedComment", TextUtils.join("\n", texts));
            setResult(Activity.RESULT_OK, data);
        }
        finish();
    }
}
