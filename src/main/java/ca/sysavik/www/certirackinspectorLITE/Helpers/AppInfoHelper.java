/*
 * Looks through the running-process list for a process whose name equals the given package name.
 */
package ca.sysavik.www.certirackinspectorLITE.Helpers;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Answers whether a process of an app runs, by its package name.
 */
public class AppInfoHelper {

    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list is treated as nothing running, giving false.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
