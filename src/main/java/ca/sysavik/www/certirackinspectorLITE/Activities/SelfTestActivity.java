/*
 * Prints a report of the device settings, stored job counts and the permission state, then checks
 * the report server and the device's authorisation on a worker thread. Every line goes through
 * print, which posts the append to the UI thread, so the local lines appear first and the network
 * lines follow as each answer returns.
 */
package ca.sysavik.www.certirackinspectorLITE.Activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import ca.sysavik.www.certirackinspectorLITE.DataObjects.DeviceInfo;
import ca.sysavik.www.certirackinspectorLITE.Helpers.DatabaseHandler;
import ca.sysavik.www.certirackinspectorLITE.Helpers.NetworkHandler;
import ca.sysavik.www.certirackinspectorLITE.R;

/**
 * Runs the app's checks and prints one line for each with its result.
 */
public class SelfTestActivity extends AppCompatActivity {

    /**
     * Each is checked against what the system has granted this app and gives one line of the
     * report.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.INTERNET,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO};

    private TextView results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_scrolling);
        results = findViewById(R.id.tvResults);

        DatabaseHandler db = new DatabaseHandler(this);
        // Final so the worker thread below can read the device id.
        final DeviceInfo di = db.getDeviceInfo();
        print("Device: " + di.getDevice() + " (" + DeviceInfo.getStatusText(di.getEmailStatus()) + ")");
        print("Jobs: " + db.getInspectionCount());
        print("Unsynced items: " + db.getItemUnsyncedCount());
        print("Unsynced recordings: " + db.getUnsyncedAudioFilenames().size());
        for (String permission : PERMISSIONS) {
            boolean granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
            print(permission + ": " + (granted ? "granted" : "NOT granted"));
        }

        // Network calls may not run on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetworkHandler nh = new NetworkHandler(SelfTestActivity.this);
                // 5000 is passed to the server probe as its timeout.
                print("Report server: " + (NetworkHandler.isServerAvailable(getString(R.string.report_server_base_url), 5000) ? "answers" : "NOT reached"));
                print("User authorization: " + nh.checkUserAuthorization(di.getDevice()));
                print("Device status: " + nh.checkDeviceAuthorization(di.getDevice()));
            }
        }).start();
    }

    /**
     * Callable from any thread: the append is posted to the UI thread, and lines posted from one
     * thread keep their order.
     */
    private void print(final String line) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                results.append(line + "\n");
            }
        });
    }
}
