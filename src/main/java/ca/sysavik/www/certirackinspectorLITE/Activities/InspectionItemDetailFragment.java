/*
 * Shows and edits one inspection item, loaded from the DatabaseHandler by the id in the fragment
 * arguments. It fills spinners, switches, text fields and eight image slots, and writes every
 * field back through commitChanges on Done, after each image, and in onPause and onDetach.
 * onCreate asks for camera and storage permissions, wires the activity's record and play buttons
 * for audio notes, and loads and locks the item. onCreateView then builds the form from that item,
 * so it depends on onCreate having run first. Buttons start other activities after storing the
 * target field or slot in the static Barcode_SELECT or IMG_SELECT, and onActivityResult reads
 * those values to route a scanned code, picked comment or image. Camera images go into a file from
 * createImageFile, gallery uris are turned into file paths by getImagePath, and onPhotoTaken
 * stores the path in the chosen slot.
 */
package ca.sysavik.www.certirackinspectorLITE.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import ca.sysavik.www.certirackinspectorLITE.DataObjects.DeviceInfo;
import ca.sysavik.www.certirackinspectorLITE.DataObjects.Inspection;
import ca.sysavik.www.certirackinspectorLITE.DataObjects.InspectionItem;
import ca.sysavik.www.certirackinspectorLITE.Helpers.AudioHandler;
import ca.sysavik.www.certirackinspectorLITE.Helpers.DatabaseHandler;
import ca.sysavik.www.certirackinspectorLITE.Helpers.PlayThread;
import ca.sysavik.www.certirackinspectorLITE.R;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A fragment representing a single Inspection detail screen.
 */
public class InspectionItemDetailFragment extends Fragment {

    /**
     * Image slot that the next camera or gallery result fills: 1 and 2 are the before images, 3
     * and 4 the interim images, 5 to 8 the expert images. It is static, so all instances of this
     * fragment share it. It must be set before a picker starts, because onPhotoTaken reads it only
     * when the result comes back.
     */
    public static int IMG_SELECT = 0;
    /**
     * Field that the next scanner result fills in onActivityResult: 1 inspection tag, 3 slot
     * location, 4 tech notes, 5 comments. It is static like IMG_SELECT. A value of 1 also makes a
     * cancelled scan propose the next free tag.
     */
    public static int Barcode_SELECT = 0;
    /**
     * Activity request codes.
     */
    private final static int PICK_SCANNER = 0;
    private final static int PICK_FILE_OR_DIRECTORY = 1;
    private final static int PICK_CAMERA_IMAGE = 2;
    private final static int PICK_COMMENTS = 3;
    private final static int PICK_ALL_IMAGES = 4;

    /**
     * Permission request codes form their own set. They are passed to requestPermissions and
     * matched only in onRequestPermissionsResult, so they may reuse the values of the activity
     * request codes above.
     */
    private final static int REQUEST_CAMERA_RESULT = 1;
    private final static int REQUEST_EXTERNAL_READ = 2;

    /**
     * The severity listener sets this to true at the end of every call. A severity change also
     * moves the remediation period only when the flag is already true.
     */
    private boolean fromUserInput = false;
    /**
     * Gates every gallery path: while it is false, the long presses on image slots and the
     * multiple-select button do nothing. onCreate and onRequestPermissionsResult clear it when
     * storage access is refused, and onCreateView sets it from the pro status.
     */
    private boolean allow_gallery = true;
    /**
     * The fragment argument representing the item ID that this fragment
     * represents.
     */
    public static final String ARG_ITEM_ID = "item_id";

    /**
     * The inspection item this fragment is presenting.
     */
    private InspectionItem mItem;

    /**
     * Layout inflated in onCreateView. Listeners, result handlers and commitChanges all find their
     * views through it, so none of them can run before onCreateView.
     */
    private View rootView;

    /**
     * Absolute path of the image most recently created for the camera or resolved from a gallery
     * uri. onPhotoTaken copies it into the slot named by IMG_SELECT.
     */
    protected String _path = "";
    private String tempResult = "";
    /**
     * FileProvider uri handed to the camera as its output. It is kept so that onPhotoTaken can
     * tell the camera's own uri apart from a gallery uri.
     */
    private Uri photoUri = null;
    /**
     * Set in onCreateView from the database. The comments button reads its pro status each time it
     * is clicked.
     */
    private DeviceInfo di = null;
    

    /**
     * File created on each press of the record button. The release reads it again to register the
     * finished recording in the database.
     */
    private File audio_file;
    /**
     * Non-null only while a recording runs. startRecording leaves it null when the recorder fails
     * to start, and the release handler uses null to skip stopping.
     */
    protected MediaRecorder recorder;


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public InspectionItemDetailFragment() {
    }

