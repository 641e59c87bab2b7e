/*
 * Holds one inspected item of an inspection: its category, labels, location, severity, expert
 * findings, remediation details, eight image references and sync identifiers, linked to a parent
 * inspection by id. Each item carries a random save tag and a UUID. The two short constructors
 * draw a new save tag, and every constructor assigns a random UUID when none is given. toString
 * joins the 29 fields with '~' in the order the string constructor reads back, and equals and
 * hashCode work from that string. isEmpty checks a fixed subset of the fields.
 */
package ca.sysavik.www.certirackinspectorLITE.DataObjects;

import java.util.UUID;

public class InspectionItem {
    private long _id;
    private String _category = "";
    private String _category_item = "";
    private String _inspection_label = "";
    private String _repair_label = "";
    private String _user_comments = "";
    private String _slot_location = "";
    private String _expert_opinion = "";
    private String _recommendation = "";
    private String _remediation_period = "";
    private String _disposition = "";
    private String _corrective_action = "";
    private String _comments = "";
    private String _recurring = "";
    private String _supervisor_notified = "";
    /**
     * Severity starts as "0" rather than empty, so an item from the short constructors is not
     * reported empty by isEmpty.
     */
    private String _severity = "0";
    private String _before_img_1 = "";
    private String _before_img_2 = "";
    private String _interim_img_1 = "";
    private String _interim_img_2 = "";
    private String _expert_img_1 = "";
    private String _expert_img_2 = "";
    private String _expert_img_3 = "";
    private String _expert_img_4 = "";
    private String _sync_id = "";
    /**
     * Starts empty, so the short constructors below always replace it with a random UUID.
     */
    private String _uuid = "";
    private String _added_notes = "";
    /**
     * Random number from 1 to 9999999999 unless given; it is part of toString and so of equals.
     */
    private long _save_tag;
    private long _inspection_id;


    /**
     * Used for a blank item under an inspection; the row id stays 0 and every text field keeps its
     * initializer, all empty except severity.
     */
    public InspectionItem(long inspection_id) {
        _inspection_id = inspection_id;
        // Math.random() is in [0,1), so the product truncates to 0..9999999998 and the +1 gives a
        // save tag from 1 to 9999999999.
        _save_tag = (long)(Math.random() * 9999999999L) + 1;

        if (_uuid==null || _uuid.isEmpty()) {
            _uuid = UUID.randomUUID().toString();
        }
    }

    /**
     * Same as the one-argument constructor but also sets the inspection label; other text fields
     * keep their initial values.
     */
    public InspectionItem(long inspection_id, String inspection_label) {
        _inspection_id = inspection_id;
        _inspection_label = inspection_label;
        _save_tag = (long)(Math.random() * 9999999999L) + 1;

        if (_uuid==null || _uuid.isEmpty()) {
            _uuid = UUID.randomUUID().toString();
        }
    }

