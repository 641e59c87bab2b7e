/*
 * Displays and edits a rack inspection's ISO checklist: checkbox answers, star ratings and a
 * comment box for each item. onCreate reads an "inspection" string extra and builds an Inspection
 * from it only to get a job number. It then reloads the stored inspection by that number and loads
 * its ISOData, which fillData copies into the widgets. Three click handlers switch between the
 * ISO, BIC and FTA section layouts. btnDoneClick rebuilds the data from the widgets through
 * updateISOFields, saves it against the reloaded inspection and closes the screen, so the isodata
 * and mItem fields carry state from loading to saving.
 */
package ca.sysavik.www.certirackinspectorLITE.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;

import ca.sysavik.www.certirackinspectorLITE.DataObjects.ISOData;
import ca.sysavik.www.certirackinspectorLITE.DataObjects.Inspection;
import ca.sysavik.www.certirackinspectorLITE.Helpers.DatabaseHandler;
import ca.sysavik.www.certirackinspectorLITE.R;

/**
 * Each section item is a pair of widgets, a CheckBox or RatingBar plus an EditText. fillData and
 * updateISOFields must use the same view IDs for every item, or values read back from the database
 * would be saved under a different item.
 */
public class ISOActivity extends AppCompatActivity {

    /**
     * Filled in onCreate from the database, or replaced with a new object when nothing is found.
     * btnDoneClick replaces it again with a fresh object before updateISOFields writes into it.
     */
    private ISOData isodata;
    /**
     * Inspection record reloaded from the database in onCreate. It stays null when the extra is
     * absent or the lookup finds nothing, and it is the key passed to saveISOData when the user
     * finishes.
     */
    private Inspection mItem;