    /**
     * Runs before onCreateView, so the item loaded here is what the view code fills in. It reaches
     * into the host activity for the record and play buttons and the toolbar, so those views must
     * already exist in the activity when this fragment is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //camera permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permission checks apply only from API 23; older versions grant manifest
            // permissions at install. The user's answer arrives later in
            // onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // Should we show an explanation?
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    // The toast appears only when the system reports that a rationale should be
                    // shown. The permission request below is made either way.
                    Toast.makeText(getContext(), "No permission to use the camera services!", Toast.LENGTH_LONG).show();
                }
                // request the permission
                requestPermissions(new String[] {Manifest.permission.CAMERA},
                        REQUEST_CAMERA_RESULT);
            }

            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Should we show an explanation?
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Toast.makeText(getContext(), "No permission to access the gallery!", Toast.LENGTH_LONG).show();
                    // A refusal seen here turns gallery access off at once. onCreateView runs
                    // afterwards and sets allow_gallery again from the pro status.
                    allow_gallery = false;
                }
                // request the permission
                requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_EXTERNAL_READ);
            }
        }   // ok it's marshmallow

        // add recorder button
        final Activity activity = this.getActivity();
        // recfab and playfab are in the activity's layout, not in this fragment's view, so the
        // lookup goes through the activity.
        FloatingActionButton recfab = activity.findViewById(R.id.recfab);
        // Hold to record: pressing starts a recording into a new file, and releasing stops it and
        // registers the file. The handlers, timestamp and file name are rebuilt on every touch
        // event, moves included, but only the press uses the name.
        recfab.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                try {
                    AudioHandler ah = new AudioHandler(getContext());
                    File storageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                    // timestamp in GMT-05:00
                    TimeZone tz = TimeZone.getTimeZone("GMT-05:00");
                    Calendar c = Calendar.getInstance(tz);
                    // Builds yyyyMMdd.HHmmss in the fixed zone GMT-05:00, with each part zero
                    // padded. Calendar months start at 0, hence the +1, so the first month is
                    // written 01, and 9:05:07 in the evening becomes 210507.
                    String timestamp = String.format("%04d",c.get(Calendar.YEAR)) + String.format("%02d",(c.get(Calendar.MONTH)+1)) + String.format("%02d",(c.get(Calendar.DATE))) + "." + String.format("%02d",(c.get(Calendar.HOUR_OF_DAY))) + String.format("%02d",(c.get(Calendar.MINUTE))) + String.format("%02d",(c.get(Calendar.SECOND)));
                    DatabaseHandler db = new DatabaseHandler(getContext());
                    DeviceInfo di = db.getDeviceInfo();
                    // The name joins the timestamp, "_DEV_", the device value from the database
                    // and the job number of the inspection that owns mItem. mItem must therefore
                    // be loaded before the button is used.
                    String audioFileName = timestamp + "_DEV_" + di.getDevice() + "_" + db.getInspection(mItem.getInspectionID()).getJobnum();
                    // Only press, release and cancel are handled. Other actions return false and
                    // leave recording unchanged.
                    switch(event.getAction()){
                        // The empty file is created before recording starts. If startRecording
                        // fails, it deletes this file again and leaves recorder null.
                        case MotionEvent.ACTION_DOWN:audio_file = new File(storageDir, audioFileName + ".mp3");
                            audio_file.createNewFile();
                            ah.playTone(AudioHandler.START_ALERT_TONE);
                            startRecording(audio_file.toString());
                            return true;
                        // A cancelled touch ends the recording as a release does.
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            System.out.println(" released ");
                            ah.playTone(AudioHandler.STOP_ALERT_TONE);
                            // Nothing was recorded when the recorder could not start.
                            if (recorder == null) return true;
                            stopRecording();
                            // Both database calls receive the same absolute path of the finished
                            // file.
                            db.addAudioLogSyncFile(audio_file.getAbsolutePath());
                            db.updateAudioLogPlayStatus(audio_file.getAbsolutePath());
                            return true;
                    } return false;
                }catch(IOException ioe){
                    // An IOException from creating the file is rethrown unchecked, so it escapes
                    // the touch handler.
                    throw new RuntimeException(ioe);
                }
            }
        });

        final FloatingActionButton playfab = activity.findViewById(R.id.playfab);
        playfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                AudioHandler ah = new AudioHandler(getContext());

                // The list comes from AudioHandler on each tap, so recordings made since the last
                // tap are included.
                ArrayList<String> files = ah.loadAudioList();
                if (files.size() >= 1) {
                    // Constructs a PlayThread over the list, passing the index of the last entry
                    // for both index arguments. With three files, both are 2. An empty list does
                    // nothing.
                    new PlayThread(ah, files,  (files.size()-1), (files.size()-1));
                }


            }
        });

        playfab.setOnLongClickListener(new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View v){
                Intent intent = new Intent(getContext(), AudioLogActivity.class);
                startActivity(intent);
                // The long press is consumed, so the release does not also play.
                return true;
            }
        });

        // The item id arrives as a string argument and is parsed as an int. A missing or null id
        // only logs, which leaves mItem null, and onCreateView then skips filling the form.
        if (getArguments().containsKey(ARG_ITEM_ID)) {
            // Load the content specified by the fragment
            // arguments.
            if (getArguments().getString(ARG_ITEM_ID) != null) {
                DatabaseHandler db = new DatabaseHandler(getContext());
                mItem = db.getInspectionItem(Integer.parseInt(getArguments().getString(ARG_ITEM_ID)));
                // The item is locked in the database as soon as it loads. The Done button calls
                // unlockInspectionItems before leaving the screen.
                db.lockInspectionItem(mItem);

                CollapsingToolbarLayout appBarLayout = activity.findViewById(R.id.toolbar_layout);
                if (appBarLayout != null) {
                    appBarLayout.setTitle(mItem.getSlotLocation());
                }
            } else {
                Log.e("ItemDetailFragment", "ITEM ID IS NULL");
            }
        } else {
            Log.e("ItemDetailFragment", "NO ITEM ID");
        }

    }

    /**
     * Only the first grant result is checked, since each request asks for a single permission. An
     * empty result array means the request was cancelled and changes nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_RESULT: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // Only a message is shown; the camera buttons stay active.
                    Toast.makeText(getContext(), "Cannot run application because camera service permissions have not been granted", Toast.LENGTH_LONG).show();
                }
                return;
            }

            case REQUEST_EXTERNAL_READ: {
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getContext(), "Gallery selection has been disabled.", Toast.LENGTH_LONG).show();
                    allow_gallery = false;
                }
                return;
            }

            default: {
                // Request codes not issued here go to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This local rootView shadows the field until it is stored below. All listeners read the
        // field.
        View rootView = inflater.inflate(R.layout.item_detail, container, false);
        DatabaseHandler dh = new DatabaseHandler(this.getContext());
        // The device info is read once and kept in di for the comments button.
        DeviceInfo info = di = dh.getDeviceInfo();


        this.rootView = rootView;
        fromUserInput = false;  // while the views are first filled in by code the severity listener fires too;
                                // this flag keeps it from auto-assigning changes until the user makes a selection.
        if (info.getProStatus().compareTo("P") == 0){
            RelativeLayout ll = (RelativeLayout) rootView.findViewById(R.id.pro_fields);
            ll.setVisibility(View.VISIBLE);

            rootView.findViewById(R.id.btnSelMultiple).setVisibility(View.VISIBLE);
            // Inside this branch the condition is already true, so gallery access ends up enabled
            // for "P". This replaces any value onCreate set.
            allow_gallery = (di.getProStatus().compareTo("P") == 0 ? true : false);   // buttons enabled to access gallery

            Button b = (Button)rootView.findViewById(R.id.scan_comments);
            b.setText("List");
            rootView.findViewById(R.id.scan_tech_note).setVisibility(View.GONE);
            rootView.findViewById(R.id.tech_notes).setVisibility(View.GONE);
            rootView.findViewById(R.id.note_label).setVisibility(View.GONE);

        }
        else {
            rootView.findViewById(R.id.btnSelMultiple).setVisibility(View.GONE);
            allow_gallery = false;
        }

        Spinner category = rootView.findViewById(R.id.categorySpin);
        Spinner severity = rootView.findViewById(R.id.severity);
        Spinner disposition = rootView.findViewById(R.id.dispositionSpin);
        Spinner correctiveAction = rootView.findViewById(R.id.correctiveActionSpin);
        Spinner recommended = rootView.findViewById(R.id.recommendedrepairSpin);
        Spinner remediationPeriod = rootView.findViewById(R.id.remediationPeriodSpin);

        //Set Adapters
        ArrayAdapter<CharSequence> category_adapter = ArrayAdapter.createFromResource(rootView.getContext(),R.array.category_items_array,android.R.layout.simple_spinner_item);
        // Each spinner is backed by a string array resource. commitChanges rebuilds adapters from
        // the same arrays to turn selected positions back into strings, so both places must use
        // the same arrays.
        ArrayAdapter<CharSequence> severity_adapter = ArrayAdapter.createFromResource(rootView.getContext(),R.array.severity_items, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> disposition_adapter = ArrayAdapter.createFromResource(rootView.getContext(), R.array.disposition_array, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> correctiveAction_adapter = ArrayAdapter.createFromResource(rootView.getContext(), R.array.corrective_action_array, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> recommendedrepair_adapter = ArrayAdapter.createFromResource(rootView.getContext(), R.array.recommended_repair_array, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> remediationPeriod_adapter = ArrayAdapter.createFromResource(rootView.getContext(), R.array.remediation_period_array, android.R.layout.simple_spinner_item);

        category_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        category.setAdapter(category_adapter);

        severity_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        severity.setAdapter(severity_adapter);

        disposition_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        disposition.setAdapter(disposition_adapter);

        correctiveAction_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        correctiveAction.setAdapter(correctiveAction_adapter);

        recommendedrepair_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        recommended.setAdapter(recommendedrepair_adapter);

        remediationPeriod_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        remediationPeriod.setAdapter(remediationPeriod_adapter);
        // Position 5 is the starting remediation period. It remains unless the item's stored value
        // is found at a later position below.
        remediationPeriod.setSelection(5);

        // Everything that reads the item is skipped when no item was loaded.
        if (mItem != null) {
            ((TextView) rootView.findViewById(R.id.inspection_item_id)).setText(Long.toString(mItem.getID()));
            ((TextView) rootView.findViewById(R.id.inspection_tag)).setText(mItem.getInspectionLabel());

            // getPosition returns -1 for a value not in the array. Only a match past position 0
            // changes the selection, and position 0 is where this spinner starts anyway.
            if (category_adapter.getPosition(mItem.getCategory()) > 0) {
                ((Spinner) rootView.findViewById(R.id.categorySpin)).setSelection(category_adapter.getPosition(mItem.getCategory()));
            }
            // A matched severity is also parsed as an integer to colour the box: 1 to 3 green, 4
            // to 6 yellow, 7 to 9 red. For example, a stored "5" selects its entry and paints the
            // box yellow. The listener below uses the same ranges.
            if (severity_adapter.getPosition(mItem.getSeverity()) > 0) {
                ((Spinner) rootView.findViewById(R.id.severity)).setSelection(severity_adapter.getPosition(mItem.getSeverity()));

                // Set the severity color
                if (Integer.parseInt(mItem.getSeverity()) >= 1 && Integer.parseInt(mItem.getSeverity()) <= 3) {
                    rootView.findViewById(R.id.severity_color).setBackgroundColor(Color.GREEN);
                }

                if (Integer.parseInt(mItem.getSeverity()) >= 4 && Integer.parseInt(mItem.getSeverity()) <= 6) {
                    rootView.findViewById(R.id.severity_color).setBackgroundColor(Color.YELLOW);
                }

                if (Integer.parseInt(mItem.getSeverity()) >= 7 && Integer.parseInt(mItem.getSeverity()) <= 9) {
                    rootView.findViewById(R.id.severity_color).setBackgroundColor(Color.RED);
                }
            }

            ((TextView) rootView.findViewById(R.id.tech_notes)).setText(mItem.getUserComments());
            ((TextView) rootView.findViewById(R.id.slotlocation_tag)).setText(mItem.getSlotLocation());
            ((Switch) rootView.findViewById(R.id.expert_opinion)).setChecked(mItem.getExpertOpinion()=="Y");
            // When the stored flag is "Y", the switch is checked and the expert image row is
            // shown. Otherwise the row keeps the visibility set in the layout.
            if (mItem.getExpertOpinion().compareTo("Y") == 0){
                ((Switch) rootView.findViewById(R.id.expert_opinion)).setChecked(mItem.getExpertOpinion().compareTo("Y")==0);
                rootView.findViewById(R.id.expertImagesView).setVisibility(View.VISIBLE);
            }

            ((Switch) rootView.findViewById(R.id.recurring_switch)).setChecked(mItem.getRecurring().compareTo("Y")==0);
            ((Switch) rootView.findViewById(R.id.supervisorNotified)).setChecked(mItem.getSupervisorNotified().compareTo("Y")==0);
            ((TextView) rootView.findViewById(R.id.comments)).setText(mItem.getComments());

            // Suggestions come from the comments selected for this item's inspection, passed
            // through GetStringArray unchanged. With a threshold of 2, the dropdown opens once two
            // characters are typed.
            ArrayAdapter<String> comments_list = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, GetStringArray(dh.getInspSelectedCommentsList(dh.getInspection(mItem.getInspectionID()))));
            AutoCompleteTextView cl = rootView.findViewById(R.id.comments);
            cl.setAdapter(comments_list);
            cl.setThreshold(2);


            // Extra notes are stored as a JSON object. Only the posttype and postheight keys fill
            // fields, and an absent key leaves its field as inflated. Text that is not valid JSON
            // is logged, and both fields are left as they are.
            if (mItem.getAddedNotes() != null && !mItem.getAddedNotes().isEmpty()){ // Store Misc notes as a JSON object
                Log.e("Misc Notes", mItem.getAddedNotes());
                try {
                    JSONObject jsoMisc=new JSONObject(mItem.getAddedNotes());

                    if (jsoMisc.has("posttype")) {
                        ((TextView) rootView.findViewById(R.id.extra_fields_post_type)).setText(jsoMisc.getString("posttype"));
                    }
                    if (jsoMisc.has("postheight")) {
                        ((TextView) rootView.findViewById(R.id.extra_fields_post_height)).setText(jsoMisc.getString("postheight"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Log.e("Misc Notes", "No notes detected");
            }

            // Same matching rule as category: a value at position 0 or not found leaves the first
            // entry selected.
            if (disposition_adapter.getPosition(mItem.getDisposition()) > 0) {
                ((Spinner) rootView.findViewById(R.id.dispositionSpin)).setSelection(disposition_adapter.getPosition(mItem.getDisposition()));
            }

            if (correctiveAction_adapter.getPosition(mItem.getCorrectiveAction()) > 0) {
                ((Spinner) rootView.findViewById(R.id.correctiveActionSpin)).setSelection(correctiveAction_adapter.getPosition(mItem.getCorrectiveAction()));
            }

            if (recommendedrepair_adapter.getPosition(mItem.getRecommendation()) > 0) {
                ((Spinner) rootView.findViewById(R.id.recommendedrepairSpin)).setSelection(recommendedrepair_adapter.getPosition(mItem.getRecommendation()));
            }

            // A stored period at position 0, or one not in the array, leaves the spinner on the
            // starting position 5.
            if (remediationPeriod_adapter.getPosition(mItem.getRemediationPeriod()) > 0) {
                ((Spinner) rootView.findViewById(R.id.remediationPeriodSpin)).setSelection(remediationPeriod_adapter.getPosition(mItem.getRemediationPeriod()));
            }

            // Paths saved on the item are decoded into their image views.
            loadImageViews();

        }

        //set Listeners
        ((Spinner)rootView.findViewById(R.id.severity)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Android calls this after layout for the initial selection as well as for user
            // choices. The first call only colours the box. After that, fromUserInput is true and
            // a change also moves the remediation spinner: picking 2 selects position 6, and
            // picking 5 selects position 5.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                //change bkgnd color based on severity
                int severityVal = Integer.parseInt(((Spinner) rootView.findViewById(R.id.severity)).getAdapter().getItem(((Spinner) rootView.findViewById(R.id.severity)).getSelectedItemPosition()).toString());
                // get the selected severity and change the severity_color box shown in the UI
                if (severityVal >= 1 && severityVal <= 3){
                    rootView.findViewById(R.id.severity_color).setBackgroundColor(Color.GREEN);
                    if (fromUserInput) {
                        // Both the item and the spinner are set here, but commitChanges reads the
                        // period back from the spinner. The spinner position is therefore what
                        // gets saved.
                        mItem.setRemediationPeriod(getResources().getStringArray(R.array.remediation_period_array)[6]);
                        ((Spinner)rootView.findViewById(R.id.remediationPeriodSpin)).setSelection(6);

                    }
                }

                if (severityVal >= 4 && severityVal <= 6){
                    rootView.findViewById(R.id.severity_color).setBackgroundColor(Color.YELLOW);
                    if (fromUserInput) {
                        mItem.setRemediationPeriod(getResources().getStringArray(R.array.remediation_period_array)[5]);
                        ((Spinner)rootView.findViewById(R.id.remediationPeriodSpin)).setSelection(5);
                    }
                }

                if (severityVal == 7){
                    rootView.findViewById(R.id.severity_color).setBackgroundColor(Color.RED);
                    if (fromUserInput) {
                        mItem.setRemediationPeriod(getResources().getStringArray(R.array.remediation_period_array)[1]);
                        ((Spinner)rootView.findViewById(R.id.remediationPeriodSpin)).setSelection(2);
                    }
                }

                if (severityVal >= 8 && severityVal <= 9 ){
                    rootView.findViewById(R.id.severity_color).setBackgroundColor(Color.RED);
                    if (fromUserInput) {
                        mItem.setRemediationPeriod(getResources().getStringArray(R.array.remediation_period_array)[1]);
                        ((Spinner) rootView.findViewById(R.id.remediationPeriodSpin)).setSelection(1);
                    }
                }
                fromUserInput = true;   // later selections come from the user

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The expert image row follows the switch on every tap. The switch state itself is only
        // saved by commitChanges.
        rootView.findViewById(R.id.expert_opinion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (  ((Switch) rootView.findViewById(R.id.expert_opinion)).isChecked()) {
                    rootView.findViewById(R.id.expertImagesView).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.expertImagesView).setVisibility(View.GONE);
                }

            }
        });

        // Each scan button sets Barcode_SELECT and then opens the scanner. onActivityResult uses
        // that value to pick the field for the scanned text.
        rootView.findViewById(R.id.scan_inspection_tag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Barcode_SELECT = 1;   //inspection tag
                getCodeFromScan(v);
            }
        });

        rootView.findViewById(R.id.scan_slotlocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Barcode_SELECT = 3;   //Slot location
                getCodeFromScan(v);
            }
        });

        rootView.findViewById(R.id.scan_tech_note).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Barcode_SELECT = 4;   //Tech Notes

                getCodeFromScan(v);
            }
        });

        rootView.findViewById(R.id.scan_comments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With pro status "P", this opens the comments checklist with the inspection's
                // toString text and "mode" set to "1"; the choice returns as PICK_COMMENTS.
                // Otherwise it scans a barcode into the comments field.
                if (di.getProStatus().compareTo("P") == 0) {  // bring up comments list
                    Intent intent = new Intent(rootView.getContext(), CommentsCheckboxListActivity.class);
                    Bundle comments_header = new Bundle();

                    DatabaseHandler db = new DatabaseHandler(rootView.getContext());
                    Inspection insp = db.getInspection(mItem.getInspectionID());

                    comments_header.putString("insp", insp.toString());
                    comments_header.putString("mode", Integer.toString(1));  // pick mode
                    intent.putExtras(comments_header);

                    startActivityForResult(intent, PICK_COMMENTS);
                } else {
                    Barcode_SELECT = 5;   //Comments
                    getCodeFromScan(v);
                }
            }
        });

        // All eight image views use the same pair of handlers. A tap sets IMG_SELECT to the view's
        // slot and opens the camera. A long press sets it and opens the gallery, when the gallery
        // is allowed.
        rootView.findViewById(R.id.beforeImg1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMG_SELECT = 1;   //allow user to take a picture commence the "cameraInit()"
                CameraInit();
            }
        });

        rootView.findViewById(R.id.beforeImg1).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // When the gallery is off, the long press is not consumed. Android then treats the
                // press as a tap on release, so the camera opens instead.
                boolean retval = false;
                if (allow_gallery == true) {
                    IMG_SELECT = 1;   //allow user access files with the "GalleryInit()"
                    GalleryInit();
                    retval = true;
                }
                return retval;

            }
        });

        rootView.findViewById(R.id.beforeImg2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMG_SELECT = 2;   //allowing the use to access their camera
                CameraInit();
            }
        });

        rootView.findViewById(R.id.beforeImg2).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean retval = false;
                if (allow_gallery == true) {
                    IMG_SELECT = 2;   //allow user access files with the "GalleryInit()"
                    GalleryInit();
                    retval = true;
                }
                return retval;
            }
        });

        rootView.findViewById(R.id.interimImg1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMG_SELECT = 3;   //allowing the use to access their camera
                CameraInit();
            }
        });

        rootView.findViewById(R.id.interimImg1).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean retval = false;
                if (allow_gallery == true) {
                    IMG_SELECT = 3;   //allow user access files with the "GalleryInit()"
                    GalleryInit();
                    retval = true;
                }
                return retval;
            }
        });

        rootView.findViewById(R.id.interimImg2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMG_SELECT = 4;   //allowing the use to access their camera
                CameraInit();
            }
        });

        rootView.findViewById(R.id.interimImg2).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean retval = false;

                if (allow_gallery == true) {
                    IMG_SELECT = 4;   //allow user access files with the "GalleryInit()"
                    GalleryInit();
                    retval = true;
                }
                return retval;
            }
        });

        rootView.findViewById(R.id.expertImages1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMG_SELECT = 5;   //allowing the use to access their camera
                CameraInit();
            }
        });

        rootView.findViewById(R.id.expertImages1).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean retval = false;
                if (allow_gallery == true) {
                    IMG_SELECT = 5;   //allow user access files with the "GalleryInit()"
                    GalleryInit();
                    retval = true;
                }
                return retval;
            }
        });

        rootView.findViewById(R.id.expertImages2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMG_SELECT = 6;   //allowing the use to access their camera
                CameraInit();
            }
        });

        rootView.findViewById(R.id.expertImages2).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean retval = false;
                if (allow_gallery == true) {
                    IMG_SELECT = 6;   //allow user access files with the "GalleryInit()"
                    GalleryInit();
                    retval = true;
                }
                return retval;
            }
        });

        rootView.findViewById(R.id.expertImages3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMG_SELECT = 7;   //allowing the use to access their camera
                CameraInit();
            }
        });

        rootView.findViewById(R.id.expertImages3).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean retval = false;
                if (allow_gallery == true) {
                    IMG_SELECT = 7;   //allow user access files with the "GalleryInit()"
                    GalleryInit();
                    retval = true;
                }
                return retval;
            }
        });

        rootView.findViewById(R.id.expertImages4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMG_SELECT = 8;   //allowing the use to access their camera
                CameraInit();
            }
        });

        rootView.findViewById(R.id.expertImages4).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean retval = false;
                if (allow_gallery == true) {
                    IMG_SELECT = 8;   //allow user access files with the "GalleryInit()"
                    GalleryInit();
                    retval = true;
                }
                return retval;
            }
        });

        // Asks for several images at once. The result returns as PICK_ALL_IMAGES and fills slots
        // in order from slot 1.
        rootView.findViewById(R.id.btnSelMultiple).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allow_gallery == true) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_ALL_IMAGES);
                }
            }


        });

        // Saves the form, unlocks through unlockInspectionItems, then leaves with the back action.
        // onPause runs commitChanges once more as the fragment goes away.
        rootView.findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitChanges();

                DatabaseHandler db = new DatabaseHandler(getContext());
                db.unlockInspectionItems();

                getActivity().onBackPressed();
            }
        });


        //adjust the labels based on the inspection type
        if (mItem != null) {
            // For the inspection type at index 1 of insp_types_array, the slot-location label
            // shows the equipment id label. Every other type keeps the label from the layout.
            DatabaseHandler db = new DatabaseHandler(getContext());
            Inspection itemInspectionOwner = db.getInspection(mItem.getInspectionID());
            if (itemInspectionOwner.getInspectionType().compareTo(getResources().getStringArray(R.array.insp_types_array)[1]) == 0) {

                ((TextView) rootView.findViewById(R.id.slotlocation_label)).setText(R.string.label_equipment_id);
            }
        }

        return rootView;
    }


    /**
     * Starts BarcodeScanActivity. A successful scan returns its text under the "inspectionData"
     * extra.
     */
    public void getCodeFromScan(View v){
        Intent intent = new Intent(rootView.getContext(), BarcodeScanActivity.class);
        // onActivityResult routes the result by Barcode_SELECT.
        startActivityForResult(intent, PICK_SCANNER);
    }

