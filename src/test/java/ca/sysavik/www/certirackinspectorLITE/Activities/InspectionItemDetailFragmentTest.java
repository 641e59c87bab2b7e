/*
 * Robolectric tests for the single-item editor, hosted by InspectionItemDetailActivity and opened
 * with the id of one item stored under a job. open() stores the device, adds the item, grants
 * camera and storage read permissions, builds the activity and idles the main looper. newItem
 * stores the job on first use so every item in a test shares it, and stored() rereads the opened
 * item through itemId. The tests cover field display and saving, severity colours and remediation
 * periods, scans, next-label suggestions, gallery and camera images, a failing recorder, and the
 * comments library. MediaProvider answers document and media-store lookups from a static map of
 * ids to files.
 */
package ca.sysavik.www.certirackinspectorLITE.Activities;

import static ca.sysavik.www.certirackinspectorLITE.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import ca.sysavik.www.certirackinspectorLITE.DataObjects.Inspection;
import ca.sysavik.www.certirackinspectorLITE.DataObjects.InspectionItem;
import ca.sysavik.www.certirackinspectorLITE.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InspectionItemDetailFragmentTest {

    /**
     * Set by the first newItem call in a test and reused after that.
     */
    private Inspection job;
    /**
     * Id returned when open() added the item; stored() reads it back.
     */
    private long itemId;

    @After
    public void tearDown() {
        stopAppProcess();
    }

    /** A stored job with one stored item, set up by the given item before it is added. */
    private InspectionItemDetailActivity open(String proStatus, InspectionItem item) {
        // The device is stored before the item, so the pro-dependent controls follow proStatus.
        storeDevice(proStatus, false);
        itemId = db().addInspectionItem(item);
        // Granting these up front lets the camera and gallery flows start without asking for
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity a = Robolectric.buildActivity(InspectionItemDetailActivity.class,
                new Intent(app(), InspectionItemDetailActivity.class).putExtra("item_id", String.valueOf(itemId)))
                .setup().get();
        // Runs anything the screen posted to the main looper during setup before the test reads
        // its views.
        idle();
        return (InspectionItemDetailActivity) a;
    }

    private InspectionItem newItem() {
        // Only the first call stores a job; later calls attach new items to the same job.
        if (job == null) job = storeJob("LT4a42-2026351");
        return new InspectionItem(job.getID());
    }

    private InspectionItem stored() {
        return db().getInspectionItem(itemId);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String spin(Activity a, int id) {
        return ((Spinner) a.findViewById(id)).getSelectedItem().toString();
    }

    private static void pick(Activity a, int id, String value) {
        Spinner s = a.findViewById(id);
        // Selects the entry whose text equals value; if nothing matches, the selection is left as
        // it was.
        for (int i = 0; i < s.getCount(); i++) {
            if (s.getItemAtPosition(i).toString().equals(value)) s.setSelection(i);
        }
        // Idling lets the spinner's selection listener run before the test reads dependent views.
        idle();
    }

    private static int band(Activity a) {
        // Assumes the band's background is a ColorDrawable; any other drawable fails with
        // ClassCastException.
        return ((ColorDrawable) a.findViewById(R.id.severity_color).getBackground()).getColor();
    }

    @Test
    public void everyFieldIsShownAndSavedOnDone() {
        InspectionItem item = newItem();
        item.setInspectionLabel("A7");
        item.setSlotLocation("Aisle 3 bay 2");
        item.setCategory("Beam");
        item.setSeverity("5");
        item.setDisposition("Repair");
        item.setCorrectiveAction("Unload the bay");
        item.setRecommendation("Replace beam");
        item.setRemediationPeriod("Within 14 days");
        item.setComments("Bent");
        item.setRecurring("Y");
        item.setExpertOpinion("Y");
        // Added notes hold a JSON object whose posttype and postheight keys fill the two extra
        // fields.
        item.setAddedNotes("{\"posttype\":\"C3\",\"postheight\":\"12 ft\"}");
        Activity a = open("P", item);

        assertEquals("A7", text(a, R.id.inspection_tag));
        assertEquals("Aisle 3 bay 2", text(a, R.id.slotlocation_tag));
        assertEquals("Beam", spin(a, R.id.categorySpin));
        assertEquals("5", spin(a, R.id.severity));
        assertEquals("Repair", spin(a, R.id.dispositionSpin));
        assertEquals("Unload the bay", spin(a, R.id.correctiveActionSpin));
        assertEquals("Replace beam", spin(a, R.id.recommendedrepairSpin));
        assertEquals("Within 14 days", spin(a, R.id.remediationPeriodSpin));
        assertEquals("Bent", text(a, R.id.comments));
        assertTrue(((Switch) a.findViewById(R.id.recurring_switch)).isChecked());
        // The supervisor flag was never set on the item, so its switch starts off.
        assertFalse(((Switch) a.findViewById(R.id.supervisorNotified)).isChecked());
        assertTrue(((Switch) a.findViewById(R.id.expert_opinion)).isChecked());
        assertEquals("C3", text(a, R.id.extra_fields_post_type));
        assertEquals("12 ft", text(a, R.id.extra_fields_post_height));

        ((EditText) a.findViewById(R.id.inspection_tag)).setText("B1");
        ((EditText) a.findViewById(R.id.slotlocation_tag)).setText("Aisle 4");
        ((EditText) a.findViewById(R.id.tech_notes)).setText("Forklift damage");
        ((EditText) a.findViewById(R.id.comments)).setText("Twisted");
        pick(a, R.id.categorySpin, "Upright");
        pick(a, R.id.dispositionSpin, "Replace");
        pick(a, R.id.correctiveActionSpin, "Re-level");
        pick(a, R.id.recommendedrepairSpin, "Re-anchor");
        pick(a, R.id.remediationPeriodSpin, "Within 7 days");
        // performClick toggles each switch. Recurring goes from Y to N, supervisor from off to Y,
        // and expert opinion from Y to N.
        a.findViewById(R.id.recurring_switch).performClick();
        a.findViewById(R.id.supervisorNotified).performClick();
        a.findViewById(R.id.expert_opinion).performClick();
        ((EditText) a.findViewById(R.id.extra_fields_post_type)).setText("D4");
        ((EditText) a.findViewById(R.id.extra_fields_post_height)).setText("16 ft");
        a.findViewById(R.id.done).performClick();
        idle();

        assertTrue(a.isFinishing());
        InspectionItem s = stored();
        // Severity keeps its loaded "5". The tech notes field is saved as user comments, and the
        // comments field as comments.
        assertEquals(Arrays.asList("B1", "Aisle 4", "Forklift damage", "Twisted", "Upright", "5", "Replace",
                        "Re-level", "Re-anchor", "Within 7 days", "N", "Y", "N"),
                Arrays.asList(s.getInspectionLabel(), s.getSlotLocation(), s.getUserComments(), s.getComments(),
                        s.getCategory(), s.getSeverity(), s.getDisposition(), s.getCorrectiveAction(),
                        s.getRecommendation(), s.getRemediationPeriod(), s.getRecurring(), s.getSupervisorNotified(),
                        s.getExpertOpinion()));
        // Checking for each key-value pair with contains keeps the check independent of key order
        // in the JSON.
        assertTrue(s.getAddedNotes(), s.getAddedNotes().contains("\"posttype\":\"D4\""));
        assertTrue(s.getAddedNotes(), s.getAddedNotes().contains("\"postheight\":\"16 ft\""));
    }

    @Test
    public void severitySetsTheBandAndAUserChangeSetsTheRemediationPeriod() {
        InspectionItem item = newItem();
        item.setSeverity("2");
        item.setRemediationPeriod("Within 7 days");
        Activity a = open("U", item);
        // On load, severity 2 gives a green band, and the stored remediation period is kept rather
        // than replaced.
        assertEquals(Color.GREEN, band(a));
        assertEquals("Within 7 days", spin(a, R.id.remediationPeriodSpin));

        // A user pick sets both band and period: 5 gives yellow and "Within 30 days", 8 red and
        // "Immediately", 7 red and "Within 24 hours", 3 green and "Next inspection".
        pick(a, R.id.severity, "5");
        assertEquals(Color.YELLOW, band(a));
        assertEquals("Within 30 days", spin(a, R.id.remediationPeriodSpin));
        pick(a, R.id.severity, "8");
        assertEquals(Color.RED, band(a));
        assertEquals("Immediately", spin(a, R.id.remediationPeriodSpin));
        pick(a, R.id.severity, "7");
        assertEquals(Color.RED, band(a));
        assertEquals("Within 24 hours", spin(a, R.id.remediationPeriodSpin));
        pick(a, R.id.severity, "3");
        assertEquals(Color.GREEN, band(a));
        assertEquals("Next inspection", spin(a, R.id.remediationPeriodSpin));
    }

    /** Clicks the button, checks the scanner was started and answers it. */
    private void scan(Activity a, int button, int resultCode, String contents) {
        a.findViewById(button).performClick();
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(BarcodeScanActivity.class.getName(), started.getComponent().getClassName());
        // The reply always carries "inspectionData", even on a cancel where the contents are null.
        shadowOf(a).receiveResult(started, resultCode, new Intent().putExtra("inspectionData", contents));
        idle();
    }

    @Test
    public void aScanFillsTagSlotNotesAndComments() {
        Activity a = open("U", newItem());
        // Each scan button fills its own field with the scanned text.
        scan(a, R.id.scan_inspection_tag, Activity.RESULT_OK, "A0017");
        scan(a, R.id.scan_slotlocation, Activity.RESULT_OK, "R12-B3");
        scan(a, R.id.scan_tech_note, Activity.RESULT_OK, "Note 5");
        scan(a, R.id.scan_comments, Activity.RESULT_OK, "Rust");
        assertEquals("A0017", text(a, R.id.inspection_tag));
        assertEquals("R12-B3", text(a, R.id.slotlocation_tag));
        assertEquals("Note 5", text(a, R.id.tech_notes));
        assertEquals("Rust", text(a, R.id.comments));
    }

    @Test
    public void cancellingTheTagScanSuggestsTheNextLabel() {
        InspectionItem other = newItem();
        other.setInspectionLabel("A9");
        // The other item is in the same job, so it counts when the next label is suggested.
        db().addInspectionItem(other);
        Activity a = open("U", newItem());
        // Cancelling the scan suggests the next label, and the number grows past a digit boundary:
        // "A9" gives "A10".
        scan(a, R.id.scan_inspection_tag, Activity.RESULT_CANCELED, null);
        assertEquals("A10", text(a, R.id.inspection_tag));

        other = newItem();
        other.setInspectionLabel("A10");
        db().addInspectionItem(other);
        // The suggestion reads the database on each cancel, so "A10", added while the screen is
        // open, gives "A11".
        scan(a, R.id.scan_inspection_tag, Activity.RESULT_CANCELED, null);
        assertEquals("A11", text(a, R.id.inspection_tag));

        other = newItem();
        other.setInspectionLabel("AB007");
        db().addInspectionItem(other);
        scan(a, R.id.scan_inspection_tag, Activity.RESULT_CANCELED, null);
        // After "AB007" is added, the suggestion is "AB008"; the letters and zero padding are
        // kept.
        assertEquals("AB008", text(a, R.id.inspection_tag));
    }

    /** The media store as a device has it: a picked document "image:<id>" and the file of each id. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Maps a media id to an absolute file path. It is static so galleryPhoto and both
         * registered authorities share it, and it is never cleared between tests.
         */
        static final java.util.Map<String, String> FILES = new java.util.HashMap<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
            // A query with no selection is the document lookup and returns one row holding the
            // uri's document id, for example "image:57".
            if (sel == null) {
                MatrixCursor c = new MatrixCursor(new String[]{"document_id"});
                c.addRow(new Object[]{DocumentsContract.getDocumentId(uri)});
                return c;
            }
            // With a selection, this is the media-store lookup. args must then be non-empty; it
            // returns args[0] and its path, or a null path for an unknown id.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{args[0], FILES.get(args[0])});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static void writePhoto(File f) throws Exception {
        // Writes a blank 8 by 8 RGB JPEG with desktop ImageIO, which is available because
        // Robolectric runs on the JVM.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", f);
    }

    /** A photo in the device's gallery, as the picker returns it. */
    private static Uri galleryPhoto(String id) throws Exception {
        // The file goes under the app's external files directory as DCIM/IMG_<id>.jpg; mkdirs
        // creates DCIM on first use.
        File f = new File(app().getExternalFilesDir(null), "DCIM/IMG_" + id + ".jpg");
        f.getParentFile().mkdirs();
        writePhoto(f);
        MediaProvider.FILES.put(id, f.getAbsolutePath());
        // The document id "image:<id>" is what MediaProvider hands back in its document lookup.
        return DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:" + id);
    }

    /** An app on the device that answers the action (the gallery picker, the camera). */
    private static void installAppFor(String action, String type) throws Exception {
        // hashCode gives each action its own component name, so installing for two actions
        // registers two activities.
        ComponentName c = new ComponentName("com.example.device", "com.example.device.App" + action.hashCode());
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        pm.addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(action);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        // A null type registers a filter on the action alone, which is what the camera intent
        // needs.
        if (type != null) f.addDataType(type);
        pm.addIntentFilterForActivity(c, f);
    }

    @Test
    public void pickedGalleryImagesFillTheSlotsAndAreStored() throws Exception {
        // The provider is registered under both authorities: the documents one answers the id
        // lookup, and the MediaStore one answers the path lookup.
        Robolectric.setupContentProvider(MediaProvider.class, "com.android.providers.media.documents");
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // Without an app for ACTION_GET_CONTENT, the picker intent would have nothing to resolve
        // to.
        installAppFor(Intent.ACTION_GET_CONTENT, "image/*");
        Activity a = open("P", newItem());

        // A long click on an image slot starts a chooser that wraps an ACTION_GET_CONTENT intent
        // in EXTRA_INTENT.
        a.findViewById(R.id.interimImg2).performLongClick();
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(galleryPhoto("57")));
        idle();
        // The slot stores the file path found through the media store, not the content uri.
        assertEquals(MediaProvider.FILES.get("57"), stored().getInterimImg2());
        assertNotNull(((ImageView) a.findViewById(R.id.interimImg2)).getDrawable());
        // A pick from a provider with no file on the device leaves the slot as it was.
        a.findViewById(R.id.interimImg2).performLongClick();
        chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.cloud/photo/9")));
        idle();
        assertEquals(MediaProvider.FILES.get("57"), stored().getInterimImg2());

        // A multiple pick arrives as ClipData, and the files fill the slots in order: ids 61, 62
        // and 63 land in beforeImg1, beforeImg2 and interimImg1.
        a.findViewById(R.id.btnSelMultiple).performClick();
        chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        // newRawUri with an empty label holds the first uri, and addItem appends the others in
        // order.
        ClipData clip = ClipData.newRawUri("", galleryPhoto("61"));
        clip.addItem(new ClipData.Item(galleryPhoto("62")));
        clip.addItem(new ClipData.Item(galleryPhoto("63")));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, picked);
        idle();
        InspectionItem s = stored();
        assertEquals(Arrays.asList(MediaProvider.FILES.get("61"), MediaProvider.FILES.get("62"), MediaProvider.FILES.get("63")),
                Arrays.asList(s.getBeforeImg1(), s.getBeforeImg2(), s.getInterimImg1()));
        assertNotNull(((ImageView) a.findViewById(R.id.beforeImg1)).getDrawable());
        assertNotNull(((ImageView) a.findViewById(R.id.interimImg1)).getDrawable());
    }

    @Test
    public void aCameraPhotoIsStoredWithItsPath() throws Exception {
        // Only a camera app is installed; this flow uses no media provider.
        installAppFor(MediaStore.ACTION_IMAGE_CAPTURE, null);
        Activity a = open("U", newItem());
        a.findViewById(R.id.beforeImg1).performClick();
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output uri comes from the app's own provider authority, and its last segment is the
        // file name.
        assertEquals("ca.sysavik.www.certirackinspectorLITE.provider", output.getAuthority());
        // The test writes the photo where the camera would, in the external Pictures directory
        // under that name, before returning the result.
        writePhoto(new File(app().getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()));
        // With null data, the editor must use the output it chose before starting the camera.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        File photo = new File(stored().getBeforeImg1());
        assertEquals(output.getLastPathSegment(), photo.getName());
        // A non-zero length shows the stored path points at the written file.
        assertTrue(photo.length() > 0);
        assertNotNull(((ImageView) a.findViewById(R.id.beforeImg1)).getDrawable());

        // A camera that hands back its output uri as the result's data.
        a.findViewById(R.id.beforeImg2).performClick();
        camera = shadowOf(a).getNextStartedActivityForResult().intent;
        output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePhoto(new File(app().getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(output));
        idle();
        assertEquals(output.getLastPathSegment(), new File(stored().getBeforeImg2()).getName());
    }

    @Test
    @Config(shadows = Microphone.class)
    public void aHeldMicrophoneRecordsNothing() {
        Activity a = open("U", newItem());
        View rec = a.findViewById(R.id.recfab);
        // The static held flag is set around the touch and reset before the checks, so later tests
        // in the same JVM don't see it.
        Microphone.held = true;
        // Presses and releases the record button with one pointer.
        touch(rec, MotionEvent.ACTION_DOWN, 1);
        touch(rec, MotionEvent.ACTION_UP, 1);
        Microphone.held = false;
        assertEquals("Cannot record: start failed.", ShadowToast.getTextOfLatestToast());
        // No audio file is left in the Music directory, and no audio filename was stored.
        assertEquals(0, a.getExternalFilesDir(Environment.DIRECTORY_MUSIC).list().length);
        assertTrue(db().getAllAudioFilenames().isEmpty());
    }

    @Test
    public void theCommentsButtonListsTheLibraryOnProAndFillsThePick() {
        Activity a = open("P", newItem());
        Button list = a.findViewById(R.id.scan_comments);
        // On a pro device the comments scan button reads "List" and opens the comments library
        // instead of the scanner.
        assertEquals("List", list.getText().toString());
        list.performClick();
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CommentsCheckboxListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(job.toString(), started.getStringExtra("insp"));
        // The library gets the job under "insp" and mode "1" as a string; the pick comes back
        // under "selectedComment".
        assertEquals("1", started.getStringExtra("mode"));
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("selectedComment", "Bent upright"));
        idle();
        assertEquals("Bent upright", text(a, R.id.comments));
    }

    @Test
    public void theCommentsFieldSuggestsTheJobsChosenComments() throws Exception {
        // Three library comments are stored with ids 1 to 3. Only 1 and 3 are chosen for the job,
        // so the field starts with two suggestions.
        db().addComment(1, "Bent upright", "", 0, 1);
        db().addComment(2, "Bent beam", "", 0, 2);
        db().addComment(3, "Missing pin", "", 0, 3);
        InspectionItem item = newItem();
        // The chosen list is set after newItem has stored the job and before open, so the editor
        // reads it as it loads.
        db().setInspectionCommentsList(new ArrayList<>(Arrays.asList("1", "3")), job);
        Activity a = open("U", item);
        AutoCompleteTextView comments = a.findViewById(R.id.comments);
        assertEquals(2, comments.getAdapter().getCount());
        comments.setText("Be");
        // The adapter filters the suggestions on its own thread.
        for (long end = System.currentTimeMillis() + 5000; comments.getAdapter().getCount() == 2 && System.currentTimeMillis() < end; idle()) {
            Thread.sleep(10);
        }
        assertEquals(1, comments.getAdapter().getCount());
        assertEquals("Bent upright", comments.getAdapter().getItem(0));
    }
}
