/*
 * Shows every stored job in a list and routes the user on: a tap opens the job's items, a long
 * press edits the job, and the header buttons add a job, scan a shared job code or send new jobs.
 * Screens are started for a result where the list may change, and onActivityResult tells them
 * apart by request code to import a scanned job or reload the list. The popup menu covers device
 * setup, full sync, clearing synced jobs, export and wiping all data. Two static helpers start and
 * stop the single background upload worker under one unique name.
 */
package ca.sysavik.www.certirackinspectorLITE.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import ca.sysavik.www.certirackinspectorLITE.DataObjects.Inspection;
import ca.sysavik.www.certirackinspectorLITE.Helpers.DatabaseHandler;
import ca.sysavik.www.certirackinspectorLITE.Helpers.UploadWorker;
import ca.sysavik.www.certirackinspectorLITE.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The start screen: lists the inspection jobs, and from its header adds, finds, sends and manages
 * them.
 */
public class RNWInspectionHomeActivity extends AppCompatActivity {

    /**
     * Unique work name; start and stop use the same one so stopping cancels what starting queued.
     */
    private static final String WORKER_NAME = "UploadWorker";

    /**
     * Request codes for startActivityForResult, read back in onActivityResult to pick the
     * follow-up.
     */
    private static final int DEVICE_CONFIG = 1;
    private static final int NEW_INSPECTION = 2;
    private static final int EDIT_INSPECTION = 3;
    private static final int SCAN_INSPECTION = 4;

    /**
     * Menu item ids are the indexes here, so onMenuChoice's case numbers must follow this order.
     */
    private static final String[] MENU_ITEMS = {"Device settings", "Send all jobs", "Clear synced jobs", "Export database", "Clear all data"};