    /**
     * Loads the inspection and its checklist before filling the screen. The job number from the
     * intent is the only lookup key used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iso);

        if (getIntent().getExtras() != null) {
            // Both checks must pass: the bundle must hold the key and its string must be non-null.
            // Otherwise mItem keeps its default null and the null checks below apply.
            if (getIntent().getExtras().containsKey("inspection") && getIntent().getExtras().getString("inspection") != null) {
                // This temporary Inspection is used only for getJobnum on the next lines. The
                // stored record then replaces it.
                mItem = new Inspection(getIntent().getExtras().getString("inspection"));

                DatabaseHandler db = new DatabaseHandler(this);
                // mItem becomes whatever getInspectionByJobnum returns, which may be null. The
                // next line guards the ISO lookup against that case.
                mItem = db.getInspectionByJobnum(mItem.getJobnum());
                // ISO data is queried only for a found inspection, so a missing inspection leaves
                // isodata null and triggers the default below.
                isodata = mItem == null ? null : db.getISOData(mItem);

            }
        }

        // finish() asks the platform to close the activity but does not return from onCreate. The
        // following steps still run, including fillData.
        if(mItem == null) {
            Log.e("ISO", "No INSPECTION data found");
            finish();
        }

        // Ensures fillData always receives a non-null ISOData, whether the inspection or only its
        // checklist row was missing.
        if(isodata == null) {
            Log.e("ISO", "No ISO data found");
            isodata = new ISOData();
        }

        fillData(isodata);
    }

    /**
     * Copies every stored value into its widget. A checkbox is ticked only when the stored string
     * equals "true" exactly (compareTo is case-sensitive, so "True" leaves it unticked). Each
     * rating string goes through Float.parseFloat, so "3.5" shows three and a half stars, and a
     * string that is not a number throws NumberFormatException. Comment strings are placed in the
     * text boxes unchanged.
     */
    private void fillData(ISOData isodata) {
        ((CheckBox)findViewById(R.id.LOULPCheckbox)).setChecked(isodata.getISOListOfUnloadLocationsProvided().compareTo("true") == 0);
        ((EditText)findViewById(R.id.LOUTLPTextbox)).setText(isodata.getISOListOfUnloadLocationsProvidedComments());
        ((CheckBox)findViewById(R.id.MPWKCheckbox)).setChecked(isodata.getISOMaximumPalletWeightKnown().compareTo("true") == 0);
        ((EditText)findViewById(R.id.MPWKTextbox)).setText(isodata.getISOMaximumPalletWeightKnownComments());
        ((CheckBox)findViewById(R.id.CRACheckbox)).setChecked(isodata.getISOCapacityReportsAvailable().compareTo("true") == 0);
        ((EditText)findViewById(R.id.CRATextbox)).setText(isodata.getISOCapacityReportsAvailableComments());
        ((CheckBox)findViewById(R.id.CSPCheckbox)).setChecked(isodata.getISOCapacitySignagePosted().compareTo("true") == 0);
        ((EditText)findViewById(R.id.CSPTextbox)).setText(isodata.getISOCapacitySignagePostedComments());
        ((CheckBox)findViewById(R.id.MIIFCheckbox)).setChecked(isodata.getISOModificationsIntendedInFuture().compareTo("true") == 0);
        ((EditText)findViewById(R.id.MIIFTextbox)).setText(isodata.getISOModificationsIntendedInFutureComments());
        ((CheckBox)findViewById(R.id.SCOPCheckbox)).setChecked(isodata.getISOSpecialChallengesOrProblems().compareTo("true") == 0);
        ((EditText)findViewById(R.id.SCOPTextbox)).setText(isodata.getISOSpecialChallengesOrProblemsComments());
        ((CheckBox)findViewById(R.id.CDRICheckbox)).setChecked(isodata.getISOCurrentlyDoingRoutineInspections().compareTo("true") == 0);
        ((EditText)findViewById(R.id.CDRITextbox)).setText(isodata.getISOCurrentlyDoingRoutineInspectionsComments());
        ((CheckBox)findViewById(R.id.SHITCheckbox)).setChecked(isodata.getISOStaffHadInspectionTraining().compareTo("true") == 0);
        ((EditText)findViewById(R.id.SHITTextbox)).setText(isodata.getISOStaffHadInspectionTrainingComments());
        ((CheckBox)findViewById(R.id.RCDCheckbox)).setChecked(isodata.getISOReviewedCapacityDocumentation().compareTo("true") == 0);
        ((EditText)findViewById(R.id.RCDTextbox)).setText(isodata.getISOReviewedCapacityDocumentationComments());
        ((CheckBox)findViewById(R.id.PRSBECheckbox)).setChecked(isodata.getISOPreliminaryReportSentByEmail().compareTo("true") == 0);
        ((EditText)findViewById(R.id.PRSBETextbox)).setText(isodata.getISOPreliminaryReportSentByEmailComments());

        ((RatingBar)findViewById(R.id.AnchRating)).setRating(Float.parseFloat(isodata.getBICAnchorage()));
        ((EditText)findViewById(R.id.AnchTextbox)).setText(isodata.getBICAnchorageComments());
        ((RatingBar)findViewById(R.id.FOARating)).setRating(Float.parseFloat(isodata.getBICFitOfAccessories()));
        ((EditText)findViewById(R.id.FOATextbox)).setText(isodata.getBICFitOfAccessoriesComments());
        ((RatingBar)findViewById(R.id.FCRating)).setRating(Float.parseFloat(isodata.getBICFrameCondition()));
        ((EditText)findViewById(R.id.FCTextbox)).setText(isodata.getBICFrameConditionComments());
        ((RatingBar)findViewById(R.id.BCASRating)).setRating(Float.parseFloat(isodata.getBICBeamConditionAndSize()));
        ((EditText)findViewById(R.id.BCASTextbox)).setText(isodata.getBICBeamConditionAndSizeComments());
        ((RatingBar)findViewById(R.id.GIPRating)).setRating(Float.parseFloat(isodata.getBICGuardingInPlace()));
        ((EditText)findViewById(R.id.GIPTextbox)).setText(isodata.getBICGuardingInPlaceComments());
        ((RatingBar)findViewById(R.id.SPIIBRating)).setRating(Float.parseFloat(isodata.getBICSafetyPinsInstalledInBrackets()));
        ((EditText)findViewById(R.id.SPIIBTextbox)).setText(isodata.getBICSafetyPinsInstalledInBracketsComments());
        ((RatingBar)findViewById(R.id.AWIARating)).setRating(Float.parseFloat(isodata.getBICAisleWidthIsAppropriate()));
        ((EditText)findViewById(R.id.AWIATextbox)).setText(isodata.getBICAisleWidthIsAppropriateComments());
        ((RatingBar)findViewById(R.id.RPRating)).setRating(Float.parseFloat(isodata.getBICRackPlumb()));
        ((EditText)findViewById(R.id.RPTextbox)).setText(isodata.getBICRackPlumbComments());
        ((RatingBar)findViewById(R.id.RSIRating)).setRating(Float.parseFloat(isodata.getBICRowSpacersInstalled()));
        ((EditText)findViewById(R.id.RSITextbox)).setText(isodata.getBICRowSpacersInstalledComments());
        ((RatingBar)findViewById(R.id.CATOSRRating)).setRating(Float.parseFloat(isodata.getBICCrossAisleTiesOnSingleRuns()));
        ((EditText)findViewById(R.id.CATOSRTextbox)).setText(isodata.getBICCrossAisleTiesOnSingleRunsComments());
        ((RatingBar)findViewById(R.id.FSCRating)).setRating(Float.parseFloat(isodata.getBICFloorSlab()));
        ((EditText)findViewById(R.id.FSCTextbox)).setText(isodata.getBICFloorSlabComments());
        ((RatingBar)findViewById(R.id.SASIRating)).setRating(Float.parseFloat(isodata.getBICShimsAreSecurelyinstalled()));
        ((EditText)findViewById(R.id.SASITextbox)).setText(isodata.getBICShimsAreSecurelyinstalledComments());
        ((RatingBar)findViewById(R.id.PPPRating)).setRating(Float.parseFloat(isodata.getBICPedestriansProperlyProtected()));
        ((EditText)findViewById(R.id.PPPTextbox)).setText(isodata.getBICPedestriansProperlyProtectedComments());
        ((RatingBar)findViewById(R.id.SBSLRating)).setRating(Float.parseFloat(isodata.getBICSafetyBarsSecuredAndLocated()));
        ((EditText)findViewById(R.id.SBSLTextbox)).setText(isodata.getBICSafetyBarsSecuredAndLocatedComments());
        ((RatingBar)findViewById(R.id.FTAIPRating)).setRating(Float.parseFloat(isodata.getBICFastenersTightAndInPlace()));
        ((EditText)findViewById(R.id.FTAIPTextbox)).setText(isodata.getBICFastenersTightAndInPlaceComments());
        ((RatingBar)findViewById(R.id.LightRating)).setRating(Float.parseFloat(isodata.getFTALighting()));
        ((EditText)findViewById(R.id.LightTextbox)).setText(isodata.getFTALightingComments());
        ((RatingBar)findViewById(R.id.FECRating)).setRating(Float.parseFloat(isodata.getFTAFireExtinguisherCompliance()));
        ((EditText)findViewById(R.id.FECTextbox)).setText(isodata.getFTAFireExtinguisherComplianceComments());
        ((RatingBar)findViewById(R.id.EHPRating)).setRating(Float.parseFloat(isodata.getFTAElectricalHazardsPresent()));
        ((EditText)findViewById(R.id.EHPTextbox)).setText(isodata.getFTAElectricalHazardsPresentComments());
        ((RatingBar)findViewById(R.id.HMSRating)).setRating(Float.parseFloat(isodata.getFTAHazardousMaterialsStored()));
        ((EditText)findViewById(R.id.HMSTextbox)).setText(isodata.getFTAHazardousMaterialsStoredComments());
        ((RatingBar)findViewById(R.id.WCRating)).setRating(Float.parseFloat(isodata.getFTAWalkwaysClear()));
        ((EditText)findViewById(R.id.WCTextbox)).setText(isodata.getFTAWalkwaysClearComments());
        ((RatingBar)findViewById(R.id.FAAEWSRating)).setRating(Float.parseFloat(isodata.getFTAFirstAidAndEyeWashStations()));
        ((EditText)findViewById(R.id.FAAEWSTextbox)).setText(isodata.getFTAFirstAidAndEyeWashStationsComments());

    }