    /**
     * Takes every field except the row id, which stays 0. Recurring and supervisor notified
     * default to "N" when null or empty. A null or empty UUID is replaced by a random one, so
     * clone can pass null to get a fresh identity.
     */
    public InspectionItem(long inspectionID, String category, String category_item, String inspection_label, String repair_label,
                          String user_comments, String slot_location, String severity, String expert_opinion,
                          String recommendation, String remediation_period, String disposition,
                          String corrective_action, String comments, String recurring, String supervisorNotified,
                          String before_img_1, String before_img_2,
                          String interim_img_1, String interim_img_2,
                          String expert_img_1, String expert_img_2,
                          String expert_img_3, String expert_img_4,
                          String serverID,long saveTag, String uuid, String added_notes) {
        _save_tag = saveTag;
        _inspection_id = inspectionID;
        _category = category;
        _category_item = category_item;
        _inspection_label = inspection_label;
        _repair_label = repair_label;
        _user_comments = user_comments;
        _slot_location = slot_location;
        _severity = severity;
        _recommendation = recommendation;
        _remediation_period = remediation_period;
        _disposition = disposition;
        _corrective_action = corrective_action;
        _comments = comments;
        if (recurring==null) recurring = "N";
        if (recurring.length() == 0) recurring = "N";
        if (supervisorNotified == null) supervisorNotified = "N";
        if (supervisorNotified.length() == 0) supervisorNotified = "N";
        _recurring = recurring;
        _supervisor_notified = supervisorNotified;
        _expert_opinion = expert_opinion;
        _before_img_1 = before_img_1;
        _before_img_2 = before_img_2;
        _interim_img_1 = interim_img_1;
        _interim_img_2 = interim_img_2;
        _expert_img_1 = expert_img_1;
        _expert_img_2 = expert_img_2;
        _expert_img_3 = expert_img_3;
        _expert_img_4 = expert_img_4;
        _sync_id = serverID;
        _uuid = uuid;
        if (_uuid==null || _uuid.isEmpty()) {
            _uuid = UUID.randomUUID().toString();
        }
        _added_notes = added_notes;

    }

    public InspectionItem(String _data) {
        // The -1 limit keeps trailing empty fields, so empty added notes still give 29 fields.
        String[] tmp = _data.split("~", -1);
        // Fields 0 to 28 follow toString order. The ids and the save tag must be numeric text or
        // parsing throws NumberFormatException. Unlike the full constructor, empty recurring or
        // supervisor values are kept as they are.
        _id = Integer.parseInt(tmp[0]);
        _inspection_id = Integer.parseInt(tmp[1]);
        _category = tmp[2];
        _category_item = tmp[3];
        _inspection_label = tmp[4];
        _repair_label = tmp[5];
        _user_comments = tmp[6];
        _slot_location = tmp[7];
        _severity = tmp[8];
        _expert_opinion = tmp[9];
        _recommendation = tmp[10];
        _remediation_period = tmp[11];
        _disposition = tmp[12];
        _corrective_action = tmp[13];
        _comments = tmp[14];
        _recurring = tmp[15];
        _supervisor_notified = tmp[16];
        _before_img_1 = tmp[17];
        _before_img_2 = tmp[18];
        _interim_img_1 = tmp[19];
        _interim_img_2 = tmp[20];
        _expert_img_1 = tmp[21];
        _expert_img_2 = tmp[22];
        _expert_img_3 = tmp[23];
        _expert_img_4 = tmp[24];
        _save_tag = Long.parseLong(tmp[25]);
        _sync_id= tmp[26];
        _uuid = tmp[27];
        if (_uuid==null || _uuid.isEmpty()) {
            _uuid = UUID.randomUUID().toString();
        }
        _added_notes = tmp[28];
    }

    /**
     * Delegates to the full constructor for the field defaults and UUID, then sets the row id,
     * which that constructor leaves at 0.
     */
    public InspectionItem(int RowID, int inspection_id, String inspection_label, String repair_label, String category, String category_item, String other_thing, String user_comments, String slot_location, String severity, String expert_opinion, String recommendation, String remediation_period, String disposition, String corrective_action, String comments, String recurring, String supervisor_notified, String before_img_1, String before_img_2, String interim_img_1, String interim_img_2, String expert_img_1, String expert_img_2, String expert_img_3, String expert_img_4, String sync_id, long saveTag, String uuid, String added_notes) {
        this(inspection_id, category, category_item, inspection_label, inspection_label, user_comments, slot_location, severity, expert_opinion, recommendation, remediation_period, disposition, corrective_action, comments, recurring, supervisor_notified, before_img_1, before_img_2, interim_img_1, interim_img_2, expert_img_1, expert_img_2, expert_img_3, expert_img_4, sync_id, saveTag, uuid, added_notes);
        _id = RowID;
    }


    public long getID() {
        return _id;
    }

    public void setID(long RowID) {
        this._id = RowID;
    }