    /**
     * Holds this activity for the listeners below, where this would mean the listener.
     */
    private Context context;
    private ArrayAdapter<Inspection> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rnwinspection_home);
        context = this;

        ListView list = findViewById(R.id.inspectionjobslist);
        adapter = new ArrayAdapter<Inspection>(this, R.layout.inspection_list_item, new ArrayList<Inspection>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused rather than inflated again.
                View row = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.inspection_list_item, parent, false);
                Inspection insp = getItem(position);
                ((TextView) row.findViewById(R.id.textInspectionId)).setText(insp.getJobnum());
                ((TextView) row.findViewById(R.id.textCompanyFacility)).setText(insp.getCompany() + " / " + insp.getFacility());
                ((TextView) row.findViewById(R.id.textDate)).setText(insp.getDate());
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItems((Inspection) parent.getItemAtPosition(position));
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, InspectionDetailsActivity.class);
                // The job travels as its string form; Inspection's string constructor rebuilds it
                // on the other side, as the scan import below does.
                intent.putExtra(InspectionDetailsActivity.ARG_INSPECTION_KEY, parent.getItemAtPosition(position).toString());
                startActivityForResult(intent, EDIT_INSPECTION);
                return true;
            }
        });

        findViewById(R.id.add_inspection_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No job extra, so the details screen opens empty to create a new job.
                startActivityForResult(new Intent(context, InspectionDetailsActivity.class), NEW_INSPECTION);
            }
        });
        findViewById(R.id.search_inspection_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, BarcodeScanActivity.class), SCAN_INSPECTION);
            }
        });
        findViewById(R.id.send_inspection_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSync(SyncProgressActivity.SYNC_NEW);
            }
        });
        findViewById(R.id.idInspectionMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v);
            }
        });

        DatabaseHandler db = new DatabaseHandler(this);
        // A job number is made from the device id, so the device is set up before anything else.
        if (db.getDeviceInfoCount() == 0) {
            startActivityForResult(new Intent(this, DeviceConfigActivity.class), DEVICE_CONFIG);
        } else if (db.getDeviceInfo().allowBgSync()) {
            startWorkerThread(this);
        }
        // Runs even while device setup is opening, so the list is already filled when the user
        // returns.
        refreshList();
    }

    /**
     * Reloads from the database each time; called after any change an opened screen or a menu
     * action may have made.
     */
    private void refreshList() {
        adapter.clear();
        adapter.addAll(new DatabaseHandler(this).getAllInspections());
    }

    private void openItems(Inspection insp) {
        Intent intent = new Intent(this, InspectionItemListActivity.class);
        intent.putExtra("inspection", insp.toString());
        startActivity(intent);
    }

    private void startSync(int typeCode) {
        Intent intent = new Intent(this, SyncProgressActivity.class);
        // SyncProgressActivity reads this under "TypeCode" and falls back to SYNC_NEW when it is
        // absent.
        intent.putExtra("TypeCode", typeCode);
        startActivity(intent);
    }

    private void showMenu(View anchor) {
        PopupMenu popup = new PopupMenu(this, anchor);
        for (int i = 0; i < MENU_ITEMS.length; i++) {
            // Group 0, with id and order both set to the index, so an item id maps straight back
            // to its MENU_ITEMS position.
            popup.getMenu().add(0, i, i, MENU_ITEMS[i]);
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onMenuChoice(item.getItemId());
            }
        });
        popup.show();
    }

    private boolean onMenuChoice(int choice) {
        final DatabaseHandler db = new DatabaseHandler(this);
        switch (choice) {
            case 0:
                startActivityForResult(new Intent(this, DeviceConfigActivity.class), DEVICE_CONFIG);
                break;
            case 1:
                startSync(SyncProgressActivity.SYNC_ALL);
                break;
            case 2:
                // Reloads right after so the list matches the database once the synced jobs are
                // cleared.
                db.clearSyncData();
                refreshList();
                break;
            case 3:
                // A null return means no export file was made; then no message is shown.
                File export = db.getDatabaseExport(this);
                if (export != null) {
                    Toast.makeText(this, "Database exported to " + export.getAbsolutePath(), Toast.LENGTH_LONG).show();
                }
                break;
            case 4:
                // Wiping waits for the positive button; the negative button has no listener and
                // only closes the dialog.
                new AlertDialog.Builder(this)
                        .setTitle("WARNING")
                        .setMessage("ALL jobs, items and settings will be cleared. Are you CERTAIN?")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                db.clearAllData();
                                refreshList();
                            }
                        })
                        .setNegativeButton(android.R.string.no, null)
                        .show();
                break;
        }
        // Every choice counts as handled, including an id with no case.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_INSPECTION && resultCode == Activity.RESULT_OK) {
            // A shared job's code is its job string, as GenerateBarcodeActivity shows it.
            String code = data.getStringExtra("inspectionData");
            // A job string has seven '~'-separated fields; the -1 limit counts empty trailing
            // fields too, so "a~b~~~~~" counts as seven. Anything else is rejected before the
            // Inspection parser sees it.
            if (code == null || code.split("~", -1).length != 7) {
                Toast.makeText(this, "Not a job code: " + code, Toast.LENGTH_SHORT).show();
                return;
            }
            Inspection insp = new Inspection(code);
            DatabaseHandler db = new DatabaseHandler(this);
            // A negative result means no stored match, so the job is added; a job already stored
            // is neither added twice nor overwritten.
            if (db.inspectionExists(insp) < 0) {
                db.addInspectionJob(insp);
            }
            refreshList();
            // The items screen opens straight after import, for new and existing jobs alike.
            openItems(insp);
        } else if (resultCode == Activity.RESULT_OK || requestCode == NEW_INSPECTION || requestCode == EDIT_INSPECTION) {
            // Job details closes with RESULT_CANCELED after removing a job.
            refreshList();
        }
    }

    /**
     * Starts the background sync worker, one at a time.
     */
    public static void startWorkerThread(Context context) {
        // KEEP leaves a queued or running worker in place, so repeated calls, such as one on each
        // start of this screen, do not stack uploads.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UploadWorker.class).build();
        WorkManager.getInstance(context).enqueueUniqueWork(WORKER_NAME, ExistingWorkPolicy.KEEP, request);
    }

    public static void stopWorkerThread(Context context) {
        // Cancels by the shared name, whichever call queued the work.
        WorkManager.getInstance(context).cancelUniqueWork(WORKER_NAME);
    }
}
