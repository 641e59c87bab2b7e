/*
 * Drives the app's sync paths end to end against a local report server started fresh for each test
 * on port 8765 in its own temporary data folder. Each test stores a device record and jobs through
 * TestSupport, opens the settings or sync screen as a user would, and presses a button. It then
 * polls with await until the server's files show the upload. The helpers read back what the server
 * stored (outbox text, item property files, job folders) and what the app stored (sync ids by
 * UUID), so the assertions compare both sides.
 */
package ca.sysavik.www.certirackinspectorLITE.Helpers;

import static ca.sysavik.www.certirackinspectorLITE.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.WorkManager;

import ca.sysavik.www.certirackinspectorLITE.Activities.DeviceConfigActivity;
import ca.sysavik.www.certirackinspectorLITE.Activities.RNWInspectionHomeActivity;
import ca.sysavik.www.certirackinspectorLITE.Activities.SyncProgressActivity;
import ca.sysavik.www.certirackinspectorLITE.DataObjects.ISOData;
import ca.sysavik.www.certirackinspectorLITE.DataObjects.Inspection;
import ca.sysavik.www.certirackinspectorLITE.DataObjects.InspectionItem;
import ca.sysavik.www.certirackinspectorLITE.R;

import com.sun.net.httpserver.HttpServer;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Reader;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import reportserver.ReportServer;