    public long getSaveTag() {
        return _save_tag;
    }

    public void setSaveTag(long SaveTag) {
        this._save_tag = SaveTag;
    }

    public long getInspectionID() {
        return _inspection_id;
    }

    public void setInspectionID(long inspection_id) {
        this._inspection_id = inspection_id;
    }

    public String getCategory(){
        return _category;
    }

    public void setCategory(String category){
        _category = category;
    }

    public String getCategoryItem(){
        return _category_item;
    }

    public void setCategoryItem(String category_item){
        _category_item = category_item;
    }

    public String getInspectionLabel(){
        return _inspection_label;
    }

    public void setInspectionLabel(String inspection_label){
        _inspection_label = inspection_label;
    }

    public String getRepairLabel(){
        return _repair_label;
    }

    public void setRepairLabel(String repair_label){
        _repair_label = repair_label;
    }

    public String getUserComments(){
        return _user_comments;
    }

    public void setUserComments(String user_comments){
        _user_comments = user_comments;
    }

    public String getSlotLocation(){
        return _slot_location;
    }

    public void setSlotLocation(String slot_location){
        _slot_location = slot_location;
    }

    public String getSeverity(){
        return _severity;
    }

    public void setSeverity(String severity){
        _severity = severity;
    }

    public String getExpertOpinion(){
        return _expert_opinion;
    }

    public void setExpertOpinion(String expert_opinion){
        _expert_opinion = expert_opinion;
    }

    public void setRecommendation (String recommendation) { _recommendation = recommendation;}

    public String getRecommendation() {return _recommendation; }

    public void setRemediationPeriod(String remediationPeriod) {
        this._remediation_period = remediationPeriod;
    }

    public String getDisposition() {return _disposition; }
    public void setDisposition(String disposition){ _disposition = disposition;}

    public String getCorrectiveAction(){ return _corrective_action; }
    public void setCorrectiveAction(String correctiveAction){_corrective_action = correctiveAction;}

    public String getComments(){
        return _comments;
    }

    public void setComments(String comments){
        _comments = comments;
    }

    public String getRecurring(){
        return _recurring;
    }

    public void setRecurring(String recurring){_recurring = recurring;}

    public String getSupervisorNotified(){
        return _supervisor_notified;
    }

    public void setSupervisorNotified(String supervisor_notified){
        _supervisor_notified = supervisor_notified;
    }

    public String getRemediationPeriod() {
        return _remediation_period;
    }

    public String getBeforeImg1() {
        return _before_img_1;
    }

    public void setBeforeImg1(String before_img_1) { _before_img_1 = before_img_1;}

    public String getBeforeImg2() {
        return _before_img_2;
    }

    public void setBeforeImg2(String before_img_2) { _before_img_2 = before_img_2;}

    public String getInterimImg1() {
        return _interim_img_1;
    }

    public void setInterimImg1(String interim_img_1) { _interim_img_1 = interim_img_1;}

    public String getInterimImg2() {
        return _interim_img_2;
    }

    public void setInterimImg2(String interim_img_2) { _interim_img_2 = interim_img_2;}

    public String getExpertImg1() {
        return _expert_img_1;
    }

    public void setExpertImg1(String expert_img_1) { _expert_img_1 = expert_img_1;}

    public String getExpertImg2() {
        return _expert_img_2;
    }

    public void setExpertImg2(String expert_img_2) { _expert_img_2 = expert_img_2;}

    public String getExpertImg3() {
        return _expert_img_3;
    }

    public void setExpertImg3(String expert_img_3) { _expert_img_3 = expert_img_3;}

    public String getExpertImg4() {
        return _expert_img_4;
    }

    public void setExpertImg4(String expert_img_4) { _expert_img_4 = expert_img_4;}

    public String getSyncId() { return _sync_id; }

