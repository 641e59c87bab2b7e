/*
 * Starts screens directly, each with the intent its caller builds, and checks what each one shows
 * or returns. The checks cover the item detail layout and its done button, the comments checklist
 * in modes "0" and "1", and a QR code rendered and decoded back with ZXing. They also cover the
 * barcode scan relay and the self-test run against a local report server. start() sets the class
 * on the given intent, so a test supplies only extras. tearDown stops the app process after each
 * test.
 */
package ca.sysavik.www.certirackinspectorLITE.Activities;

import static ca.sysavik.www.certirackinspectorLITE.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import ca.sysavik.www.certirackinspectorLITE.DataObjects.Inspection;
import ca.sysavik.www.certirackinspectorLITE.DataObjects.InspectionItem;
import ca.sysavik.www.certirackinspectorLITE.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import reportserver.ReportServer;

/** The screens that the first commit's code starts, each started as its caller starts it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * This gives the report server in the self-test a fresh folder, which JUnit deletes after the
     * test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        stopAppProcess();
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(app(), cls)).setup().get();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void itemDetailShowsTheItemWithItsButtonsClearOfTheFormAndDoneClosesIt() {
        storeDevice("U", false);
        Inspection job = storeJob("LT4a42-2026351");
        InspectionItem item = new InspectionItem(job.getID());
        item.setInspectionLabel("AB007");
        db().addInspectionItem(item);
        // The stored row is read back to learn the ID the database gave the item, and the detail
        // screen is sent that ID as a string.
        long id = db().getAllInspectionItems(job.getID()).get(0).getID();

        InspectionItemDetailActivity detail = start(InspectionItemDetailActivity.class, new Intent().putExtra("item_id", String.valueOf(id)));
        assertEquals("AB007", ((TextView) detail.findViewById(R.id.inspection_tag)).getText().toString());
        // Scrolled to the end, as a swipe collapses the bar and scrolls the form.
        ((AppBarLayout) detail.findViewById(R.id.app_bar)).setExpanded(false, false);
        // Idling lets the collapse settle before the form is scrolled. Scrolling to 10000 is past
        // any content height, so the form ends at its bottom.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.item_detail_container).scrollTo(0, 10000);
        Bitmap shown = screen(detail);
        View done = detail.findViewById(R.id.done);
        // For both the record and play buttons, the done button must be at least partly visible
        // and must not overlap the button's visible area.
        for (int fab : new int[]{R.id.recfab, R.id.playfab}) {
            Rect fabRect = new Rect(), doneRect = new Rect();
            detail.findViewById(fab).getGlobalVisibleRect(fabRect);
            assertTrue(done.getGlobalVisibleRect(doneRect));
            assertFalse(Rect.intersects(fabRect, doneRect));
        }
        assertEquals(0xFFD32F2F, colourAt(shown, detail.findViewById(R.id.recfab)));
        assertEquals(0xFF2E7D32, colourAt(shown, detail.findViewById(R.id.playfab)));
        // Done finishes the screen once the posted work has run.
        done.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
    }

    /**
     * Seeds four library comments with id, English text, French text, retired flag and sequence,
     * in the column order of CommentsLib. The fourth is retired. The mode extra chooses how the
     * screen behaves: "0" stores a job's selection and "1" returns picked text.
     */
    private CommentsCheckboxListActivity comments(Inspection job, String mode) {
        db().addComment(1, "Beam deflection over limit", "Flèche de lisse", 0, 1);
        db().addComment(2, "Missing safety pin", "Goupille manquante", 0, 2);
        db().addComment(3, "Upright dented", "Montant bosselé", 0, 3);
        db().addComment(4, "Old wording", "Ancien texte", 1, 4);
        return start(CommentsCheckboxListActivity.class, new Intent().putExtra("insp", job.toString()).putExtra("mode", mode));
    }

    /**
     * Measures the list and lays it out at 480 by 2000 so that every row is bound as a child.
     * Tests call it again after each change so the children are rebound.
     */
    private static ListView rows(Activity a) {
        ListView list = (ListView) a.findViewById(R.id.list_view_with_checkbox);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Test
    public void commentsChosenForAJobAreStoredAndShownCheckedAgain() {
        Inspection job = storeJob("LT4a42-2026351");
        db().setInspectionCommentsList(new java.util.ArrayList<>(Arrays.asList("2")), job);
        CommentsCheckboxListActivity list = comments(job, "0");
        // Retired comments are left out unless the job holds them.
        assertEquals(3, rows(list).getAdapter().getCount());
        // Row 1 is "Missing safety pin", comment 2, which was selected for the job beforehand.
        assertTrue(((CheckBox) rows(list).getChildAt(1).findViewById(R.id.list_view_item_checkbox)).isChecked());

        ((EditText) list.findViewById(R.id.filter_list)).setText("upright");
        // The filter matches "upright" against "Upright dented" regardless of case and leaves one
        // row. Select all then checks only that row. Clearing the filter keeps both checks, and
        // confirming stores them and closes the screen.
        assertEquals(1, rows(list).getAdapter().getCount());
        list.findViewById(R.id.list_select_all).performClick();
        ((EditText) list.findViewById(R.id.filter_list)).setText("");
        list.findViewById(R.id.list_confirm_selected_rows).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Arrays.asList("Missing safety pin", "Upright dented"), db().getInspSelectedCommentsList(job));
    }

    @Test
    public void pickedCommentsComeBackAsTextAndRemovedRowsLeaveTheList() {
        Inspection job = storeJob("LT4a42-2026351");
        CommentsCheckboxListActivity list = comments(job, "1");
        // Row 0 is checked first. Reverse then checks rows 1 and 2 instead, and removing them
        // leaves one row. That row, clicked and confirmed, returns its English text with
        // RESULT_OK.
        rows(list).performItemClick(null, 0, 0);
        list.findViewById(R.id.list_select_reverse).performClick();
        list.findViewById(R.id.list_remove_selected_rows).performClick();
        assertEquals(1, rows(list).getAdapter().getCount());
        rows(list).performItemClick(null, 0, 0);
        list.findViewById(R.id.list_confirm_selected_rows).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("Beam deflection over limit", shadowOf(list).getResultIntent().getStringExtra("selectedComment"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharedJobQrCodeShowsWholeAndDecodesToTheJobString() throws Exception {
        String job = "LT4a42-2026351~Acme Storage~Plant 7~2026-12-17~~~Racking";
        GenerateBarcodeActivity qr = start(GenerateBarcodeActivity.class, new Intent().putExtra("inspection", job));
        Bitmap bitmap = screen(qr);
        // The rendered screen's pixels are copied into an int array for ZXing. A code cut off by
        // the screen edge would not decode to the full job string.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        assertEquals(job, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    @Test
    public void scanRelaysTheScannersTextOrItsCancel() {
        ActivityController<BarcodeScanActivity> controller = Robolectric.buildActivity(BarcodeScanActivity.class).setup();
        BarcodeScanActivity scan = controller.get();
        // Setup alone starts the journeyapps capture screen. Its SCAN_RESULT comes back as the
        // inspectionData extra with RESULT_OK.
        Intent scanner = shadowOf(scan).getNextStartedActivity();
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", scanner.getComponent().getClassName());
        shadowOf(scan).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "A0017"));
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("A0017", shadowOf(scan).getResultIntent().getStringExtra("inspectionData"));

        BarcodeScanActivity cancelled = Robolectric.buildActivity(BarcodeScanActivity.class).setup().get();
        // A cancel with no data intent is passed on as RESULT_CANCELED, and the screen finishes.
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void selfTestPrintsALinePerCheck() throws Exception {
        storeDevice("U", false);
        storeJob("LT4a42-2026351");
        // The server is started before the self-test screen and stopped in finally, so port 8765
        // is free for any later test even if a check fails.
        HttpServer server = ReportServer.start(8765, folder.getRoot());
        try {
            SelfTestActivity test = start(SelfTestActivity.class, new Intent());
            TextView results = (TextView) test.findViewById(R.id.tvResults);
            // Polls for up to 100 × 100 ms = 10 s until the last check's line, "Device status",
            // has been written, idling the main looper so that posted lines reach the TextView.
            for (int i = 0; i < 100 && !results.getText().toString().contains("Device status"); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            String text = results.getText().toString();
            assertTrue(text, text.contains("Device: LT2026351042 (Email verification unsent)"));
            assertTrue(text, text.contains("Jobs: 1"));
            assertTrue(text, text.contains("android.permission.CAMERA: NOT granted"));
            assertTrue(text, text.contains("Report server: answers"));
            assertTrue(text, text.contains("User authorization: 1"));
            assertTrue(text, text.contains("Device status: U"));
        } finally {
            server.stop(0);
        }
    }
}
