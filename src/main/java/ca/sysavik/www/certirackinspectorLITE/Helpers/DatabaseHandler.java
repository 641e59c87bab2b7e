/*
 * Keeps the inspection app's local data in one SQLite database built on SQLiteOpenHelper:
 * inspections (jobs) and their items, a device settings row, a two-language comment library, links
 * between inspections and library comments, and records of audio files. onCreate builds the
 * current schema in one pass, while onUpgrade walks an older stored version forward one step at a
 * time until it reaches the same columns. Each query method gets the database from
 * getReadableDatabase or getWritableDatabase and maps cursor rows to and from the DataObjects
 * types; some methods close the connection when done, and the helper reopens it on the next call.
 * Items carry sync state in three columns (syncid, isupdated, issynclocked) that the sync-related
 * methods read and set. Inspection comment links and ISO data lookups go through the job number
 * rather than the row id.
 */
package ca.sysavik.www.certirackinspectorLITE.Helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import ca.sysavik.www.certirackinspectorLITE.DataObjects.DeviceInfo;
import ca.sysavik.www.certirackinspectorLITE.DataObjects.ISOData;
import ca.sysavik.www.certirackinspectorLITE.DataObjects.Inspection;
import ca.sysavik.www.certirackinspectorLITE.DataObjects.InspectionItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

//Data tables for inspections
//Inspections
//InspectionItems
//CommentsLib
//InspectionComments

public class DatabaseHandler extends SQLiteOpenHelper {


    // Database Version
    private static final int DATABASE_VERSION = 15;

    // Database Name
    private static final String DATABASE_NAME = "rnwInspectionApp";

    // Inspections table name
    private static final String TABLE_INSPECTION = "Inspections";

    // Repair table name
    private static final String TABLE_ITEMS = "InspectionItems";

    // DeviceInfo table name
    private static final String TABLE_DEVICE_INFO = "DeviceInfo";

    // Comments table name
    private static final String TABLE_COMMENTS = "CommentsLib";

    // Inspection Comment table name
    private static final String TABLE_INSP_COMMENTS = "InspectionComments";

    // Audio Logs table name
    private static final String TABLE_AUDIO_LOGS = "AudioInfo";

    // Inspections Table Columns names
    private static final String INSPECTION_KEY_ID = "id";
    /**
     * Job number text. inspectionExists, getInspectionByJobnum and getISOData look inspections up
     * by it, and InspectionComments rows point to an inspection through this value rather than
     * through the id, so changing a job number leaves its comment links under the old value.
     */
    private static final String INSPECTION_KEY_JOBNUM = "jobnum";
    private static final String INSPECTION_KEY_COMPANY = "company";
    private static final String INSPECTION_KEY_FACILITY = "facility";
    /**
     * Stored as TEXT and passed through as given, so any date format used by callers is kept
     * exactly as written.
     */
    private static final String INSPECTION_KEY_DATE = "inspectiondate";
    /**
     * Together with endsticker this bounds the sticker range of an inspection;
     * getInspectionWithInspectionSticker tests a sticker against both columns with BETWEEN.
     */
    private static final String INSPECTION_KEY_START_STICKER = "startsticker";
    private static final String INSPECTION_KEY_END_STICKER = "endsticker";
    /**
     * Holds ISOData.toString() text. Only getISOData and saveISOData touch it; the other
     * inspection reads and writes skip this column, so updateInspection leaves it as it was.
     */
    private static final String INSPECTION_KEY_ISO_DATA = "isodata";
    /**
     * Added by the version 8 to 9 step of onUpgrade; older rows hold NULL here until rewritten.
     */
    private static final String INSPECTION_KEY_INSP_TYPE = "insptype";

    // Audio Log Table Columns names
    private static final String AUDIO_LOG_ID = "id";
    /**
     * 0 by column default when addAudioLogSyncFile inserts a row; updateAudioLogSyncStatus sets
     * it. getUnsyncedAudioFilenames selects 0, while getLastSyncdFile and isAudioFileSynced look
     * for 1.
     */
    private static final String AUDIO_LOG_SYNC_STATUS = "sync_flag";
    /**
     * 0 by column default; updateAudioLogPlayStatus sets it to 1 and getUnplayedAudioFilenames
     * selects rows still at 0.
     */
    private static final String AUDIO_LOG_PLAY_STATUS = "play_flag";
    /**
     * Every audio method finds its row by this text. The table has no unique constraint on it;
     * addAudioLogSyncFile counts existing rows first so it does not insert a second row for the
     * same name.
     */
    private static final String AUDIO_LOG_FILE = "filename";

    // Item Table Columns names
    private static final String INSPECTIONITEMS_KEY_ID = "id";
    /**
     * Id of the parent row in Inspections. deleteInspection and getAllInspectionItems select by
     * it, and updateInspectionItem never writes it, so an item stays under the inspection it was
     * added to.
     */
    private static final String INSPECTIONITEMS_KEY_INSPECTION = "inspectionid";
    /**
     * Sticker label of a single item; inspectionItemExists matches items by this value and returns
     * the first id found.
     */
    private static final String INSPECTIONITEMS_KEY_INSPECTION_STICKER = "inspectionlabel";
    private static final String INSPECTIONITEMS_KEY_SEVERITY = "estimatedseverity";
    private static final String INSPECTIONITEMS_KEY_CATEGORY = "category";
    private static final String INSPECTIONITEMS_KEY_SUBITEM = "categoryitem";
    private static final String INSPECTIONITEMS_KEY_USER_NOTES = "usercomments";
    private static final String INSPECTIONITEMS_KEY_SLOT_LOCATION = "slotlocation";
    /**
     * The eight image path columns (two before, two interim, four expert) are all checked by
     * isImageUsed, so a new image column must be added to that query as well as to the create,
     * insert, update and read code.
     */
    private static final String INSPECTIONITEMS_KEY_BEFORE_IMG1 = "firstimg";
    private static final String INSPECTIONITEMS_KEY_BEFORE_IMG2 = "secondimg";
    private static final String INSPECTIONITEMS_KEY_INTER_IMG1 = "thirdimg";
    private static final String INSPECTIONITEMS_KEY_INTER_IMG2 = "fourthimg";
    private static final String INSPECTIONITEMS_KEY_EXPERT_OPINION = "expertopinion";
    private static final String INSPECTIONITEMS_KEY_RECOMMENDATION = "recommendation";
    private static final String INSPECTIONITEMS_KEY_REMEDIATION_PERIOD = "remediation";
    private static final String INSPECTIONITEMS_KEY_DISPOSITION = "disposition";
    private static final String INSPECTIONITEMS_KEY_EXPERT_IMG1 = "expertimgone";
    private static final String INSPECTIONITEMS_KEY_EXPERT_IMG2 = "expertimgtwo";
    private static final String INSPECTIONITEMS_KEY_EXPERT_IMG3 = "expertimgthree";
    private static final String INSPECTIONITEMS_KEY_EXPERT_IMG4 = "expertimgfour";
    /**
     * Written as String.valueOf(getSaveTag()), so whatever type the tag has is stored as its text
     * form; getInspectionItemBySaveTag searches by that text.
     */
    private static final String INSPECTIONITEMS_KEY_SAVE_TAG = "savetag";
    private static final String INSPECTIONITEMS_KEY_CORRECTIVE_ACTION = "correctiveaction";
    private static final String INSPECTIONITEMS_KEY_COMMENTS = "comments";
    private static final String INSPECTIONITEMS_KEY_RECURRING = "recurring";
    private static final String INSPECTIONITEMS_KEY_SUPERVISOR_NOTIFIED = "supervisornotified";
    /**
     * Non-null once an item has been synced. clearSyncData deletes every item with a value here
     * and getSyncedCount counts them; addInspectionItem does not write it, so a newly added item
     * starts with NULL.
     */
    private static final String INSPECTIONITEMS_KEY_SYNC_ID = "syncid";
    /**
     * Written on both insert and update and read back by getInspectionItem.
     */
    private static final String INSPECTIONITEMS_KEY_UUID = "uuid";
    /**
     * isupdated 0 means the item changed since the last sync. 1 means it matches the synced copy.
     * New rows default to 0, updateInspectionItem sets 0 on a detected change, and
     * updateInspectionItemChangedStatus sets 1.
     */
    private static final String INSPECTIONITEMS_KEY_ISUPDATED = "isupdated";
    /**
     * 0 by default. lockInspectionItem sets 1 on one item, unlockInspectionItems resets every
     * locked item to 0, and getAllInspectionItems with onlyUnlocked true leaves out items holding
     * 1.
     */
    private static final String INSPECTIONITEMS_KEY_ISSYNCLOCKED = "issynclocked";
    /**
     * Added by the version 12 to 13 step; written on insert and update and read as the last column
     * of getInspectionItem.
     */
    private static final String INSPECTIONITEMS_KEY_ADDED_NOTES = "addednotes";