    /**
     * Reverse of fillData: reads each widget and writes a string into the current isodata object,
     * so the caller must assign isodata first. Checkboxes become "true" or "false" through
     * Boolean.toString, which is exactly the form fillData tests for. Ratings become
     * Float.toString text, e.g. four stars gives "4.0", which Float.parseFloat reads back as 4.0
     * on the next load.
     */
    private void updateISOFields() {
        // ISO section: ten yes/no items, each a checkbox state plus its comment text.
        isodata.setISOListOfUnloadLocationsProvided(Boolean.toString(((CheckBox)findViewById(R.id.LOULPCheckbox)).isChecked()));
        isodata.setISOListOfUnloadLocationsProvidedComments(((EditText)findViewById(R.id.LOUTLPTextbox)).getText().toString());
        isodata.setISOMaximumPalletWeightKnown(Boolean.toString(((CheckBox)findViewById(R.id.MPWKCheckbox)).isChecked()));
        isodata.setISOMaximumPalletWeightKnownComments(((EditText)findViewById(R.id.MPWKTextbox)).getText().toString());
        isodata.setISOCapacityReportsAvailable(Boolean.toString(((CheckBox)findViewById(R.id.CRACheckbox)).isChecked()));
        isodata.setISOCapacityReportsAvailableComments(((EditText)findViewById(R.id.CRATextbox)).getText().toString());
        isodata.setISOCapacitySignagePosted(Boolean.toString(((CheckBox)findViewById(R.id.CSPCheckbox)).isChecked()));
        isodata.setISOCapacitySignagePostedComments(((EditText)findViewById(R.id.CSPTextbox)).getText().toString());
        isodata.setISOModificationsIntendedInFuture(Boolean.toString(((CheckBox)findViewById(R.id.MIIFCheckbox)).isChecked()));
        isodata.setISOModificationsIntendedInFutureComments(((EditText)findViewById(R.id.MIIFTextbox)).getText().toString());
        isodata.setISOSpecialChallengesOrProblems(Boolean.toString(((CheckBox)findViewById(R.id.SCOPCheckbox)).isChecked()));
        isodata.setISOSpecialChallengesOrProblemsComments(((EditText)findViewById(R.id.SCOPTextbox)).getText().toString());
        isodata.setISOCurrentlyDoingRoutineInspections(Boolean.toString(((CheckBox)findViewById(R.id.CDRICheckbox)).isChecked()));
        isodata.setISOCurrentlyDoingRoutineInspectionsComments(((EditText)findViewById(R.id.CDRITextbox)).getText().toString());
        isodata.setISOStaffHadInspectionTraining(Boolean.toString(((CheckBox)findViewById(R.id.SHITCheckbox)).isChecked()));
        isodata.setISOStaffHadInspectionTrainingComments(((EditText)findViewById(R.id.SHITTextbox)).getText().toString());
        isodata.setISOReviewedCapacityDocumentation(Boolean.toString(((CheckBox)findViewById(R.id.RCDCheckbox)).isChecked()));
        isodata.setISOReviewedCapacityDocumentationComments(((EditText)findViewById(R.id.RCDTextbox)).getText().toString());
        isodata.setISOPreliminaryReportSentByEmail(Boolean.toString(((CheckBox)findViewById(R.id.PRSBECheckbox)).isChecked()));
        isodata.setISOPreliminaryReportSentByEmailComments(((EditText)findViewById(R.id.PRSBETextbox)).getText().toString());

        // BIC section: fourteen rated items, each stored as the rating's decimal string plus its
        // comment text.
        isodata.setBICAnchorage(Float.toString(((RatingBar)findViewById(R.id.AnchRating)).getRating()));
        isodata.setBICAnchorageComments(((EditText)findViewById(R.id.AnchTextbox)).getText().toString());
        isodata.setBICFitOfAccessories(Float.toString(((RatingBar)findViewById(R.id.FOARating)).getRating()));
        isodata.setBICFitOfAccessoriesComments(((EditText)findViewById(R.id.FOATextbox)).getText().toString());
        isodata.setBICFrameCondition(Float.toString(((RatingBar)findViewById(R.id.FCRating)).getRating()));
        isodata.setBICFrameConditionComments(((EditText)findViewById(R.id.FCTextbox)).getText().toString());
        isodata.setBICBeamConditionAndSize(Float.toString(((RatingBar)findViewById(R.id.BCASRating)).getRating()));
        isodata.setBICBeamConditionAndSizeComments(((EditText)findViewById(R.id.BCASTextbox)).getText().toString());
        isodata.setBICGuardingInPlace(Float.toString(((RatingBar)findViewById(R.id.GIPRating)).getRating()));
        isodata.setBICGuardingInPlaceComments(((EditText)findViewById(R.id.GIPTextbox)).getText().toString());
        isodata.setBICSafetyPinsInstalledInBrackets(Float.toString(((RatingBar)findViewById(R.id.SPIIBRating)).getRating()));
        isodata.setBICSafetyPinsInstalledInBracketsComments(((EditText)findViewById(R.id.SPIIBTextbox)).getText().toString());
        isodata.setBICAisleWidthIsAppropriate(Float.toString(((RatingBar)findViewById(R.id.AWIARating)).getRating()));
        isodata.setBICAisleWidthIsAppropriateComments(((EditText)findViewById(R.id.AWIATextbox)).getText().toString());
        isodata.setBICRackPlumb(Float.toString(((RatingBar)findViewById(R.id.RPRating)).getRating()));
        isodata.setBICRackPlumbComments(((EditText)findViewById(R.id.RPTextbox)).getText().toString());
        isodata.setBICRowSpacersInstalled(Float.toString(((RatingBar)findViewById(R.id.RSIRating)).getRating()));
        isodata.setBICRowSpacersInstalledComments(((EditText)findViewById(R.id.RSITextbox)).getText().toString());
        isodata.setBICCrossAisleTiesOnSingleRuns(Float.toString(((RatingBar)findViewById(R.id.CATOSRRating)).getRating()));
        isodata.setBICCrossAisleTiesOnSingleRunsComments(((EditText)findViewById(R.id.CATOSRTextbox)).getText().toString());
        isodata.setBICFloorSlab(Float.toString(((RatingBar)findViewById(R.id.FSCRating)).getRating()));
        isodata.setBICFloorSlabComments(((EditText)findViewById(R.id.FSCTextbox)).getText().toString());
        isodata.setBICShimsAreSecurelyinstalled(Float.toString(((RatingBar)findViewById(R.id.SASIRating)).getRating()));
        isodata.setBICShimsAreSecurelyinstalledComments(((EditText)findViewById(R.id.SASITextbox)).getText().toString());
        isodata.setBICPedestriansProperlyProtected(Float.toString(((RatingBar)findViewById(R.id.PPPRating)).getRating()));
        isodata.setBICPedestriansProperlyProtectedComments(((EditText)findViewById(R.id.PPPTextbox)).getText().toString());
        isodata.setBICSafetyBarsSecuredAndLocated(Float.toString(((RatingBar)findViewById(R.id.SBSLRating)).getRating()));
        isodata.setBICSafetyBarsSecuredAndLocatedComments(((EditText)findViewById(R.id.SBSLTextbox)).getText().toString());
        isodata.setBICFastenersTightAndInPlace(Float.toString(((RatingBar)findViewById(R.id.FTAIPRating)).getRating()));
        isodata.setBICFastenersTightAndInPlaceComments(((EditText)findViewById(R.id.FTAIPTextbox)).getText().toString());
        // FTA section: six rated items in the same rating-plus-comment format as the BIC group.
        isodata.setFTALighting(Float.toString(((RatingBar)findViewById(R.id.LightRating)).getRating()));
        isodata.setFTALightingComments(((EditText)findViewById(R.id.LightTextbox)).getText().toString());
        isodata.setFTAFireExtinguisherCompliance(Float.toString(((RatingBar)findViewById(R.id.FECRating)).getRating()));
        isodata.setFTAFireExtinguisherComplianceComments(((EditText)findViewById(R.id.FECTextbox)).getText().toString());
        isodata.setFTAElectricalHazardsPresent(Float.toString(((RatingBar)findViewById(R.id.EHPRating)).getRating()));
        isodata.setFTAElectricalHazardsPresentComments(((EditText)findViewById(R.id.EHPTextbox)).getText().toString());
        isodata.setFTAHazardousMaterialsStored(Float.toString(((RatingBar)findViewById(R.id.HMSRating)).getRating()));
        isodata.setFTAHazardousMaterialsStoredComments(((EditText)findViewById(R.id.HMSTextbox)).getText().toString());
        isodata.setFTAWalkwaysClear(Float.toString(((RatingBar)findViewById(R.id.WCRating)).getRating()));
        isodata.setFTAWalkwaysClearComments(((EditText)findViewById(R.id.WCTextbox)).getText().toString());
        isodata.setFTAFirstAidAndEyeWashStations(Float.toString(((RatingBar)findViewById(R.id.FAAEWSRating)).getRating()));
        // The last FTA item. Every item that fillData displays is also written back here, so the
        // full set of widgets is saved.
        isodata.setFTAFirstAidAndEyeWashStationsComments(((EditText)findViewById(R.id.FAAEWSTextbox)).getText().toString());

    }