    /**
     * Dispatches on the request code, and each branch checks its own result code. A cancelled pick
     * leaves the item unchanged, except for a cancelled tag scan, which proposes the next tag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String contents;

        Log.e("ResultEvent", "requestCode: " + requestCode + " resultCode: " + resultCode + " (should be " + Activity.RESULT_OK + ") datares: "+ (data == null? "":data.getData()));

        if (requestCode == PICK_SCANNER) {
            if (resultCode == Activity.RESULT_OK) {

            // A Barcode_SELECT value other than 1, 3, 4 or 5 drops the scanned text.
            contents = data.getStringExtra("inspectionData");
                if (Barcode_SELECT == 1) {
                    ((EditText) rootView.findViewById(R.id.inspection_tag)).setText(contents);
                }
                else if (Barcode_SELECT == 3){
                    ((EditText) rootView.findViewById(R.id.slotlocation_tag)).setText(contents);
                }
                else if (Barcode_SELECT == 4){
                    ((EditText) rootView.findViewById(R.id.tech_notes)).setText(contents);
                }
                else if (Barcode_SELECT == 5){
                    ((EditText) rootView.findViewById(R.id.comments)).setText(contents);
                }


            } else if (resultCode == Activity.RESULT_CANCELED && Barcode_SELECT == 1) {
                DatabaseHandler dh = new DatabaseHandler(getContext());
                // A cancelled tag scan looks through all items of the same inspection for the
                // highest tag.
                ArrayList<InspectionItem> inspitms = (ArrayList<InspectionItem>)dh.getAllInspectionItems(mItem.getInspectionID());
                String inspCode = "";
                for (int i=0;i<inspitms.size();i++) {

                    // Only labels of one or two letters followed by digits are counted. "Highest"
                    // is by case-insensitive letter prefix, then by number, so "A10" beats "A9".
                    if (inspitms.get(i).getInspectionLabel().matches("^[A-Za-z]{1,2}\\d*$") && labelOrder(inspitms.get(i).getInspectionLabel()).compareToIgnoreCase(labelOrder(inspCode)) > 0 ) {
                        // inspCode starts empty, which gives an order string of twenty zeros, so
                        // the first matching tag always replaces it. For tags A9, A10 and B2,
                        // prefix B sorts after A and B2 is kept. For A9 and A10 alone, the padded
                        // digits make A10 win.
                        inspCode = inspitms.get(i).getInspectionLabel();
                    }
                }

                // With no matching tag, the tag field is left unchanged.
                if (inspCode.length() > 0){
                    // new counter: keep the letter prefix, increment the number and keep its width
                    String prefix = inspCode.replaceAll("\\d+$", "");
                    String digits = inspCode.substring(prefix.length());
                    if (digits.length() > 0) {
                        // The number is incremented and left-padded with zeros to its old width:
                        // A09 becomes A10, B2 becomes B3, and A99 becomes A100, because the width
                        // is only a minimum. A tag of letters only has no digits and is left
                        // alone. Digits too large for a long make parseLong throw.
                        inspCode = prefix + String.format("%1$" + digits.length() + "s",Long.toString(Long.parseLong(digits)+1)).replace(' ', '0');

                        ((EditText) rootView.findViewById(R.id.inspection_tag)).setText(inspCode);
                    }
                }

               }
        }
        else if (requestCode == PICK_FILE_OR_DIRECTORY) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A single gallery pick goes to the slot the long-pressed view stored in
                // IMG_SELECT.
                onPhotoTaken(data);
            }
        }
        else if (requestCode == PICK_ALL_IMAGES){

            if (resultCode == Activity.RESULT_OK && data != null) {
            // A single selection can arrive through getData without ClipData. It is stored in slot
            // 1.
            if( data.getClipData() == null ){
                    // store the first image in IMG_SELECT = 1
                    IMG_SELECT = 1;
                    onPhotoTaken(data);
                }
                else if(data.getClipData() != null ) {
                ClipData mClipData = data.getClipData();
                // Up to eight items fill slots 1 to 8 in order, each through onPhotoTaken, which
                // also commits. With three images, the two before images and the first interim
                // image are filled. Images past the eighth are ignored.
                for(int i = 0; i < Math.min(mClipData.getItemCount(), 8); i++){
                    ClipData.Item item = mClipData.getItemAt(i);
                    Intent subdata = new Intent();
                    // Each item gets its own Intent, so onPhotoTaken can read it through getData
                    // as for a single pick.
                    subdata.setData(item.getUri());

                    IMG_SELECT = i+1;
                    onPhotoTaken(subdata);
                }
                }

            }


        }
        else if (requestCode == PICK_CAMERA_IMAGE) {

            if(resultCode == Activity.RESULT_OK){
                // With EXTRA_OUTPUT set, the camera may return null data. onPhotoTaken then uses
                // the _path that CameraInit stored.
                onPhotoTaken(data);

            }
        }
        else if(requestCode == PICK_COMMENTS){
            if(resultCode == Activity.RESULT_OK){
                // The checklist returns the chosen text under "selectedComment", and it replaces
                // the whole comments field.
                contents = data.getStringExtra("selectedComment");
                ((EditText) rootView.findViewById(R.id.comments)).setText(contents);
            }
        }

    }

    // The label with its digits left-padded, so that string order is numeric order ("A9" < "A10").
    private static String labelOrder(String label) {
        // The prefix is the label without its trailing digits. The digits are padded to twenty
        // characters, so "A9" gives A, nineteen zeros and 9.
        String prefix = label.replaceAll("\\d+$", "");
        return prefix + String.format("%20s", label.substring(prefix.length())).replace(' ', '0');
    }

    /**
     * The audio source is set before the output format, and the encoder after it, as MediaRecorder
     * requires.
     */
    private void startRecording(String fileName){
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFile(fileName);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        try{recorder.prepare();recorder.start();}catch(IOException | RuntimeException e){
            // The microphone is busy or not allowed: no recording, and its empty file goes.
            Toast.makeText(getContext(), "Cannot record: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            // Releasing and clearing the recorder here tells the release handler that there is
            // nothing to stop.
            recorder.release();
            recorder = null;
            new File(fileName).delete();
        }
    }

    /**
     * Requires a running recorder; the caller checks for null first. Clearing it afterwards means
     * a second release or cancel skips stopping.
     */
    private void stopRecording(){
        recorder.stop();
        recorder.release();
        recorder = null;
    }

    /**
     * The name is the inspection id, a yyyyMMdd_HHmmss timestamp in the device's default zone and
     * an underscore. createTempFile adds a unique part and .jpg, so for inspection 42 the name
     * begins with "42" and then the timestamp. The file lives in the app's own external Pictures
     * folder.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = Long.toString(mItem.getInspectionID()) + timestamp + "_";

        File storageDir = rootView.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        _path = image.getAbsolutePath();

        return image;
    }

    // Path to access the gallery
    public void GalleryInit() {
        // When no installed app can handle the pick, resolveActivity returns null and nothing
        // happens. The result returns as PICK_FILE_OR_DIRECTORY for the slot in IMG_SELECT.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        if (intent.resolveActivity(rootView.getContext().getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_FILE_OR_DIRECTORY);
        }
    }

    // Path to access the camera
    public void CameraInit() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no camera app can handle the capture intent. A failure to create
        // the file only logs, and the camera is not started.
        if (takePictureIntent.resolveActivity(rootView.getContext().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Log.e("cameraInit() ", ex.toString());
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                _path = photoFile.getAbsolutePath();
                // The authority is the package name plus ".provider", which must match a
                // FileProvider declared for the app. The uri lets the camera app write into this
                // private file.
                photoUri = FileProvider.getUriForFile(rootView.getContext(),
                        rootView.getContext().getApplicationContext().getPackageName() + ".provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(takePictureIntent, PICK_CAMERA_IMAGE);
            }
        }
    }

    /**
     * Stores _path in the slot chosen by IMG_SELECT, shows the image and saves the whole form. An
     * IMG_SELECT outside 1 to 8 only shows an error toast, but the form is still committed.
     */
    protected void onPhotoTaken(Intent data) {
        Log.e("onPhotoTaken", "Testing data");
        if(data == null){
            Log.e("onPhotoTaken", "data is null");
        }
        else{
            Log.e("onPhotoTaken", "data is NOT null");

            // Without a Uri, or with the camera's own output Uri, _path keeps its previous value:
            // the camera file from CameraInit, or the last resolved pick. A pick with no file on
            // the device leaves the slot as it was.
            if(data.getData() != null && !data.getData().equals(photoUri)){
                // A null result means the uri could not be resolved to a file, so the method
                // returns before touching any slot or saving.
                _path = getImagePath(data.getData());
                if (_path == null) return;
            }
        }

        if(IMG_SELECT == 1){

            mItem.setBeforeImg1(_path);

            setImage(mItem.getBeforeImg1(), rootView.findViewById(R.id.beforeImg1));

        }else if(IMG_SELECT == 2) {

            mItem.setBeforeImg2(_path);
            setImage(mItem.getBeforeImg2(), rootView.findViewById(R.id.beforeImg2));

        }else if(IMG_SELECT == 3){

            mItem.setInterimImg1(_path);
            setImage(mItem.getInterimImg1(), rootView.findViewById(R.id.interimImg1));

        }else if(IMG_SELECT == 4) {

            mItem.setInterimImg2(_path);
            setImage(mItem.getInterimImg2(), rootView.findViewById(R.id.interimImg2));
        }else if(IMG_SELECT == 5) {

            mItem.setExpertImg1(_path);
            setImage(mItem.getExpertImg1(), rootView.findViewById(R.id.expertImages1));

        }else if(IMG_SELECT == 6) {

            mItem.setExpertImg2(_path);
            setImage(mItem.getExpertImg2(), rootView.findViewById(R.id.expertImages2));
        }else if(IMG_SELECT == 7) {

            mItem.setExpertImg3(_path);
            setImage(mItem.getExpertImg3(), rootView.findViewById(R.id.expertImages3));
        }else if(IMG_SELECT == 8) {

            mItem.setExpertImg4(_path);
            setImage(mItem.getExpertImg4(), rootView.findViewById(R.id.expertImages4));
        }
        else{
            Toast.makeText(rootView.getContext(), "Image Selection Error for image " + IMG_SELECT, Toast.LENGTH_SHORT).show();
        }
        // Every image change is saved at once, so a batch of eight picks commits eight times.
        commitChanges();
    }

    /**
     * Reads every form field back into mItem, writes it with updateInspectionItem, then calls
     * RNWInspectionHomeActivity.startWorkerThread. Spinner positions become strings through fresh
     * adapters built from the same arrays as onCreateView. It needs both rootView and mItem to be
     * set.
     */
    private void commitChanges(){
        ArrayAdapter<CharSequence> category_adapter = ArrayAdapter.createFromResource(rootView.getContext(),R.array.category_items_array,android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> severity_adapter = ArrayAdapter.createFromResource(rootView.getContext(),R.array.severity_items, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> disposition_adapter = ArrayAdapter.createFromResource(rootView.getContext(), R.array.disposition_array, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> correctiveAction_adapter = ArrayAdapter.createFromResource(rootView.getContext(), R.array.corrective_action_array, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> recommendedrepair_adapter = ArrayAdapter.createFromResource(rootView.getContext(), R.array.recommended_repair_array, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> remediationPeriod_adapter = ArrayAdapter.createFromResource(rootView.getContext(), R.array.remediation_period_array, android.R.layout.simple_spinner_item);

        DatabaseHandler db = new DatabaseHandler(rootView.getContext());
        mItem.setInspectionLabel(((TextView)rootView.findViewById(R.id.inspection_tag)).getText().toString());
        mItem.setCategory(category_adapter.getItem(((Spinner)rootView.findViewById(R.id.categorySpin)).getSelectedItemPosition()).toString());
        mItem.setSeverity(severity_adapter.getItem(((Spinner)rootView.findViewById(R.id.severity)).getSelectedItemPosition()).toString());
        mItem.setUserComments(((TextView)rootView.findViewById(R.id.tech_notes)).getText().toString());
        mItem.setSlotLocation(((TextView)rootView.findViewById(R.id.slotlocation_tag)).getText().toString());
        // Each switch is stored as "Y" when checked and "N" otherwise.
        if (((Switch)rootView.findViewById(R.id.expert_opinion)).isChecked()) {
            mItem.setExpertOpinion("Y");
        }
        else {
            mItem.setExpertOpinion("N");
        }
        mItem.setDisposition(disposition_adapter.getItem(((Spinner)rootView.findViewById(R.id.dispositionSpin)).getSelectedItemPosition()).toString());
        mItem.setCorrectiveAction(correctiveAction_adapter.getItem(((Spinner)rootView.findViewById(R.id.correctiveActionSpin)).getSelectedItemPosition()).toString());
        mItem.setRecommendation(recommendedrepair_adapter.getItem(((Spinner)rootView.findViewById(R.id.recommendedrepairSpin)).getSelectedItemPosition()).toString());
        mItem.setRemediationPeriod(remediationPeriod_adapter.getItem(((Spinner)rootView.findViewById(R.id.remediationPeriodSpin)).getSelectedItemPosition()).toString());
        if (((Switch)rootView.findViewById(R.id.recurring_switch)).isChecked()) {
            mItem.setRecurring("Y");
        }
        else {
            mItem.setRecurring("N");
        }
        if (((Switch)rootView.findViewById(R.id.supervisorNotified)).isChecked()){
            mItem.setSupervisorNotified("Y");
        }
        else {
            mItem.setSupervisorNotified("N");
        }
        mItem.setComments(((TextView)rootView.findViewById(R.id.comments)).getText().toString());

        // The extra notes are rebuilt from scratch: carbonsavings is always "0", the two post
        // fields come from their text views, and any other keys in the stored notes are dropped. A
        // JSONException leaves the previous notes on the item.
        JSONObject jsoMisc = new JSONObject();
        try {
            jsoMisc.put("carbonsavings","0");
            jsoMisc.put("posttype", ((TextView)rootView.findViewById(R.id.extra_fields_post_type)).getText());
            jsoMisc.put("postheight", ((TextView)rootView.findViewById(R.id.extra_fields_post_height)).getText());

            mItem.setAddedNotes(jsoMisc.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        db.updateInspectionItem(mItem);

        RNWInspectionHomeActivity.startWorkerThread(rootView.getContext());
    }

    /**
     * Null or empty paths are skipped, so those views keep the placeholder from the layout.
     */
    private void loadImageViews(){
        if (mItem.getBeforeImg1() != null && !mItem.getBeforeImg1().isEmpty()) {
            setImage(mItem.getBeforeImg1(), rootView.findViewById(R.id.beforeImg1));
        }
        if (mItem.getBeforeImg2() != null && !mItem.getBeforeImg2().isEmpty()){
            setImage(mItem.getBeforeImg2(), rootView.findViewById(R.id.beforeImg2));
        }
        if (mItem.getInterimImg1() != null && !mItem.getInterimImg1().isEmpty() ){
            setImage(mItem.getInterimImg1(), rootView.findViewById(R.id.interimImg1));
        }
        if (mItem.getInterimImg2() != null && !mItem.getInterimImg2().isEmpty() ){
            setImage(mItem.getInterimImg2(), rootView.findViewById(R.id.interimImg2));
        }
        if (mItem.getExpertImg1() != null && !mItem.getExpertImg1().isEmpty() ){
            setImage(mItem.getExpertImg1(), rootView.findViewById(R.id.expertImages1));
        }
        if (mItem.getExpertImg2() != null && !mItem.getExpertImg2().isEmpty() ){
            setImage(mItem.getExpertImg2(), rootView.findViewById(R.id.expertImages2));
        }
        if (mItem.getExpertImg3() != null && !mItem.getExpertImg3().isEmpty() ){
            setImage(mItem.getExpertImg3(), rootView.findViewById(R.id.expertImages3));
        }
        if (mItem.getExpertImg4() != null && !mItem.getExpertImg4().isEmpty() ) {
            setImage(mItem.getExpertImg4(), rootView.findViewById(R.id.expertImages4));
        }

    }

    private void setImage(String imgurl, ImageView imView) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of each dimension, a sixteenth of the pixels: a 4000 by 3000 photo
        // becomes 1000 by 750. If the file cannot be decoded, decodeFile returns null and the view
        // is cleared.
        options.inSampleSize = 4;

        Bitmap bm = BitmapFactory.decodeFile(imgurl, options);

        imView.setImageBitmap(bm);
    }

    // get real file path from a content uri
    public String getImagePath(Uri uri){
        Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null);

        // A uri that no provider answers, or that has no row, has no file path: null.
        if (cursor == null) return null;
        if (!cursor.moveToFirst()) { cursor.close(); return null; }
        String document_id = cursor.getString(0);
        document_id = document_id.substring(document_id.lastIndexOf(":")+1);
        cursor.close();

        cursor = getContext().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);
        if (cursor == null) return null;
        int col_ind;
        // If the row exists but has no DATA column, the result stays empty rather than null, so
        // onPhotoTaken stores an empty path.
        String path = "";

        if (!cursor.moveToFirst()) {
            path = null;
        } else if ( (col_ind = cursor.getColumnIndex(MediaStore.Images.Media.DATA)) >= 0) {
            path = cursor.getString(col_ind);
        }
        cursor.close();
        return path;
    }

    /**
     * Returns the DATA column of the uri's first row. A null uri, or a query that returns no
     * cursor, gives null.
     */
    private String getAbsolutePath(Uri uri) {
        if(uri != null) {
            String[] projection = { MediaStore.Files.FileColumns.DATA };
            Cursor cursor = rootView.getContext().getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                cursor.moveToFirst();
                return cursor.getString(column_index);
            } else
                return null;
        }
        return null;
    }

    private String[] GetStringArray(ArrayList<String> arr){
        return GetStringArray(arr, -1);
    }

    /**
     * A splitLoc of -1 copies each item whole. Otherwise each item is split on "~", keeping
     * trailing empty fields, and field splitLoc is taken: "a~b~" with 2 gives "". An index beyond
     * the fields throws.
     */
    private String[] GetStringArray(ArrayList<String> arr, int splitLoc){

        String str[] = new String[arr.size()];
        int j=0;
        for(String item:arr){
            if (splitLoc >=0) {
               String split_results[] = item.split("~", -1);
               str[j++] = split_results[splitLoc];
            }
            else {
                str[j++] = item;
            }
        }

        return str;
    }


    @Override
    public void onPause(){
        super.onPause();
        // Saves whenever the fragment pauses, including when the camera, scanner or a picker opens
        // on top. The form is therefore saved before their result comes back.
        commitChanges();
    }

    @Override
    public void onDetach(){
        super.onDetach();
        // Saves once more on detach. By then onPause has normally committed already, and this call
        // still needs rootView and mItem.
        commitChanges();

    }

}