    /**
     * Null becomes an empty string, so toString never writes the text "null" for the sync id.
     */
    public void setSyncId(String syncId) { this._sync_id = (syncId == null ? "" : syncId); }

    public String getUUID() { return _uuid; }

    public void setUUID(String uuid) { this._uuid = uuid; }

    /**
     * Null added notes read as empty, keeping isEmpty from failing and toString from writing
     * "null".
     */
    public String getAddedNotes() {
        if (_added_notes != null) return _added_notes;
        else return "";
    }

    public void setAddedNotes(String added_notes) { this._added_notes = added_notes;}

    @Override
    public InspectionItem clone(){
        // Copy the item's details but clear labels, slot location, images and sync id,
        // with a new save tag and UUID
        return new InspectionItem(getInspectionID(), getCategory(), getCategoryItem(), "", "", getUserComments(),
                "", getSeverity(), getExpertOpinion(), getRecommendation(), getRemediationPeriod(),
                getDisposition(), getCorrectiveAction(), getComments(), getRecurring(), getSupervisorNotified(),
                "", "", "", "", "", "", "", "", "",  (long)(Math.random() * 9999999999L) + 1,
                null, getAddedNotes());
    }

    @Override
    public String toString() {
        // Writes 29 '~'-separated fields in the order the string constructor reads them; a '~' in
        // any text value shifts later fields on reading back.
        return getID() + "~" + getInspectionID() + "~" + getCategory() + "~" + getCategoryItem() + "~" + getInspectionLabel() + "~" + getRepairLabel() + "~" + getUserComments() +"~" + getSlotLocation() + "~" + getSeverity() + "~" + getExpertOpinion() + "~" + getRecommendation() + "~" + getRemediationPeriod() + "~" + getDisposition() +  "~" + getCorrectiveAction() +  "~" + getComments() + "~" + getRecurring() + "~" + getSupervisorNotified() + "~" + getBeforeImg1()+"~"+getBeforeImg2()+"~"+getInterimImg1()+"~"+getInterimImg2()+"~"+getExpertImg1()+"~"+getExpertImg2()+"~"+getExpertImg3()+"~"+getExpertImg4()+"~"+getSaveTag()+"~"+getSyncId()+"~"+getUUID()+"~"+getAddedNotes();
    }

    /**
     * Checks 15 fields and ignores user comments, repair label, expert opinion, recurring,
     * supervisor notified, expert images, ids, save tag and UUID. Each checked field other than
     * added notes must be non-null. A new InspectionItem(id) returns false because its severity is
     * "0".
     */
    public boolean isEmpty(){
        return (getCategory().isEmpty()
                && getCategoryItem().isEmpty()
                && getInspectionLabel().isEmpty()
                && getSlotLocation().isEmpty()
                && getSeverity().isEmpty()
                && getRemediationPeriod().isEmpty()
                && getRecommendation().isEmpty()
                && getDisposition().isEmpty()
                && getCorrectiveAction().isEmpty()
                && getComments().isEmpty()
                && getBeforeImg1().isEmpty()
                && getBeforeImg2().isEmpty()
                && getInterimImg1().isEmpty()
                && getInterimImg2().isEmpty()
                && getAddedNotes().isEmpty());

    }

    @Override
    public boolean equals(Object obj){
        //Allows us to match against other inspection items
        if (obj==null) return false;
        if (obj == this) return true;
        // Two items are equal only when every serialized field matches, including row id, save tag
        // and UUID, so two separately built items with the same content differ.
        if (obj instanceof InspectionItem){
            InspectionItem otherItem = (InspectionItem)obj;
            //Just compare items as strings and their data must match
            if (otherItem.toString().compareTo(this.toString())==0) return true;
        }
        return false;
    }
    @Override
    public int hashCode(){
        // Hashes the same string that equals compares, so equal items share a hash; changing any
        // field after an item is put in a hash set changes its hash.
        return toString().hashCode();
    }
} // class InspectionItem
