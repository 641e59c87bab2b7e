/*
 * Shows and edits the header of a single inspection job: job number, company, facility, date and
 * inspection type. onCreate either fills the form from an Inspection serialized in the launching
 * intent, or builds defaults for a new job from today's date and the device info. Every action
 * button first calls commitInsp, which inserts or updates the database row and keeps mItem in step
 * with it. The form is then serialized by getString, or mItem.toString() is used, and handed to
 * the next activity or returned to the caller. The year, month and day fields hold the chosen date
 * shared by the picker and the label.
 */
package ca.sysavik.www.certirackinspectorLITE.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ca.sysavik.www.certirackinspectorLITE.DataObjects.DeviceInfo;
import ca.sysavik.www.certirackinspectorLITE.DataObjects.Inspection;
import ca.sysavik.www.certirackinspectorLITE.Helpers.DatabaseHandler;
import ca.sysavik.www.certirackinspectorLITE.R;

import java.util.Calendar;

/**
 * Activity whose button handlers are bound by name from the layout; mItem stays null until an
 * inspection is passed in or commitInsp first runs, and several handlers rely on that.
 */
public class InspectionDetailsActivity extends AppCompatActivity {

    /**
     * Intent extra key under which the caller passes an inspection serialized as a string; a
     * missing key or null value means a new job.
     */
    public static final String ARG_INSPECTION_KEY = "INSPECTION_DATA";

    private static final int SCAN_START_STICKER = 1;
    private static final int SCAN_END_STICKER = 2;
    private static final int RESULT_FOR_SCAN = 1;

    /**
     * Kept so the anonymous dialog listeners can reach the activity as a Context and call
     * onBackPressed.
     */
    private InspectionDetailsActivity myself;
    private int barcode_SCAN = 0;
    // data for job
    private Inspection mItem = null;

    private int year;
    /**
     * Held 1-based (January is 1), unlike Calendar and DatePickerDialog, which count from 0.
     */
    private int month;
    private int day;
    private TextView dateView;
    private Calendar calendar;
    private DatePicker datePicker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        myself = this;


