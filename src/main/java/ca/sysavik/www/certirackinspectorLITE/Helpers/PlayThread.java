package ca.sysavik.www.certirackinspectorLITE.Helpers;

import java.util.ArrayList;

/**
 * Plays files[start_file..stop_file] one after another, with both ends inclusive. stop_file must
 * be below files.size().
 */
public class PlayThread implements Runnable {

    private ArrayList<String> files;
    private int start_file, stop_file;
    public AudioHandler ah = null;

    public PlayThread(AudioHandler audiohandler, ArrayList<String> filenames, int startFrom, int stopAt) {
        ah = audiohandler;
        files = filenames;
        start_file = startFrom;
        stop_file = stopAt;
        // The sequence plays on a thread of its own, so the constructor returns at once.
        new Thread(this).start();
    }

    @Override
    public void run() {
        for (int i = start_file; i <= stop_file; i++) {
            while (ah.isPlaying()) {
                // Sleep and wait for current track to finish playing
                try {
                    // Polls every 10 ms until the current recording finishes.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            if (!ah.isPlaying()) {
                // Releases the finished player so that startPlaying begins with a new one.
                ah.stopPlaying();
            }
            ah.startPlaying(files.get(i));
        }
    }
}
