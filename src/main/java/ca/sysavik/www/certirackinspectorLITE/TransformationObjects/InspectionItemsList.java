/*
 * Loads the inspection items of one inspection from DatabaseHandler when it is constructed and
 * holds them in the public ITEMS list.
 */
package ca.sysavik.www.certirackinspectorLITE.TransformationObjects;

import android.content.Context;

import ca.sysavik.www.certirackinspectorLITE.DataObjects.InspectionItem;
import ca.sysavik.www.certirackinspectorLITE.Helpers.DatabaseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the inspection items of one inspection, loaded from the database.
 */
public class InspectionItemsList {

    /**
     * The inspection items.
     */
    public List<InspectionItem> ITEMS = new ArrayList<InspectionItem>();

    /**
     * A map of inspection items, by ID.
     */
    public Map<String, InspectionItem> ITEM_MAP = new HashMap<String, InspectionItem>();

    private Context context;

    public InspectionItemsList(Context ctx, long inspectionID) {
        context = ctx;

        DatabaseHandler db = new DatabaseHandler(ctx);
        ITEMS = db.getAllInspectionItems(inspectionID);

        // The database can return null, which becomes an empty list, so ITEMS is never null after
        // construction.
        if (ITEMS==null) ITEMS = new ArrayList<>();
    }

    /**
     * ITEM_MAP is filled only here, keyed by the item ID as text; the constructor leaves it empty.
     */
    private void addItem(InspectionItem item) {
        ITEMS.add(item);
        ITEM_MAP.put(String.valueOf(item.getID()), item);
    }

    /**
     * Each call opens a new DatabaseHandler and looks the item up by the given int.
     */
    private InspectionItem createInspectionItem(int position) {
        DatabaseHandler db = new DatabaseHandler(context);

        return db.getInspectionItem(position);
    }
}
