/*
 * Robolectric tests for the job details screen, opened with or without a serialized job under
 * ARG_INSPECTION_KEY. They cover how a new job is numbered, dated and prefilled, and how a date
 * picked in the dialog is written back. They check what the save result carries, which controls a
 * pro device sees, and that share, send and remove start the right screens or delete the job with
 * its items. Dialog callbacks are posted to the main looper, so the tests idle it after clicking a
 * dialog button.
 */
package ca.sysavik.www.certirackinspectorLITE.Activities;

import static ca.sysavik.www.certirackinspectorLITE.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import ca.sysavik.www.certirackinspectorLITE.DataObjects.Inspection;
import ca.sysavik.www.certirackinspectorLITE.DataObjects.InspectionItem;
import ca.sysavik.www.certirackinspectorLITE.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class InspectionDetailsActivityTest {

    @After
    public void tearDown() {
        stopAppProcess();
    }

    private InspectionDetailsActivity open(String job) {
        Intent intent = new Intent(app(), InspectionDetailsActivity.class);
        // A null job adds no extra at all, which opens the screen for a new job.
        if (job != null) intent.putExtra(InspectionDetailsActivity.ARG_INSPECTION_KEY, job);
        return Robolectric.buildActivity(InspectionDetailsActivity.class, intent).setup().get();
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void newJobIsNumberedDatedPrefilledAndSavedOnce() {
        storeDevice("U", false);
        InspectionDetailsActivity details = open(null);
        Calendar now = Calendar.getInstance();
        String jobnum = text(details, R.id.etJobnum);
        // A new number is "LT", one or two hex digits, "42-", the year and the zero-padded day of
        // the year. On day 5 of 2026 that could be "LT3f42-2026005".
        assertTrue(jobnum, jobnum.matches("LT[0-9a-f]{1,2}42-" + now.get(Calendar.YEAR)
                + String.format("%03d", now.get(Calendar.DAY_OF_YEAR))));
        // The date field defaults to today in year-month-day form, for example "2026-01-05".
        assertEquals(String.format("%1$tY-%1$tm-%1$td", now), text(details, R.id.etDate));
        // Company and facility are expected to be prefilled from the device stored by storeDevice.
        assertEquals("Acme Storage", text(details, R.id.etADCCompany));
        assertEquals("Plant 7", text(details, R.id.etADCFacility));
        // Without a pro device, these four controls are hidden.
        for (int id : new int[]{R.id.btnRemoveJob, R.id.btnOpenISO, R.id.btnCommentsLibrary, R.id.btnSendRawImages})
            assertEquals(View.GONE, details.findViewById(id).getVisibility());

        click(details, R.id.etDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based, so (2026, 0, 5) is January 5, shown as "2026-01-05".
        picker.updateDate(2026, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the posted date callback before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2026-01-05", text(details, R.id.etDate));

        click(details, R.id.btnADCAdd);
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        String saved = shadowOf(details).getResultIntent().getStringExtra("inspectionData");
        // The result is tilde-joined: job number, company, facility, picked date, two empty
        // fields, and the type, which defaults to "Racking".
        assertEquals(jobnum + "~Acme Storage~Plant 7~2026-01-05~~~Racking", saved);
        // With a default of true, a missing extra would fail the check; a new job reports false.
        assertFalse(shadowOf(details).getResultIntent().getBooleanExtra("inspectionUpdate", true));

        // Reopening with the saved string edits the same job. The result flags an update, and the
        // database still holds one job, now with the new facility.
        InspectionDetailsActivity again = open(saved);
        ((TextView) again.findViewById(R.id.etADCFacility)).setText("Plant 8");
        click(again, R.id.btnADCAdd);
        assertTrue(shadowOf(again).getResultIntent().getBooleanExtra("inspectionUpdate", false));
        assertEquals(1, db().getAllInspections().size());
        assertEquals("Plant 8", db().getInspectionByJobnum(jobnum).getFacility());
    }

    @Test
    public void proJobOpensWithItsFieldsTypeAndProButtons() {
        storeDevice("P", false);
        InspectionDetailsActivity details = open("LT4a42-2026351~Other Co~Depot 2~2026-12-16~~~Equipment");
        assertEquals("LT4a42-2026351", text(details, R.id.etJobnum));
        // The number of an existing job can't be edited.
        assertFalse(details.findViewById(R.id.etJobnum).isEnabled());
        assertEquals("Other Co", text(details, R.id.etADCCompany));
        assertEquals("Depot 2", text(details, R.id.etADCFacility));
        assertEquals("2026-12-16", text(details, R.id.etDate));
        // The type spinner selects the value from the last tilde field.
        assertEquals("Equipment", ((Spinner) details.findViewById(R.id.spInspectionType)).getSelectedItem().toString());
        for (int id : new int[]{R.id.btnRemoveJob, R.id.btnOpenISO, R.id.btnCommentsLibrary, R.id.btnSendRawImages, R.id.spInspectionType})
            assertEquals(View.VISIBLE, details.findViewById(id).getVisibility());
    }

    @Test
    public void shareAndSendOpenTheirScreensAndRemoveAsksThenDeletesWithItems() {
        storeDevice("U", false);
        Inspection job = storeJob("LT4a42-2026351");
        // An item is stored under the job so the removal can be checked to delete items too.
        db().addInspectionItem(new InspectionItem(job.getID(), "A1"));
        InspectionDetailsActivity details = open(job.toString());

        click(details, R.id.btnShareJob);
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(GenerateBarcodeActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(job.toString(), share.getStringExtra("inspection"));
        click(details, R.id.btnSendThisJob);
        Intent send = shadowOf(details).getNextStartedActivity();
        assertEquals(SyncProgressActivity.class.getName(), send.getComponent().getClassName());
        assertEquals(job.toString(), send.getStringExtra("Insp"));
        // The send screen gets the job under "Insp" and type code 3. The default of -1 exposes a
        // missing extra.
        assertEquals(3, send.getIntExtra("TypeCode", -1));

        click(details, R.id.btnRemoveJob);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Showing the confirmation deletes nothing; the job is still stored until the positive
        // button is clicked.
        assertEquals(1, db().getAllInspections().size());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete runs from a posted callback, so the looper is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, db().getAllInspections().size());
        // The job's items are gone as well, and the screen finishes.
        assertEquals(0, db().getInspectionItemCount(job.getID()));
        assertTrue(details.isFinishing());
    }
}
