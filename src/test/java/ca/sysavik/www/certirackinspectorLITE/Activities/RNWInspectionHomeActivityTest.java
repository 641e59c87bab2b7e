/*
 * Tests the home screen that lists stored jobs and routes the user to the other screens. Each test
 * first stores what it needs through TestSupport and then builds the activity through setup. It
 * then clicks buttons, list rows or popup menu items and checks the next started intent, results
 * fed back with receiveResult, toasts, dialogs, the database and WorkManager's unique work.
 * tearDown stops the app process so that each test starts clean.
 */
package ca.sysavik.www.certirackinspectorLITE.Activities;

import static ca.sysavik.www.certirackinspectorLITE.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import ca.sysavik.www.certirackinspectorLITE.DataObjects.Inspection;
import ca.sysavik.www.certirackinspectorLITE.DataObjects.InspectionItem;
import ca.sysavik.www.certirackinspectorLITE.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RNWInspectionHomeActivityTest {

    @After
    public void tearDown() {
        stopAppProcess();
    }

    /**
     * Takes the activity through create, start and resume, so the job list is read from the
     * database as it stands at this call.
     */
    private RNWInspectionHomeActivity start() {
        return Robolectric.buildActivity(RNWInspectionHomeActivity.class).setup().get();
    }

    private ListView jobs(Activity home) {
        return (ListView) home.findViewById(R.id.inspectionjobslist);
    }

    /**
     * Each call removes the intent it returns, so successive calls step through the launches in
     * order.
     */
    private Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void listsEveryJobWithItsNumberCompanyAndDate() {
        storeDevice("U", false);
        storeJob("LT4a42-2026351");
        storeJob("LT0b42-2026352");
        ListView list = jobs(start());
        // measure(0, 0) passes UNSPECIFIED specs, and the layout at 320 by 800 then binds the rows
        // as children.
        list.measure(0, 0);
        list.layout(0, 0, 320, 800);
        assertEquals(2, list.getAdapter().getCount());
        android.view.View row = list.getChildAt(0);
        // The job stored second is at the top of the list.
        assertEquals("LT0b42-2026352", ((TextView) row.findViewById(R.id.textInspectionId)).getText().toString());
        // The company and facility are joined with " / ". The values are the ones storeJob gives
        // every job.
        assertEquals("Acme Storage / Plant 7", ((TextView) row.findViewById(R.id.textCompanyFacility)).getText().toString());
        assertEquals("2026-12-17", ((TextView) row.findViewById(R.id.textDate)).getText().toString());
    }

    @Test
    public void firstStartAsksForDeviceSettings() {
        Intent intent = next(start());
        assertEquals(DeviceConfigActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void addOpensANewJobAndItsResultIsListed() {
        storeDevice("U", false);
        RNWInspectionHomeActivity home = start();
        home.findViewById(R.id.add_inspection_button).performClick();
        Intent intent = next(home);
        assertEquals(InspectionDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.hasExtra(InspectionDetailsActivity.ARG_INSPECTION_KEY));

        Inspection added = storeJob("LT1c42-2026351");
        // Once the job is in the database, a RESULT_OK carrying inspectionData makes the home
        // screen reload, and the list then shows it.
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("inspectionData", added.toString()));
        assertEquals(1, jobs(home).getAdapter().getCount());
    }

    @Test
    public void tapOpensTheJobsItemsAndLongPressEditsOrRemovesIt() {
        storeDevice("U", false);
        Inspection job = storeJob("LT4a42-2026351");
        RNWInspectionHomeActivity home = start();
        ListView list = jobs(home);

        // Only the position argument matters here. The view is null and the id is 0.
        list.performItemClick(null, 0, 0);
        Intent open = next(home);
        assertEquals(InspectionItemListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(job.toString(), open.getStringExtra("inspection"));

        // Calls the long-click listener directly with position 0, so the edit launch can be
        // checked without a real long press.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        Intent edit = next(home);
        assertEquals(InspectionDetailsActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(job.toString(), edit.getStringExtra(InspectionDetailsActivity.ARG_INSPECTION_KEY));

        // Runs the details screen from the edit intent, removes the job and confirms. Its result
        // is then fed back to the home screen, which must drop the row.
        InspectionDetailsActivity details = Robolectric.buildActivity(InspectionDetailsActivity.class, edit).setup().get();
        details.findViewById(R.id.btnRemoveJob).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).receiveResult(edit, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void searchTakesInASharedJobOnceAndRefusesOtherCodes() {
        storeDevice("U", false);
        RNWInspectionHomeActivity home = start();
        home.findViewById(R.id.search_inspection_button).performClick();
        Intent scan = next(home);
        assertEquals(BarcodeScanActivity.class.getName(), scan.getComponent().getClassName());

        // The shared job is seven tilde-separated fields, and the third, "Depot 2", is read back
        // below as the facility.
        String shared = "LT9f17-2026350~Other Co~Depot 2~2026-12-16~~~Racking";
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("inspectionData", shared));
        // The same code is delivered twice, but only one job row is stored.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("inspectionData", shared));
        assertEquals(1, db().getAllInspections().size());
        assertEquals("Depot 2", db().getAllInspections().get(0).getFacility());
        // The first screen started after the scan receives the shared string unchanged as the
        // "inspection" extra.
        assertEquals(shared, next(home).getStringExtra("inspection"));

        // A code that is not shaped like a job stores nothing and shows a toast starting "Not a
        // job code".
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("inspectionData", "A0017"));
        assertEquals(1, db().getAllInspections().size());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Not a job code"));
    }

    @Test
    public void sendOpensTheSyncOfUnsyncedJobs() {
        storeDevice("U", false);
        RNWInspectionHomeActivity home = start();
        home.findViewById(R.id.send_inspection_button).performClick();
        Intent intent = next(home);
        assertEquals(SyncProgressActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 makes a missing TypeCode extra fail the check rather than match.
        assertEquals(SyncProgressActivity.SYNC_NEW, intent.getIntExtra("TypeCode", -1));
    }

    /**
     * Opens the popup from the menu button and invokes its listener for the first item whose title
     * matches exactly. The test fails if no item has that title.
     */
    private void menu(RNWInspectionHomeActivity home, String title) {
        home.findViewById(R.id.idInspectionMenu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (popup.getMenu().getItem(i).getTitle().toString().equals(title)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
                return;
            }
        }
        fail("no menu item " + title);
    }

    @Test
    public void menuOpensDeviceSettingsAndSendsAllJobs() {
        storeDevice("U", false);
        RNWInspectionHomeActivity home = start();
        menu(home, "Device settings");
        assertEquals(DeviceConfigActivity.class.getName(), next(home).getComponent().getClassName());
        menu(home, "Send all jobs");
        assertEquals(SyncProgressActivity.SYNC_ALL, next(home).getIntExtra("TypeCode", -1));
    }

    @Test
    public void menuClearsSyncedJobsExportsAndClearsAllAfterYes() {
        storeDevice("U", false);
        // This job's only item is given sync id 42. The second job has no items, and after Clear
        // synced jobs neither job is listed.
        Inspection synced = storeJob("LT4a42-2026351");
        InspectionItem item = new InspectionItem(synced.getID());
        db().addInspectionItem(item);
        item = db().getAllInspectionItems(synced.getID()).get(0);
        item.setSyncId("42");
        db().updateInspectionItem(item);
        storeJob("LT0b42-2026352");
        RNWInspectionHomeActivity home = start();

        menu(home, "Clear synced jobs");
        assertEquals(0, jobs(home).getAdapter().getCount());

        menu(home, "Export database");
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast text after "Database exported to " is a file path, and that file must hold
        // bytes.
        assertTrue(toast, new File(toast.substring("Database exported to ".length())).length() > 0);

        // A fresh job is stored so that Clear all data has something to remove. After Yes, both
        // the jobs and the device row are gone.
        storeJob("LT0c42-2026353");
        menu(home, "Clear all data");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, db().getAllInspections().size());
        assertEquals(0, db().getDeviceInfoCount());
    }

    @Test
    public void workerStartsWithBackgroundSyncAndStops() throws Exception {
        resetWorkManager();
        storeDevice("U", true);
        RNWInspectionHomeActivity home = start();
        WorkManager wm = WorkManager.getInstance(home);
        List<WorkInfo> infos = wm.getWorkInfosForUniqueWork("UploadWorker").get();
        assertEquals(1, infos.size());
        assertFalse(infos.get(0).getState().isFinished());

        // stopWorkerThread cancels that unique work, and its state reads CANCELLED.
        RNWInspectionHomeActivity.stopWorkerThread(home);
        assertEquals(WorkInfo.State.CANCELLED, wm.getWorkInfosForUniqueWork("UploadWorker").get().get(0).getState());
    }
}
