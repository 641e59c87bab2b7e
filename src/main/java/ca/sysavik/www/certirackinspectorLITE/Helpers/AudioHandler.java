/*
 * Plays short generated beeps and recorded audio files, and prunes old recordings. For a beep,
 * changeTone refills the shared sample and byte buffers through genTone, and playSound then copies
 * those bytes into a one-shot AudioTrack. For recordings, loadAudioList returns the .mp3 paths,
 * trimAudioListFrom can narrow them, and startPlaying plays each one on a single MediaPlayer
 * field. stopPlaying releases that player and sets it to null, and startPlaying or isPlaying
 * create a new one when it is needed.
 */
package ca.sysavik.www.certirackinspectorLITE.Helpers;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;

public class AudioHandler {
    /**
     * 880 Hz is one octave above the 440 Hz stop tone, so the two beeps differ clearly in pitch.
     */
    public static final double START_ALERT_TONE = 880;
    public static final double STOP_ALERT_TONE = 440;

    Context context;
    private final double duration = 0.25; // seconds
    private final int sampleRate = 8000;
    /**
     * 0.25 s at 8000 samples per second gives 2000 samples, and generatedSnd holds two bytes per
     * sample, 4000 bytes.
     */
    private final int numSamples = (int)(duration * sampleRate);
    private final double sample[] = new double[numSamples];
    private double freqOfTone = 440; // hz
    private final byte generatedSnd[] = new byte[2 * numSamples];
    private MediaPlayer player;

    public AudioHandler(Context ctx) {
        context = ctx;
        player = new MediaPlayer();
        genTone();
    }
    /**
     * Stores the frequency only; the buffers are filled the next time changeTone or playTone runs
     * genTone.
     */
    public AudioHandler(Context ctx, double toneFrequency) {
        context = ctx;
        player = new MediaPlayer();
        freqOfTone = toneFrequency;
    }

    /**
     * Change the internal tone generator to this tone/frequency
     * @param toneFrequency in hz of the desired tone
     */
    public void changeTone(double toneFrequency) {
        freqOfTone = toneFrequency;
        genTone();
    }

    void genTone(){
        // fill out the array
        for (int i = 0; i < numSamples; ++i) {
            // One period spans sampleRate/freqOfTone samples: at 440 Hz that is about 18.18, so
            // the 2000 samples hold 110 full cycles, and at 880 Hz they hold 220.
            sample[i] = Math.sin(2 * Math.PI * i / (sampleRate/freqOfTone));
        }

        // convert to 16 bit pcm sound array
        // assumes the sample buffer is normalised.
        int idx = 0;
        for (final double dVal : sample) {
            // scale to maximum amplitude
            final short val = (short) (dVal * Short.MAX_VALUE);
            // in 16 bit wav PCM, first byte is the low order byte
            generatedSnd[idx++] = (byte) (val & 0x00ff);
            // Little-endian split: 0x1234 is stored as 0x34 then 0x12, and -1 (0xFFFF) as two 0xFF
            // bytes.
            generatedSnd[idx++] = (byte) ((val & 0xff00) >>> 8);
        }
    }

    void playSound(){
        // MODE_STATIC with a buffer of exactly generatedSnd.length bytes means the whole tone is
        // written once, before play starts.
        final AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, generatedSnd.length,
                AudioTrack.MODE_STATIC);
        audioTrack.write(generatedSnd, 0, generatedSnd.length);
        audioTrack.play();
    }

    public void playTone(double thisTone) {
        changeTone(thisTone);
        playSound();
    }

    /*****  PLAYING AUDIO RECORDINGS  *****/
    public ArrayList<String> loadAudioList() {
        ArrayList<String> retList = new ArrayList<>();

        File storageDir = context.getExternalFilesDir(
                Environment.DIRECTORY_MUSIC
        );

        File[] listOfInspectionsFiles = storageDir.listFiles();

        for (File file : listOfInspectionsFiles) {
            if (!file.isDirectory()) {
                // Trim any old audio files
                String fileDate = file.getName().split("\\.")[0];
                DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                // The cutoff day is taken in GMT-05:00, the zone the recorders stamp file names in.
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT-05:00"));
                Calendar cal = Calendar.getInstance();
                // The cutoff is seven days before now, formatted as yyyyMMdd. A file is kept only
                // if the text before its first dot sorts at or after that string, so the text
                // comparison works as a date comparison only for eight-digit yyyyMMdd prefixes.
                cal.add(Calendar.DATE, -7);
                String fromdate = dateFormat.format(cal.getTime());
                if (fileDate.compareToIgnoreCase(fromdate) < 0) {
                    // Deletion happens while listing, so each call also removes old files from
                    // storage, whatever their extension.
                    file.delete();
                } else {
                    // Recent files that are not .mp3 stay on disk but are not returned.
                    if (file.getName().endsWith(".mp3")) {
                        retList.add(file.getAbsolutePath());

                    }
                }
            }
        }
        Collections.sort(retList);
        return retList;
    }

    /**
     * Keeps only the paths whose file name, cut to the length of the reformatted stamp, sorts
     * strictly after that stamp. A 19-character 'yyyy-MM-dd hh:mm:ss' becomes the 15-character
     * 'yyyyMMdd.hhmmss', so a file stamped at exactly that second is left out.
     */
    public ArrayList<String> trimAudioListFrom(String datetime, ArrayList<String> audioList) {
        // What format is datetime?  'yyyy-MM-dd hh:mm:ss'
        String trimDate = datetime.replaceAll("-","").replaceAll(":","").replaceAll(" ",".");
        Log.e("AudioHandler", "Trimming files from " + trimDate);

        ArrayList<String> result = new ArrayList<>();

        for (String item : audioList) {
            File f = new File(item);
            Log.e("AudioHandler", "Comparing " + f.getName().substring(0, trimDate.length()) + " to " + trimDate + " = " + f.getName().substring(0, trimDate.length()).compareTo(trimDate));
            if (f.getName().substring(0,trimDate.length()).compareTo(trimDate)>0) {
                result.add(item);
            }
        }

        Collections.sort(result);
        return result;
    }

    /**
     * setDataSource needs a player in its idle state, which a newly created player is; PlayThread
     * therefore calls stopPlaying before each file.
     */
    public void startPlaying(String filePath) {
        if (player == null) {
            player = new MediaPlayer();
        }
        try {
            player.setDataSource(filePath);
            player.setAudioAttributes(
                    new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build()
            );

            // prepare blocks until the file is ready, so start can follow at once; playback then
            // runs on its own while this method returns.
            player.prepare();
            player.start();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            // A recording that cannot be played is skipped, and the next one gets a new player.
            Log.e("AudioHandler", "Cannot play " + filePath + ": " + e);
            player.release();
            player = null;
        }
    }

    public void stopPlaying() {
        if (player == null) return;
        player.stop();
        player.release();
        player = null;
    }

    /**
     * Creates a player when the field is null, and a new player reports false, which ends
     * PlayThread's wait loop after stopPlaying or after a failed start.
     */
    public boolean isPlaying() {
        if (player == null) {
            player = new MediaPlayer();
        }
        return player.isPlaying();
    }
}
