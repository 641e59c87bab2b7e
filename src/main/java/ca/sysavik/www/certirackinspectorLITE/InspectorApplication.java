package ca.sysavik.www.certirackinspectorLITE;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

/**
 * Lets WorkManager start on demand for the background sync worker.
 */
public class InspectorApplication extends Application implements Configuration.Provider {

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
