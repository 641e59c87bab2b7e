/*
 * Wraps the path of an audio log file and reads fields from its file name: the last '/' segment is
 * split on '_', giving date-time, source, device and job code at positions 0 to 3. The date-time
 * part is reformatted for display, and the first three parts are rejoined into a matching header
 * file name.
 */
package ca.sysavik.www.certirackinspectorLITE.DataObjects;

import android.util.Log;

public class AudioLogItem {

    final static private int ALI_DATETIME = 0;
    final static private int ALI_SOURCE = 1;
    final static private int ALI_DEVICE = 2;
    final static private int ALI_JOBCODE = 3;

    private String filename;

    private String filedata;

    public AudioLogItem(String fn){
        setFilename(fn);
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {

        this.filename = filename;
    }

    public String getFileDateTime(){
        // Takes the last path segment and its first '_' part, so "logs/19700101.161433_S_D_J1.mp3"
        // gives "19700101.161433".
        return filename.split("/")[filename.split("/").length-1].split("_")[ALI_DATETIME];
    }


    public String getFormattedDateTime(){

        String tmp = getFileDateTime();
        if (tmp == null || tmp.length() < 10) {
            Log.e("AudioLogItem", "DateTime FAIL " + tmp);
            tmp = "20101231.123456";
        } else {
            Log.e("AudioLogItem", "DateTime " + tmp);
        }

        // Change format from 19700101.161433 to 1970-01-01 16:14:33
        return (tmp.substring(0,4))+"-"+tmp.substring(4,6)+"-"+tmp.substring(6,8)+" "+tmp.substring(9,11)+":"+tmp.substring(11,13)+":"+tmp.substring(13,15);
    }


    public String getFileSource(){
        return filename.split("/")[filename.split("/").length-1].split("_")[ALI_SOURCE];
    }
    public String getDevice(){
        return filename.split("/")[filename.split("/").length-1].split("_")[ALI_DEVICE];
    }
    public String getJobCode(){

        Log.e("Filename", filename.split("/")[filename.split("/").length-1]);

        // The job code keeps only the text before its first '.', so "J1.mp3" gives "J1".
        return filename.split("/")[filename.split("/").length-1].split("_")[ALI_JOBCODE].split("\\.")[0];
    }

    public String getHeaderValue(){
        // Puts HEADER.mp3 in the job code slot, e.g. "19700101.161433_S_D_HEADER.mp3".
        return getFileDateTime() + "_" +
                getFileSource() + "_" +
                        getDevice() + "_" +
                        "HEADER.mp3";
    }
}