    /**
     * Its public (View) signature is the form Android needs for a layout's android:onClick
     * attribute. The ISO layout is shown only when it is GONE; VISIBLE or INVISIBLE both switch it
     * to GONE. The BIC and FTA layouts are hidden either way, so after the click at most one
     * section is open.
     */
    public void btnISOClick(View view) {
        if(findViewById(R.id.ISOLayout).getVisibility() == View.GONE) findViewById(R.id.ISOLayout).setVisibility(View.VISIBLE);
        else findViewById(R.id.ISOLayout).setVisibility(View.GONE);
        // Hiding the other two sections makes the buttons behave like an accordion: opening ISO
        // closes BIC and FTA.
        findViewById(R.id.BICLayout).setVisibility(View.GONE);
        findViewById(R.id.FTALayout).setVisibility(View.GONE);
    }
    /**
     * Same toggle as btnISOClick, applied to the BIC layout. Calling it twice in a row hides all
     * three sections.
     */
    public void btnBICClick(View view) {
        // ISO is hidden before the BIC toggle so that only the BIC section can end up visible.
        findViewById(R.id.ISOLayout).setVisibility(View.GONE);
        if(findViewById(R.id.BICLayout).getVisibility() == View.GONE) findViewById(R.id.BICLayout).setVisibility(View.VISIBLE);
        else findViewById(R.id.BICLayout).setVisibility(View.GONE);
        findViewById(R.id.FTALayout).setVisibility(View.GONE);
    }
    /**
     * Same toggle again, for the FTA layout. ISO and BIC are hidden first.
     */
    public void btnFTAClick(View view) {
        findViewById(R.id.ISOLayout).setVisibility(View.GONE);
        findViewById(R.id.BICLayout).setVisibility(View.GONE);
        if(findViewById(R.id.FTALayout).getVisibility() == View.GONE) findViewById(R.id.FTALayout).setVisibility(View.VISIBLE);
        else findViewById(R.id.FTALayout).setVisibility(View.GONE);
    }

    /**
     * Saves the on-screen answers and closes the activity. Every saved value comes from the
     * widgets, not from the loaded object, so anything fillData did not display is not carried
     * into the save.
     */
    public void btnDoneClick(View view) {
        // A fresh object is needed before updateISOFields, because that method writes into the
        // isodata field rather than creating one.
        isodata = new ISOData();

        // Must run after the assignment above and before the save below, or the saved object would
        // have none of the user's edits.
        updateISOFields();

        DatabaseHandler db = new DatabaseHandler(this);
        // The checklist is stored against mItem, the inspection reloaded in onCreate, so its job
        // number decides which record receives the data.
        db.saveISOData(mItem, isodata);

        // Returns to the previous screen only after saveISOData has been called.
        finish();
    }
}
