/*
 * Robolectric tests for the ISO checklist screen, opened with a job serialized into the
 * "inspection" extra. The first test steps through the section layouts, fills checkboxes, ratings
 * and text boxes, then saves with OK. It checks the answers in the database, checks that a second
 * job keeps its defaults, and checks that a reopened screen shows the saved answers. The second
 * test checks that a job missing from the database finishes the screen during setup.
 */
package ca.sysavik.www.certirackinspectorLITE.Activities;

import static ca.sysavik.www.certirackinspectorLITE.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import ca.sysavik.www.certirackinspectorLITE.DataObjects.ISOData;
import ca.sysavik.www.certirackinspectorLITE.DataObjects.Inspection;
import ca.sysavik.www.certirackinspectorLITE.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ISOActivityTest {

    @After
    public void tearDown() {
        stopAppProcess();
    }

    private ISOActivity open(Inspection job) {
        // The job travels only as its string form; the screen looks it up in the database, as
        // aJobThatIsNotStoredClosesTheChecklist shows.
        Intent intent = new Intent(app(), ISOActivity.class).putExtra("inspection", job.toString());
        return Robolectric.buildActivity(ISOActivity.class, intent).setup().get();
    }

    private static boolean shown(Activity a, int id) {
        // Only VISIBLE counts as shown; GONE and INVISIBLE both read false.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void fillsOneSectionAtATimeSavesOnDoneAndReopensOnTheAnswers() {
        storeDevice("P", false);
        // A second job is stored so the test can check that saving one job's answers leaves the
        // other's at their defaults.
        storeJob("LT0a42-2026350");
        Inspection job = storeJob("LT4a42-2026351");
        ISOActivity iso = open(job);
        // A job with no saved answers opens with unchecked boxes and zero ratings.
        assertFalse(((CheckBox) iso.findViewById(R.id.CRACheckbox)).isChecked());
        assertEquals(0f, ((RatingBar) iso.findViewById(R.id.RPRating)).getRating(), 0f);

        // The sections work like an accordion. Opening one hides the one before, and clicking the
        // open section's button again hides it.
        iso.findViewById(R.id.ISOButton).performClick();
        assertTrue(shown(iso, R.id.ISOLayout));
        iso.findViewById(R.id.BICButton).performClick();
        assertFalse(shown(iso, R.id.ISOLayout));
        assertTrue(shown(iso, R.id.BICLayout));
        iso.findViewById(R.id.FTAButton).performClick();
        assertFalse(shown(iso, R.id.BICLayout));
        assertTrue(shown(iso, R.id.FTALayout));
        iso.findViewById(R.id.FTAButton).performClick();
        assertFalse(shown(iso, R.id.FTALayout));

        ((CheckBox) iso.findViewById(R.id.CRACheckbox)).setChecked(true);
        ((EditText) iso.findViewById(R.id.CRATextbox)).setText("Binder in office");
        ((RatingBar) iso.findViewById(R.id.RPRating)).setRating(3.5f);
        ((EditText) iso.findViewById(R.id.RPTextbox)).setText("Row 4 leans");
        ((RatingBar) iso.findViewById(R.id.FAAEWSRating)).setRating(2f);
        // OK saves the answers and finishes the screen.
        iso.findViewById(R.id.btnISOOk).performClick();
        assertTrue(iso.isFinishing());

        ISOData stored = db().getISOData(job);
        // Answers are stored as strings. A checkbox becomes "true" or "false", and a rating
        // becomes its float text, so 2f is stored as "2.0".
        assertEquals("true", stored.getISOCapacityReportsAvailable());
        assertEquals("Row 4 leans", stored.getBICRackPlumbComments());
        assertEquals("2.0", stored.getFTAFirstAidAndEyeWashStations());
        // Since this job's entry is "true", index 1 must be the other job, which still holds the
        // default "false".
        assertEquals("false", db().getISOData(db().getAllInspections().get(1)).getISOCapacityReportsAvailable());

        ISOActivity again = open(job);
        assertTrue(((CheckBox) again.findViewById(R.id.CRACheckbox)).isChecked());
        // A box left unanswered is still unchecked after reopening.
        assertFalse(((CheckBox) again.findViewById(R.id.MPWKCheckbox)).isChecked());
        assertEquals("Binder in office", ((EditText) again.findViewById(R.id.CRATextbox)).getText().toString());
        // A half-step rating such as 3.5 comes back exactly, so the delta is 0.
        assertEquals(3.5f, ((RatingBar) again.findViewById(R.id.RPRating)).getRating(), 0f);
        assertEquals("Row 4 leans", ((EditText) again.findViewById(R.id.RPTextbox)).getText().toString());
        assertEquals(2f, ((RatingBar) again.findViewById(R.id.FAAEWSRating)).getRating(), 0f);
    }

    @Test
    public void aJobThatIsNotStoredClosesTheChecklist() {
        storeDevice("P", false);
        // The string follows the tilde layout used elsewhere: job number, company, facility, date,
        // two empty fields, type. This job was never stored.
        assertTrue(open(new Inspection("LT9c42-2026352~Acme Storage~Plant 7~2026-12-17~~~Racking")).isFinishing());
    }
}
