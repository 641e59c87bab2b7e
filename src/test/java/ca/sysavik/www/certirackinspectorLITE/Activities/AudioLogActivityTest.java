/*
 * Robolectric tests of the audio log screen and of the audio list loader. Recordings are created
 * as empty files named like the recorders' output, shadow media players record what each is
 * handed, and a daemon thread completes each started clip so chained playback can move on. The
 * tests check which files are listed or deleted by age, how server and device recordings are
 * marked, and the order in which files reach a player.
 */
package ca.sysavik.www.certirackinspectorLITE.Activities;

import static ca.sysavik.www.certirackinspectorLITE.TestSupport.*;
import static org.junit.Assert.*;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.sysavik.www.certirackinspectorLITE.Helpers.AudioHandler;
import ca.sysavik.www.certirackinspectorLITE.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AudioLogActivityTest {

    /**
     * Copy-on-write because the create listener adds players while the speaker thread and the test
     * iterate over them.
     */
    private final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
    private Thread speaker;

    @After
    public void tearDown() {
        // Stops the speaker thread so it does not run into the next test.
        if (speaker != null) speaker.interrupt();
        stopAppProcess();
    }

    /** A recording as the recorders name it, stamped in GMT-05:00. */
    private static File recording(int hoursAgo, String from) throws Exception {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT-05:00"));
        c.add(Calendar.HOUR, -hoursAgo);
        // Four-digit year, month, day, a dot, then hour, minute and second, all taken from the
        // GMT-05:00 calendar.
        String stamp = String.format("%1$tY%1$tm%1$td.%1$tH%1$tM%1$tS", c);
        File f = new File(app().getExternalFilesDir(Environment.DIRECTORY_MUSIC),
                stamp + "_" + from + "_LT2026351042_LT4a42-2026351.mp3");
        assertTrue(f.createNewFile());
        return f;
    }

    /** The files handed to a player so far, in order. */
    private List<DataSource> played() {
        List<DataSource> sources = new ArrayList<>();
        for (ShadowMediaPlayer p : players) if (p.getDataSource() != null) sources.add(p.getDataSource());
        return sources;
    }

    /** The files handed to a player, once there are n of them or five seconds have passed. */
    private List<DataSource> played(int n) throws InterruptedException {
        // Up to 500 polls of 10 ms each; returns early once n files have reached players.
        for (int i = 0; i < 500 && played().size() < n; i++) Thread.sleep(10);
        List<DataSource> sources = played();
        // Clearing lets the next call count only players created after this one.
        players.clear();
        return sources;
    }

    private static List<DataSource> sources(File... files) {
        List<DataSource> sources = new ArrayList<>();
        for (File f : files) sources.add(DataSource.toDataSource(f.getAbsolutePath()));
        return sources;
    }

    @Test
    public void listsTheWeeksRecordingsAndPlaysOneOrOnToTheEnd() throws Exception {
        File old = recording(30 * 24, "DEV");
        File fromServer = recording(48, "SRV");
        File yesterday = recording(24, "DEV");
        File today = recording(0, "DEV");
        // Every clip reports a length of 1000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Each new player's shadow is collected so played() can read its data source.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(shadow));
        // On a device a recording ends by itself; here this thread ends each one that plays, after
        // a third of a second.
        speaker = new Thread(() -> {
            try {
                while (true) {
                    for (ShadowMediaPlayer p : players)
                        if (p.getState() == State.STARTED) {
                            Thread.sleep(300);
                            p.setState(State.PLAYBACK_COMPLETED);
                        }
                    Thread.sleep(2);
                }
            } catch (InterruptedException stop) {
            }
        });
        // Daemon, so the endless loop cannot keep the JVM alive.
        speaker.setDaemon(true);
        speaker.start();

        AudioLogActivity log = Robolectric.buildActivity(AudioLogActivity.class).setup().get();
        // The 30-day-old recording is deleted when the screen loads its list.
        assertFalse(old.exists());
        RecyclerView list = log.findViewById(R.id.audio_file_list);
        // Measured and laid out by hand so view holders exist for the positions read below.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Three remain: 48 hours old, 24 hours old and now.
        assertEquals(3, list.getAdapter().getItemCount());
        View row0 = list.findViewHolderForAdapterPosition(0).itemView;
        View row1 = list.findViewHolderForAdapterPosition(1).itemView;
        // Row 0 is the 48-hour server recording, so the list runs oldest first; its label is the
        // name's stamp, the part before the first underscore.
        assertEquals(fromServer.getName().split("_")[0], ((TextView) row0.findViewById(R.id.audio_file_desc)).getText().toString());
        assertEquals(View.VISIBLE, row0.findViewById(R.id.file_from_server).getVisibility());
        assertEquals(View.GONE, row0.findViewById(R.id.file_from_device).getVisibility());
        assertEquals(View.VISIBLE, row1.findViewById(R.id.file_from_device).getVisibility());
        assertEquals(View.GONE, row1.findViewById(R.id.file_from_server).getVisibility());

        // With n of 0 the wait ends at once, so this only clears the players made so far.
        played(0);
        row0.findViewById(R.id.play_this_btn).performClick();
        assertEquals(sources(fromServer), played(1));
        row1.findViewById(R.id.play_forward_btn).performClick();
        // The screen is free again before the first clip ends, and the clips follow in order.
        assertTrue(played().size() < 2);
        // Forward from row 1 plays yesterday's clip, then today's, and not the server clip above
        // it.
        assertEquals(sources(yesterday, today), played(2));
    }

    @Test
    public void keepsRecordingsByTheDayTheirNamesCarryWhereverTheDeviceIs() throws Exception {
        TimeZone host = TimeZone.getDefault();
        // Kiritimati is UTC+14, 19 hours ahead of the zone the stamps are written in.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
        try {
            // If a stamp were read as local time, 167 hours would look like 186 and pass a week,
            // so keeping this file shows the stamp's own zone is used.
            File weekOld = recording(7 * 24 - 1, "DEV");
            File older = recording(8 * 24 + 1, "SRV");
            // Only the file just under a week old is listed, by absolute path.
            assertEquals(Arrays.asList(weekOld.getAbsolutePath()), new AudioHandler(app()).loadAudioList());
            assertFalse(older.exists());
        } finally {
            // Restores the JVM-wide default so later tests see the host zone.
            TimeZone.setDefault(host);
        }
    }
}
