/*
 * Holds one device's registration settings: device, company, facility, sync email, email
 * verification status, pro status, background sync flag and last audio sync date, plus a database
 * row id. It can be built with defaults, from stored values with a row id, or from a '~'-joined
 * string. toString writes that string in the order the string constructor reads it, and neither
 * carries the row id or the audio sync date.
 */
package ca.sysavik.www.certirackinspectorLITE.DataObjects;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DeviceInfo {
    //Status for system
    static public final int STATUS_EMAIL_UNSENT = 0;
    static public final int STATUS_EMAIL_SENT = 1;
    static public final int STATUS_EMAIL_VERIFIED = 2;

    private long _id;
    private String _device;
    private String _createdate;
    private String _company;
    private String _facility;
    private String _sync_email;
    private int _email_status;
    private String _pro_status;
    private boolean _bg_sync;
    private String _audio_sync_date = "";

    /**
     * Starts a new record dated today as yyyy-MM-dd, with empty text fields, verification unsent
     * and background sync on; the row id stays 0 until setId.
     */
    public DeviceInfo() {
        _device = "";
        _createdate = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date());
        _company = "";
        _facility = "";
        _sync_email = "";
        _email_status = STATUS_EMAIL_UNSENT;
        _pro_status = "";
        _bg_sync = true;
        _audio_sync_date = "";
    }

    public DeviceInfo(long rowID, String device, String company, String facility, String syncEmail, String createDate, int verifyStatus, String proStatus, boolean bgSync, String lastAudioSync) {
        _id = rowID;
        _device = device;
        _createdate = createDate;
        _company = company;
        _facility = facility;
        _sync_email = syncEmail;
        _email_status = verifyStatus;
        _pro_status = proStatus;
        _bg_sync = bgSync;
        _audio_sync_date = lastAudioSync;
    }

    /**
     * Reads the string written by toString. The -1 limit keeps trailing empty fields, and at least
     * 8 '~'-separated fields are needed. Field 5 must parse as an int, and background sync is on
     * only for the exact text "true". The row id stays 0 and the audio sync date keeps its empty
     * initial value.
     */
    public DeviceInfo(String _data) {
        String[] tmp = _data.split("~", -1);
        _device = tmp[0];
        _createdate = tmp[1];
        _company = tmp[2];
        _facility = tmp[3];
        _sync_email = tmp[4];
        _email_status = Integer.parseInt(tmp[5]);
        _pro_status = tmp[6];
        _bg_sync = tmp[7].compareTo("true") == 0;
    }

    public long getId() {
        return _id;
    }

    public void setId(long _id) {
        this._id = _id;
    }

    public String getDevice() {
        return _device;
    }

    public void setDevice(String device) {
        this._device = device;
    }

    public String getCreateDate() {
        return _createdate;
    }

    public void setCreateDate(String _createDate) {
        this._createdate = _createDate;
    }

    public String getCompany() {
        return _company;
    }

    public void setCompany(String company) {
        this._company = company;
    }

    public String getFacility() {
        return _facility;
    }

    public void setFacility(String facility) {
        this._facility = facility;
    }

    public String getSyncEmail() {
        return _sync_email;
    }

    public void setSyncEmail(String sync_email) {
        this._sync_email = sync_email;
    }

    public int getEmailStatus(){
        return _email_status;
    }

    public void setEmailConfirm(int newStatus){
        _email_status = newStatus;
    }

    public String getProStatus(){
        return _pro_status;
    }

    public void setProStatus(String proStatus){
        _pro_status = proStatus;
    }

    /**
     * Maps the three status constants to display text; any other value gives an empty string.
     */
    public static String getStatusText(int status){
        switch(status){
            case STATUS_EMAIL_UNSENT:
                return "Email verification unsent";

            case STATUS_EMAIL_SENT:
                return "Email sent but unverified by user";

            case STATUS_EMAIL_VERIFIED:
                return "Email verified by user";
        }
        return "";
    }

    public boolean allowBgSync() { return _bg_sync; }

    public void setBgSync(boolean bgSync) { this._bg_sync = bgSync; }

    public String getAudioSyncDate() { return _audio_sync_date; }

    public void setAudioSyncDate(String audioSyncDate) { this._audio_sync_date = audioSyncDate; }

    @Override
    public String toString() {
        // Field order must match the string constructor; a '~' inside any value would shift the
        // fields when read back.
        return getDevice() + "~" + getCreateDate() + "~" + getCompany() + "~" + getFacility() + "~" + getSyncEmail() + "~" + getEmailStatus() + "~" +getProStatus() + "~" + allowBgSync();
    }

}
