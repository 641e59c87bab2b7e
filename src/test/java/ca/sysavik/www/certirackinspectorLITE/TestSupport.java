package ca.sysavik.www.certirackinspectorLITE;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.work.impl.WorkManagerImpl;

import ca.sysavik.www.certirackinspectorLITE.DataObjects.DeviceInfo;
import ca.sysavik.www.certirackinspectorLITE.DataObjects.Inspection;
import ca.sysavik.www.certirackinspectorLITE.Helpers.DatabaseHandler;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * What the tests share: the stored records a user would have made, and the host's state between
 * tests.
 */
public final class TestSupport {

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static DatabaseHandler db() {
        return new DatabaseHandler(app());
    }

    /** The device record as a user saves it; a PRO status is set by the test itself. */
    public static DeviceInfo storeDevice(String proStatus, boolean bgSync) {
        DeviceInfo di = new DeviceInfo("LT2026351042~2026-12-17~Acme Storage~Plant 7~qa@example.com~0~" + proStatus + "~" + bgSync);
        db().setDeviceInfo(di);
        return di;
    }

    /** A stored job, with its row id set. */
    public static Inspection storeJob(String jobnum) {
        Inspection insp = new Inspection(jobnum + "~Acme Storage~Plant 7~2026-12-17~~~Racking");
        insp.setID(db().addInspectionJob(insp));
        return insp;
    }

    /** WorkManager keeps one instance for the process; each test's application gets its own. */
    public static void resetWorkManager() throws Exception {
        for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
            Field f = WorkManagerImpl.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Ends the app's process for the loops that run while it runs. */
    public static void stopAppProcess() {
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(new ArrayList<ActivityManager.RunningAppProcessInfo>());
    }

    /** What the activity's window shows, drawn as on the screen (with native graphics). */
    public static Bitmap screen(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A touch on a view with the given number of fingers down. */
    public static void touch(View v, int action, int pointers) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
        }
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, pointers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** The host's microphone; while another app holds it, a recorder fails to start, as on a device. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        public static boolean held;

        @Implementation
        protected void start() {
            if (held) throw new RuntimeException("start failed.");
            super.start();
        }
    }

    /** The colour that the screen shows at the middle of a view. */
    public static int colourAt(Bitmap screen, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return screen.getPixel(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }
}
