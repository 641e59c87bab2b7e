/*
 * Exercises the item list screen for one stored job under Robolectric. setUp stores a device with
 * status "U" and background sync off, one job, and one item with severity 3, category Beam and
 * recommendation Replace. Each test opens the list with the job's tilde string and lays out its
 * RecyclerView so that row 0 exists. It then touches rows or buttons and checks the database, the
 * next started intent, dialogs, toasts and the data sources handed to the shadowed media player.
 * tearDown stops the app process after every test, so no test sees another's state.
 */
package ca.sysavik.www.certirackinspectorLITE.Activities;

import static ca.sysavik.www.certirackinspectorLITE.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import ca.sysavik.www.certirackinspectorLITE.DataObjects.Inspection;
import ca.sysavik.www.certirackinspectorLITE.DataObjects.InspectionItem;
import ca.sysavik.www.certirackinspectorLITE.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class InspectionItemListActivityTest {

    /**
     * Every data source given to a shadow MediaPlayer is appended here by the provider set in
     * setUp. Tests read it in polling loops while playback may add to it, which is why a
     * copy-on-write list is used.
     */
    private final List<DataSource> played = new CopyOnWriteArrayList<>();
    /**
     * This is the job stored in setUp. Its ID ties items to it, and its toString form is what the
     * list screen receives.
     */
    private Inspection job;

    @Before
    public void setUp() {
        // Logs each source the shadow player is asked to play and reports it as 500 ms long with
        // no preparation delay. Without a MediaInfo the shadow player would not accept the source.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> { played.add(ds); return new ShadowMediaPlayer.MediaInfo(500, 0); });
        // With status "U" the first test shows that the recommendation is left out of the row
        // text. Tests that need "P" behaviour store a new device before calling open().
        storeDevice("U", false);
        job = storeJob("LT4a42-2026351");
        // This seeded item is the only row until a test adds more, so row(list) always finds it at
        // position 0.
        InspectionItem item = new InspectionItem(job.getID(), "A1");
        item.setSeverity("3");
        item.setCategory("Beam");
        item.setRecommendation("Replace");
        db().addInspectionItem(item);
    }

    @After
    public void tearDown() {
        stopAppProcess();
    }

    /**
     * Builds a fresh activity on each call, so a device or item stored before the call shows in
     * the new screen, as the first two tests rely on.
     */
    private InspectionItemListActivity open() {
        Intent intent = new Intent(app(), InspectionItemListActivity.class).putExtra("inspection", job.toString());
        return layOut(Robolectric.buildActivity(InspectionItemListActivity.class, intent).setup().get());
    }

    /**
     * Measures the list at an exact 480 by 800 and lays it out so that its rows are bound as child
     * views before row() reads child 0. The tests call it again after a delete so the children
     * reflect the adapter's new contents.
     */
    private static InspectionItemListActivity layOut(InspectionItemListActivity list) {
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.item_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return list;
    }

    private View row(InspectionItemListActivity list) {
        return ((RecyclerView) list.findViewById(R.id.item_list)).getChildAt(0);
    }

    private String rowText(InspectionItemListActivity list) {
        return ((TextView) row(list).findViewById(R.id.content)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls see successive
     * launches, and a call after nothing was started returns null.
     */
    private Intent next(InspectionItemListActivity list) {
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void listsItemsWithTheRecommendationForProOnly() {
        // The row text reads "severity: label - category : recommendation", and the recommendation
        // is blank on a "U" device. Storing "P" and reopening adds "Replace".
        assertEquals("3: A1 - Beam : ", rowText(open()));
        storeDevice("P", false);
        assertEquals("3: A1 - Beam : Replace", rowText(open()));
    }

    @Test
    public void plusAddsASeverityFiveItemAndLongPressCopiesOne() throws Exception {
        InspectionItemListActivity list = open();
        // The plus button stores a new item for this job and opens the detail screen with that
        // item's ID as a string extra.
        list.findViewById(R.id.fab).performClick();
        Intent added = next(list);
        assertEquals(InspectionItemDetailActivity.class.getName(), added.getComponent().getClassName());
        InspectionItem item = db().getInspectionItem(Long.parseLong(added.getStringExtra("item_id")));
        assertEquals("5", item.getSeverity());
        assertEquals(job.getID(), item.getInspectionID());

        // Holding the row past a second copies its item instead of opening it. The count of 3
        // below is the seeded item, the plus button's item and the copy.
        touch(row(list), MotionEvent.ACTION_DOWN, 1);
        Thread.sleep(1050); // the row times the press with the wall clock
        touch(row(list), MotionEvent.ACTION_UP, 1);
        InspectionItem copy = db().getInspectionItem(Long.parseLong(next(list).getStringExtra("item_id")));
        assertEquals(3, db().getInspectionItemCount(job.getID()));
        assertEquals("Beam", copy.getCategory());
        assertEquals("3", copy.getSeverity());
        // The copy keeps category and severity, but its label is empty.
        assertEquals("", copy.getInspectionLabel());
    }

    /**
     * Sends one full two-finger tap per pass: first finger down, second pointer down, second
     * pointer up, first finger up. The pointer index 1 is shifted into the action's index bits, so
     * ACTION_POINTER_DOWN (5) becomes 5 | (1 << 8) = 261, and ACTION_POINTER_UP (6) becomes 262.
     */
    private void twoFingerTap(View row, int times) {
        int pointerUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        for (int i = 0; i < times; i++) {
            touch(row, MotionEvent.ACTION_DOWN, 1);
            touch(row, pointerDown, 2);
            touch(row, pointerUp, 2);
            touch(row, MotionEvent.ACTION_UP, 1);
        }
    }

    @Test
    public void twoFingerGestureDeletesOnAProDeviceAfterYes() {
        // On a "U" device two quick two-finger taps raise no dialog and delete nothing.
        twoFingerTap(row(open()), 2);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, db().getInspectionItemCount(job.getID()));

        storeDevice("P", false);
        db().addInspectionItem(new InspectionItem(job.getID(), "A2"));
        InspectionItemListActivity list = open();
        // On a "P" device the same pair of taps asks first, and both items stay until the positive
        // button is clicked.
        twoFingerTap(row(list), 2);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, db().getInspectionItemCount(job.getID()));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted on the main thread so that the delete and the list refresh have
        // happened before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, db().getInspectionItemCount(job.getID()));
        layOut(list);
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.item_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(list).getVisibility());
        // The row that survives is A2, so the taps deleted the row they were made on, which is the
        // seeded A1.
        assertTrue(rowText(list).contains(" A2 "));
    }

    @Test
    public void aLoneTwoFingerTapLapsesAfterASecond() throws Exception {
        storeDevice("P", false);
        InspectionItemListActivity list = open();
        // The two single two-finger taps are more than a second apart, so they never form a pair
        // and no dialog appears.
        twoFingerTap(row(list), 1);
        Thread.sleep(1050); // the row times the taps with the wall clock
        twoFingerTap(row(list), 1);
        assertNull(ShadowDialog.getLatestDialog());
        // Waits again so the second lone tap has also lapsed. The plain tap that follows is then
        // taken as an open, and it starts the detail screen.
        Thread.sleep(1050);
        touch(row(list), MotionEvent.ACTION_DOWN, 1);
        touch(row(list), MotionEvent.ACTION_UP, 1);
        assertEquals(InspectionItemDetailActivity.class.getName(), next(list).getComponent().getClassName());
    }

    /**
     * Native graphics mode makes the rendered bitmap hold real pixels, which the colour checks of
     * the three buttons need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void holdingRecordWritesAFileAndItsLogRowAndPlayPlaysTheNewest() throws Exception {
        InspectionItemListActivity list = open();
        View rec = list.findViewById(R.id.recfab);
        Bitmap shown = screen(list);
        assertEquals(0xFFD32F2F, colourAt(shown, rec));
        assertEquals(0xFF2E7D32, colourAt(shown, list.findViewById(R.id.playfab)));
        assertEquals(0xFFFFFFFF, colourAt(shown, list.findViewById(R.id.fab)));
        // A press and release on the record button writes exactly one mp3 into the app's external
        // music folder and logs it.
        touch(rec, MotionEvent.ACTION_DOWN, 1);
        touch(rec, MotionEvent.ACTION_UP, 1);
        File dir = list.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        String[] names = dir.list();
        assertEquals(1, names.length);
        // The name is a yyyyMMdd.HHmmss timestamp, then "_DEV_", the stored device's ident and the
        // job number.
        assertTrue(names[0], names[0].matches("\\d{8}\\.\\d{6}_DEV_LT2026351042_LT4a42-2026351\\.mp3"));
        String recorded = new File(dir, names[0]).getAbsolutePath();
        assertEquals(List.of(recorded), db().getAllAudioFilenames());
        // A recording made on this device is logged as already played.
        assertTrue(db().getUnplayedAudioFilenames().isEmpty());

        // Creates a file on disk only, with the same date, a time of 000000 and no log row. Play
        // must choose the newest recording, never this earlier one.
        File older = new File(dir, names[0].substring(0, 9) + "000000_DEV_LT2026351042_A.mp3");
        assertTrue(older.createNewFile());
        list.findViewById(R.id.playfab).performClick();
        // Polls for up to 500 × 10 ms = 5 s until the player has been given the new recording.
        for (int i = 0; i < 500 && !played.contains(DataSource.toDataSource(recorded)); i++) Thread.sleep(10);
        assertEquals(DataSource.toDataSource(recorded), played.get(played.size() - 1));
        assertFalse(played.contains(DataSource.toDataSource(older.getAbsolutePath())));

        // A long press on play opens the audio log screen instead of playing.
        list.findViewById(R.id.playfab).performLongClick();
        assertEquals(AudioLogActivity.class.getName(), next(list).getComponent().getClassName());
    }

    @Test
    @Config(shadows = Microphone.class)
    public void aHeldMicrophoneRecordsNothingAndACancelledHoldEndsTheRecording() {
        InspectionItemListActivity list = open();
        View rec = list.findViewById(R.id.recfab);
        File dir = list.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        // While held is set, a press and release only shows the start-failed toast and writes
        // neither a file nor a log row. The flag is cleared straight after so that the next
        // recording can start.
        Microphone.held = true;
        touch(rec, MotionEvent.ACTION_DOWN, 1);
        touch(rec, MotionEvent.ACTION_UP, 1);
        Microphone.held = false;
        assertEquals("Cannot record: start failed.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, dir.list().length);
        assertTrue(db().getAllAudioFilenames().isEmpty());

        // A cancelled touch ends the recording the same way a release does, so one log row
        // results.
        touch(rec, MotionEvent.ACTION_DOWN, 1);
        touch(rec, MotionEvent.ACTION_CANCEL, 1);
        assertEquals(1, db().getAllAudioFilenames().size());
    }

    @Test
    public void unplayedRecordingsArePlayedAndFlagged() throws Exception {
        File dir = app().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        // The name carries the current time, a different device ident and a different job number
        // from the device stored here.
        String fetched = new File(dir, new SimpleDateFormat("yyyyMMdd.HHmmss").format(new Date()) + "_DEV_LT0000000099_LT0b99-2026350.mp3").getAbsolutePath();
        new File(fetched).createNewFile();
        db().addAudioLogSyncFile(fetched);
        open();
        // Polls for up to 200 × 50 ms = 10 s, idling the main looper on each pass so that work
        // posted back after playback can clear the unplayed flag.
        for (int i = 0; i < 200 && !db().getUnplayedAudioFilenames().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(db().getUnplayedAudioFilenames().isEmpty());
        for (int i = 0; i < 500 && !played.contains(DataSource.toDataSource(fetched)); i++) Thread.sleep(10);
        assertTrue(played.contains(DataSource.toDataSource(fetched)));
    }
}
