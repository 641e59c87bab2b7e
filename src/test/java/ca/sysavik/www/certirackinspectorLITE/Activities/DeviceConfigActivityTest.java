/*
 * Robolectric tests for the device configuration screen. They fill its fields, click save, and
 * check three things: the result intent, the stored device record, and the unique "UploadWorker"
 * job that follows the background-sync switch. Each test opens the screen through start().
 * tearDown cancels that unique work and calls stopAppProcess, so a job enqueued by one test is not
 * seen by the next.
 */
package ca.sysavik.www.certirackinspectorLITE.Activities;

import static ca.sysavik.www.certirackinspectorLITE.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import ca.sysavik.www.certirackinspectorLITE.DataObjects.DeviceInfo;
import ca.sysavik.www.certirackinspectorLITE.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceConfigActivityTest {

    @After
    public void tearDown() {
        // The name must match the one worker() queries, or enqueued work would carry over between
        // tests.
        WorkManager.getInstance(app()).cancelUniqueWork("UploadWorker");
        stopAppProcess();
    }

    private DeviceConfigActivity start() {
        // setup() runs the lifecycle through resume and makes the activity visible, so the
        // returned screen already shows whatever was loaded from storage.
        return Robolectric.buildActivity(DeviceConfigActivity.class).setup().get();
    }

    private EditText field(Activity a, int id) {
        return (EditText) a.findViewById(id);
    }

    private WorkInfo.State worker() throws Exception {
        // Reads the first WorkInfo under the unique name. If nothing was ever enqueued the list is
        // empty and get(0) throws IndexOutOfBoundsException, so call this only after a save has
        // enqueued or cancelled the work.
        return WorkManager.getInstance(app()).getWorkInfosForUniqueWork("UploadWorker").get().get(0).getState();
    }

    @Test
    public void savesTheDeviceAndItComesBackWithTheWorkerFollowingTheSwitch() throws Exception {
        resetWorkManager();
        DeviceConfigActivity config = start();
        String id = field(config, R.id.etADCDeviceId).getText().toString();
        // A fresh device gets a generated id of "LT" plus at least five digits, for example
        // "LT12345". The id is also the assertion message, so a mismatch prints it.
        assertTrue(id, id.matches("LT\\d{5,}"));
        // With no pro device stored, the comments button stays hidden.
        assertEquals(View.GONE, config.findViewById(R.id.btnGetComments).getVisibility());
        field(config, R.id.etADCCompany).setText("Acme Storage");
        field(config, R.id.etADCFacility).setText("Plant 7");
        field(config, R.id.etADCEmail).setText("qa@example.com");
        ((Switch) config.findViewById(R.id.bg_sync_status)).setChecked(true);
        config.findViewById(R.id.btnADCAdd).performClick();

        // Saving ends with RESULT_OK and returns the device as a string extra, "deviceData", which
        // the DeviceInfo string constructor parses back.
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        DeviceInfo returned = new DeviceInfo(shadowOf(config).getResultIntent().getStringExtra("deviceData"));
        assertEquals(id, returned.getDevice());
        // Comparing string forms checks the returned and stored records field by field through
        // their serialization.
        assertEquals(returned.toString(), db().getDeviceInfo().toString());
        // With the switch on, the upload work has been enqueued and is still pending or running.
        assertFalse(worker().isFinished());

        // A second launch reads the saved record back, so every field and the switch must match
        // what was entered.
        DeviceConfigActivity again = start();
        assertEquals(id, field(again, R.id.etADCDeviceId).getText().toString());
        assertEquals("Acme Storage", field(again, R.id.etADCCompany).getText().toString());
        assertEquals("Plant 7", field(again, R.id.etADCFacility).getText().toString());
        assertEquals("qa@example.com", field(again, R.id.etADCEmail).getText().toString());
        Switch sync = (Switch) again.findViewById(R.id.bg_sync_status);
        assertTrue(sync.isChecked());
        sync.setChecked(false);
        again.findViewById(R.id.btnADCAdd).performClick();
        // Saving with the switch off clears the stored flag, and the unique work then reports
        // CANCELLED.
        assertFalse(db().getDeviceInfo().allowBgSync());
        assertEquals(WorkInfo.State.CANCELLED, worker());
    }

    @Test
    public void commentsButtonShowsOnlyForAProDevice() {
        // Only a device stored with status "P" shows the comments button, and its verify button
        // then reads "PRO".
        storeDevice("U", false);
        assertEquals(View.GONE, start().findViewById(R.id.btnGetComments).getVisibility());
        storeDevice("P", false);
        DeviceConfigActivity pro = start();
        assertEquals(View.VISIBLE, pro.findViewById(R.id.btnGetComments).getVisibility());
        assertEquals("PRO", ((android.widget.Button) pro.findViewById(R.id.btnADCVerify)).getText().toString());
    }

    @Test
    public void checkPermissionsAsksForAMissingOneAndSelfTestOpens() {
        storeDevice("U", false);
        // INTERNET and READ_EXTERNAL_STORAGE are granted up front, which leaves CAMERA and
        // WRITE_EXTERNAL_STORAGE missing.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE);
        DeviceConfigActivity config = start();
        // Two are missing: the second request, made while the first is open, comes back cancelled.
        config.findViewById(R.id.btnCheckPermissions).performClick();
        // The first request arrives as a started activity whose permission-name extra lists only
        // CAMERA.
        Intent asked = shadowOf(config).getNextStartedActivityForResult().intent;
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        // The last recorded request is the second missing permission.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(config).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(2, ShadowToast.shownToastCount());
        // Two toasts were shown, and the latest reports the already granted storage read
        // permission.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE + " permission was previously granted", ShadowToast.getTextOfLatestToast());

        config.findViewById(R.id.btnSelfTest).performClick();
        // The permission request was consumed by getNextStartedActivityForResult above, so the
        // next started activity is the self test.
        Intent intent = shadowOf(config).getNextStartedActivity();
        assertEquals(SelfTestActivity.class.getName(), intent.getComponent().getClassName());
    }
}
