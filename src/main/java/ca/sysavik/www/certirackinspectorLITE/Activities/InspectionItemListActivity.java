/*
 * Shows and edits the items of one inspection, which arrives as a serialized string in the
 * launching Intent and has its ID resolved against the database. The item list is loaded into an
 * InspectionItemsList, and the RecyclerView adapter holds that list's ITEMS by reference, so new
 * rows are added to it and then the adapter is notified. Floating buttons add a blank item, record
 * a voice note while held, and play the newest audio file or open AudioLogActivity. A barcode scan
 * result adds or reuses an item. Every route to an item ends in openDetail, which shows it in a
 * side fragment or a separate activity. A background thread started in onPostCreate polls the
 * database for unplayed audio and hands it to PlayThread on the main thread.
 */
package ca.sysavik.www.certirackinspectorLITE.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ca.sysavik.www.certirackinspectorLITE.DataObjects.DeviceInfo;
import ca.sysavik.www.certirackinspectorLITE.DataObjects.Inspection;
import ca.sysavik.www.certirackinspectorLITE.DataObjects.InspectionItem;
import ca.sysavik.www.certirackinspectorLITE.Helpers.AppInfoHelper;
import ca.sysavik.www.certirackinspectorLITE.Helpers.AudioHandler;
import ca.sysavik.www.certirackinspectorLITE.Helpers.DatabaseHandler;
import ca.sysavik.www.certirackinspectorLITE.Helpers.PlayThread;
import ca.sysavik.www.certirackinspectorLITE.R;
import ca.sysavik.www.certirackinspectorLITE.TransformationObjects.InspectionItemsList;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class InspectionItemListActivity extends AppCompatActivity {
    /**
     * Holds the activity itself so anonymous listeners can pass a Context where their own `this`
     * would be the listener.
     */
    private Context context;

    /**
     * Built from the "inspection" Intent extra in onCreate; its ID is then replaced by the
     * database lookup, and every new item and list load uses that ID.
     */
    private Inspection inspection;

    /**
     * Non-null only between a successful startRecording and stopRecording; the release branch of
     * the record button relies on this to know whether anything is recording.
     */
    protected MediaRecorder recorder;

    /**
     * Set from the device's pro status in onCreate; the adapter reads it to decide whether rows
     * show the recommendation text.
     */
    protected boolean proStatus = false;

    /**
     * Set on each press of the record button and read again on release, so press and release must
     * come in that order.
     */
    private File audio_file;

    /**
     * Replaced with a freshly loaded instance in onCreate and again in every onResume.
     */
    private InspectionItemsList mItemsList;

    /**
     * Kept as a plain View and cast to RecyclerView at each use.
     */
    private View recyclerView;

    /**
     * True only when the inflated layout contains item_detail_container, and then details open in
     * a fragment beside the list.
     */
    private boolean mTwoPane;

    /**
     * Request codes that let onRequestPermissionsResult tell the two permission prompts apart.
     */
    private static final int RECORD_AUDIO_PERM = 0;
    private static final int EXTERNAL_READ_PERM = 1;

    /**
     * Request code for BarcodeScanActivity; onActivityResult acts only on results carrying this
     * code.
     */
    private final static int SCAN_INSPECTION_CODE = 1100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_item_list);

        context = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getTitle());

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The inspection ID must already be resolved, which onCreate does before the
                // button can be tapped.
                InspectionItem inspectionItem = new InspectionItem(inspection.getID());

                // Math.random() is in [0, 1), so the cast gives 0 to 9999999998 and the tag ranges
                // from 1 to 9999999999; for example 0.5 gives 4999999999 + 1 = 5000000000. The tag
                // is the only key used to read the stored row back.
                long saveTag = (long)(Math.random() * 9999999999.0) + 1;
                inspectionItem.setSaveTag(saveTag);
                // New items start with severity "5", which the row text shows first.
                inspectionItem.setSeverity("5");
                DatabaseHandler db = new DatabaseHandler(context);
                db.addInspectionItem(inspectionItem);
                // Re-reading by save tag returns the stored row with its database ID, which
                // openDetail needs for the "item_id" it passes on.
                inspectionItem = db.getInspectionItemBySaveTag(String.valueOf(saveTag));

                // mItemsList.ITEMS is the same list object the adapter holds, so adding here and
                // notifying is enough to show the new row.
                mItemsList.ITEMS.add(inspectionItem);
                ((RecyclerView) recyclerView).getAdapter().notifyDataSetChanged();

                ((SimpleItemRecyclerViewAdapter) ((RecyclerView) recyclerView).getAdapter()).openDetail(recyclerView, inspectionItem);
            }
        });

        FloatingActionButton recfab = findViewById(R.id.recfab);
        // Uses a touch listener rather than a click so that pressing starts a recording and
        // lifting ends it.
        recfab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    AudioHandler ah = new AudioHandler(context);
                    File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                    // The timestamp uses a fixed GMT-05:00 offset whatever the device's own zone,
                    // and MONTH gets +1 because Calendar months count from zero.
                    TimeZone tz = TimeZone.getTimeZone("GMT-05:00");
                    Calendar c = Calendar.getInstance(tz);
                    String timestamp = "";
                    timestamp += String.format("%04d", c.get(Calendar.YEAR));
                    timestamp += String.format("%02d", (c.get(Calendar.MONTH) + 1));
                    timestamp += String.format("%02d", c.get(Calendar.DATE));
                    timestamp += ".";
                    timestamp += String.format("%02d", c.get(Calendar.HOUR_OF_DAY));
                    timestamp += String.format("%02d", c.get(Calendar.MINUTE));
                    timestamp += String.format("%02d", c.get(Calendar.SECOND));

                    DatabaseHandler db = new DatabaseHandler(context);
                    DeviceInfo di = db.getDeviceInfo();

                    // The file name has the form yyyyMMdd.HHmmss_DEV_<device>_<job number>. It is
                    // rebuilt on every touch event, but only the press branch uses it.
                    String audioFileName = timestamp + "_DEV_" + di.getDevice() + "_" + inspection.getJobnum();

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            audio_file = new File(storageDir, audioFileName + ".mp3");
                            // An empty file is created before recording, and startRecording
                            // deletes it again if the recorder fails.
                            audio_file.createNewFile();
                            // The start tone plays before the recorder starts.
                            ah.playTone(AudioHandler.START_ALERT_TONE);
                            startRecording(audio_file.toString());
                            return true;
                        }
                        // Relies on audio_file having been set by the preceding ACTION_DOWN. A
                        // cancelled touch ends the recording as a release does.
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            System.out.println(" released ");
                            // The stop tone plays on every release, even when the recorder never
                            // started.
                            ah.playTone(AudioHandler.STOP_ALERT_TONE);
                            // Nothing was recorded when the recorder could not start.
                            if (recorder == null) return true;
                            stopRecording();
                            // A finished recording is registered with the database and then given
                            // the same play-status update the background poller applies after
                            // playing a file.
                            db.addAudioLogSyncFile(audio_file.getAbsolutePath());
                            db.updateAudioLogPlayStatus(audio_file.getAbsolutePath());
                            return true;
                        // Other actions such as ACTION_MOVE fall through to return false.
                        default:
                            break;
                    }
                } catch (IOException e) {
                    // An IOException from createNewFile is rethrown unchecked, so it is not
                    // handled here.
                    throw new RuntimeException(e);
                }
                return false;
            }
        });

        FloatingActionButton playfab = findViewById(R.id.playfab);
        playfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioHandler ah = new AudioHandler(context);
                ArrayList<String> files = ah.loadAudioList();
                if (files.size() >= 1) {
                    // Start and end index are both the last position, so only the newest file in
                    // the loaded list is chosen; an empty list plays nothing.
                    new PlayThread(ah, files, files.size() - 1, files.size() - 1);
                }
            }
        });
        playfab.setOnLongClickListener(new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View view){
                Intent intent = new Intent(context, AudioLogActivity.class);
                startActivity(intent);
                // The long press is consumed, so lifting the finger does not also play.
                return true;
            }
        });

        // The two-pane layout is detected by the presence of the detail container view.
        if (findViewById(R.id.item_detail_container) != null) {
            mTwoPane = true;
        }

        String sInspection = getIntent().getStringExtra("inspection");
        inspection = new Inspection(sInspection);
        setTitle(inspection.getFacility() + "-" + inspection.getJobnum());

        DatabaseHandler db = new DatabaseHandler(this);

        DeviceInfo di = db.getDeviceInfo();
        // compareTo returning 0 means the status equals "P"; any other value leaves proStatus
        // false.
        if(di.getProStatus().compareTo("P") == 0){
            proStatus = true;
        }

        // Must run before mItemsList is built, because the item list is loaded by this inspection ID.
        inspection.setID(db.inspectionExists(inspection));

        mItemsList = new InspectionItemsList(this, inspection.getID());

        recyclerView = findViewById(R.id.item_list);

        assert recyclerView != null;
        setupRecyclerView((RecyclerView) recyclerView);


        // Permission requests are asynchronous; onCreate carries on without waiting for the user's
        // answer.
        if(ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED){
            requestPermissions(new String[]{android.Manifest.permission.RECORD_AUDIO}, RECORD_AUDIO_PERM);
        }

        if(ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, EXTERNAL_READ_PERM);
        }

        // When launched with an "inspection_item" extra (a numeric ID sent as a string), that
        // item's detail opens at once. The item is not added to the list; notifyDataSetChanged
        // only rebinds the rows.
        if(getIntent().getExtras().containsKey("inspection_item")){
            InspectionItem inspectionItem = db.getInspectionItem(Long.parseLong(getIntent().getStringExtra("inspection_item")));
            ((RecyclerView) recyclerView).getAdapter().notifyDataSetChanged();
            ((SimpleItemRecyclerViewAdapter) ((RecyclerView) recyclerView).getAdapter()).openDetail(recyclerView, inspectionItem);
        }
    }

    /**
     * Public hook that rebinds the current rows and unlocks the inspection items, the same tail
     * that onResume runs.
     */
    public void refreshView(){
        ((RecyclerView) recyclerView).getAdapter().notifyDataSetChanged();
        DatabaseHandler db = new DatabaseHandler(getApplicationContext());
        db.unlockInspectionItems();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // getSelf returns this activity, which the poller keeps so it can check whether the app is
        // still running.
        ListItemUpdaterThread updaterThread = new ListItemUpdaterThread(getSelf());

        // Called from the main thread, so the runnable's run executes at once; that run only
        // starts the polling thread and returns.
        InspectionItemListActivity.this.runOnUiThread(updaterThread);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both of this activity's own request codes end without further action and do not reach
        // the superclass; any other code is passed to it.
        switch(requestCode){
            case RECORD_AUDIO_PERM:
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                }
            case EXTERNAL_READ_PERM:
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onResume(){
        // onResume also runs right after onCreate, so on first start the list is loaded and the
        // adapter attached twice.
        super.onResume();

        // The list is rebuilt from the database with a new adapter on every resume, so changes
        // made in the detail screen show up. mItemsList.ITEMS is a new list after this, and later adds
        // go to the list this adapter holds.
        mItemsList = new InspectionItemsList(this, inspection.getID());

        recyclerView = findViewById(R.id.item_list);

        assert recyclerView != null;
        setupRecyclerView((RecyclerView) recyclerView);

        ((RecyclerView) recyclerView).getAdapter().notifyDataSetChanged();
        DatabaseHandler db = new DatabaseHandler(getApplicationContext());
        // Items are unlocked whenever the list returns to the foreground.
        db.unlockInspectionItems();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // Only barcode-scan results are handled here; other request codes are just logged.
        if(requestCode == SCAN_INSPECTION_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The scanned payload from the "inspectionData" extra builds an item under the
                // current inspection.
                InspectionItem inspectionItem = new InspectionItem(inspection.getID(), data.getStringExtra("inspectionData"));
                DatabaseHandler db = new DatabaseHandler(context);
                // A non-negative ID means a matching item is already stored, so that row is reused
                // instead of inserting a duplicate.
                long existing_id = db.inspectionItemExists(inspectionItem);

                if (existing_id >= 0) {
                    inspectionItem = db.getInspectionItem(existing_id);
                } else {
                    // After inserting, the item is looked up again with inspectionItemExists so
                    // the list gets the row as the database stored it.
                    long id = db.addInspectionItem(inspectionItem);
                    inspectionItem.setID(id);
                    inspectionItem = db.getInspectionItem(db.inspectionItemExists(inspectionItem));
                }
                mItemsList.ITEMS.add(inspectionItem);
                ((RecyclerView) recyclerView).getAdapter().notifyDataSetChanged();

                ((SimpleItemRecyclerViewAdapter) ((RecyclerView) recyclerView).getAdapter()).openDetail(recyclerView, inspectionItem);

            } else {
                // A scan that ends without RESULT_OK offers a menu: choice index 0 starts another
                // scan with the same request code, and index 1 adds a blank item.
                CharSequence[] choices = getResources().getStringArray(R.array.add_inspection_options);
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.add_inspection_label);
                builder.setCancelable(true)
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                        .setItems(choices, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    Intent intent = new Intent(context, BarcodeScanActivity.class);
                                    startActivityForResult(intent, SCAN_INSPECTION_CODE);
                                } else if (which == 1) {
                                    // Unlike the add button, this path sets no save tag or
                                    // severity, and it finds the stored row through
                                    // inspectionItemExists instead.
                                    InspectionItem inspectionItem = new InspectionItem(inspection.getID());
                                    DatabaseHandler db = new DatabaseHandler(context);
                                    db.addInspectionItem(inspectionItem);
                                    inspectionItem = db.getInspectionItem(db.inspectionItemExists(inspectionItem));
                                    mItemsList.ITEMS.add(inspectionItem);
                                    ((RecyclerView) recyclerView).getAdapter().notifyDataSetChanged();
                                    ((SimpleItemRecyclerViewAdapter) ((RecyclerView) recyclerView).getAdapter()).openDetail(recyclerView, inspectionItem);
                                }
                            }
                        });
                builder.show();
            }
        }
        else{
            // Logs the request and result codes of any result this activity does not handle.
            Log.e("SCANCODE", "Request: " + requestCode + " Result: " + resultCode);
        }
    }

    /**
     * Gives inner code a typed reference to the activity.
     */
    private InspectionItemListActivity getSelf(){
        return this;
    }

    /**
     * Configures a fresh recorder from the microphone using AAC in an MPEG-4 container; every
     * setter runs before prepare(), and start() runs only after prepare succeeds.
     */
    private void startRecording(String outputFilePath){
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFile(outputFilePath);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        try{
            recorder.prepare();
            recorder.start();
        }
        catch(IOException | RuntimeException e){
            // The microphone is busy or not allowed: no recording, and its empty file goes.
            Toast.makeText(context, "Cannot record: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            recorder.release();
            recorder = null;
            new File(outputFilePath).delete();
        }
    }

    /**
     * Expects a started recorder; the caller skips this when recorder is null. Clearing the field
     * lets the next press create a new recorder.
     */
    private void stopRecording(){
        recorder.stop();
        recorder.release();
        recorder = null;
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        // The adapter keeps the passed list by reference, which is why code adding to mItemsList.ITEMS
        // later sees the row appear.
        recyclerView.setAdapter(new SimpleItemRecyclerViewAdapter(this, mItemsList.ITEMS, mTwoPane));
    }

    private void updateRecyclerView(RecyclerView recyclerView){
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Binds inspection items to rows and turns row gestures into opening, copying or deleting
     * items.
     */
    public static class SimpleItemRecyclerViewAdapter
            extends RecyclerView.Adapter<SimpleItemRecyclerViewAdapter.ViewHolder> {

        /**
         * Used to reach the fragment manager in two-pane mode and to read proStatus while binding.
         */
        private final InspectionItemListActivity mParentActivity;
        /**
         * The same list object as the activity's mItemsList.ITEMS at the time the adapter was
         * built; deletions remove from it directly.
         */
        private final List<InspectionItem> mValues;
        private final boolean mTwoPane;
        /**
         * Reads the item from the row's tag, which onBindViewHolder sets.
         */
        private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InspectionItem item = (InspectionItem) view.getTag();
                openDetail(view, item);
            }
        };

        /**
         * Stores a clone of the row's item under a new random save tag, reads it back to get its
         * ID, and opens that copy. The copy is not added to mValues here.
         */
        private final View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View view){
                DatabaseHandler db = new DatabaseHandler(view.getContext());
                InspectionItem item = ((InspectionItem) view.getTag()).clone();

                long saveTag = (long)(Math.random() * 9999999999.0) + 1;

                item.setSaveTag(saveTag);
                db.addInspectionItem(item);
                item = db.getInspectionItemBySaveTag(String.valueOf(saveTag));

                openDetail(view, item);
                return true;
            }
        };

        /**
         * Both branches pass the item ID as a string under "item_id": in two-pane mode as fragment
         * arguments that replace the container's content, otherwise as an extra for
         * InspectionItemDetailActivity.
         */
        private final void openDetail(View view, InspectionItem item){
            if (mTwoPane) {
                Bundle arguments = new Bundle();
                arguments.putString("item_id", String.valueOf(item.getID()));
                InspectionItemDetailFragment fragment = new InspectionItemDetailFragment();
                fragment.setArguments(arguments);
                mParentActivity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.item_detail_container, fragment)
                        .commit();
            } else {
                Context context = view.getContext();
                Intent intent = new Intent(context, InspectionItemDetailActivity.class);
                intent.putExtra("item_id", String.valueOf(item.getID()));

                context.startActivity(intent);
            }
        }

        SimpleItemRecyclerViewAdapter(InspectionItemListActivity parent,
                                      List<InspectionItem> items,
                                      boolean twoPane) {
            mValues = items;
            mParentActivity = parent;
            mTwoPane = twoPane;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_content, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Null entries are skipped, so such a row keeps whatever it showed before.
            if(mValues.get(position) != null){
                String sRecommendation = "";
                if(mParentActivity.proStatus){
                    sRecommendation = mValues.get(position).getRecommendation();
                }
                // Row numbers are 1-based positions, not database IDs.
                holder.mIdView.setText(String.valueOf(position + 1));
                // The text reads severity, label, category and recommendation; for a non-pro
                // device with severity "5", label L and category C it is "5: L - C : ".
                holder.mContentView.setText(mValues.get(position).getSeverity() + ": " + mValues.get(position).getInspectionLabel() + " - " + mValues.get(position).getCategory() + " : " + sRecommendation);

                holder.itemView.setTag(mValues.get(position));
                // A recycled view may have been hidden by a removal.
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(mOnClickListener);
                holder.itemView.setOnLongClickListener(mOnLongClickListener);
                // The holder's onTouch returns true for every event, so the view's own tap and
                // long-press handling never runs; taps reach mOnClickListener only through
                // callOnClick.
                holder.itemView.setOnTouchListener(holder);
            }
        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }

        /**
         * One instance per recycled row view, so the gesture state below belongs to the view, not
         * to whichever item it currently shows.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
            /**
             * click1 is armed by the first two-finger lift; click2 is only ever reset.
             */
            boolean click1 = false, click2 = false;
            /**
             * startTouch is the time of the latest down or pointer-down; first and second are the
             * times of the armed and the latest two-finger lifts, in milliseconds.
             */
            long startTouch = 0, first = 0, second = 0;
            /**
             * Hold time in milliseconds at or above which a single-finger release copies the item
             * instead of opening it.
             */
            final int longPressTime = 1000; //one second
            final TextView mIdView;
            final TextView mContentView;

            ViewHolder(View view) {
                super(view);
                mIdView = view.findViewById(R.id.id_text);
                mContentView = view.findViewById(R.id.content);
            }

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                try {
                    // Used only for the current wall-clock time in milliseconds.
                    Calendar cal = Calendar.getInstance();

                    int action = event.getAction();

                    // The mask strips the pointer index: lifting the second finger gives 0x0106,
                    // and 0x0106 & 0xFF is 6, ACTION_POINTER_UP.
                    int code = (action & MotionEvent.ACTION_MASK);

                    // These two branches only log.
                    if (code == (MotionEvent.ACTION_BUTTON_PRESS)) {
                        Log.e("Touching", "MultiTouch PRESS: " + event.getPointerCount());
                    }
                    if (code == (MotionEvent.ACTION_BUTTON_RELEASE)) {
                        Log.e("Touching", "MultiTouch RELEASE: " + event.getPointerCount());
                    }

                    if (code == MotionEvent.ACTION_DOWN) {
                        Log.e("Touching", "MultiTouch DOWN: " + event.getPointerCount());
                        Log.e("Touching", "MultiTouch DOWN start: " + startTouch);
                        // The previous start time is logged before it is overwritten.
                        startTouch = cal.getTimeInMillis();
                        if (event.getPointerCount() == 1) {

                        } else if (event.getPointerCount() > 1) {

                        }
                    }
                    if (code == MotionEvent.ACTION_UP) {
                        Log.e("Touching", "MultiTouch UP: " + event.getPointerCount());
                        Log.e("Touching", "MultiTouch UP stop: " + cal.getTimeInMillis());
                        Log.e("Touching", "Time to up: " + Math.abs(cal.getTimeInMillis() - startTouch));
                    }

                    // Two-finger gesture. On ACTION_POINTER_UP the count still includes the
                    // lifting finger, so 2 means two fingers were down. The first such lift arms
                    // click1, and the next one within a second asks to delete the row; a later
                    // one arms it anew.
                    if (code ==MotionEvent.ACTION_POINTER_UP) {
                        Log.e("Touching", "MultiTouch: " + event.getPointerCount());
                        if(event.getPointerCount() == 2) {
                            second = cal.getTimeInMillis();
                            // Example: a two-finger lift at 0 ms arms click1 with first = 0;
                            // another at 600 ms is under 1000 ms apart and goes on to delete,
                            // while one at 1500 ms re-arms with first = 1500.
                            if(!click1 || Math.abs(second - first) >= 1000) {
                                click1 = true;
                                click2 = false;
                                first = second;
                            } else {
                                if(event.getPointerCount() == 2) {
                                    DatabaseHandler db = new DatabaseHandler(view.getContext());
                                    DeviceInfo di = db.getDeviceInfo();

                                    // On a non-pro device the gesture is consumed without a
                                    // dialog, and click1 stays armed.
                                    if(di.getProStatus().compareTo("P") != 0){
                                        return true;
                                    }

                                    // Deletion happens only after the user confirms.
                                    new AlertDialog.Builder(view.getContext())
                                            .setTitle("WARNING")
                                            .setMessage("Remove the record permanently?")
                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    // Deletes the row from the database and from
                                                    // mValues, and hides the view until the list is
                                                    // laid out again.
                                                    InspectionItem itemToRemove = (InspectionItem) view.getTag();
                                                    DatabaseHandler db = new DatabaseHandler(view.getContext());
                                                    db.deleteInspectionItem(itemToRemove);
                                                    mValues.remove(itemToRemove);
                                                    notifyDataSetChanged();
                                                    view.clearAnimation();
                                                    view.setVisibility(View.GONE);
                                                }})
                                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                                                // Declining changes nothing.
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                }
                                            }).show();
                                }
                            }
                        } else if(Math.abs(second - first) >= 1000) {
                            click1 = false;
                            click2 = false;
                        }
                    } else if (code == MotionEvent.ACTION_UP) {
                        // A single-finger release acts only when no two-finger gesture is armed,
                        // and an armed one lapses a second after the last two-finger lift.
                        // Holding for at least longPressTime (1000 ms) copies the item; a shorter
                        // hold runs mOnClickListener through callOnClick.
                        if(click1 && Math.abs(cal.getTimeInMillis() - second) >= 1000) click1 = false;
                        if(!click1) {
                            if (event.getPointerCount() == 1) {
                                //single touch
                                if (Math.abs(cal.getTimeInMillis() - startTouch) >= longPressTime) {
                                    Log.e("TOUCH", "Treat as single LONG touch");
                                    DatabaseHandler db = new DatabaseHandler(view.getContext());
                                    // Same copy-and-open steps as mOnLongClickListener, which
                                    // never fires because the touch listener consumes every event.
                                    InspectionItem item = ((InspectionItem) view.getTag()).clone();

                                    long saveTag = (long) (Math.random() * 9999999999.0) + 1;

                                    item.setSaveTag(saveTag);
                                    db.addInspectionItem(item);
                                    item = db.getInspectionItemBySaveTag(String.valueOf(saveTag));

                                    openDetail(view, item);
                                    return true;
                                } else {
                                    Log.e("TOUCH", "Treat as single touch");
                                    // Runs mOnClickListener directly, which opens the item's
                                    // detail.
                                    view.callOnClick();
                                }
                            } else if (event.getPointerCount() > 1) {
                                //multi-touch
                            }
                        }
                    } else if (code == MotionEvent.ACTION_POINTER_DOWN) {
                        // A new finger restarts the hold timer.
                        startTouch = cal.getTimeInMillis();
                        if (event.getPointerCount() == 1) {

                        } else if (event.getPointerCount() > 1) {

                        }
                        Log.e("Touching", "MultiTouch POINTER_DOWN: " + event.getPointerCount());
                        Log.e("Touching", "MultiTouch POINTER_DOWN start: " + startTouch);
                    }
                } catch(Exception e){
                    Log.e("Multi-Touch", "ERROR: " + e.getMessage());
                }
                return true;
            }
        }
    }

    /**
     * Despite its name, only a Runnable; its run starts the real polling thread.
     */
    protected class ListItemUpdaterThread implements Runnable{

        /**
         * The activity is kept to check whether the app is running and to build the audio and
         * database helpers.
         */
        private InspectionItemListActivity context;
        public ListItemUpdaterThread(InspectionItemListActivity context){
            this.context = context;
        }

        @Override
        public void run() {
            // Bound to the main looper, so playback and status updates run on the UI thread.
            final Handler listViewHandler = new Handler(Looper.getMainLooper());
            // One AudioHandler and one DatabaseHandler are shared by the poller and every runnable
            // it posts.
            final AudioHandler ah = new AudioHandler(context);
            final DatabaseHandler db = new DatabaseHandler(context);

            Thread playthread = new Thread(new Runnable(){
                @Override
                public void run(){
                    // Polls about once a second while the app's process runs; otherwise the thread
                    // returns.
                    while(AppInfoHelper.isAppRunning(ListItemUpdaterThread.this.context, "ca.sysavik.www.certirackinspectorLITE")){
                        // Queried afresh on each pass; the list object is captured by the posted
                        // runnable.
                        final ArrayList<String> playfiles = db.getUnplayedAudioFilenames();
                        Log.e("ListItemUpdaterThread.run()", "List size: " + playfiles.size());
                        if(playfiles.size() > 0) {
                            listViewHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (playfiles.size() > 0) {
                                        Log.e("Playing", "Files to " + (playfiles.size() - 1));
                                        // Plays all unplayed files from index 0 to the last. With
                                        // 3 files, that is indices 0 to 2. Each file is marked
                                        // played while PlayThread plays them on its own thread.
                                        new PlayThread(ah, playfiles, 0, playfiles.size() - 1);
                                        for (int i = 0; i < playfiles.size(); i++) {
                                            db.updateAudioLogPlayStatus(playfiles.get(i));
                                        }
                                    }
                                }
                            });
                        }
                        try{

                            // Rechecked before sleeping; if the app has stopped, the thread
                            // returns at once and the exit message below is not logged.
                            if(AppInfoHelper.isAppRunning(ListItemUpdaterThread.this.context, "ca.sysavik.www.certirackinspectorLITE")){
                                Thread.sleep(1000);
                            }
                            else
                            {
                                Log.e("SyncTask", "App NOT running, terminating sync");
                                return;
                            }
                        }
                        catch(InterruptedException ie){
                            // An interrupted sleep is rethrown unchecked, which ends this thread.
                            throw new RuntimeException(ie);
                        }
                    }
                    // Reached only when the loop condition fails at the top of a pass.
                    Log.e("AudioLoop", "Exit audio loop detected");
                }
            });
            // onPostCreate starts a new polling thread each time it runs.
            playthread.start();
        }
    }
}
