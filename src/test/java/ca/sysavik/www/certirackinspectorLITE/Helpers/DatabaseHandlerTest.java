package ca.sysavik.www.certirackinspectorLITE.Helpers;

import static ca.sysavik.www.certirackinspectorLITE.TestSupport.*;
import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ca.sysavik.www.certirackinspectorLITE.DataObjects.Inspection;
import ca.sysavik.www.certirackinspectorLITE.DataObjects.InspectionItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    /**
     * This file name is deleted and rewritten by the upgrade test. It must be the name the helper
     * opens, or onUpgrade would never see the hand-built schema.
     */
    private static final String NAME = "rnwInspectionApp";

    /** Version 1 as onUpgrade finds it: the columns that no upgrade step adds. */
    private static final String[] V1 = {
            "CREATE TABLE Inspections(id INTEGER PRIMARY KEY, jobnum TEXT, company TEXT, facility TEXT, inspectiondate TEXT, startsticker TEXT, endsticker TEXT)",
            "CREATE TABLE InspectionItems(id INTEGER PRIMARY KEY, inspectionid INTEGER, inspectionlabel TEXT, estimatedseverity TEXT, category TEXT, categoryitem TEXT, disposition TEXT, usercomments TEXT, slotlocation TEXT, firstimg TEXT, secondimg TEXT, thirdimg TEXT, fourthimg TEXT, syncid TEXT, expertopinion TEXT, FOREIGN KEY(inspectionid) REFERENCES Inspections(id))",
            "CREATE TABLE DeviceInfo(id INTEGER PRIMARY KEY, ident TEXT, facility TEXT, company TEXT, syncemail TEXT, confdate TEXT, verifyemailstatus TEXT)"};

    /** What version n holds beyond version n-1, as the upgrade step into n adds it. */
    private static final String[][] STEP_INTO = {{}, {}, {},
            {"InspectionItems expertimgone TEXT", "InspectionItems expertimgtwo TEXT", "InspectionItems expertimgthree TEXT", "InspectionItems expertimgfour TEXT"},
            {"InspectionItems savetag TEXT"},
            {"InspectionItems recommendation TEXT", "InspectionItems remediation TEXT", "DeviceInfo prokey TEXT"},
            {"InspectionItems correctiveaction TEXT", "InspectionItems comments TEXT", "InspectionItems recurring TEXT", "InspectionItems supervisornotified TEXT"},
            {"Inspections isodata TEXT"},
            {"CREATE TABLE CommentsLib(id INTEGER PRIMARY KEY, commentsen TEXT, commentsfr TEXT, retired INTEGER)",
                    "CREATE TABLE InspectionComments(id INTEGER PRIMARY KEY, jobnum TEXT, commentsid INTEGER)"},
            {"Inspections insptype TEXT"},
            {"CommentsLib sequence INTEGER"},
            {"InspectionItems uuid TEXT", "InspectionItems isupdated INTEGER DEFAULT 0"},
            {"DeviceInfo bgsync INTEGER DEFAULT 1"},
            {"InspectionItems addednotes TEXT"},
            {"InspectionItems issynclocked INTEGER DEFAULT 0"}};

    private static Map<String, TreeSet<String>> schema() {
        DatabaseHandler h = db();
        SQLiteDatabase d = h.getReadableDatabase();
        Map<String, TreeSet<String>> tables = new TreeMap<>();
        Cursor t = d.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
        while (t.moveToNext()) {
            TreeSet<String> cols = new TreeSet<>();
            Cursor c = d.rawQuery("PRAGMA table_info(" + t.getString(0) + ")", null);
            while (c.moveToNext())
                cols.add(c.getString(1) + " " + c.getString(2) + " " + c.getString(4) + " " + c.getInt(5));
            c.close();
            tables.put(t.getString(0), cols);
        }
        t.close();
        h.close();
        return tables;
    }

    @Test
    public void everyOlderVersionUpgradesToTheTablesOfANewDatabase() {
        // The fresh schema is read first, before any hand-built file exists, so it comes from the
        // helper's own create path.
        Map<String, TreeSet<String>> fresh = schema();
        File path = app().getDatabasePath(NAME);
        // Each pass rebuilds one version: it starts with V1 and applies every step from 2 up to
        // that version. A step that is not a CREATE becomes an ADD COLUMN at its first space, so
        // "Inspections isodata TEXT" becomes "ALTER TABLE Inspections ADD COLUMN isodata TEXT".
        for (int version = 1; version < 15; version++) {
            app().deleteDatabase(NAME);
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
            for (String sql : V1) old.execSQL(sql);
            for (int v = 2; v <= version; v++)
                for (String step : STEP_INTO[v])
                    old.execSQL(step.startsWith("CREATE") ? step : "ALTER TABLE " + step.replaceFirst(" ", " ADD COLUMN "));
            // The device row sets no bgsync. Before step 12 that column does not exist yet, so the
            // upgrade itself must leave allowBgSync true.
            old.execSQL("INSERT INTO DeviceInfo(ident, verifyemailstatus) VALUES ('LT2026351042', '0')");
            // Setting the user version makes the helper's next open run onUpgrade from this
            // version.
            old.setVersion(version);
            old.close();
            assertEquals("from version " + version, fresh, schema());
            DatabaseHandler upgraded = db();
            assertTrue(upgraded.getDeviceInfo().allowBgSync());
            upgraded.close();
        }
    }

    /**
     * Stores the item and then looks it up through inspectionItemExists, so the returned item
     * carries the ID the database assigned.
     */
    private static InspectionItem addItem(Inspection job, String label) {
        InspectionItem item = new InspectionItem(job.getID(), label);
        db().addInspectionItem(item);
        return db().getInspectionItem(db().inspectionItemExists(item));
    }

    /**
     * Gives the item a sync id of "4" followed by its ID and clears its changed flag. As the
     * changed-flag test shows, such an item then no longer counts as changed.
     */
    private static InspectionItem synced(Inspection job, String label) {
        InspectionItem item = addItem(job, label);
        item.setSyncId("4" + item.getID());
        db().updateInspectionItem(item);
        db().updateInspectionItemChangedStatus(item);
        return item;
    }

    private static List<String> labels(Inspection job) {
        List<String> labels = new ArrayList<>();
        for (InspectionItem item : db().getAllInspectionItems(job.getID())) labels.add(item.getInspectionLabel());
        return labels;
    }

    @Test
    public void anItemsTildeFormKeepsItsRepairLabelAndEmptyAddedNotes() {
        // Setting a repair label leaves the inspection label as it was. Parsing the tilde string
        // restores the repair label, gives empty added notes and yields an equal item.
        InspectionItem item = new InspectionItem(3, "A0017");
        item.setRepairLabel("R0017");
        assertEquals("A0017", item.getInspectionLabel());
        InspectionItem back = new InspectionItem(item.toString());
        assertEquals("R0017", back.getRepairLabel());
        assertEquals("", back.getAddedNotes());
        assertEquals(item, back);
    }

    @Test
    public void clearSyncDataKeepsUnsyncedAndEditedItemsWithTheirJobs() {
        // The first job holds synced A1 and unsynced A2. The second holds only synced B1. The
        // third holds C1, which has no sync id and has edited comments. Clearing removes the
        // second job and A1, and it keeps the jobs that still have items, listed with the
        // later-stored first.
        Inspection mixed = storeJob("LT4a42-2026351");
        Inspection done = storeJob("LT0b42-2026352");
        Inspection edited = storeJob("LT0c42-2026353");
        synced(mixed, "A1");
        addItem(mixed, "A2");
        synced(done, "B1");
        InspectionItem item = addItem(edited, "C1");
        item.setComments("Bent upright");
        db().updateInspectionItem(item);

        db().clearSyncData();
        assertEquals(Arrays.asList("LT0c42-2026353", "LT4a42-2026351"),
                Arrays.asList(db().getAllInspections().get(0).getJobnum(), db().getAllInspections().get(1).getJobnum()));
        assertEquals(2, db().getInspectionCount());
        assertEquals(Arrays.asList("A2"), labels(mixed));
        assertEquals(Arrays.asList("C1"), labels(edited));
    }

    private static List<String> changed() {
        List<String> labels = new ArrayList<>();
        for (InspectionItem item : db().getAllChangedInspectionItems()) labels.add(item.getInspectionLabel());
        return labels;
    }

    @Test
    public void changedFlagIsSetByARealChangeAndClearedBySync() {
        Inspection job = storeJob("LT4a42-2026351");
        // A newly added item counts as changed. A2 after sync does not, and saving it back
        // unchanged keeps it cleared. Setting severity 3 marks it changed again, so two items are
        // unsynced.
        InspectionItem item = addItem(job, "A1");
        assertEquals(Arrays.asList("A1"), changed());

        item = synced(job, "A2");
        assertEquals(Arrays.asList("A1"), changed());
        db().updateInspectionItem(db().getInspectionItem(item.getID()));
        assertEquals(Arrays.asList("A1"), changed());
        item.setSeverity("3");
        db().updateInspectionItem(item);
        assertEquals(Arrays.asList("A1", "A2"), changed());
        assertEquals(2, db().getItemUnsyncedCount());
    }

    /**
     * Each row is a tilde string. A row ending "~0" is skipped, and any other row gives the text
     * before its first tilde.
     */
    private static List<String> chosen(Inspection job) {
        List<String> ids = new ArrayList<>();
        for (String row : db().getInspectionCommentsList(job))
            if (!row.endsWith("~0")) ids.add(row.split("~")[0]);
        return ids;
    }

    @Test
    public void commentSelectionIsReplacedAndGoesWithItsJob() {
        for (int i = 1; i <= 3; i++) db().addComment(i, "Comment " + i, "", 0, i);
        Inspection job = storeJob("LT4a42-2026351");
        Inspection other = storeJob("LT0b42-2026352");
        addItem(job, "A1");
        addItem(other, "B1");
        db().setInspectionCommentsList(new ArrayList<>(Arrays.asList("1", "2")), job);
        db().setInspectionCommentsList(new ArrayList<>(Arrays.asList("3")), other);
        // The second call for the first job replaces its earlier "1", "2" with "2", "3" rather
        // than adding to it. The other job's "3" is untouched.
        db().setInspectionCommentsList(new ArrayList<>(Arrays.asList("2", "3")), job);
        assertEquals(Arrays.asList("2", "3"), chosen(job));
        assertEquals(Arrays.asList("Comment 2", "Comment 3"), db().getInspSelectedCommentsList(job));

        // Deleting the first job also removes its items and its comment selection, and leaves the
        // other job with its item and selection.
        db().deleteInspection(job);
        assertEquals(1, db().getInspectionCount());
        assertEquals(0, db().getInspectionItemCount(job.getID()));
        assertEquals(Arrays.asList(), chosen(job));
        assertEquals(Arrays.asList("B1"), labels(other));
        assertEquals(Arrays.asList("3"), chosen(other));
    }
}
