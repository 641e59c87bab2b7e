/*
 * Waits for the start button, then runs the chosen sync on a new thread and shows two progress
 * bars that the sync fills in through a shared ProgressChecker. The sync writes counts into the
 * checker's fields and calls run; run copies them and posts the drawing to the UI thread. Done
 * closes the screen without waiting for the sync thread.
 */
package ca.sysavik.www.certirackinspectorLITE.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ca.sysavik.www.certirackinspectorLITE.DataObjects.Inspection;
import ca.sysavik.www.certirackinspectorLITE.Helpers.DatabaseHandler;
import ca.sysavik.www.certirackinspectorLITE.Helpers.NetworkHandler;
import ca.sysavik.www.certirackinspectorLITE.R;

/**
 * Sends jobs to the report server and shows its progress. "TypeCode" picks what is sent; the codes
 * for one job or its raw images take the job string under "Insp".
 */
public class SyncProgressActivity extends AppCompatActivity {

    /**
     * Values passed under "TypeCode"; any other value falls through to SYNC_NEW in the switch
     * below.
     */
    public static final int SYNC_ALL = 0;
    public static final int SYNC_NEW = 1;
    public static final int SYNC_RAW_IMAGES = 2;
    public static final int SYNC_ONE = 3;

    private int typeCode;
    private Inspection mInsp = null;
    private final ProgressChecker pc = new ProgressChecker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_progress);

        // With no extra, only new jobs are sent.
        typeCode = getIntent().getIntExtra("TypeCode", SYNC_NEW);
        String sInsp = getIntent().getStringExtra("Insp");
        if (sInsp != null) {
            // A parsed job has no row id, so it is taken from the stored job.
            mInsp = new Inspection(sInsp);
            // inspectionExists gives the stored row id, or a negative value when the job is not
            // stored, and that value becomes the id either way.
            mInsp.setID(new DatabaseHandler(this).inspectionExists(mInsp));
        }

        findViewById(R.id.btnSyncStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a second tap cannot start a second sync thread; it is never
                // re-enabled, so one screen runs one sync.
                v.setEnabled(false);
                // Network calls may not run on the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        NetworkHandler nh = new NetworkHandler(SyncProgressActivity.this);
                        switch (typeCode) {
                            case SYNC_ONE:
                                // Only this case presets the overall total, here one job.
                                pc.maxVal = 1;
                                nh.SyncRecord(pc, mInsp);
                                break;
                            case SYNC_RAW_IMAGES:
                                nh.SyncRAWImages(pc, mInsp);
                                break;
                            case SYNC_ALL:
                                nh.SyncRecords(pc);
                                break;
                            default:
                                nh.SyncNEWRecords(pc);
                        }
                    }
                }).start();
            }
        });
        findViewById(R.id.btnSyncDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The sync calls set these values and call run() after each step; run shows them.
     */
    public class ProgressChecker implements Runnable {
        public int curVal, maxVal, subVal, subMax;

        @Override
        public void run() {
            // The fields are copied first because the sync thread keeps changing them; the posted
            // Runnable then draws these copies, not values read later on the UI thread.
            final int cur = curVal, max = maxVal, sub = subVal, subM = subMax;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((ProgressBar) findViewById(R.id.sync_progress_bar)).setMax(max);
                    ((ProgressBar) findViewById(R.id.sync_progress_bar)).setProgress(cur);
                    ((TextView) findViewById(R.id.sync_progress_text)).setText(cur + " of " + max);
                    ((ProgressBar) findViewById(R.id.sync_sub_progress_bar)).setMax(subM);
                    ((ProgressBar) findViewById(R.id.sync_sub_progress_bar)).setProgress(sub);
                    ((TextView) findViewById(R.id.sync_sub_progress_text)).setText(sub + " of " + subM);
                }
            });
        }
    }
}