/** The jobs that reach the report server, against the stand-in in stubs/ on the URL strings' port. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    /**
     * The server's data folder: the helpers below read its outbox, items and jobs entries, and
     * tests write version.txt into it.
     */
    private File data;

    @Before
    public void startServer() throws Exception {
        data = tmp.newFolder("server");
        // Port 8765 is fixed, so the server must be up before any screen sends a request, and each
        // test starts from an empty data folder.
        server = ReportServer.start(8765, data);
    }

    @After
    public void stopServer() {
        // Empties the shadow's running-process list first, so loops that check for the app's
        // process can end, then stops the server with no grace delay.
        stopAppProcess();
        server.stop(0);
    }

    /** Waits up to 30 s for the background work, running what it posts to the screen meanwhile. */
    private static void await(Callable<Boolean> done) throws Exception {
        // Each round first idles the main looper so UI updates posted by worker threads land
        // before the condition is read. The condition is checked before the deadline, so a success
        // on the final round still passes, and the loop sleeps 50 ms between rounds.
        for (long end = System.currentTimeMillis() + 30000; ; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    private String outbox() throws Exception {
        File f = new File(data, "outbox.txt");
        // Returns an empty string when nothing has been mailed yet, which reports() counts as
        // zero.
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : "";
    }

    private int reports() throws Exception {
        String o = outbox();
        // Only a file ending in a blank line is counted, so one caught mid-write counts as zero.
        // Otherwise the split with limit -1 keeps trailing pieces and gives one more piece than
        // headers: two headers give three pieces, hence two reports.
        return o.endsWith("\n\n") ? o.split("==== Inspection report", -1).length - 1 : 0;
    }

    /** The server's stored items, by id. */
    private List<Properties> serverItems() throws Exception {
        List<Properties> items = new ArrayList<>();
        // Only .properties files count, and each file's name without the extension is the id the
        // server gave the item.
        File[] files = new File(data, "items").listFiles((d, n) -> n.endsWith(".properties"));
        // Sorting by path makes the order stable, but it is lexical, so an id of "10" sorts before
        // "9".
        Arrays.sort(files);
        for (File f : files) {
            Properties p = new Properties();
            try (Reader in = Files.newBufferedReader(f.toPath())) { p.load(in); }
            // _id is added so a test can match a server record to the local item's sync id.
            p.setProperty("_id", f.getName().replace(".properties", ""));
            items.add(p);
        }
        return items;
    }

    private static InspectionItem addItem(Inspection job, String label, String img) {
        InspectionItem item = new InspectionItem(job.getID(), label);
        // The slot location is always "A-" plus the label, which the send tests compare with the
        // server's SL property.
        item.setSlotLocation("A-" + label);
        item.setBeforeImg1(img);
        db().addInspectionItem(item);
        return item;
    }

    /**
     * Re-reads the item from the database by scanning every job's items, so sync ids written
     * during a sync are visible; returns null when no item has the UUID.
     */
    private static InspectionItem stored(String uuid) {
        for (Inspection j : db().getAllInspections())
            for (InspectionItem i : db().getAllInspectionItems(j.getID())) if (i.getUUID().equals(uuid)) return i;
        return null;
    }

    /** Opens the sync screen as the app does and presses Start. */
    private static SyncProgressActivity send(int typeCode, Inspection job) {
        // TypeCode picks the sync mode, and the job is passed as its toString() text only when one
        // is given; the all-jobs modes pass null.
        Intent intent = new Intent(app(), SyncProgressActivity.class).putExtra("TypeCode", typeCode);
        if (job != null) intent.putExtra("Insp", job.toString());
        SyncProgressActivity screen = Robolectric.buildActivity(SyncProgressActivity.class, intent).setup().get();
        screen.findViewById(R.id.btnSyncStart).performClick();
        return screen;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static DeviceConfigActivity settings() {
        return Robolectric.buildActivity(DeviceConfigActivity.class).setup().get();
    }

    @Test
    public void statusCheckShowsUnregisteredFromTheLicenceServer() {
        // With a PRO status of P the status button shows PRO before any check, and the click
        // replaces that with the server's answer.
        storeDevice("P", false);
        DeviceConfigActivity screen = settings();
        assertEquals("PRO", text(screen, R.id.btnADCVerify));
        screen.findViewById(R.id.btnADCVerify).performClick();
        assertEquals("Unregistered", text(screen, R.id.btnADCVerify));
    }

    @Test
    public void updateCheckSaysNoneAtTheSameVersionAndOffersANewerOne() throws Exception {
        storeDevice("U", false);
        DeviceConfigActivity screen = settings();
        screen.findViewById(R.id.btnCheckUpdates).performClick();
        assertEquals("No updates found", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Writing 1.4 into the server's version file makes the next check find a newer release and
        // offer it in a dialog.
        Files.write(new File(data, "version.txt").toPath(), "1.4".getBytes());
        screen.findViewById(R.id.btnCheckUpdates).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs anything the button's handler posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(app().getString(R.string.report_server_apk_url), browser.getDataString());
    }

    @Test
    public void commentsDownloadFillsTheLibrary() {
        storeDevice("P", false);
        settings().findViewById(R.id.btnGetComments).performClick();
        ArrayList<String> library = db().getCommentsList();
        assertEquals(6, library.size());
        assertEquals("1~Upright damaged: unload the bay and replace the upright.~0", library.get(0));
    }

    @Test
    public void sendThisJobStoresIdsShowsProgressAndMailsTheReportWithTheIsoChecklist() throws Exception {
        storeDevice("P", false);
        Inspection job = storeJob("LT4a42-2026351");
        ISOData iso = new ISOData();
        iso.setISOCapacitySignagePosted("true");
        db().saveISOData(job, iso);
        InspectionItem a = addItem(job, "A0017", ""), b = addItem(job, "A0018", "");
        // An item on a second job, which a one-job sync must leave unsent, so the server ends up
        // holding exactly two items.
        addItem(storeJob("LT0b42-2026352"), "B0001", "");

        SyncProgressActivity screen = send(SyncProgressActivity.SYNC_ONE, job);
        await(() -> reports() == 1);
        assertEquals("1 of 1", text(screen, R.id.sync_progress_text));
        assertEquals("2 of 2", text(screen, R.id.sync_sub_progress_text));

        List<Properties> items = serverItems();
        assertEquals(2, items.size());
        for (Properties p : items) {
            // Each server record is matched to a local item by UUID. Its file name must equal the
            // sync id the app stored back, and IYPSB must carry the job number.
            InspectionItem mine = stored(p.getProperty("UUID"));
            assertEquals(p.getProperty("_id"), mine.getSyncId());
            assertEquals("A-" + mine.getInspectionLabel(), p.getProperty("SL"));
            assertEquals("LT4a42-2026351", p.getProperty("IYPSB"));
        }
        assertNotEquals(stored(a.getUUID()).getSyncId(), stored(b.getUUID()).getSyncId());
        assertTrue(outbox(), outbox().contains("job LT4a42-2026351") && outbox().contains("Items: 2"));
        // With PRO status the ISO checklist reaches the server as iso.json, matching the stored
        // ISO record's text exactly.
        assertEquals(db().getISOData(job).toString(),
                new String(Files.readAllBytes(new File(data, "jobs/LT4a42-2026351/iso.json").toPath()), "UTF-8"));
    }

    @Test
    public void sendRawImagesUploadsEachItemsPhotos() throws Exception {
        storeDevice("P", false);
        Inspection job = storeJob("LT4a42-2026351");
        File photo = new File(app().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_1.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        addItem(job, "A0017", photo.getPath());

        SyncProgressActivity screen = send(SyncProgressActivity.SYNC_RAW_IMAGES, job);
        // Raw photos land under the job's raw folder, named by item label and photo number, here
        // img1.
        File raw = new File(data, "jobs/LT4a42-2026351/raw/A0017_img1.jpg");
        await(() -> raw.exists() && text(screen, R.id.sync_sub_progress_text).equals("1 of 1"));
        byte[] jpeg = Files.readAllBytes(raw.toPath());
        // FF D8 is the JPEG start-of-image marker, showing the bytes arrived as an image.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertEquals("1 of 1", text(screen, R.id.sync_progress_text));
    }

    @Test
    public void sendUnsyncedJobsSkipsFullySyncedJobs() throws Exception {
        storeDevice("U", false);
        Inspection done = storeJob("LT4a42-2026351"), open = storeJob("LT0b42-2026352");
        // This item is stored directly and given sync id 7, so its job counts as fully synced and
        // is skipped.
        InspectionItem synced = db().getInspectionItem(db().addInspectionItem(new InspectionItem(done.getID(), "A0001")));
        synced.setSyncId("7");
        db().updateInspectionItem(synced);
        InspectionItem item = addItem(open, "A0017", "");

        SyncProgressActivity screen = send(SyncProgressActivity.SYNC_NEW, null);
        await(() -> reports() == 1);
        // The job counter reads 1 of 2 even though only the open job is sent and mailed.
        assertEquals("1 of 2", text(screen, R.id.sync_progress_text));
        List<Properties> items = serverItems();
        assertEquals(1, items.size());
        assertEquals(item.getUUID(), items.get(0).getProperty("UUID"));
        assertEquals(items.get(0).getProperty("_id"), stored(item.getUUID()).getSyncId());
        assertTrue(outbox().contains("job LT0b42-2026352"));
        assertFalse(outbox().contains("job LT4a42-2026351"));
    }

    @Test
    public void sendAllJobsTwiceKeepsTheSameIdsAndSendsNoIsoChecklistWithoutPro() throws Exception {
        storeDevice("U", false);
        InspectionItem a = addItem(storeJob("LT4a42-2026351"), "A0017", "");
        InspectionItem b = addItem(storeJob("LT0b42-2026352"), "A0018", "");

        SyncProgressActivity screen = send(SyncProgressActivity.SYNC_ALL, null);
        await(() -> reports() == 2);
        assertEquals("2 of 2", text(screen, R.id.sync_progress_text));
        String idA = stored(a.getUUID()).getSyncId(), idB = stored(b.getUUID()).getSyncId();

        InspectionItem changed = stored(a.getUUID());
        changed.setComments("Bent upright");
        changed.setAddedNotes("Lisse endommagée, à remplacer");
        db().updateInspectionItem(changed);
        send(SyncProgressActivity.SYNC_ALL, null);
        // The outbox is appended to, so the second run raises the count from two to four.
        await(() -> reports() == 4);
        // Unchanged sync ids, with still only two server items, show that the resend updated the
        // existing records rather than adding new ones.
        assertEquals(idA, stored(a.getUUID()).getSyncId());
        assertEquals(idB, stored(b.getUUID()).getSyncId());
        List<Properties> items = serverItems();
        assertEquals(2, items.size());
        // Server records are ordered by id, so the record for item a is picked by comparing ids
        // rather than by position.
        Properties sentA = items.get(idA.equals(items.get(0).getProperty("_id")) ? 0 : 1);
        assertEquals("Bent upright", sentA.getProperty("COM"));
        assertEquals("Lisse endommagée, à remplacer", sentA.getProperty("SPD"));
        // Status U is not PRO, so no ISO checklist is sent.
        assertFalse(new File(data, "jobs/LT4a42-2026351/iso.json").exists());
    }

    @Test
    public void audioSyncWithTheServerDownKeepsTheRecordingForNextTime() throws Exception {
        storeDevice("U", true);
        File mine = new File(app().getExternalFilesDir(Environment.DIRECTORY_MUSIC), "20261217.120000_DEV_LT2026351042_LT4a42-2026351.mp3");
        Files.write(mine.toPath(), "my voice".getBytes());
        db().addAudioLogSyncFile(mine.getAbsolutePath());
        // With the server stopped the upload fails, and the recording must stay marked unsynced so
        // it is still queued for a later sync.
        server.stop(0);
        new NetworkHandler(app()).syncAudio();
        assertFalse(db().isAudioFileSynced(mine.getAbsolutePath()));
    }

    /** Another device's recording, as it uploads it. */
    private static void otherDeviceRecords(String name) throws Exception {
        MultipartEntity parts = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        parts.addPart("AUDIO_FILE", new ByteArrayBody(("voice " + name).getBytes(), name + ".mp3"));
        parts.addPart("type", new StringBody("R"));
        parts.addPart("DevID", new StringBody("LT2026351007"));
        parts.addPart("jobnum", new StringBody("LT4a42-2026351"));
        HttpPost post = new HttpPost(app().getString(R.string.audio_send_server_url));
        post.setEntity(parts);
        // The reply must begin with 1- for the test to continue, so both recordings are on the
        // server before the worker starts.
        assertTrue(new DefaultHttpClient().execute(post, new BasicResponseHandler()).startsWith("1-"));
    }

    private static boolean workerRuns() {
        // Scans every live thread's stack for a frame in UploadWorker, so this stays true while
        // any thread is still inside the worker.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
            for (StackTraceElement e : stack) if (e.getClassName().equals(UploadWorker.class.getName())) return true;
        return false;
    }

    @Test
    public void backgroundSyncSwapsRecordingsSendsChangedItemsAndEndsWhenStopped() throws Exception {
        resetWorkManager();
        storeDevice("U", true);
        InspectionItem item = addItem(storeJob("LT4a42-2026351"), "A0017", "");
        File music = app().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        SimpleDateFormat stamp = new SimpleDateFormat("yyyyMMdd.HHmmss");
        // The stamp is one hour before now, written as yyyyMMdd.HHmmss in a fixed UTC-5 zone, and
        // joined with the device id and job number to name the recording.
        stamp.setTimeZone(TimeZone.getTimeZone("GMT-05:00"));
        File mine = new File(music, stamp.format(new Date(System.currentTimeMillis() - 3600000)) + "_DEV_LT2026351042_LT4a42-2026351.mp3");
        Files.write(mine.toPath(), "my voice".getBytes());
        db().addAudioLogSyncFile(mine.getAbsolutePath());
        otherDeviceRecords("first");
        otherDeviceRecords("second");

        RNWInspectionHomeActivity.startWorkerThread(app());
        File uploaded = new File(data, "audio/" + mine.getName());
        // The worker must upload this device's recording, send the unsynced item, and download
        // both server recordings. It saves them with the _SRV_ tag and the other device's id.
        await(() -> uploaded.exists() && db().getItemUnsyncedCount() == 0
                && music.list((d, n) -> n.contains("_SRV_LT2026351007_LT4a42-2026351")).length == 2);
        assertArrayEquals("my voice".getBytes(), Files.readAllBytes(uploaded.toPath()));
        assertTrue(db().isAudioFileSynced(mine.getAbsolutePath()));
        List<String> fromServer = new ArrayList<>();
        for (String f : db().getAllAudioFilenames()) if (f.contains("_SRV_")) fromServer.add(new String(Files.readAllBytes(new File(f).toPath())));
        // The downloaded files, in the order the database lists them, must hold the two server
        // recordings in the order they were uploaded.
        assertEquals(Arrays.asList("voice first", "voice second"), fromServer);
        assertEquals(serverItems().get(0).getProperty("_id"), stored(item.getUUID()).getSyncId());

        RNWInspectionHomeActivity.stopWorkerThread(app());
        // Stopping does not happen at once, so the test waits until no thread is inside the worker
        // and then checks that the unique work reached a finished state.
        await(() -> !workerRuns());
        assertTrue(WorkManager.getInstance(app()).getWorkInfosForUniqueWork("UploadWorker").get().get(0).getState().isFinished());
    }
}