        // load the inspection passed in, if any
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey(ARG_INSPECTION_KEY)) {
                if (getIntent().getExtras().getString(ARG_INSPECTION_KEY) != null) {
                    // The Inspection string constructor parses the same tilde-separated layout
                    // that getString produces.
                    mItem = new Inspection(getIntent().getExtras().getString(ARG_INSPECTION_KEY));
                }
            }
        }

        DatabaseHandler db = new DatabaseHandler(this);
        DeviceInfo di = db.getDeviceInfo();

        dateView = findViewById(R.id.etDate);

        if (mItem == null) {
            //set default values
            calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH)+1; // since Calendar.MONTH is zero based, need a +1
            day = calendar.get(Calendar.DAY_OF_MONTH);
            showDate(year, month, day);

            // Gives a value from 0 to 254, so its hex form below is one or two characters, for
            // example 10 becomes "a".
            int rndfactor = (int) (Math.random() * 255);


            // default JOBNUM: LT+(random hex)+last 2 characters of device+dash+current year+day of year (3 digits)
            ((TextView) findViewById(R.id.etJobnum)).setText(
                    "LT" + Integer.toHexString(rndfactor) + di.getDevice().substring(di.getDevice().length()-2) + "-" +
                            Integer.toString(year) +
                            padLeftZeros(Integer.toString(calendar.get(Calendar.DAY_OF_YEAR)), 3)
                    );

            // A new job has no database row yet, so there is nothing to remove.
            findViewById(R.id.btnRemoveJob).setVisibility(View.GONE);

            boolean prefillComp = false;

            // Company and facility are prefilled from the device info unless the pro status is
            // exactly "P"; a null status also prefills.
            if (di.getProStatus() == null) {
                prefillComp = true;
            } else if (di.getProStatus().compareTo("P") != 0) {
                prefillComp = true;
            }

            if(prefillComp) {
                ((TextView) findViewById(R.id.etADCCompany)).setText(di.getCompany());
                ((TextView) findViewById(R.id.etADCFacility)).setText(di.getFacility());
            }
            // The job number is fixed once generated, so commitInsp never copies it back from the
            // form.
            findViewById(R.id.etJobnum).setEnabled(false);
        } else {
            // if it's not BLANK
            if(!(mItem.getDate().length()<10)) {
                String[] dateParts = mItem.getDate().split("-");
                year = Integer.parseInt(dateParts[0]);
                month = Integer.parseInt(dateParts[1]);
                day = Integer.parseInt(dateParts[2]);

                //Set date in the label
                showDate(year, month, day);
            }

            ((TextView) findViewById(R.id.etJobnum)).setText(mItem.getJobnum());
            findViewById(R.id.etJobnum).setEnabled(false);
            ((TextView) findViewById(R.id.etADCCompany)).setText(mItem.getCompany());
            ((TextView) findViewById(R.id.etADCFacility)).setText(mItem.getFacility());

            // Create drop down for Inspections
            Spinner inspectionTypeSpinner = findViewById(R.id.spInspectionType);
            ArrayAdapter<CharSequence> inspection_type_adapter = ArrayAdapter.createFromResource(this,
                    R.array.insp_types_array,
                    android.R.layout.simple_spinner_item);
            inspection_type_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            inspectionTypeSpinner.setAdapter(inspection_type_adapter);
            // getPosition returns -1 when the stored type is not in the resource array.
            inspectionTypeSpinner.setSelection(inspection_type_adapter.getPosition(mItem.getInspectionType()));
        }


        dateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                DatePickerDialog dlg = new DatePickerDialog(InspectionDetailsActivity.this, new DatePickerDialog.OnDateSetListener(){

                // when dialog box is closed, below method will be called.
                    @Override
                    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                        // Converts the picker's zero-based month back to the 1-based value the
                        // fields and label use, so the next dialog reopens on the chosen date.
                        year = selectedYear; month = selectedMonth + 1; day = selectedDay;
                        showDate(selectedYear, selectedMonth+1, selectedDay);
                    }

                },year, month - 1, day); // the dialog expects a zero based month

                dlg.show();

            }

        });



            // Pro-only controls are toggled only when a status exists; with a null status they
            // keep whatever visibility the layout gives them.
            if (di.getProStatus() != null) {
                if (di.getProStatus().compareTo("P") == 0) {
                    ((Button) findViewById(R.id.btnOpenISO)).setVisibility(View.VISIBLE);

                    ((Button) findViewById(R.id.btnCommentsLibrary)).setVisibility(View.VISIBLE);

                    ((Button) findViewById(R.id.btnSendRawImages)).setVisibility(View.VISIBLE);

                    findViewById(R.id.labelInspType).setVisibility(View.VISIBLE);

                    findViewById(R.id.spInspectionType).setVisibility(View.VISIBLE);

                } else {
                    ((Button) findViewById(R.id.btnOpenISO)).setVisibility(View.GONE);

                    ((Button) findViewById(R.id.btnCommentsLibrary)).setVisibility(View.GONE);

                    ((Button) findViewById(R.id.btnSendRawImages)).setVisibility(View.GONE);

                    findViewById(R.id.labelInspType).setVisibility(View.GONE);

                    findViewById(R.id.spInspectionType).setVisibility(View.GONE);

                }

            }


    }


    /**
     * Opens the barcode scanner; its result comes back through onActivityResult under request code
     * RESULT_FOR_SCAN.
     */
    public void getCodeFromScan(View view) {
        Intent intent = new Intent(this, BarcodeScanActivity.class);
        startActivityForResult(intent, RESULT_FOR_SCAN);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The extra is read only for this request code and a RESULT_OK outcome; a cancelled scan
        // can return null data, which this check keeps from being touched.
        if ((requestCode == RESULT_FOR_SCAN) && (resultCode == Activity.RESULT_OK))
        {
            data.getStringExtra("inspectionData");
        }
    }

    /**
     * Rebuilds the seven-field record from the current widgets rather than from mItem, so it
     * reflects unsaved edits. With job number J, company C, facility F and date D it yields
     * "J~C~F~D~~~type". The type is looked up by the spinner's selected position in a fresh
     * adapter over the same array.
     */
    private String getString() {
        ArrayAdapter<CharSequence> inspectionTypeAdapter = ArrayAdapter.createFromResource(this,
                R.array.insp_types_array,
                android.R.layout.simple_spinner_item);
        // attempts to get all data from UI, and construct a "FAKE" string which will hold all the data needed to recreate an Inspection object
        // this string is returned to the PREVIOUS (Inspection List) activity for insertion into the Database

        // JOBNUM ~ COMPANY ~ FACILITY ~ INSPECTION_DATE ~ (empty) ~ (empty) ~ INSPECTION_TYPE
        String result = "";
        result += ((TextView) findViewById(R.id.etJobnum)).getText() + "~";
        result += ((TextView) findViewById(R.id.etADCCompany)).getText() + "~";
        result += ((TextView) findViewById(R.id.etADCFacility)).getText() + "~";
        result += ((TextView) findViewById(R.id.etDate)).getText() + "~";

        result += "" + "~";
        result += "" + "~";
        result += inspectionTypeAdapter.getItem(((Spinner) findViewById(R.id.spInspectionType)).getSelectedItemPosition()).toString();

        return result;
    }



    public void btnRemoveJobClick(View view) {
        // Committing first makes sure mItem exists and carries a database ID before
        // deleteInspection is called.
        commitInsp();  // insure it is in database before deleting

        new AlertDialog.Builder(myself)
                .setTitle("WARNING")
                .setMessage("ALL data for this inspection will be irretrievably cleared. Are you CERTAIN?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {

                        // remove from DB
                        DatabaseHandler db = new DatabaseHandler(myself);
                        // onBackPressed ends this screen without setResult, so the caller receives
                        // a cancelled result rather than inspection data.
                        db.deleteInspection(mItem);
                        // return to Inspection List activity
                        myself.onBackPressed();
                    }})
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        // do nothing
                    }
                })
                .show();

    }


    public void btnShareJobClick(View view) {
        // The barcode screen gets mItem.toString(), which after commitInsp holds the saved values
        // and ID.
        commitInsp();  // insure it is in database before going to next step

        Intent intent = new Intent(myself, GenerateBarcodeActivity.class);

        Bundle inspection_header = new Bundle();
        inspection_header.putString("inspection", mItem.toString());

        intent.putExtras(inspection_header);
        startActivity(intent);
    }

    public void btnSendThisJobClick(View view) {
        commitInsp();  // insure it is in database before sending

        Intent intent = new Intent(myself, SyncProgressActivity.class);

        Bundle inspection_header = new Bundle();
        inspection_header.putString("Insp", mItem.toString());
        // SYNC_ONE asks the sync screen to send only this inspection.
        inspection_header.putInt("TypeCode", SyncProgressActivity.SYNC_ONE);
        intent.putExtras(inspection_header);
        startActivity(intent);
    }

    public void btnSendRawImagesClick(View view) {
        commitInsp();  // insure it is in database before going to next step

        new AlertDialog.Builder(myself)
                .setTitle("WARNING")
                .setMessage("This process will take a while to complete and potentially use a large amount of data. Proceed?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    // The sync starts only after the user confirms, because a raw image upload can
                    // be long and use a lot of data.
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent(myself, SyncProgressActivity.class);

                        Bundle inspection_header = new Bundle();
                        inspection_header.putString("Insp", mItem.toString());
                        inspection_header.putInt("TypeCode", SyncProgressActivity.SYNC_RAW_IMAGES);
                        intent.putExtras(inspection_header);
                        startActivity(intent);

                    }})
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        // do nothing
                    }})
                .show();
    }

    public void btnISOClick(View view) {
        // fork off to ISOActivity
        commitInsp();

        Intent intent = new Intent(this, ISOActivity.class);

        Bundle inspection_header = new Bundle();
        // This passes the form string from getString rather than mItem.toString(), so it carries
        // no database ID.
        inspection_header.putString("inspection", this.getString());

        intent.putExtras(inspection_header);

        startActivity(intent);
    }

    public void btnCommentsClick(View view) {
        commitInsp();
        Intent intent = new Intent(this, CommentsCheckboxListActivity.class);

        Bundle comments_header = new Bundle();
        comments_header.putString("insp",this.getString());
        // The mode is passed as the string "0", not as an int extra.
        comments_header.putString("mode",Integer.toString(0));
        intent.putExtras(comments_header);
        startActivity(intent);
    }

    /**
     * Makes the database match the form. inspectionExists returns an ID of 0 or more when the row
     * exists. In that case, company, facility, date and type are copied from a fresh parse of the
     * form into mItem and the row is updated. Otherwise the row is inserted and the returned ID is
     * stored. Calling it twice in a row leads to an update the second time, not a duplicate row.
     */
    public void commitInsp() {
        DatabaseHandler db = new DatabaseHandler(this);

        if (mItem == null) {
            // For a new job the first commit builds mItem from the form itself, so the add branch
            // below stores exactly what is on screen.
            mItem = new Inspection(this.getString());
        }

        long existing_id = db.inspectionExists(mItem);
        if (existing_id >= 0) {
            mItem.setID(existing_id);
            Inspection uItem = new Inspection(this.getString());
            mItem.setCompany(uItem.getCompany());
            mItem.setFacility(uItem.getFacility());
            mItem.setDate(uItem.getDate());
            mItem.setInspectionType(uItem.getInspectionType());
            db.updateInspection(mItem);
        } else {
                mItem.setID(db.addInspectionJob(mItem));
        }
    }

    public void btnAddClick(View view) {
        // commitInsp sets mItem, so whether the job is new is taken before it
        boolean isNew = (mItem == null);
        // make sure job is committed to the DB
        commitInsp();

        // next, actually add it to inspections list and return to the prior activity
        Intent data = new Intent();
        data.putExtra("inspectionData", this.getString());
        if (isNew) {
            data.putExtra("inspectionUpdate", false);
        } else {
            data.putExtra("inspectionUpdate", true);
        }
        // The result is set before finish so the caller's onActivityResult receives the serialized
        // inspection.
        this.setResult(Activity.RESULT_OK, data);  // set intent object as result
        this.finish();
    }

    public void btnCancelClick(View view) {
        // return to the prior activity with no data
        this.setResult(Activity.RESULT_CANCELED);
        this.finish();
    }

    private void showDate(int year, int month, int day) {
        // Pads month and day to two digits, so 2024, 3 and 7 become "2024-03-07". That is the
        // ten-character form onCreate checks before parsing.
        dateView.setText(new StringBuilder().append(year).append("-")
                .append(String.format("%02d", month)).append("-").append(String.format("%02d", day)));
    }
    
    /**
     * Left-pads with zeros to the given length, so "5" with length 3 gives "005". Input already
     * that long or longer, such as "123" or "1234", is returned unchanged.
     */
    public String padLeftZeros(String inputString, int length) {
        if (inputString.length() >= length) {
            return inputString;
        }
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length - inputString.length()) {
            sb.append('0');
        }
        sb.append(inputString);

        return sb.toString();
    }

}
