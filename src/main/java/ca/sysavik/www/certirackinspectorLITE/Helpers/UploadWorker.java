/*
 * A WorkManager worker that keeps sending local data to the report server while the app is
 * running. doWork runs the loop in run on the worker's own thread and returns success once that
 * loop exits. Each round syncs audio when the server answers and the device is authorized. It then
 * syncs changed records if the database reports unsynced items, and waits up to ten seconds before
 * the next round.
 */
package ca.sysavik.www.certirackinspectorLITE.Helpers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import ca.sysavik.www.certirackinspectorLITE.R;

public class UploadWorker extends Worker implements Runnable {
    public static final String PROGRESS = "PROGRESS";
    public Context context;

    public UploadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        Log.e("Worker","Worker created");
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.e("Worker","Setting progress");
        setForegroundAsync(null);
        // run blocks until its loop breaks, so the work stays active for as long as the app keeps
        // running.
        run();
        Log.e("SyncTask", "x of y (unsynced) of z (total)");
        return Result.success();
    }

    @Override
    public void run() {
        NetworkHandler nh = new NetworkHandler(context);
        DatabaseHandler db = new DatabaseHandler(context);

        // Each pass is one sync round. The only exits are the three break statements below.
        while (true) {
            try {
                Log.e("UploadWorker", "Audio Sync start");

                // Audio sync runs every round, whatever the unsynced-item count, and needs both a
                // reachable server and an authorization result of exactly 1; the record sync below
                // repeats both checks.
                if (NetworkHandler.isServerAvailable(context.getString(R.string.report_server_base_url), 10000)) {
                    if (nh.checkUserAuthorization(db.getDeviceInfo().getDevice()) == 1) {
                        nh.syncAudio();
                    }
                }

                Log.e("SyncTask", "Unsaved items: " + db.getItemUnsyncedCount());
                if (db.getItemUnsyncedCount() > 0) {     // how many records to sync?
                    if (NetworkHandler.isServerAvailable(context.getString(R.string.report_server_base_url), 10000)) {
                        if (nh.checkUserAuthorization(db.getDeviceInfo().getDevice()) == 1) {
                            nh.SyncChangedRecords();
                        } else {
                            Log.e("SyncTask", "ERR: User not authorized");
                        }
                    } else {
                        Log.e("SyncTask", "ERR: Network not found");
                    }
                }

                // Another round needs the app still running and the work not stopped. Both are
                // checked again after the first 5-second sleep, so the loop ends within about 5
                // seconds of either change rather than 10.
                if (AppInfoHelper.isAppRunning(context,"ca.sysavik.www.certirackinspectorLITE") && !isStopped()) {
                    Log.e("SyncTask", "App detected as running, going to sleep");
                    Thread.sleep(5000);
                    if (AppInfoHelper.isAppRunning(context, "ca.sysavik.www.certirackinspectorLITE") && !isStopped()) {
                        Thread.sleep(5000);
                    } else {
                        if (isStopped()) {
                            Log.e("SyncTask", "Sync stopWork detected, terminating");
                        } else {
                            Log.e("SyncTask", "App NOT running, terminating sync");
                        }
                        break;
                    }
                } else {
                    if (isStopped()) {
                        Log.e("SyncTask", "Sync stopWork detected, terminating");
                    } else {
                        Log.e("SyncTask", "App NOT running, terminating sync");
                    }
                    break;
                }
            } catch (InterruptedException e) {
                // An interrupted sleep also ends the loop, and doWork still returns success.
                Log.e("SyncTask", "Error");
                e.printStackTrace();
                break;
            }
        }
    }
}