    // Device Info Table Columns names
    private static final String DEVICE_INFO_KEY_ID = "id";
    /**
     * Identifier text of the device, read back as the second column of getDeviceInfo.
     */
    private static final String DEVICE_INFO_IDENT = "ident";
    private static final String DEVICE_INFO_FACILITY = "facility";
    private static final String DEVICE_INFO_COMPANY = "company";
    private static final String DEVICE_INFO_SYNC_EMAIL = "syncemail";
    /**
     * Written only when setDeviceInfo inserts the first row; later calls update the other columns
     * and keep this one.
     */
    private static final String DEVICE_INFO_CONF_DATE = "confdate";
    /**
     * TEXT in the schema, yet getDeviceInfo reads it with Integer.parseInt, so the value written
     * through setDeviceInfo must be the text of a whole number.
     */
    private static final String DEVICE_INFO_EMAIL_VERIFY = "verifyemailstatus";
    /**
     * getDeviceInfo turns a NULL here into "0"; the column was added by the version 4 to 5 step,
     * so rows from older installs start as NULL.
     */
    private static final String DEVICE_PRO_STATUS = "prokey";
    /**
     * 1 by default; getDeviceInfo maps 1 to true and any other value to false, and setDeviceInfo
     * writes 0 or 1 from allowBgSync.
     */
    private static final String DEVICE_BG_SYNC = "bgsync";
    /**
     * TEXT with a fixed default date, so a row that existed before this column was added still
     * reads back a usable value.
     */
    private static final String DEVICE_LAST_AUDIO_SYNC_DATE = "audiosync";

    // Comments Table Column names
    private static final String COMMENTS_KEY_ID = "id";
    /**
     * English comment text; also the fallback for French output whenever the French text is
     * shorter than two characters.
     */
    private static final String COMMENTS_KEY_EN = "commentsen";
    /**
     * French comment text, chosen by the list queries only when the default locale language is
     * "fr".
     */
    private static final String COMMENTS_KEY_FR = "commentsfr";
    /**
     * Passed through as the third field of each entry returned by the comment list methods; no
     * query here filters on it.
     */
    private static final String COMMENTS_KEY_RETIRED = "retired";
    /**
     * Sort key for getCommentsList and getInspectionCommentsList, which both list comments in
     * ascending sequence.
     */
    private static final String COMMENTS_KEY_SEQUENCE = "sequence";

    // Inspection Comments Table Column names
    private static final String INSP_COMMENTS_KEY_ID = "id";
    /**
     * Holds a CommentsLib id; the comment list queries match it against CommentsLib.id.
     */
    private static final String INSP_COMMENTS_KEY_COMID = "commentsid";
    /**
     * Job number of the inspection the link belongs to, as text; setInspectionCommentsList and
     * deleteInspection delete links by it.
     */
    private static final String INSP_COMMENTS_KEY_JBNM = "jobnum";


