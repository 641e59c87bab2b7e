/*
 * Holds the header of one inspection job: job number, company, facility, date, start and end
 * sticker and inspection type, plus a database row id. It can be built empty, from values with or
 * without a row id, or from a '~'-joined string that toString produces in the same field order;
 * the row id is not part of that string.
 */
package ca.sysavik.www.certirackinspectorLITE.DataObjects;

public class Inspection {
    private long _id;
    private String _jobnum;
    private String _company;
    private String _facility;
    private String _date;
    private String _start_sticker;
    private String _end_sticker;
    private String _insp_type;


    /**
     * Leaves every field null and the row id 0, to be filled through the setters.
     */
    public Inspection() {
    } // constructor

    /**
     * For a record not yet stored; the row id stays 0 until setID.
     */
    public Inspection(String jobnum, String company, String facility, String date,
                      String startSticker, String endSticker, String inspectionType) {
        _jobnum = jobnum;
        _company = company;
        _facility = facility;
        _date = date;
        _start_sticker = startSticker;
        _end_sticker = endSticker;
        _insp_type = inspectionType;
    } // constructor

    public Inspection(long rowID, String jobnum, String company, String facility, String date,
                      String startSticker, String endSticker, String inspectionType) {
        _id = rowID;
        _jobnum = jobnum;
        _company = company;
        _facility = facility;
        _date = date;
        _start_sticker = startSticker;
        _end_sticker = endSticker;
        _insp_type = inspectionType;
    } // constructor

    /**
     * The -1 limit keeps trailing empty fields, so an empty inspection type still gives the
     * seventh field; fewer than seven fields throws ArrayIndexOutOfBoundsException.
     */
    public Inspection(String jobDefn) {
        String defn[] = jobDefn.split("~", -1);
        _jobnum = defn[0];
        _company = defn[1];
        _facility = defn[2];
        _date = defn[3];
        _start_sticker = defn[4];
        _end_sticker = defn[5];
        _insp_type = defn[6];
    }

    public long getID() {
        return _id;
    }

    public void setID(long id) {
        this._id = id;
    }

    public String getJobnum() {
        return _jobnum;
    }

    public void setJobnum(String _jobnum) {
        this._jobnum = _jobnum;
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

    public String getDate() {
        return _date;
    }

    public void setDate(String date) {
        this._date = date;
    }

    public String getStartSticker() {
        return _start_sticker;
    }

    public void setStartSticker(String startSticker) {
        this._start_sticker = startSticker;
    }

    public String getEndSticker() {
        return _end_sticker;
    }

    public void setEndSticker(String endSticker) {
        this._end_sticker = endSticker;
    }

    public String getInspectionType(){
        return _insp_type;
    }

    public void setInspectionType(String insp_type){
        this._insp_type = insp_type;
    }

    @Override
    public String toString() {
        // A null field is written as the text "null", which the string constructor would read back
        // as that text.
        return getJobnum() + "~" + getCompany() + "~" + getFacility() + "~" + getDate() + "~" + getStartSticker() + "~" + getEndSticker() + "~" + getInspectionType();
    }

} // class Inspection