    /**
     * Passes the fixed name and version to SQLiteOpenHelper; the framework calls onCreate or
     * onUpgrade when the database is first opened through getReadableDatabase or
     * getWritableDatabase, not here.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every statement uses CREATE TABLE IF NOT EXISTS, so onCreate can run against a database
        // that still has some tables; clearAllData depends on it to rebuild after dropping them.
        String CREATE_INSPECTIONS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_INSPECTION + "(" +
                INSPECTION_KEY_ID + " INTEGER PRIMARY KEY, " +
                INSPECTION_KEY_JOBNUM + " TEXT, " +
                INSPECTION_KEY_COMPANY + " TEXT, " +
                INSPECTION_KEY_FACILITY + " TEXT, " +
                INSPECTION_KEY_DATE + " TEXT, " +
                INSPECTION_KEY_START_STICKER + " TEXT, " +
                INSPECTION_KEY_END_STICKER + " TEXT, " +
                INSPECTION_KEY_ISO_DATA + " TEXT, " +
                INSPECTION_KEY_INSP_TYPE + " TEXT)";
        db.execSQL(CREATE_INSPECTIONS_TABLE);

        // isupdated and issynclocked default to 0, so a fresh item counts as changed and unlocked
        // without the insert code setting either column.
        String CREATE_INSPECTIONITEMS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_ITEMS + "(" +
                INSPECTIONITEMS_KEY_ID + " INTEGER PRIMARY KEY, " +
                INSPECTIONITEMS_KEY_INSPECTION + " INTEGER, " +
                INSPECTIONITEMS_KEY_INSPECTION_STICKER + " TEXT, " +
                INSPECTIONITEMS_KEY_SEVERITY + " TEXT, " +
                INSPECTIONITEMS_KEY_CATEGORY + " TEXT, " +
                INSPECTIONITEMS_KEY_SUBITEM + " TEXT, " +
                INSPECTIONITEMS_KEY_DISPOSITION + " TEXT, " +
                INSPECTIONITEMS_KEY_USER_NOTES + " TEXT, " +
                INSPECTIONITEMS_KEY_SLOT_LOCATION + " TEXT, " +
                INSPECTIONITEMS_KEY_BEFORE_IMG1 + " TEXT, " +
                INSPECTIONITEMS_KEY_BEFORE_IMG2 + " TEXT, " +
                INSPECTIONITEMS_KEY_INTER_IMG1 + " TEXT, " +
                INSPECTIONITEMS_KEY_INTER_IMG2 + " TEXT, " +
                INSPECTIONITEMS_KEY_EXPERT_IMG1 + " TEXT, " +
                INSPECTIONITEMS_KEY_EXPERT_IMG2 + " TEXT, " +
                INSPECTIONITEMS_KEY_EXPERT_IMG3 + " TEXT, " +
                INSPECTIONITEMS_KEY_EXPERT_IMG4 + " TEXT, " +
                INSPECTIONITEMS_KEY_SYNC_ID + " TEXT," +
                INSPECTIONITEMS_KEY_SAVE_TAG + " TEXT," +
                INSPECTIONITEMS_KEY_RECOMMENDATION + " TEXT," +
                INSPECTIONITEMS_KEY_REMEDIATION_PERIOD + " TEXT," +
                INSPECTIONITEMS_KEY_SUPERVISOR_NOTIFIED + " TEXT," +
                INSPECTIONITEMS_KEY_CORRECTIVE_ACTION + " TEXT," +
                INSPECTIONITEMS_KEY_COMMENTS + " TEXT," +
                INSPECTIONITEMS_KEY_RECURRING + " TEXT," +
                INSPECTIONITEMS_KEY_EXPERT_OPINION + " TEXT," +
                INSPECTIONITEMS_KEY_UUID + " TEXT," +
                INSPECTIONITEMS_KEY_ISUPDATED + " INTEGER DEFAULT 0," +
                INSPECTIONITEMS_KEY_ADDED_NOTES + " TEXT," +
                INSPECTIONITEMS_KEY_ISSYNCLOCKED + " INTEGER DEFAULT 0," +
                " FOREIGN KEY("+INSPECTIONITEMS_KEY_INSPECTION+") REFERENCES "+TABLE_INSPECTION+"("+INSPECTION_KEY_ID+") )";
        db.execSQL(CREATE_INSPECTIONITEMS_TABLE);

        // bgsync defaults to 1 and audiosync to a fixed date text, matching what the upgrade steps
        // give existing rows.
        String CREATE_DEVICE_INFO_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_DEVICE_INFO + "(" +
                DEVICE_INFO_KEY_ID + " INTEGER PRIMARY KEY, " +
                DEVICE_INFO_IDENT + " TEXT, " +
                DEVICE_INFO_FACILITY + " TEXT, " +
                DEVICE_INFO_COMPANY + " TEXT, " +
                DEVICE_INFO_SYNC_EMAIL + " TEXT, " +
                DEVICE_INFO_CONF_DATE + " TEXT, " +
                DEVICE_INFO_EMAIL_VERIFY + " TEXT, " +
                DEVICE_PRO_STATUS + " TEXT, " +
                DEVICE_BG_SYNC + " INTEGER DEFAULT 1, " +
                DEVICE_LAST_AUDIO_SYNC_DATE + " TEXT DEFAULT '2000-01-01' " +
                ")";
        db.execSQL(CREATE_DEVICE_INFO_TABLE);

        // The id is a plain INTEGER PRIMARY KEY with no autoincrement, and addComment supplies it
        // explicitly, so ids in this table come from the caller.
        String CREATE_TABLE_COMMENTS = "CREATE TABLE IF NOT EXISTS " + TABLE_COMMENTS + "(" +
                COMMENTS_KEY_ID + " INTEGER PRIMARY KEY, " +
                COMMENTS_KEY_EN + " TEXT, " +
                COMMENTS_KEY_FR + " TEXT, " +
                COMMENTS_KEY_RETIRED + " INTEGER, " +
                COMMENTS_KEY_SEQUENCE + " INTEGER " +
                ")";
        db.execSQL(CREATE_TABLE_COMMENTS);

        // No foreign keys here; the link rows rely on jobnum and commentsid values matching rows
        // in the other tables.
        String CREATE_TABLE_INSP_COMMENTS = "CREATE TABLE IF NOT EXISTS " + TABLE_INSP_COMMENTS + "(" +
                INSP_COMMENTS_KEY_ID + " INTEGER PRIMARY KEY, " +
                INSP_COMMENTS_KEY_JBNM + " TEXT, " +
                INSP_COMMENTS_KEY_COMID + " INTEGER " +
                ")";
        db.execSQL(CREATE_TABLE_INSP_COMMENTS);

        // Both flags default to 0, so a newly recorded file is unsynced and unplayed until the
        // update methods change it.
        String CREATE_AUDIO_LOG_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_AUDIO_LOGS + "(" +
                AUDIO_LOG_ID + " INTEGER PRIMARY KEY, " +
                AUDIO_LOG_FILE + " TEXT, " +
                AUDIO_LOG_SYNC_STATUS + " INTEGER DEFAULT 0," +
                AUDIO_LOG_PLAY_STATUS + " INTEGER DEFAULT 0" +
                ")";
        db.execSQL(CREATE_AUDIO_LOG_TABLE);

    }

    // Updating Tables
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each pass applies the changes of one version step and raises oldVersion by one, so the
        // steps run in order. Example: an install at version 12 upgrading to 15 runs 12 to 13
        // (addednotes), 13 to 14 (issynclocked) and 14 to 15 (audio table, play_flag, audiosync),
        // then the loop ends.
        while (oldVersion < newVersion) {
            // Version 1 to 2 has no schema change; it only advances the counter.
            if (oldVersion == 1) {
                oldVersion = 2;
            } else if (oldVersion == 2) {
                db.execSQL("ALTER TABLE " + TABLE_ITEMS + " ADD COLUMN " + INSPECTIONITEMS_KEY_EXPERT_IMG1 + " TEXT");
                db.execSQL("ALTER TABLE " + TABLE_ITEMS + " ADD COLUMN " + INSPECTIONITEMS_KEY_EXPERT_IMG2 + " TEXT");
                db.execSQL("ALTER TABLE " + TABLE_ITEMS + " ADD COLUMN " + INSPECTIONITEMS_KEY_EXPERT_IMG3 + " TEXT");
                db.execSQL("ALTER TABLE " + TABLE_ITEMS + " ADD COLUMN " + INSPECTIONITEMS_KEY_EXPERT_IMG4 + " TEXT");
                oldVersion = 3;
            } else if (oldVersion == 3) {
                db.execSQL("ALTER TABLE " + TABLE_ITEMS + " ADD COLUMN " + INSPECTIONITEMS_KEY_SAVE_TAG + " TEXT");
                oldVersion = 4;
            } else if (oldVersion == 4) {
                db.execSQL("ALTER TABLE " + TABLE_ITEMS + " ADD COLUMN " + INSPECTIONITEMS_KEY_RECOMMENDATION + " TEXT");
                db.execSQL("ALTER TABLE " + TABLE_ITEMS + " ADD COLUMN " + INSPECTIONITEMS_KEY_REMEDIATION_PERIOD + " TEXT");
                db.execSQL("ALTER TABLE " + TABLE_DEVICE_INFO + " ADD COLUMN " + DEVICE_PRO_STATUS + " TEXT");
                oldVersion = 5;
            } else if (oldVersion == 5) {
                db.execSQL("ALTER TABLE " + TABLE_ITEMS + " ADD COLUMN " + INSPECTIONITEMS_KEY_CORRECTIVE_ACTION + " TEXT");
                db.execSQL("ALTER TABLE " + TABLE_ITEMS + " ADD COLUMN " + INSPECTIONITEMS_KEY_COMMENTS + " TEXT");
                db.execSQL("ALTER TABLE " + TABLE_ITEMS + " ADD COLUMN " + INSPECTIONITEMS_KEY_RECURRING + " TEXT");
                db.execSQL("ALTER TABLE " + TABLE_ITEMS + " ADD COLUMN " + INSPECTIONITEMS_KEY_SUPERVISOR_NOTIFIED + " TEXT");
                oldVersion = 6;
            } else if (oldVersion == 6) {
                db.execSQL("ALTER TABLE " + TABLE_INSPECTION + " ADD COLUMN " + INSPECTION_KEY_ISO_DATA + " TEXT");
                oldVersion = 7;
            } else if (oldVersion == 7) {
                // The table built at this step has no sequence column; the version 9 to 10 step
                // adds it, so the order of the steps matters for databases passing through both.
                String CREATE_TABLE_COMMENTS = "CREATE TABLE IF NOT EXISTS " + TABLE_COMMENTS + "(" +
                        COMMENTS_KEY_ID + " INTEGER PRIMARY KEY, " +
                        COMMENTS_KEY_EN + " TEXT, " +
                        COMMENTS_KEY_FR + " TEXT, " +
                        COMMENTS_KEY_RETIRED + " INTEGER " +
                        ")";
                db.execSQL(CREATE_TABLE_COMMENTS);

                String CREATE_TABLE_INSP_COMMENTS = "CREATE TABLE IF NOT EXISTS " + TABLE_INSP_COMMENTS + "(" +
                        INSP_COMMENTS_KEY_ID + " INTEGER PRIMARY KEY, " +
                        INSP_COMMENTS_KEY_JBNM + " TEXT, " +
                        INSP_COMMENTS_KEY_COMID + " INTEGER " +
                        ")";
                db.execSQL(CREATE_TABLE_INSP_COMMENTS);
                oldVersion = 8;
            } else if (oldVersion == 8) {
                db.execSQL("ALTER TABLE " + TABLE_INSPECTION + " ADD COLUMN " + INSPECTION_KEY_INSP_TYPE + " TEXT");
                oldVersion = 9;
            } else if (oldVersion == 9) {
                // Existing comment rows get NULL sequence, and they sort ahead of numbered ones in
                // the ascending order used by the list queries.
                db.execSQL("ALTER TABLE " + TABLE_COMMENTS + " ADD COLUMN " + COMMENTS_KEY_SEQUENCE + " INTEGER");
                oldVersion = 10;
            } else if (oldVersion == 10) {
                db.execSQL("ALTER TABLE " + TABLE_ITEMS + " ADD COLUMN " + INSPECTIONITEMS_KEY_UUID + " TEXT");
                // The ALTER gives existing rows the default 0; the UPDATE that follows sets 0 on
                // every row explicitly.
                db.execSQL("ALTER TABLE " + TABLE_ITEMS + " ADD COLUMN " + INSPECTIONITEMS_KEY_ISUPDATED + " INTEGER DEFAULT 0");
                // With the isupdated rule, every item that existed before this step counts as
                // changed since the last sync afterwards.
                db.execSQL("UPDATE " + TABLE_ITEMS + " SET " + INSPECTIONITEMS_KEY_ISUPDATED + " = " + "0");
                oldVersion = 11;
            } else if (oldVersion == 11) {
                db.execSQL("ALTER TABLE " + TABLE_DEVICE_INFO + " ADD COLUMN " + DEVICE_BG_SYNC + " INTEGER DEFAULT 1");
                // Turns background sync on for the existing device row, the same value new rows
                // get from the column default.
                db.execSQL("UPDATE " + TABLE_DEVICE_INFO + " SET " + DEVICE_BG_SYNC + " = " + "1");
                oldVersion = 12;
            } else if (oldVersion == 12) {
                db.execSQL("ALTER TABLE " + TABLE_ITEMS + " ADD COLUMN " + INSPECTIONITEMS_KEY_ADDED_NOTES + " TEXT");
                oldVersion = 13;
            } else if (oldVersion == 13) {
                db.execSQL("ALTER TABLE " + TABLE_ITEMS + " ADD COLUMN " + INSPECTIONITEMS_KEY_ISSYNCLOCKED + " INTEGER DEFAULT 0");
                oldVersion = 14;
            } else if (oldVersion == 14) {
                //create audio metadata table, then add the play_flag field
                String CREATE_AUDIO_LOG_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_AUDIO_LOGS + "(" +
                        AUDIO_LOG_ID + " INTEGER PRIMARY KEY, " +
                        AUDIO_LOG_FILE + " TEXT, " +
                        AUDIO_LOG_SYNC_STATUS + " INTEGER DEFAULT 0)";
                // This create leaves out play_flag so the ALTER on the next line can add it as a
                // separate change.
                db.execSQL(CREATE_AUDIO_LOG_TABLE);
                db.execSQL("ALTER TABLE " + TABLE_AUDIO_LOGS + " ADD COLUMN " + AUDIO_LOG_PLAY_STATUS + " INTEGER DEFAULT 0");
                //add last audio sync datetime field to device table
                db.execSQL("ALTER TABLE " + TABLE_DEVICE_INFO + " ADD COLUMN " + DEVICE_LAST_AUDIO_SYNC_DATE + " TEXT DEFAULT '2000-01-01'");

                // Reaching 15 matches DATABASE_VERSION, which ends the loop.
                oldVersion = 15;
            }
        }
    }

    //QUERIES
    //==========================================  DATABASE TABLE HELPERS
    public void clearAllData() {
        // Drops all six tables and calls onCreate on the same connection, leaving an empty
        // database at the current schema.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE " + TABLE_INSPECTION);
        db.execSQL("DROP TABLE " + TABLE_ITEMS);
        db.execSQL("DROP TABLE " + TABLE_DEVICE_INFO);
        db.execSQL("DROP TABLE " + TABLE_COMMENTS);
        db.execSQL("DROP TABLE " + TABLE_INSP_COMMENTS);
        db.execSQL("DROP TABLE " + TABLE_AUDIO_LOGS);
        onCreate(db);
    }

    /**
     * Removes every synced item, then deletes each inspection left with no items at all, together
     * with its comment links through deleteInspection.
     */
    public void clearSyncData() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Must run before the loop below, since the per-inspection count has to see only the items
        // that remain.
        db.execSQL("DELETE FROM " + TABLE_ITEMS + " WHERE syncid IS NOT NULL");
        List<Inspection> inspections = getAllInspections();
        Iterator<Inspection> i = inspections.iterator();
        while (i.hasNext()) {
            Inspection r = i.next(); // must be called before you can call i.remove()
            // An inspection that still holds unsynced items keeps its row; only inspections whose
            // count drops to 0 go.
            int rows = getInspectionItemCount(r.getID());
            if (rows == 0) {
                deleteInspection(r);
                i.remove();
            }
        }
    }

    /**
     * Copies the raw database file into a new temporary file, named with DATABASE_NAME as prefix
     * and ".db" as suffix, under the app's external pictures folder, and returns it; any exception
     * shows a toast with the message and gives null.
     */
    public File getDatabaseExport(Context context) {

        try {
            // Closes the helper's open connection before reading the file; the next
            // getReadableDatabase or getWritableDatabase call reopens it.
            close();

            String currentDBPath = context.getDatabasePath(DATABASE_NAME).getAbsolutePath();

            File storageDir = context.getExternalFilesDir( Environment.DIRECTORY_PICTURES);
            File backupDB = File.createTempFile(
                    DATABASE_NAME,  /* prefix */
                    ".db",         /* suffix */
                    storageDir      /* directory */
            );

            File currentDB = new File(currentDBPath);

            // try-with-resources closes both channels even when the transfer throws.
            try (FileChannel source = new FileInputStream(currentDB).getChannel();
                 FileChannel destination = new FileOutputStream(backupDB).getChannel()) {
                // Copies from position 0 for the full source size, so the result is a byte copy of
                // the file as it stands after the close.
                destination.transferFrom(source, 0, source.size());
            }
            return backupDB;

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "ERROR " + e.getMessage(), Toast.LENGTH_LONG).show();
            return null;
        }
    }

    //==========================================  INSPECTIONS
    public long addInspectionJob(Inspection inspection) {
        // Inserting Row
        SQLiteDatabase db = this.getWritableDatabase();
        // isodata is not written here, so a new inspection holds NULL there until saveISOData
        // stores a value.
        ContentValues values = new ContentValues();

        values.put(INSPECTION_KEY_JOBNUM, inspection.getJobnum());
        values.put(INSPECTION_KEY_COMPANY, inspection.getCompany());
        values.put(INSPECTION_KEY_FACILITY, inspection.getFacility());
        values.put(INSPECTION_KEY_DATE, inspection.getDate());
        values.put(INSPECTION_KEY_START_STICKER, inspection.getStartSticker());
        values.put(INSPECTION_KEY_END_STICKER, inspection.getEndSticker());
        values.put(INSPECTION_KEY_INSP_TYPE, inspection.getInspectionType());

        // Inserting Row
        long result = db.insert(TABLE_INSPECTION, null, values);
        db.close(); // Closing database connection

        // Row id from SQLiteDatabase.insert, which is -1 when the insert fails.
        return result;
    }

    /**
     * Returns the id of the first inspection with the same job number, or -1 when there is none.
     */
    public long inspectionExists(Inspection inspection) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_INSPECTION, new String[]{INSPECTION_KEY_ID
                }, INSPECTION_KEY_JOBNUM + "=?",
                new String[]{String.valueOf(inspection.getJobnum())}, null, null, null);
        if (cursor != null && cursor.moveToNext()) {
            // The id is read with getInt and widened to long on return.
            int id = cursor.getInt(0);
            cursor.close();
            return id;
        }
        cursor.close();
        return -1;
    }

    /**
     * Looks the inspection up by row id and maps the columns to the Inspection constructor in
     * projection order: id, job number, company, facility, date, start sticker, end sticker, type.
     */
    public Inspection getInspection(long id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_INSPECTION, new String[]{INSPECTION_KEY_ID,
                        INSPECTION_KEY_JOBNUM, INSPECTION_KEY_COMPANY, INSPECTION_KEY_FACILITY,
                        INSPECTION_KEY_DATE, INSPECTION_KEY_START_STICKER, INSPECTION_KEY_END_STICKER,
                        INSPECTION_KEY_INSP_TYPE
                }, INSPECTION_KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // NULL start and end stickers become "", while the other text columns pass through as
        // read.
        Inspection inspection = new Inspection(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2),
                cursor.getString(3), cursor.getString(4), cursor.getString(5) == null ? "" : cursor.getString(5),
                cursor.getString(6) == null ? "" : cursor.getString(6), cursor.getString(7));
        cursor.close();

        return inspection;
    }

    /**
     * Finds the first inspection whose sticker range contains the given sticker, or null. The
     * bound parameter and both columns are text, so BETWEEN compares by text order; stickers of
     * equal width order like numbers, for example "0150" falls between "0100" and "0200".
     */
    public Inspection getInspectionWithInspectionSticker(String sInspectionSticker) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_INSPECTION, new String[]{INSPECTION_KEY_ID,
                        INSPECTION_KEY_JOBNUM, INSPECTION_KEY_COMPANY, INSPECTION_KEY_FACILITY,
                        INSPECTION_KEY_DATE, INSPECTION_KEY_START_STICKER, INSPECTION_KEY_END_STICKER,
                        INSPECTION_KEY_INSP_TYPE
                }, "? BETWEEN " + INSPECTION_KEY_START_STICKER + " AND " + INSPECTION_KEY_END_STICKER
                , new String[]{sInspectionSticker}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            // Unlike getInspection, NULL stickers are handed to the constructor as NULL here.
            Inspection inspection = new Inspection(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5),
                    cursor.getString(6), cursor.getString(7));
            cursor.close();
            return inspection;
        } else
            cursor.close();
        return null;
    }

    /**
     * Same mapping as getInspection but keyed by job number; returns the first match or null.
     */
    public Inspection getInspectionByJobnum(String sJobnum) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_INSPECTION, new String[]{INSPECTION_KEY_ID,
                        INSPECTION_KEY_JOBNUM, INSPECTION_KEY_COMPANY, INSPECTION_KEY_FACILITY,
                        INSPECTION_KEY_DATE, INSPECTION_KEY_START_STICKER, INSPECTION_KEY_END_STICKER,
                        INSPECTION_KEY_INSP_TYPE
                }, INSPECTION_KEY_JOBNUM + " = ?"
                , new String[]{sJobnum}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            Inspection inspection = new Inspection(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5),
                    cursor.getString(6), cursor.getString(7));
            cursor.close();
            return inspection;
        }
        cursor.close();
        return null;
    }

    /**
     * Looks the row up by job number, while saveISOData writes by id, so the Inspection passed to
     * either must carry both values for the same row.
     */
    public ISOData getISOData(Inspection insp) {
        SQLiteDatabase db = this.getReadableDatabase();
        ISOData isodata;

        Cursor cursor = db.query(TABLE_INSPECTION
                , new String[]{INSPECTION_KEY_ISO_DATA}
                , INSPECTION_KEY_JOBNUM + "=?"
                , new String[]{String.valueOf(insp.getJobnum())}
                , null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            // Builds the object from the stored text; a missing row gives an empty ISOData from
            // the no-argument constructor instead of null.
            isodata = new ISOData(cursor.getString(0));
        } else {
            isodata = new ISOData();
        }
        cursor.close();

        return isodata;
    }

    /**
     * Stores isodata.toString() into the inspection with the same id and returns the number of
     * rows updated, 0 when no row has that id.
     */
    public int saveISOData(Inspection insp, ISOData isodata){
        // updating row
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(INSPECTION_KEY_ISO_DATA, isodata.toString());

        return db.update(TABLE_INSPECTION, values, INSPECTION_KEY_ID + " = ?", new String[] {String.valueOf(insp.getID())});
    }

    /**
     * Lists every inspection, newest id first, built with setters; isodata is not loaded.
     */
    public List<Inspection> getAllInspections() {
        List<Inspection> inspectionList = new ArrayList<Inspection>();
        // Select All Query
        String selectQuery = "SELECT id,jobnum,company,facility,inspectiondate,startsticker,endsticker,insptype " +
                "FROM " + TABLE_INSPECTION +
                " ORDER BY id DESC";
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Inspection inspection = new Inspection();
                inspection.setID(Integer.parseInt(cursor.getString(0)));
                inspection.setJobnum(cursor.getString(1));
                inspection.setCompany(cursor.getString(2));
                inspection.setFacility(cursor.getString(3));
                inspection.setDate(cursor.getString(4));
                inspection.setStartSticker(cursor.getString(5));
                inspection.setEndSticker(cursor.getString(6));
                inspection.setInspectionType(cursor.getString(7));
                // Adding inspection to list
                inspectionList.add(inspection);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return inspection list
        return inspectionList;
    }

    /**
     * Counts by fetching all rows and taking the cursor size rather than using COUNT.
     */
    public int getInspectionCount() {
        String countQuery = "SELECT * FROM " + TABLE_INSPECTION;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    /**
     * Number of this inspection's items that have a sync id. A COUNT query returns one row, so the
     * value read from column 0 replaces the initial cursor size; for example three items with a
     * syncid give 3.
     */
    public int getSyncedCount(Inspection inspection) {
        String countQuery = "SELECT count(" + INSPECTIONITEMS_KEY_ID +
                ") FROM " + TABLE_ITEMS +
                " WHERE " + INSPECTIONITEMS_KEY_INSPECTION + " = ?" +
                " AND " + INSPECTIONITEMS_KEY_SYNC_ID + " IS NOT NULL";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{Long.toString(inspection.getID())});
        int count = cursor.getCount();
        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        // return count
        return count;
    }

    // updating row
    public int updateInspection(Inspection inspection) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(INSPECTION_KEY_JOBNUM, inspection.getJobnum());
        values.put(INSPECTION_KEY_COMPANY, inspection.getCompany());
        values.put(INSPECTION_KEY_FACILITY, inspection.getFacility());
        values.put(INSPECTION_KEY_DATE, inspection.getDate());
        values.put(INSPECTION_KEY_START_STICKER, inspection.getStartSticker());
        values.put(INSPECTION_KEY_END_STICKER, inspection.getEndSticker());
        values.put(INSPECTION_KEY_INSP_TYPE, inspection.getInspectionType());

        // updating row
        return db.update(TABLE_INSPECTION, values, INSPECTION_KEY_ID + " = ?", new String[]{String.valueOf(inspection.getID())});
    }

    // Deleting single inspection with its items and comments
    public void deleteInspection(Inspection inspection) {
        // Deletes the items first by inspection id, then the comment links by job number, then the
        // inspection row, so no items or links point to a removed inspection once all three have
        // run.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ITEMS, INSPECTIONITEMS_KEY_INSPECTION + " = ?",
                new String[]{String.valueOf(inspection.getID())});
        db.delete(TABLE_INSP_COMMENTS, INSP_COMMENTS_KEY_JBNM + " = ?",
                new String[]{inspection.getJobnum()});
        db.delete(TABLE_INSPECTION, INSPECTION_KEY_ID + " = ?",
                new String[]{String.valueOf(inspection.getID())});
        db.close();
    }

    //==========================================  INSPECTION ITEMS
    public InspectionItem getInspectionItem(long id) {
        // Loads one item by id. Cursor indexes follow the projection list below, so adding or
        // moving a column means changing both the list and the index arguments passed to the
        // InspectionItem constructor.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_ITEMS, new String[]{INSPECTIONITEMS_KEY_ID,
                        INSPECTIONITEMS_KEY_INSPECTION,
                        INSPECTIONITEMS_KEY_INSPECTION_STICKER,
                        INSPECTIONITEMS_KEY_SEVERITY,
                        INSPECTIONITEMS_KEY_CATEGORY,
                        INSPECTIONITEMS_KEY_SUBITEM,
                        INSPECTIONITEMS_KEY_DISPOSITION,
                        INSPECTIONITEMS_KEY_USER_NOTES,
                        INSPECTIONITEMS_KEY_SLOT_LOCATION,
                        INSPECTIONITEMS_KEY_SEVERITY,
                        INSPECTIONITEMS_KEY_EXPERT_OPINION,
                        INSPECTIONITEMS_KEY_RECOMMENDATION,
                        INSPECTIONITEMS_KEY_REMEDIATION_PERIOD,
                        INSPECTIONITEMS_KEY_CORRECTIVE_ACTION,
                        INSPECTIONITEMS_KEY_COMMENTS,
                        INSPECTIONITEMS_KEY_RECURRING,
                        INSPECTIONITEMS_KEY_SUPERVISOR_NOTIFIED,
                        INSPECTIONITEMS_KEY_BEFORE_IMG1,
                        INSPECTIONITEMS_KEY_BEFORE_IMG2,
                        INSPECTIONITEMS_KEY_INTER_IMG1,
                        INSPECTIONITEMS_KEY_INTER_IMG2,
                        INSPECTIONITEMS_KEY_EXPERT_IMG1,
                        INSPECTIONITEMS_KEY_EXPERT_IMG2,
                        INSPECTIONITEMS_KEY_EXPERT_IMG3,
                        INSPECTIONITEMS_KEY_EXPERT_IMG4,
                        INSPECTIONITEMS_KEY_SYNC_ID,
                        INSPECTIONITEMS_KEY_SAVE_TAG,
                        INSPECTIONITEMS_KEY_UUID,
                        INSPECTIONITEMS_KEY_ADDED_NOTES
                }, INSPECTIONITEMS_KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null);
        if (cursor != null) {
            cursor.moveToNext();
            // Missing values get defaults: expert opinion, recurring and supervisor notified
            // become "N", recommendation, remediation, disposition, corrective action and comments
            // become "", and a NULL sync id is parsed as 0.
            InspectionItem inspectionItem = new InspectionItem(Integer.parseInt(cursor.getString(0)), Integer.parseInt(cursor.getString(1)),
                    cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5),
                    cursor.getString(6), cursor.getString(7),
                    cursor.getString(8), cursor.getString(9)
                    , cursor.getString(10) == null ? "N" : cursor.getString(10)
                    , cursor.getString(11) == null ? "" : cursor.getString(11)
                    , cursor.getString(12) == null ? "" : cursor.getString(12)
                    , cursor.getString(6) == null ? "" : cursor.getString(6)
                    , cursor.getString(13) == null ? "" : cursor.getString(13)
                    , cursor.getString(14) == null ? "" : cursor.getString(14)
                    , cursor.getString(15) == null ? "N" : cursor.getString(15)
                    , cursor.getString(16) == null ? "N" : cursor.getString(16)
                    , cursor.getString(17), cursor.getString(18), cursor.getString(19)
                    , cursor.getString(20), cursor.getString(21), cursor.getString(22)
                    , cursor.getString(23), cursor.getString(24), cursor.getString(25)
                    , Long.parseLong(cursor.getString(26)==null?"0":cursor.getString(26))
                    , cursor.getString(27), cursor.getString(28));
            cursor.close();
            return inspectionItem;
        } else
            return null;
    }

    /**
     * Two steps: finds the id of the first item with this save tag, then loads the full row
     * through getInspectionItem.
     */
    public InspectionItem getInspectionItemBySaveTag(String tag) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_ITEMS, new String[]{INSPECTIONITEMS_KEY_ID
                }, INSPECTIONITEMS_KEY_SAVE_TAG + "=?",
                new String[]{tag}, null, null, null);
        if (cursor != null) {
            cursor.moveToNext();
            long id = cursor.getLong(0);
            cursor.close();
            return getInspectionItem(id);
        } else
            return null;
    }

    /**
     * Inserts a new item under its parent inspection and returns the new row id, or -1 on failure.
     * syncid, isupdated and issynclocked are not written, so the item starts with no sync id,
     * counted as changed, and unlocked.
     */
    public long addInspectionItem(InspectionItem inspectionItem) {
        // Inserting Row
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(INSPECTIONITEMS_KEY_INSPECTION, inspectionItem.getInspectionID());               //parent id
        values.put(INSPECTIONITEMS_KEY_INSPECTION_STICKER, inspectionItem.getInspectionLabel());    //this item's label
        values.put(INSPECTIONITEMS_KEY_SEVERITY, inspectionItem.getSeverity());
        values.put(INSPECTIONITEMS_KEY_CATEGORY, inspectionItem.getCategory());
        values.put(INSPECTIONITEMS_KEY_SUBITEM, inspectionItem.getCategoryItem());
        values.put(INSPECTIONITEMS_KEY_SAVE_TAG, String.valueOf(inspectionItem.getSaveTag()));
        values.put(INSPECTIONITEMS_KEY_USER_NOTES, inspectionItem.getUserComments());
        values.put(INSPECTIONITEMS_KEY_SLOT_LOCATION, inspectionItem.getSlotLocation());
        values.put(INSPECTIONITEMS_KEY_EXPERT_OPINION, inspectionItem.getExpertOpinion());
        values.put(INSPECTIONITEMS_KEY_RECOMMENDATION, inspectionItem.getRecommendation());
        values.put(INSPECTIONITEMS_KEY_REMEDIATION_PERIOD, inspectionItem.getRemediationPeriod());
        values.put(INSPECTIONITEMS_KEY_DISPOSITION, inspectionItem.getDisposition());
        values.put(INSPECTIONITEMS_KEY_CORRECTIVE_ACTION, inspectionItem.getCorrectiveAction());
        values.put(INSPECTIONITEMS_KEY_COMMENTS, inspectionItem.getComments());
        values.put(INSPECTIONITEMS_KEY_RECURRING, inspectionItem.getRecurring());
        values.put(INSPECTIONITEMS_KEY_SUPERVISOR_NOTIFIED, inspectionItem.getSupervisorNotified());
        values.put(INSPECTIONITEMS_KEY_BEFORE_IMG1, inspectionItem.getBeforeImg1());
        values.put(INSPECTIONITEMS_KEY_BEFORE_IMG2, inspectionItem.getBeforeImg2());
        values.put(INSPECTIONITEMS_KEY_INTER_IMG1, inspectionItem.getInterimImg1());
        values.put(INSPECTIONITEMS_KEY_INTER_IMG2, inspectionItem.getInterimImg2());
        values.put(INSPECTIONITEMS_KEY_EXPERT_IMG1, inspectionItem.getExpertImg1());
        values.put(INSPECTIONITEMS_KEY_EXPERT_IMG2, inspectionItem.getExpertImg2());
        values.put(INSPECTIONITEMS_KEY_EXPERT_IMG3, inspectionItem.getExpertImg3());
        values.put(INSPECTIONITEMS_KEY_EXPERT_IMG4, inspectionItem.getExpertImg4());
        values.put(INSPECTIONITEMS_KEY_UUID, inspectionItem.getUUID());
        values.put(INSPECTIONITEMS_KEY_ADDED_NOTES, inspectionItem.getAddedNotes());

        // Inserting Row
        long result = db.insert(TABLE_ITEMS, null, values);

        db.close(); // Closing database connection

        return result;
    }

    /**
     * Returns the id of the first item with the same sticker label, in any inspection, or -1 when
     * none matches.
     */
    public long inspectionItemExists(InspectionItem inspectionItem) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_ITEMS, new String[]{INSPECTIONITEMS_KEY_ID
                }, INSPECTIONITEMS_KEY_INSPECTION_STICKER + "=?",
                new String[]{inspectionItem.getInspectionLabel()}, null, null, null);
        if (cursor != null && cursor.moveToNext()) {
            long id = cursor.getLong(0);
            cursor.close();
            return id;
        }
        cursor.close();
        return -1;
    }

    /**
     * Overwrites the stored item with the given one, keyed by id, and sets isupdated to 0 when the
     * content differs from the stored copy. The parent inspection id is not among the columns
     * written.
     */
    public int updateInspectionItem(InspectionItem inspectionItem) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(INSPECTIONITEMS_KEY_INSPECTION_STICKER, inspectionItem.getInspectionLabel());
        values.put(INSPECTIONITEMS_KEY_SEVERITY, inspectionItem.getSeverity());
        values.put(INSPECTIONITEMS_KEY_CATEGORY, inspectionItem.getCategory());
        values.put(INSPECTIONITEMS_KEY_SUBITEM, inspectionItem.getCategoryItem());
        values.put(INSPECTIONITEMS_KEY_SAVE_TAG, String.valueOf(inspectionItem.getSaveTag()));
        values.put(INSPECTIONITEMS_KEY_USER_NOTES, inspectionItem.getUserComments());
        values.put(INSPECTIONITEMS_KEY_SLOT_LOCATION, inspectionItem.getSlotLocation());
        values.put(INSPECTIONITEMS_KEY_EXPERT_OPINION, inspectionItem.getExpertOpinion());
        values.put(INSPECTIONITEMS_KEY_RECOMMENDATION, inspectionItem.getRecommendation());
        values.put(INSPECTIONITEMS_KEY_REMEDIATION_PERIOD, inspectionItem.getRemediationPeriod());
        values.put(INSPECTIONITEMS_KEY_DISPOSITION, inspectionItem.getDisposition());
        values.put(INSPECTIONITEMS_KEY_CORRECTIVE_ACTION, inspectionItem.getCorrectiveAction());
        values.put(INSPECTIONITEMS_KEY_COMMENTS, inspectionItem.getComments());
        values.put(INSPECTIONITEMS_KEY_RECURRING, inspectionItem.getRecurring());
        values.put(INSPECTIONITEMS_KEY_SUPERVISOR_NOTIFIED, inspectionItem.getSupervisorNotified());
        values.put(INSPECTIONITEMS_KEY_BEFORE_IMG1, inspectionItem.getBeforeImg1());
        values.put(INSPECTIONITEMS_KEY_BEFORE_IMG2, inspectionItem.getBeforeImg2());
        values.put(INSPECTIONITEMS_KEY_INTER_IMG1, inspectionItem.getInterimImg1());
        values.put(INSPECTIONITEMS_KEY_INTER_IMG2, inspectionItem.getInterimImg2());
        values.put(INSPECTIONITEMS_KEY_EXPERT_IMG1, inspectionItem.getExpertImg1());
        values.put(INSPECTIONITEMS_KEY_EXPERT_IMG2, inspectionItem.getExpertImg2());
        values.put(INSPECTIONITEMS_KEY_EXPERT_IMG3, inspectionItem.getExpertImg3());
        values.put(INSPECTIONITEMS_KEY_EXPERT_IMG4, inspectionItem.getExpertImg4());
        values.put(INSPECTIONITEMS_KEY_SYNC_ID, inspectionItem.getSyncId());
        values.put(INSPECTIONITEMS_KEY_UUID, inspectionItem.getUUID());
        values.put(INSPECTIONITEMS_KEY_ADDED_NOTES, inspectionItem.getAddedNotes());

        //compare with the stored item to detect changes
        InspectionItem oldItem = getInspectionItem(inspectionItem.getID());
        // Copying the incoming sync id onto the stored copy means a change of sync id alone does
        // not count as a change; what counts as a difference otherwise is decided by
        // InspectionItem.equals.
        oldItem.setSyncId(inspectionItem.getSyncId());  //ignore the sync id when comparing

        if (!oldItem.equals(inspectionItem)) {
            Log.e("DB", "Change detected in RepairItem");
            Log.e("DB", "OLD: " + oldItem.toString());
            Log.e("DB", "NEW: " + inspectionItem.toString());
            // Only the changed case writes the flag; when nothing differs, isupdated keeps
            // whatever value it had, so saving an unchanged item does not mark it as synced.
            values.put(INSPECTIONITEMS_KEY_ISUPDATED, 0);
        } else {
            Log.e("DB", "NO Change detected in RepairItem");
            Log.e("DB", "OLD: " + oldItem.toString());
            Log.e("DB", "NEW: " + inspectionItem.toString());
        }

        // updating row
        return db.update(TABLE_ITEMS, values, INSPECTIONITEMS_KEY_ID + " = ?", new String[]{String.valueOf(inspectionItem.getID())});
    }

    /**
     * Sets issynclocked to 1 on the item with this id, returning the number of rows changed, so
     * getAllInspectionItems with onlyUnlocked true no longer lists it.
     */
    public int lockInspectionItem(InspectionItem inspectionItem) {
        int isLocked = 1;
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(INSPECTIONITEMS_KEY_ISSYNCLOCKED, isLocked);

        // updating row
        return db.update(TABLE_ITEMS, values, INSPECTIONITEMS_KEY_ID + " = ?", new String[]{String.valueOf(inspectionItem.getID())});
    }

    /**
     * Resets every locked item to 0 in one statement and returns how many rows were locked; 0 when
     * none were.
     */
    public int unlockInspectionItems() {
        int isLocked = 0;
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(INSPECTIONITEMS_KEY_ISSYNCLOCKED, isLocked);
        // updating row
        return db.update(TABLE_ITEMS, values, INSPECTIONITEMS_KEY_ISSYNCLOCKED + " = ?",
                new String[]{String.valueOf(1)});
    }

    /**
     * Deletes only the item row; image files named in its columns are left alone here.
     */
    public void deleteInspectionItem(InspectionItem inspectionItem) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ITEMS, INSPECTIONITEMS_KEY_ID + " = ?",
                new String[]{String.valueOf(inspectionItem.getID())});
        db.close();
    }

    /**
     * Sets isupdated to 1 on the item with this id, marking it as matching the synced copy, and
     * returns the number of rows changed.
     */
    public int updateInspectionItemChangedStatus(InspectionItem inspectionItem) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        Log.e("DB", "Flagging record as NOT updated since sync");
        Log.e("DB", "NEW: " + inspectionItem.toString());
        values.put(INSPECTIONITEMS_KEY_ISUPDATED, 1);

        // updating row
        return db.update(TABLE_ITEMS, values, INSPECTIONITEMS_KEY_ID + " = ?", new String[]{String.valueOf(inspectionItem.getID())});
    }

    /**
     * Counts the items of one inspection. The COUNT query yields one row, so the loop ends with
     * its value, 0 for an inspection with no items; clearSyncData uses this to find emptied
     * inspections.
     */
    public int getInspectionItemCount(long inspectionID) {

        int result = 0;
        String countQuery = "SELECT COUNT(" + INSPECTIONITEMS_KEY_INSPECTION + ") " +
                "FROM " + TABLE_ITEMS +
                " WHERE " + INSPECTIONITEMS_KEY_INSPECTION + " = ?";

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(inspectionID)});
        result = cursor.getCount();

        if (cursor != null) {
            while (cursor.moveToNext()) {
                result = cursor.getInt(0);
            }
        }
        cursor.close();

        return result;
    }

    //Checks to see if the image exists with another repair item. if so, do not delete image from the phone
    public boolean isImageUsed(String imagePath) {
        String selectQuery = "SELECT " + INSPECTIONITEMS_KEY_ID + " FROM " + TABLE_ITEMS
                + " WHERE ? " + " IN ("
                + INSPECTIONITEMS_KEY_BEFORE_IMG1 + ", " + INSPECTIONITEMS_KEY_BEFORE_IMG2 + ", "
                + INSPECTIONITEMS_KEY_INTER_IMG1 + ", " + INSPECTIONITEMS_KEY_INTER_IMG2 + ", "
                + INSPECTIONITEMS_KEY_EXPERT_IMG1 + ", " + INSPECTIONITEMS_KEY_EXPERT_IMG2 + ", "
                + INSPECTIONITEMS_KEY_EXPERT_IMG3 + ", " + INSPECTIONITEMS_KEY_EXPERT_IMG4
                + ")";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{imagePath});
        if (cursor != null && cursor.moveToFirst()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Same as the two-argument form with onlyUnlocked false, so locked items are included.
     */
    public List<InspectionItem> getAllInspectionItems(long inspectionID) {

        return getAllInspectionItems(inspectionID, false);

    }

    /**
     * Selects matching ids, then loads each item with its own getInspectionItem call, one extra
     * query per item. There is no ORDER BY, so the list comes in whatever order SQLite returns.
     */
    public List<InspectionItem> getAllInspectionItems(long inspectionID, boolean onlyUnlocked) {
        List<InspectionItem> inspectionList = new ArrayList<InspectionItem>();
        String selectQuery = "SELECT " + INSPECTIONITEMS_KEY_ID + " FROM " + TABLE_ITEMS
                + " WHERE " + INSPECTIONITEMS_KEY_INSPECTION + " = ?";
        if (onlyUnlocked) {
            // Adds the unlocked filter to the text of the query; the inspection id itself stays a
            // bound parameter.
            selectQuery += " AND " + INSPECTIONITEMS_KEY_ISSYNCLOCKED + " = 0";
        }
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(inspectionID)});

        if (cursor != null) {
            while (cursor.moveToNext()) {
                InspectionItem inspectionItem = getInspectionItem(Integer.parseInt(cursor.getString(0)));
                inspectionList.add(inspectionItem);
            }
        }
        cursor.close();
        return inspectionList;
    }

    /**
     * Number of items whose isupdated is 0 across all inspections; the single COUNT row replaces
     * the initial cursor size.
     */
    public int getItemUnsyncedCount() {
        int count = 0;
        String countQuery = "SELECT COUNT(" + INSPECTIONITEMS_KEY_ISUPDATED + ")" +
                " FROM " + TABLE_ITEMS +
                " WHERE " + INSPECTIONITEMS_KEY_ISUPDATED + " = " + "0";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        count = cursor.getCount();
        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
            Log.e("SyncCount-DB", count + " Items");
        } else {
            Log.e("SyncCount-DB", count + " ERR");
        }

        cursor.close();

        return count;
    }

    /**
     * Loads every item with isupdated 0, ordered by inspection id and then item id, so items of
     * one inspection come together in the list.
     */
    public List<InspectionItem> getAllChangedInspectionItems() {
        List<InspectionItem> itemList = new ArrayList<InspectionItem>();
        // Select All Query
        String selectQuery = "SELECT " + INSPECTIONITEMS_KEY_ID + " " +
                "FROM " + TABLE_ITEMS +
                " WHERE " + INSPECTIONITEMS_KEY_ISUPDATED + " = " + "0" +
                " ORDER BY " + INSPECTIONITEMS_KEY_INSPECTION + ", " + INSPECTIONITEMS_KEY_ID;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor != null) {
            while (cursor.moveToNext()) {
                InspectionItem inspectionItem = getInspectionItem(Integer.parseInt(cursor.getString(0)));
                // Adding item to list
                itemList.add(inspectionItem);
            }
        }
        cursor.close();
        // return item list
        return itemList;
    }

    //==========================================  DEVICE INFO

    public DeviceInfo getDeviceInfo() {
        // Reads the device row; when there are several, only the first the cursor returns is used.
        // With no row an empty DeviceInfo from the no-argument constructor comes back.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_DEVICE_INFO, new String[]{DEVICE_INFO_KEY_ID,
                        DEVICE_INFO_IDENT
                        , DEVICE_INFO_COMPANY, DEVICE_INFO_FACILITY
                        , DEVICE_INFO_SYNC_EMAIL, DEVICE_INFO_CONF_DATE
                        , DEVICE_INFO_EMAIL_VERIFY
                        , DEVICE_PRO_STATUS
                        , DEVICE_BG_SYNC
                        , DEVICE_LAST_AUDIO_SYNC_DATE
                }, null,
                null, null, null, null);
        DeviceInfo devinfo;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                // Email status goes through Integer.parseInt, a NULL pro key becomes "0", and
                // bgsync 1 becomes true while any other value becomes false.
                devinfo = new DeviceInfo(Long.parseLong(cursor.getString(0)), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3),
                        cursor.getString(4), cursor.getString(5),
                        Integer.parseInt(cursor.getString(6)), cursor.getString(7) == null ? "0" : cursor.getString(7),
                        cursor.getInt(8) == 1, cursor.getString(9)
                );
            } else
                devinfo = new DeviceInfo();
            cursor.close();
        } else {
            devinfo = new DeviceInfo();
        }

        return devinfo;
    }

    /**
     * Saves the device settings. If any row exists, every row of the table is updated and the
     * number updated returned; otherwise one row is inserted with the configuration date and 1 is
     * returned whatever the insert gives.
     */
    public int setDeviceInfo(DeviceInfo devinfo) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(DEVICE_INFO_IDENT, devinfo.getDevice());
        values.put(DEVICE_INFO_COMPANY, devinfo.getCompany());
        values.put(DEVICE_INFO_FACILITY, devinfo.getFacility());
        values.put(DEVICE_INFO_SYNC_EMAIL, devinfo.getSyncEmail());
        values.put(DEVICE_INFO_EMAIL_VERIFY, devinfo.getEmailStatus());
        values.put(DEVICE_PRO_STATUS, devinfo.getProStatus());
        values.put(DEVICE_LAST_AUDIO_SYNC_DATE, devinfo.getAudioSyncDate());
        // Stores the flag as 0 or 1, the form getDeviceInfo reads back.
        if (!devinfo.allowBgSync())
            values.put(DEVICE_BG_SYNC, 0);
        else
            values.put(DEVICE_BG_SYNC, 1);


        // The count decides between update and insert, keeping the table at a single row as long
        // as all writes go through this method.
        if (getDeviceInfoCount() > 0) {
            //the configuration date is left unchanged on update
            return db.update(TABLE_DEVICE_INFO, values, null
                    , null);
        } else {
            // Inserting Row
            values.put(DEVICE_INFO_CONF_DATE, devinfo.getCreateDate());
            db.insert(TABLE_DEVICE_INFO, null, values);
            return 1;
        }
    }

    /**
     * Counts device rows by fetching them all and taking the cursor size.
     */
    public int getDeviceInfoCount() {
        String countQuery = "SELECT * FROM " + TABLE_DEVICE_INFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }


    //==========================================  COMMENTS
    public void emptyComments() {
        // Deletes every library comment, then runs VACUUM to rebuild the file and give back the
        // space; links in InspectionComments are left as they are.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_COMMENTS, null, null);
        db.execSQL("vacuum");
    }

    /**
     * Inserts a comment under the given id. CONFLICT_REPLACE means an existing row with that id is
     * replaced, so adding id 7 twice leaves one row holding the second call's values.
     */
    public long addComment(int id, String comments_en, String comments_fr, int retired, int sequence) {
        // Inserting Row
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(COMMENTS_KEY_ID, id);
        values.put(COMMENTS_KEY_EN, comments_en);
        values.put(COMMENTS_KEY_FR, comments_fr);
        values.put(COMMENTS_KEY_RETIRED, retired);
        values.put(COMMENTS_KEY_SEQUENCE, sequence);

        // Inserting Row
        long result = db.insertWithOnConflict(TABLE_COMMENTS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close(); // Closing database connection
        return result;
    }

    /**
     * Lists library comments in sequence order as "id~text~retired" strings, for example "7~Loose
     * bolt~0"; callers split on "~".
     */
    public ArrayList<String> getCommentsList() {

        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> items = new ArrayList<String>();

        String sql = "SELECT " + COMMENTS_KEY_ID + "," + COMMENTS_KEY_EN + "," + COMMENTS_KEY_RETIRED +
                " FROM " + TABLE_COMMENTS +
                " ORDER BY " + COMMENTS_KEY_SEQUENCE + " ASC";
        String lang = Locale.getDefault().getLanguage();
        // Locale language codes ignore the country, so any French locale such as fr_CA selects the
        // French query.
        if (lang.compareTo("fr") == 0)
            sql = "SELECT " + COMMENTS_KEY_ID + ", CASE WHEN LENGTH(" + COMMENTS_KEY_FR + ") < 2 THEN "
                    + COMMENTS_KEY_EN + " ELSE " + COMMENTS_KEY_FR + " END AS Comment," + COMMENTS_KEY_RETIRED +
                    " FROM " + TABLE_COMMENTS +
                    " ORDER BY " + COMMENTS_KEY_SEQUENCE + " ASC";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null)
            while (cursor.moveToNext())
                items.add(cursor.getString(0) + "~" + cursor.getString(1) + "~" + cursor.getString(2));
        cursor.close();
        return items;
    }

    //==========================================  COMMENTS FOR INSPECTIONS
    public int setInspectionCommentsList(ArrayList<String> addThese, Inspection toThisInsp) {
        SQLiteDatabase db = this.getWritableDatabase();
        long result = 0;
        db.delete(TABLE_INSP_COMMENTS, INSP_COMMENTS_KEY_JBNM + " = ?",
                new String[]{toThisInsp.getJobnum()});
        for (int i = 0; i < addThese.size(); i++) {
            ContentValues values = new ContentValues();
            // The id arrives as a String; the INTEGER column affinity stores numeric text as an
            // integer, so the comparisons against CommentsLib.id in the list queries match.
            values.put(INSP_COMMENTS_KEY_COMID, addThese.get(i));
            values.put(INSP_COMMENTS_KEY_JBNM, toThisInsp.getJobnum());
            // The link table's id is not supplied, so every insert gets a new key; a comment id
            // appearing twice in the list gives two link rows.
            result += db.insertWithOnConflict(TABLE_INSP_COMMENTS, null, values, SQLiteDatabase.CONFLICT_REPLACE);

        }

        return (int) result;
    }

    /**
     * Lists every library comment in sequence order as "id~text~retired~count", where count is the
     * number of links this job number has to that comment; 0 means not selected, so the list can
     * show all comments with their selection state.
     */
    public ArrayList<String> getInspectionCommentsList(Inspection insp) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> items = new ArrayList<String>();

        String sql = "SELECT " + TABLE_COMMENTS + "." + COMMENTS_KEY_ID + "," + COMMENTS_KEY_EN + "," + COMMENTS_KEY_RETIRED +
                    ",(SELECT COUNT(" + TABLE_INSP_COMMENTS +"." + INSP_COMMENTS_KEY_COMID + ") "
                    + "FROM " + TABLE_INSP_COMMENTS
                    + " WHERE " + TABLE_COMMENTS + "." + COMMENTS_KEY_ID
                    + " = " + TABLE_INSP_COMMENTS + "." + INSP_COMMENTS_KEY_COMID
                    + " AND " + TABLE_INSP_COMMENTS + "." + INSP_COMMENTS_KEY_JBNM + " = ?) AS InInsp"
                + " FROM " + TABLE_COMMENTS
                + " ORDER BY " + COMMENTS_KEY_SEQUENCE + " ASC";
        String lang = Locale.getDefault().getLanguage();
        // Same French fallback as getCommentsList, applied to the text column only; the link count
        // subquery is identical in both forms.
        if (lang.compareTo("fr") == 0)
            sql = "SELECT " + TABLE_COMMENTS + "." + COMMENTS_KEY_ID + ", CASE WHEN LENGTH(" + COMMENTS_KEY_FR + ") < 2 THEN "
                    + COMMENTS_KEY_EN + " ELSE " + COMMENTS_KEY_FR + " END AS Comment," + COMMENTS_KEY_RETIRED +
                    ",(SELECT COUNT(" + TABLE_INSP_COMMENTS +"." + INSP_COMMENTS_KEY_COMID + ") "
                    + "FROM " + TABLE_INSP_COMMENTS
                    + " WHERE " + TABLE_COMMENTS + "." + COMMENTS_KEY_ID
                    + " = " + TABLE_INSP_COMMENTS + "." + INSP_COMMENTS_KEY_COMID
                    + " AND " + TABLE_INSP_COMMENTS + "." + INSP_COMMENTS_KEY_JBNM + " = ?) AS InInsp"
                    + " FROM " + TABLE_COMMENTS
                    + " ORDER BY " + COMMENTS_KEY_SEQUENCE + " ASC";
        Cursor cursor = db.rawQuery(sql, new String[]{insp.getJobnum()});
        if (cursor != null)
            while (cursor.moveToNext())
                items.add(cursor.getString(0) + "~" + cursor.getString(1) + "~" + cursor.getString(2)
                        + "~" + cursor.getString(3)
                );
        cursor.close();

        return items;
    }

    /**
     * Returns only the texts of comments linked to this job number, using the same language choice
     * and fallback; no ORDER BY, so the order is what SQLite returns.
     */
    public ArrayList<String> getInspSelectedCommentsList(Inspection insp) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> items = new ArrayList<String>();

        String lang = Locale.getDefault().getLanguage();

        String sql = "SELECT " + COMMENTS_KEY_EN + " AS Comment FROM " + TABLE_COMMENTS + " JOIN " + TABLE_INSP_COMMENTS + " ON " +
                TABLE_COMMENTS + "." + COMMENTS_KEY_ID + " = " + TABLE_INSP_COMMENTS + "." + INSP_COMMENTS_KEY_COMID + " WHERE " +
                TABLE_INSP_COMMENTS + "." + INSP_COMMENTS_KEY_JBNM + " = ?";

        if (lang.compareTo("fr") == 0)
            sql = "SELECT CASE WHEN LENGTH(" + COMMENTS_KEY_FR + ") < 2 THEN "
                    + COMMENTS_KEY_EN + " ELSE " + COMMENTS_KEY_FR + " END AS Comment" +
                    " FROM " + TABLE_COMMENTS + " JOIN " + TABLE_INSP_COMMENTS + " ON " +
                    TABLE_COMMENTS + "." + COMMENTS_KEY_ID + " = " +
                    TABLE_INSP_COMMENTS + "." + INSP_COMMENTS_KEY_COMID +
                    " WHERE " + TABLE_INSP_COMMENTS + "." + INSP_COMMENTS_KEY_JBNM + " = ?";

        Cursor cursor = db.rawQuery(sql, new String[]{insp.getJobnum()});
        if (cursor != null)
            while (cursor.moveToNext())
                items.add(cursor.getString(0));
        cursor.close();

        return items;
    }

    //==========================================  AUDIO LOGS
    public ArrayList<String> getAllAudioFilenames() {
        // Every recorded audio file name, whatever its sync and play flags.
        ArrayList<String> audioFileList = new ArrayList<>();
        String selectQuery = "SELECT " + AUDIO_LOG_FILE + " FROM " + TABLE_AUDIO_LOGS;

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor != null) {
            while (cursor.moveToNext()) {
                audioFileList.add(cursor.getString(0));
            }
        }
        cursor.close();

        return audioFileList;
    }

    /**
     * File names whose play_flag is still 0.
     */
    public ArrayList<String> getUnplayedAudioFilenames() {
        ArrayList<String> audioFileList = new ArrayList<>();
        String selectQuery = "SELECT " + AUDIO_LOG_FILE + " FROM " + TABLE_AUDIO_LOGS +
                " WHERE " + AUDIO_LOG_PLAY_STATUS + " = 0";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("getUnplayedAudioFilenames", selectQuery);

        // looping through all rows and adding to list
        if (cursor != null) {
            while (cursor.moveToNext()) {
                audioFileList.add(cursor.getString(0));
            }
        }
        cursor.close();

        return audioFileList;
    }

    /**
     * File names whose sync_flag is 0.
     */
    public ArrayList<String> getUnsyncedAudioFilenames() {
        ArrayList<String> audioFileList = new ArrayList<>();
        String selectQuery = "SELECT " + AUDIO_LOG_FILE + " FROM " + TABLE_AUDIO_LOGS +
                " WHERE " + AUDIO_LOG_SYNC_STATUS + " = 0";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("getUnsyncedAudioFilenames", selectQuery);

        // looping through all rows and adding to list
        if (cursor != null) {
            while (cursor.moveToNext()) {
                audioFileList.add(cursor.getString(0));
            }
        }
        cursor.close();

        return audioFileList;
    }

    /**
     * Records a file name with both flags at their 0 defaults, unless a row with that name already
     * exists, in which case nothing is written.
     */
    public void addAudioLogSyncFile(String filename) {
        String countQuery = "SELECT COUNT("+ AUDIO_LOG_SYNC_STATUS +") FROM " + TABLE_AUDIO_LOGS
                + " WHERE " + AUDIO_LOG_FILE + " = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{filename});
        int count = cursor.getCount();

        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
            Log.e("SyncCount-DB", count + " Items");
            db.close();
        }
        cursor.close();

        // count stays 0 only when no row matched; the COUNT result replaces the initial cursor
        // size.
        if (count == 0) {
            // Inserting Row
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(AUDIO_LOG_FILE, filename);

            // Inserting Row
            db.insert(TABLE_AUDIO_LOGS, null, values);
            db.close(); // Closing database connection
        }
    }

    /**
     * LIMIT 1 means the loop below runs at most once, so the result is either "" or the prefix of
     * one file name.
     */
    public String getLastSyncdFile() {
        String result = "";

        // Picks the greatest synced filename in text order and returns the part of its last path
        // segment before the first "_". Example: ".../0042_b.3gp" gives "0042". Text order only
        // matches the intended order when that prefix has a fixed width. With no synced file the
        // result is "".
        String selectQuery = "SELECT " + AUDIO_LOG_FILE + " FROM " + TABLE_AUDIO_LOGS
                + " WHERE " + AUDIO_LOG_SYNC_STATUS + " = 1"
                + " ORDER BY " + AUDIO_LOG_FILE + " DESC"
                + " LIMIT 1";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                result = cursor.getString(0);
                // When the name has no "_", split returns the whole name, so "0042.3gp" gives
                // "0042.3gp".
                result = new File(result).getName().split("_")[0];
            }
        }
        cursor.close();

        return result;
    }

    /**
     * True when at least one row has this exact file name, whatever its flags.
     */
    public boolean hasAudioFile(String filename) {
        String countQuery = "SELECT COUNT("+ AUDIO_LOG_SYNC_STATUS +") FROM " + TABLE_AUDIO_LOGS
                + " WHERE " + AUDIO_LOG_FILE + " = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{filename});
        int count = cursor.getCount();

        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
            db.close();
        }
        cursor.close();

        return count>0;
    }

    /**
     * Removes every row with this file name; the audio file itself is not touched.
     */
    public void deleteAudioLogSyncFile(String filename) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_AUDIO_LOGS, AUDIO_LOG_FILE + " = ?",
                new String[]{filename});
        db.close();
    }

    /**
     * True only when the first row with this name holds sync_flag 1. With no row the cursor size 0
     * stays as the count and the result is false; a stored value other than 1, such as 2, also
     * gives false.
     */
    public boolean isAudioFileSynced(String filename) {
        String countQuery = "SELECT "+ AUDIO_LOG_SYNC_STATUS +" FROM " + TABLE_AUDIO_LOGS
                + " WHERE " + AUDIO_LOG_FILE + " = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Log.e("isAudioFileSynced",countQuery);
        Cursor cursor = db.rawQuery(countQuery, new String[]{filename});
        int count = cursor.getCount();

        if (cursor.moveToNext()) {
            Log.e("isAudioFileSynced",DatabaseUtils.dumpCurrentRowToString(cursor));
            count = cursor.getInt(0);
        }
        cursor.close();
        Log.e("isAudioFileSynced","Result " + (count == 1));

        return count==1;
    }

    /**
     * Stores any integer in sync_flag for every row with this name; the readers here only treat 0
     * (unsynced) and 1 (synced) specially.
     */
    public void updateAudioLogSyncStatus(String filename, int status) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(AUDIO_LOG_SYNC_STATUS, status);

        db.update(TABLE_AUDIO_LOGS, values, AUDIO_LOG_FILE + " = ?", new String[]{filename});
    }

    /**
     * Sets play_flag to 1 for every row with this name, removing it from
     * getUnplayedAudioFilenames.
     */
    public void updateAudioLogPlayStatus(String filename) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(AUDIO_LOG_PLAY_STATUS, 1);

        db.update(TABLE_AUDIO_LOGS, values, AUDIO_LOG_FILE + " = ?", new String[]{filename});
    }
}
