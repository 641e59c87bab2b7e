/*
 * Holds one inspection record as 62 string fields and converts it to and from a flat JSON object
 * whose keys are exactly the field names. The fields come in 31 pairs: a result field and a
 * free-text note whose name adds the suffix Comments. The JSON constructor starts from the
 * declared defaults and overwrites a pair only when its result key is present, working through the
 * pairs in declaration order. toString writes every pair back out, so its output can be passed to
 * that constructor to rebuild the record when every field holds non-null text. The getters and
 * setters read or replace single fields with no validation or conversion.
 */
package ca.sysavik.www.certirackinspectorLITE.DataObjects;

import org.json.JSONObject;

public class ISOData {
    
    /**
     * Ten boolean-style answers stored as the text "false" until changed. Nothing in the class
     * parses or restricts them, so any string a caller passes is kept and serialized unchanged.
     */
    private String ISOListOfUnloadLocationsProvided = "false";
    private String ISOMaximumPalletWeightKnown = "false";
    private String ISOCapacityReportsAvailable = "false";
    private String ISOCapacitySignagePosted = "false";
    private String ISOModificationsIntendedInFuture = "false";
    private String ISOSpecialChallengesOrProblems = "false";
    private String ISOCurrentlyDoingRoutineInspections = "false";
    private String ISOStaffHadInspectionTraining = "false";
    private String ISOReviewedCapacityDocumentation = "false";
    private String ISOPreliminaryReportSentByEmail = "false";
    
    /**
     * One note per answer above, named by appending Comments to the answer's name. Each starts
     * empty and is still emitted by toString while empty.
     */
    private String ISOListOfUnloadLocationsProvidedComments = "";
    private String ISOMaximumPalletWeightKnownComments = "";
    private String ISOCapacityReportsAvailableComments = "";
    private String ISOCapacitySignagePostedComments = "";
    private String ISOModificationsIntendedInFutureComments = "";
    private String ISOSpecialChallengesOrProblemsComments = "";
    private String ISOCurrentlyDoingRoutineInspectionsComments = "";
    private String ISOStaffHadInspectionTrainingComments = "";
    private String ISOReviewedCapacityDocumentationComments = "";
    private String ISOPreliminaryReportSentByEmailComments = "";
    
    /**
     * Fifteen scores held as numeric text with the default "0.0". The class never converts them to
     * numbers, so "2.5" and text that is not a number are both stored and written back unchanged.
     */
    private String BICAnchorage = "0.0";
    private String BICFitOfAccessories = "0.0";
    private String BICFrameCondition = "0.0";
    private String BICBeamConditionAndSize = "0.0";
    private String BICGuardingInPlace = "0.0";
    private String BICSafetyPinsInstalledInBrackets = "0.0";
    private String BICAisleWidthIsAppropriate = "0.0";
    private String BICRackPlumb = "0.0";
    private String BICRowSpacersInstalled = "0.0";
    private String BICCrossAisleTiesOnSingleRuns = "0.0";
    private String BICFloorSlab = "0.0";
    private String BICShimsAreSecurelyinstalled = "0.0";
    private String BICPedestriansProperlyProtected = "0.0";
    private String BICSafetyBarsSecuredAndLocated = "0.0";
    private String BICFastenersTightAndInPlace = "0.0";
    
    /**
     * Notes for the fifteen scores above, each empty until loaded or set and paired with its score
     * by name.
     */
    private String BICAnchorageComments = "";
    private String BICFitOfAccessoriesComments = "";
    private String BICFrameConditionComments = "";
    private String BICBeamConditionAndSizeComments = "";
    private String BICGuardingInPlaceComments = "";
    private String BICSafetyPinsInstalledInBracketsComments = "";
    private String BICAisleWidthIsAppropriateComments = "";
    private String BICRackPlumbComments = "";
    private String BICRowSpacersInstalledComments = "";
    private String BICCrossAisleTiesOnSingleRunsComments = "";
    private String BICFloorSlabComments = "";
    private String BICShimsAreSecurelyinstalledComments = "";
    private String BICPedestriansProperlyProtectedComments = "";
    private String BICSafetyBarsSecuredAndLocatedComments = "";
    private String BICFastenersTightAndInPlaceComments = "";
    
    /**
     * Six more scores with the same "0.0" default and the same text-only handling as the group
     * above. Both conversion methods handle them after that group.
     */
    private String FTALighting = "0.0";
    private String FTAFireExtinguisherCompliance = "0.0";
    private String FTAElectricalHazardsPresent = "0.0";
    private String FTAHazardousMaterialsStored = "0.0";
    private String FTAWalkwaysClear = "0.0";
    private String FTAFirstAidAndEyeWashStations = "0.0";
    
    /**
     * Notes for the six scores above. They are read back only inside the block that found the
     * matching score key.
     */
    private String FTALightingComments = "";
    private String FTAFireExtinguisherComplianceComments = "";
    private String FTAElectricalHazardsPresentComments = "";
    private String FTAHazardousMaterialsStoredComments = "";
    private String FTAWalkwaysClearComments = "";
    private String FTAFirstAidAndEyeWashStationsComments = "";
    
    /**
     * Builds a record with every field at its declared default: ten answers "false", 21 scores
     * "0.0" and 31 empty notes.
     */
    public ISOData(){
        
    }
    
    /**
     * jsondata should be the text of a JSON object whose keys match the field names. Unknown keys
     * are ignored, and a missing result key leaves that pair at its defaults.
     */
    public ISOData(String jsondata){
        // The field initializers have supplied every default before any key is examined, so a pair
        // that is never read keeps its default.
        this();
        // The whole load sits in one try block. Once any call throws, the remaining pairs are
        // skipped and keep their defaults, while pairs already assigned keep their new values. The
        // caller gets a partly loaded record rather than an exception.
        try{
            // Malformed text makes this call throw before any field changes. For example, the
            // input "not json" yields a record identical to new ISOData().
            JSONObject jso = new JSONObject(jsondata);
            // Only the presence of the result key gates the pair. The comments key is read inside
            // the branch with no check of its own, so org.json's getString throws JSONException
            // when that key is missing, and loading stops at that point.
            if (jso.has("ISOListOfUnloadLocationsProvided")){
                ISOListOfUnloadLocationsProvided = jso.getString("ISOListOfUnloadLocationsProvided");
                // Trace for the input
                // {"ISOListOfUnloadLocationsProvided":"true","BICAnchorage":"3.0","BICAnchorageComments":"ok"}:
                // the previous line stores "true", this line throws for the absent comments key,
                // and BICAnchorage stays "0.0" even though the input holds it.
                ISOListOfUnloadLocationsProvidedComments = jso.getString("ISOListOfUnloadLocationsProvidedComments");
            }
            
            // Each following block repeats the same pattern for the next pair in field declaration
            // order. A pair's position therefore decides whether it is lost when an earlier pair's
            // note is missing.
            if (jso.has("ISOMaximumPalletWeightKnown")){
                ISOMaximumPalletWeightKnown = jso.getString("ISOMaximumPalletWeightKnown");
                ISOMaximumPalletWeightKnownComments = jso.getString("ISOMaximumPalletWeightKnownComments");
            }
            
            if (jso.has("ISOCapacityReportsAvailable")){
                ISOCapacityReportsAvailable = jso.getString("ISOCapacityReportsAvailable");
                ISOCapacityReportsAvailableComments = jso.getString("ISOCapacityReportsAvailableComments");
            }
            
            if (jso.has("ISOCapacitySignagePosted")){
                ISOCapacitySignagePosted = jso.getString("ISOCapacitySignagePosted");
                ISOCapacitySignagePostedComments = jso.getString("ISOCapacitySignagePostedComments");
            }
            
            if (jso.has("ISOModificationsIntendedInFuture")){
                ISOModificationsIntendedInFuture = jso.getString("ISOModificationsIntendedInFuture");
                ISOModificationsIntendedInFutureComments = jso.getString("ISOModificationsIntendedInFutureComments");
            }
            
            if (jso.has("ISOSpecialChallengesOrProblems")){
                ISOSpecialChallengesOrProblems = jso.getString("ISOSpecialChallengesOrProblems");
                ISOSpecialChallengesOrProblemsComments = jso.getString("ISOSpecialChallengesOrProblemsComments");
            }
            
            if (jso.has("ISOCurrentlyDoingRoutineInspections")){
                ISOCurrentlyDoingRoutineInspections = jso.getString("ISOCurrentlyDoingRoutineInspections");
                ISOCurrentlyDoingRoutineInspectionsComments = jso.getString("ISOCurrentlyDoingRoutineInspectionsComments");
            }
            
            if (jso.has("ISOStaffHadInspectionTraining")){
                ISOStaffHadInspectionTraining = jso.getString("ISOStaffHadInspectionTraining");
                ISOStaffHadInspectionTrainingComments = jso.getString("ISOStaffHadInspectionTrainingComments");
            }
            
            if (jso.has("ISOReviewedCapacityDocumentation")){
                ISOReviewedCapacityDocumentation = jso.getString("ISOReviewedCapacityDocumentation");
                ISOReviewedCapacityDocumentationComments = jso.getString("ISOReviewedCapacityDocumentationComments");
            }
            
            if (jso.has("ISOPreliminaryReportSentByEmail")){
                ISOPreliminaryReportSentByEmail = jso.getString("ISOPreliminaryReportSentByEmail");
                ISOPreliminaryReportSentByEmailComments = jso.getString("ISOPreliminaryReportSentByEmailComments");
            }
            
            // The score pairs use the same gate. A score given as the JSON string "2.5" is kept as
            // that text and is not checked as a number.
            if (jso.has("BICAnchorage")){
                BICAnchorage = jso.getString("BICAnchorage");
                BICAnchorageComments = jso.getString("BICAnchorageComments");
            }
            
            if (jso.has("BICFitOfAccessories")){
                BICFitOfAccessories = jso.getString("BICFitOfAccessories");
                BICFitOfAccessoriesComments = jso.getString("BICFitOfAccessoriesComments");
            }
            
            if (jso.has("BICFrameCondition")){
                BICFrameCondition = jso.getString("BICFrameCondition");
                BICFrameConditionComments = jso.getString("BICFrameConditionComments");
            }
            
            if (jso.has("BICBeamConditionAndSize")){
                BICBeamConditionAndSize = jso.getString("BICBeamConditionAndSize");
                BICBeamConditionAndSizeComments = jso.getString("BICBeamConditionAndSizeComments");
            }
            
            if (jso.has("BICGuardingInPlace")){
                BICGuardingInPlace = jso.getString("BICGuardingInPlace");
                BICGuardingInPlaceComments = jso.getString("BICGuardingInPlaceComments");
            }
            
            if (jso.has("BICSafetyPinsInstalledInBrackets")){
                BICSafetyPinsInstalledInBrackets = jso.getString("BICSafetyPinsInstalledInBrackets");
                BICSafetyPinsInstalledInBracketsComments = jso.getString("BICSafetyPinsInstalledInBracketsComments");
            }
            
            if (jso.has("BICAisleWidthIsAppropriate")){
                BICAisleWidthIsAppropriate = jso.getString("BICAisleWidthIsAppropriate");
                BICAisleWidthIsAppropriateComments = jso.getString("BICAisleWidthIsAppropriateComments");
            }
            
            if (jso.has("BICRackPlumb")){
                BICRackPlumb = jso.getString("BICRackPlumb");
                BICRackPlumbComments = jso.getString("BICRackPlumbComments");
            }
            
            if (jso.has("BICRowSpacersInstalled")){
                BICRowSpacersInstalled = jso.getString("BICRowSpacersInstalled");
                BICRowSpacersInstalledComments = jso.getString("BICRowSpacersInstalledComments");
            }
            
            if (jso.has("BICCrossAisleTiesOnSingleRuns")){
                BICCrossAisleTiesOnSingleRuns = jso.getString("BICCrossAisleTiesOnSingleRuns");
                BICCrossAisleTiesOnSingleRunsComments = jso.getString("BICCrossAisleTiesOnSingleRunsComments");
            }
            
            if (jso.has("BICFloorSlab")){
                BICFloorSlab = jso.getString("BICFloorSlab");
                BICFloorSlabComments = jso.getString("BICFloorSlabComments");
            }
            
            if (jso.has("BICShimsAreSecurelyinstalled")){
                BICShimsAreSecurelyinstalled = jso.getString("BICShimsAreSecurelyinstalled");
                BICShimsAreSecurelyinstalledComments = jso.getString("BICShimsAreSecurelyinstalledComments");
            }
            
            if (jso.has("BICPedestriansProperlyProtected")){
                BICPedestriansProperlyProtected = jso.getString("BICPedestriansProperlyProtected");
                BICPedestriansProperlyProtectedComments = jso.getString("BICPedestriansProperlyProtectedComments");
            }
            
            if (jso.has("BICSafetyBarsSecuredAndLocated")){
                BICSafetyBarsSecuredAndLocated = jso.getString("BICSafetyBarsSecuredAndLocated");
                BICSafetyBarsSecuredAndLocatedComments = jso.getString("BICSafetyBarsSecuredAndLocatedComments");
            }
            
            if (jso.has("BICFastenersTightAndInPlace")){
                BICFastenersTightAndInPlace = jso.getString("BICFastenersTightAndInPlace");
                BICFastenersTightAndInPlaceComments = jso.getString("BICFastenersTightAndInPlaceComments");
            }
            // The six FTA pairs are read last, so a failure in any ISO or BIC pair leaves all six
            // at "0.0" with empty notes.
            if (jso.has("FTALighting")){
                FTALighting = jso.getString("FTALighting");
                FTALightingComments = jso.getString("FTALightingComments");
            }
            if (jso.has("FTAFireExtinguisherCompliance")){
                FTAFireExtinguisherCompliance = jso.getString("FTAFireExtinguisherCompliance");
                FTAFireExtinguisherComplianceComments = jso.getString("FTAFireExtinguisherComplianceComments");
            }
            if (jso.has("FTAElectricalHazardsPresent")){
                FTAElectricalHazardsPresent = jso.getString("FTAElectricalHazardsPresent");
                FTAElectricalHazardsPresentComments = jso.getString("FTAElectricalHazardsPresentComments");
            }
            if (jso.has("FTAHazardousMaterialsStored")){
                FTAHazardousMaterialsStored = jso.getString("FTAHazardousMaterialsStored");
                FTAHazardousMaterialsStoredComments = jso.getString("FTAHazardousMaterialsStoredComments");
            }
            if (jso.has("FTAWalkwaysClear")){
                FTAWalkwaysClear = jso.getString("FTAWalkwaysClear");
                FTAWalkwaysClearComments = jso.getString("FTAWalkwaysClearComments");
            }
            // This is the final pair read. If control passes this block, every pair whose result
            // key was present has been loaded.
            if (jso.has("FTAFirstAidAndEyeWashStations")){
                FTAFirstAidAndEyeWashStations = jso.getString("FTAFirstAidAndEyeWashStations");
                FTAFirstAidAndEyeWashStationsComments = jso.getString("FTAFirstAidAndEyeWashStationsComments");
            }
        } catch (Exception ex) {
            // A failure is only printed to the standard error stream. The object is constructed
            // either way, and the caller cannot tell from it whether loading stopped early.
            ex.printStackTrace();
        }
    }
    
    /**
     * Serializes all 62 fields under the same keys the JSON constructor looks up, putting each
     * pair as result first and note second. new ISOData(x.toString()) rebuilds x when every field
     * holds non-null text.
     */
    @Override
    public String toString(){
        // A fresh object is built on each call, so the result reflects the fields at the moment of
        // the call and nothing is cached.
        org.json.JSONObject jso = new org.json.JSONObject();
        try{
            // Every key is put whether or not its field was changed. A record with only defaults
            // therefore serializes to 62 keys holding "false", "0.0" or empty text.
            jso.put("ISOListOfUnloadLocationsProvided",ISOListOfUnloadLocationsProvided);
            jso.put("ISOListOfUnloadLocationsProvidedComments",ISOListOfUnloadLocationsProvidedComments);
            jso.put("ISOMaximumPalletWeightKnown",ISOMaximumPalletWeightKnown);
            jso.put("ISOMaximumPalletWeightKnownComments",ISOMaximumPalletWeightKnownComments);
            jso.put("ISOCapacityReportsAvailable",ISOCapacityReportsAvailable);
            jso.put("ISOCapacityReportsAvailableComments",ISOCapacityReportsAvailableComments);
            jso.put("ISOCapacitySignagePosted",ISOCapacitySignagePosted);
            jso.put("ISOCapacitySignagePostedComments",ISOCapacitySignagePostedComments);
            jso.put("ISOModificationsIntendedInFuture",ISOModificationsIntendedInFuture);
            jso.put("ISOModificationsIntendedInFutureComments",ISOModificationsIntendedInFutureComments);
            jso.put("ISOSpecialChallengesOrProblems",ISOSpecialChallengesOrProblems);
            jso.put("ISOSpecialChallengesOrProblemsComments",ISOSpecialChallengesOrProblemsComments);
            jso.put("ISOCurrentlyDoingRoutineInspections",ISOCurrentlyDoingRoutineInspections);
            jso.put("ISOCurrentlyDoingRoutineInspectionsComments",ISOCurrentlyDoingRoutineInspectionsComments);
            jso.put("ISOStaffHadInspectionTraining",ISOStaffHadInspectionTraining);
            jso.put("ISOStaffHadInspectionTrainingComments",ISOStaffHadInspectionTrainingComments);
            jso.put("ISOReviewedCapacityDocumentation",ISOReviewedCapacityDocumentation);
            jso.put("ISOReviewedCapacityDocumentationComments",ISOReviewedCapacityDocumentationComments);
            jso.put("ISOPreliminaryReportSentByEmail",ISOPreliminaryReportSentByEmail);
            jso.put("ISOPreliminaryReportSentByEmailComments",ISOPreliminaryReportSentByEmailComments);
            
            // The fifteen BIC pairs are put next, each score followed by its note, mirroring the
            // order of the reading blocks.
            jso.put("BICAnchorage",BICAnchorage);
            jso.put("BICAnchorageComments",BICAnchorageComments);
            jso.put("BICFitOfAccessories",BICFitOfAccessories);
            jso.put("BICFitOfAccessoriesComments",BICFitOfAccessoriesComments);
            jso.put("BICFrameCondition",BICFrameCondition);
            jso.put("BICFrameConditionComments",BICFrameConditionComments);
            jso.put("BICBeamConditionAndSize",BICBeamConditionAndSize);
            jso.put("BICBeamConditionAndSizeComments",BICBeamConditionAndSizeComments);
            jso.put("BICGuardingInPlace",BICGuardingInPlace);
            jso.put("BICGuardingInPlaceComments",BICGuardingInPlaceComments);
            jso.put("BICSafetyPinsInstalledInBrackets",BICSafetyPinsInstalledInBrackets);
            jso.put("BICSafetyPinsInstalledInBracketsComments",BICSafetyPinsInstalledInBracketsComments);
            jso.put("BICAisleWidthIsAppropriate",BICAisleWidthIsAppropriate);
            jso.put("BICAisleWidthIsAppropriateComments",BICAisleWidthIsAppropriateComments);
            jso.put("BICRackPlumb",BICRackPlumb);
            jso.put("BICRackPlumbComments",BICRackPlumbComments);
            jso.put("BICRowSpacersInstalled",BICRowSpacersInstalled);
            jso.put("BICRowSpacersInstalledComments",BICRowSpacersInstalledComments);
            jso.put("BICCrossAisleTiesOnSingleRuns",BICCrossAisleTiesOnSingleRuns);
            jso.put("BICCrossAisleTiesOnSingleRunsComments",BICCrossAisleTiesOnSingleRunsComments);
            jso.put("BICFloorSlab",BICFloorSlab);
            jso.put("BICFloorSlabComments",BICFloorSlabComments);
            jso.put("BICShimsAreSecurelyinstalled",BICShimsAreSecurelyinstalled);
            jso.put("BICShimsAreSecurelyinstalledComments",BICShimsAreSecurelyinstalledComments);
            jso.put("BICPedestriansProperlyProtected",BICPedestriansProperlyProtected);
            jso.put("BICPedestriansProperlyProtectedComments",BICPedestriansProperlyProtectedComments);
            jso.put("BICSafetyBarsSecuredAndLocated",BICSafetyBarsSecuredAndLocated);
            jso.put("BICSafetyBarsSecuredAndLocatedComments",BICSafetyBarsSecuredAndLocatedComments);
            jso.put("BICFastenersTightAndInPlace",BICFastenersTightAndInPlace);
            jso.put("BICFastenersTightAndInPlaceComments",BICFastenersTightAndInPlaceComments);
            
            // The six FTA pairs are put last.
            jso.put("FTALighting",FTALighting);
            jso.put("FTALightingComments",FTALightingComments);
            jso.put("FTAFireExtinguisherCompliance",FTAFireExtinguisherCompliance);
            jso.put("FTAFireExtinguisherComplianceComments",FTAFireExtinguisherComplianceComments);
            jso.put("FTAElectricalHazardsPresent",FTAElectricalHazardsPresent);
            jso.put("FTAElectricalHazardsPresentComments",FTAElectricalHazardsPresentComments);
            jso.put("FTAHazardousMaterialsStored",FTAHazardousMaterialsStored);
            jso.put("FTAHazardousMaterialsStoredComments",FTAHazardousMaterialsStoredComments);
            jso.put("FTAWalkwaysClear",FTAWalkwaysClear);
            jso.put("FTAWalkwaysClearComments",FTAWalkwaysClearComments);
            jso.put("FTAFirstAidAndEyeWashStations",FTAFirstAidAndEyeWashStations);
            jso.put("FTAFirstAidAndEyeWashStationsComments",FTAFirstAidAndEyeWashStationsComments);
        } catch (Exception ex) {
            // As in the constructor, an exception is only printed, and any keys put before it are
            // still returned below.
            ex.printStackTrace();
        }
        // Returns the compact JSON text of the object, which is the form the JSON constructor
        // accepts.
        return jso.toString();
    }

    /**
     * @return the ISOListOfUnloadLocationsProvided
     */
    public String getISOListOfUnloadLocationsProvided() {
        // Returns the stored text as it is, "false" by default. A caller that wants a boolean must
        // compare or parse it, since no method here does.
        return ISOListOfUnloadLocationsProvided;
    }

    /**
     * @param ISOListOfUnloadLocationsProvided the ISOListOfUnloadLocationsProvided to set
     */
    public void setISOListOfUnloadLocationsProvided(String ISOListOfUnloadLocationsProvided) {
        // Accepts any string without a check. toString writes exactly this value under
        // ISOListOfUnloadLocationsProvided, and the JSON constructor restores it from that key.
        this.ISOListOfUnloadLocationsProvided = ISOListOfUnloadLocationsProvided;
    }

    /**
     * @return the ISOMaximumPalletWeightKnown
     */
    public String getISOMaximumPalletWeightKnown() {
        // Reflects the default, the value loaded from the ISOMaximumPalletWeightKnown key, or the
        // last setter call, whichever came last.
        return ISOMaximumPalletWeightKnown;
    }

    /**
     * @param ISOMaximumPalletWeightKnown the ISOMaximumPalletWeightKnown to set
     */
    public void setISOMaximumPalletWeightKnown(String ISOMaximumPalletWeightKnown) {
        // Changing this answer leaves ISOMaximumPalletWeightKnownComments untouched. The two
        // fields of a pair are linked only in how they are loaded and saved.
        this.ISOMaximumPalletWeightKnown = ISOMaximumPalletWeightKnown;
    }

    /**
     * @return the ISOCapacityReportsAvailable
     */
    public String getISOCapacityReportsAvailable() {
        return ISOCapacityReportsAvailable;
    }

    /**
     * @param ISOCapacityReportsAvailable the ISOCapacityReportsAvailable to set
     */
    public void setISOCapacityReportsAvailable(String ISOCapacityReportsAvailable) {
        this.ISOCapacityReportsAvailable = ISOCapacityReportsAvailable;
    }

    /**
     * @return the ISOCapacitySignagePosted
     */
    public String getISOCapacitySignagePosted() {
        return ISOCapacitySignagePosted;
    }

    /**
     * @param ISOCapacitySignagePosted the ISOCapacitySignagePosted to set
     */
    public void setISOCapacitySignagePosted(String ISOCapacitySignagePosted) {
        this.ISOCapacitySignagePosted = ISOCapacitySignagePosted;
    }

    /**
     * @return the ISOModificationsIntendedInFuture
     */
    public String getISOModificationsIntendedInFuture() {
        // The field holds text, so a caller that sets "yes" or "TRUE" gets that exact spelling
        // back. Only the default is known to be "false".
        return ISOModificationsIntendedInFuture;
    }

    /**
     * @param ISOModificationsIntendedInFuture the ISOModificationsIntendedInFuture to set
     */
    public void setISOModificationsIntendedInFuture(String ISOModificationsIntendedInFuture) {
        this.ISOModificationsIntendedInFuture = ISOModificationsIntendedInFuture;
    }

    /**
     * @return the ISOSpecialChallengesOrProblems
     */
    public String getISOSpecialChallengesOrProblems() {
        return ISOSpecialChallengesOrProblems;
    }

    /**
     * @param ISOSpecialChallengesOrProblems the ISOSpecialChallengesOrProblems to set
     */
    public void setISOSpecialChallengesOrProblems(String ISOSpecialChallengesOrProblems) {
        // Null is not blocked here. org.json's put drops a key whose value is null, so the
        // serialized record would lack this key. On reload the answer would return to "false" and
        // its note to "", because the note is read only inside this answer's block.
        this.ISOSpecialChallengesOrProblems = ISOSpecialChallengesOrProblems;
    }

    /**
     * @return the ISOCurrentlyDoingRoutineInspections
     */
    public String getISOCurrentlyDoingRoutineInspections() {
        return ISOCurrentlyDoingRoutineInspections;
    }

    /**
     * @param ISOCurrentlyDoingRoutineInspections the ISOCurrentlyDoingRoutineInspections to set
     */
    public void setISOCurrentlyDoingRoutineInspections(String ISOCurrentlyDoingRoutineInspections) {
        this.ISOCurrentlyDoingRoutineInspections = ISOCurrentlyDoingRoutineInspections;
    }

    /**
     * @return the ISOStaffHadInspectionTraining
     */
    public String getISOStaffHadInspectionTraining() {
        return ISOStaffHadInspectionTraining;
    }

    /**
     * @param ISOStaffHadInspectionTraining the ISOStaffHadInspectionTraining to set
     */
    public void setISOStaffHadInspectionTraining(String ISOStaffHadInspectionTraining) {
        this.ISOStaffHadInspectionTraining = ISOStaffHadInspectionTraining;
    }

    /**
     * @return the ISOReviewedCapacityDocumentation
     */
    public String getISOReviewedCapacityDocumentation() {
        return ISOReviewedCapacityDocumentation;
    }

    /**
     * @param ISOReviewedCapacityDocumentation the ISOReviewedCapacityDocumentation to set
     */
    public void setISOReviewedCapacityDocumentation(String ISOReviewedCapacityDocumentation) {
        this.ISOReviewedCapacityDocumentation = ISOReviewedCapacityDocumentation;
    }

    /**
     * @return the ISOPreliminaryReportSentByEmail
     */
    public String getISOPreliminaryReportSentByEmail() {
        return ISOPreliminaryReportSentByEmail;
    }

    /**
     * @param ISOPreliminaryReportSentByEmail the ISOPreliminaryReportSentByEmail to set
     */
    public void setISOPreliminaryReportSentByEmail(String ISOPreliminaryReportSentByEmail) {
        // This is the last of the ten ISO answers in both read and write order. Its pair is the
        // final one loaded before the score pairs begin.
        this.ISOPreliminaryReportSentByEmail = ISOPreliminaryReportSentByEmail;
    }

    /**
     * @return the ISOListOfUnloadLocationsProvidedComments
     */
    public String getISOListOfUnloadLocationsProvidedComments() {
        // Returns "" until a note is loaded or set. The JSON constructor fills this field only
        // when the ISOListOfUnloadLocationsProvided key is also present.
        return ISOListOfUnloadLocationsProvidedComments;
    }

    /**
     * @param ISOListOfUnloadLocationsProvidedComments the ISOListOfUnloadLocationsProvidedComments to set
     */
    public void setISOListOfUnloadLocationsProvidedComments(String ISOListOfUnloadLocationsProvidedComments) {
        // Setting a note alone is enough for it to be saved, because toString puts every comments
        // key and also the matching answer key, which the reload needs.
        this.ISOListOfUnloadLocationsProvidedComments = ISOListOfUnloadLocationsProvidedComments;
    }

    /**
     * @return the ISOMaximumPalletWeightKnownComments
     */
    public String getISOMaximumPalletWeightKnownComments() {
        return ISOMaximumPalletWeightKnownComments;
    }

    /**
     * @param ISOMaximumPalletWeightKnownComments the ISOMaximumPalletWeightKnownComments to set
     */
    public void setISOMaximumPalletWeightKnownComments(String ISOMaximumPalletWeightKnownComments) {
        // Notes are passed to JSONObject.put unchanged. Characters such as quotes or newlines are
        // escaped when the object is turned into text and unescaped on parsing.
        this.ISOMaximumPalletWeightKnownComments = ISOMaximumPalletWeightKnownComments;
    }

    /**
     * @return the ISOCapacityReportsAvailableComments
     */
    public String getISOCapacityReportsAvailableComments() {
        return ISOCapacityReportsAvailableComments;
    }

    /**
     * @param ISOCapacityReportsAvailableComments the ISOCapacityReportsAvailableComments to set
     */
    public void setISOCapacityReportsAvailableComments(String ISOCapacityReportsAvailableComments) {
        this.ISOCapacityReportsAvailableComments = ISOCapacityReportsAvailableComments;
    }

    /**
     * @return the ISOCapacitySignagePostedComments
     */
    public String getISOCapacitySignagePostedComments() {
        return ISOCapacitySignagePostedComments;
    }

    /**
     * @param ISOCapacitySignagePostedComments the ISOCapacitySignagePostedComments to set
     */
    public void setISOCapacitySignagePostedComments(String ISOCapacitySignagePostedComments) {
        this.ISOCapacitySignagePostedComments = ISOCapacitySignagePostedComments;
    }

    /**
     * @return the ISOModificationsIntendedInFutureComments
     */
    public String getISOModificationsIntendedInFutureComments() {
        return ISOModificationsIntendedInFutureComments;
    }

    /**
     * @param ISOModificationsIntendedInFutureComments the ISOModificationsIntendedInFutureComments to set
     */
    public void setISOModificationsIntendedInFutureComments(String ISOModificationsIntendedInFutureComments) {
        this.ISOModificationsIntendedInFutureComments = ISOModificationsIntendedInFutureComments;
    }

    /**
     * @return the ISOSpecialChallengesOrProblemsComments
     */
    public String getISOSpecialChallengesOrProblemsComments() {
        return ISOSpecialChallengesOrProblemsComments;
    }

    /**
     * @param ISOSpecialChallengesOrProblemsComments the ISOSpecialChallengesOrProblemsComments to set
     */
    public void setISOSpecialChallengesOrProblemsComments(String ISOSpecialChallengesOrProblemsComments) {
        // The same pairing rule applies: this note is read back from
        // ISOSpecialChallengesOrProblemsComments only inside the block that first found
        // ISOSpecialChallengesOrProblems.
        this.ISOSpecialChallengesOrProblemsComments = ISOSpecialChallengesOrProblemsComments;
    }

    /**
     * @return the ISOCurrentlyDoingRoutineInspectionsComments
     */
    public String getISOCurrentlyDoingRoutineInspectionsComments() {
        return ISOCurrentlyDoingRoutineInspectionsComments;
    }

    /**
     * @param ISOCurrentlyDoingRoutineInspectionsComments the ISOCurrentlyDoingRoutineInspectionsComments to set
     */
    public void setISOCurrentlyDoingRoutineInspectionsComments(String ISOCurrentlyDoingRoutineInspectionsComments) {
        this.ISOCurrentlyDoingRoutineInspectionsComments = ISOCurrentlyDoingRoutineInspectionsComments;
    }

    /**
     * @return the ISOStaffHadInspectionTrainingComments
     */
    public String getISOStaffHadInspectionTrainingComments() {
        return ISOStaffHadInspectionTrainingComments;
    }

    /**
     * @param ISOStaffHadInspectionTrainingComments the ISOStaffHadInspectionTrainingComments to set
     */
    public void setISOStaffHadInspectionTrainingComments(String ISOStaffHadInspectionTrainingComments) {
        this.ISOStaffHadInspectionTrainingComments = ISOStaffHadInspectionTrainingComments;
    }

    /**
     * @return the ISOReviewedCapacityDocumentationComments
     */
    public String getISOReviewedCapacityDocumentationComments() {
        return ISOReviewedCapacityDocumentationComments;
    }

    /**
     * @param ISOReviewedCapacityDocumentationComments the ISOReviewedCapacityDocumentationComments to set
     */
    public void setISOReviewedCapacityDocumentationComments(String ISOReviewedCapacityDocumentationComments) {
        this.ISOReviewedCapacityDocumentationComments = ISOReviewedCapacityDocumentationComments;
    }

    /**
     * @return the ISOPreliminaryReportSentByEmailComments
     */
    public String getISOPreliminaryReportSentByEmailComments() {
        return ISOPreliminaryReportSentByEmailComments;
    }

    /**
     * @param ISOPreliminaryReportSentByEmailComments the ISOPreliminaryReportSentByEmailComments to set
     */
    public void setISOPreliminaryReportSentByEmailComments(String ISOPreliminaryReportSentByEmailComments) {
        // This is the last ISO note. If a reload fails while reading it, all earlier ISO pairs and
        // this answer are kept, but every BIC and FTA pair stays at its default.
        this.ISOPreliminaryReportSentByEmailComments = ISOPreliminaryReportSentByEmailComments;
    }

    /**
     * @return the BICAnchorage
     */
    public String getBICAnchorage() {
        // Returns the score text, "0.0" by default. Converting it to a number is up to the caller,
        // and text that is not a number fails only at that point.
        return BICAnchorage;
    }

    /**
     * @param BICAnchorage the BICAnchorage to set
     */
    public void setBICAnchorage(String BICAnchorage) {
        // Any string is stored. The JSON constructor restores it from the BICAnchorage key, which
        // is the first score key it checks.
        this.BICAnchorage = BICAnchorage;
    }

    /**
     * @return the BICFitOfAccessories
     */
    public String getBICFitOfAccessories() {
        return BICFitOfAccessories;
    }

    /**
     * @param BICFitOfAccessories the BICFitOfAccessories to set
     */
    public void setBICFitOfAccessories(String BICFitOfAccessories) {
        this.BICFitOfAccessories = BICFitOfAccessories;
    }

    /**
     * @return the BICFrameCondition
     */
    public String getBICFrameCondition() {
        return BICFrameCondition;
    }

    /**
     * @param BICFrameCondition the BICFrameCondition to set
     */
    public void setBICFrameCondition(String BICFrameCondition) {
        this.BICFrameCondition = BICFrameCondition;
    }

    /**
     * @return the BICBeamConditionAndSize
     */
    public String getBICBeamConditionAndSize() {
        return BICBeamConditionAndSize;
    }

    /**
     * @param BICBeamConditionAndSize the BICBeamConditionAndSize to set
     */
    public void setBICBeamConditionAndSize(String BICBeamConditionAndSize) {
        this.BICBeamConditionAndSize = BICBeamConditionAndSize;
    }

    /**
     * @return the BICGuardingInPlace
     */
    public String getBICGuardingInPlace() {
        // With no setter call and no matching JSON key, this returns the initializer's "0.0".
        return BICGuardingInPlace;
    }

    /**
     * @param BICGuardingInPlace the BICGuardingInPlace to set
     */
    public void setBICGuardingInPlace(String BICGuardingInPlace) {
        this.BICGuardingInPlace = BICGuardingInPlace;
    }

    /**
     * @return the BICSafetyPinsInstalledInBrackets
     */
    public String getBICSafetyPinsInstalledInBrackets() {
        return BICSafetyPinsInstalledInBrackets;
    }

    /**
     * @param BICSafetyPinsInstalledInBrackets the BICSafetyPinsInstalledInBrackets to set
     */
    public void setBICSafetyPinsInstalledInBrackets(String BICSafetyPinsInstalledInBrackets) {
        this.BICSafetyPinsInstalledInBrackets = BICSafetyPinsInstalledInBrackets;
    }

    /**
     * @return the BICAisleWidthIsAppropriate
     */
    public String getBICAisleWidthIsAppropriate() {
        return BICAisleWidthIsAppropriate;
    }

    /**
     * @param BICAisleWidthIsAppropriate the BICAisleWidthIsAppropriate to set
     */
    public void setBICAisleWidthIsAppropriate(String BICAisleWidthIsAppropriate) {
        this.BICAisleWidthIsAppropriate = BICAisleWidthIsAppropriate;
    }

    /**
     * @return the BICRackPlumb
     */
    public String getBICRackPlumb() {
        // For the input {"BICRackPlumb":"2.5","BICRackPlumbComments":"leaning"}, this returns
        // "2.5" and getBICRackPlumbComments returns "leaning", with the other 60 fields at their
        // defaults.
        return BICRackPlumb;
    }

    /**
     * @param BICRackPlumb the BICRackPlumb to set
     */
    public void setBICRackPlumb(String BICRackPlumb) {
        // Overwrites only this score. The class keeps no total, average or other derived value, so
        // nothing else needs updating.
        this.BICRackPlumb = BICRackPlumb;
    }

    /**
     * @return the BICRowSpacersInstalled
     */
    public String getBICRowSpacersInstalled() {
        return BICRowSpacersInstalled;
    }

    /**
     * @param BICRowSpacersInstalled the BICRowSpacersInstalled to set
     */
    public void setBICRowSpacersInstalled(String BICRowSpacersInstalled) {
        this.BICRowSpacersInstalled = BICRowSpacersInstalled;
    }

    /**
     * @return the BICCrossAisleTiesOnSingleRuns
     */
    public String getBICCrossAisleTiesOnSingleRuns() {
        return BICCrossAisleTiesOnSingleRuns;
    }

    /**
     * @param BICCrossAisleTiesOnSingleRuns the BICCrossAisleTiesOnSingleRuns to set
     */
    public void setBICCrossAisleTiesOnSingleRuns(String BICCrossAisleTiesOnSingleRuns) {
        this.BICCrossAisleTiesOnSingleRuns = BICCrossAisleTiesOnSingleRuns;
    }

    /**
     * @return the BICFloorSlab
     */
    public String getBICFloorSlab() {
        return BICFloorSlab;
    }

    /**
     * @param BICFloorSlab the BICFloorSlab to set
     */
    public void setBICFloorSlab(String BICFloorSlab) {
        this.BICFloorSlab = BICFloorSlab;
    }

    /**
     * @return the BICShimsAreSecurelyinstalled
     */
    public String getBICShimsAreSecurelyinstalled() {
        // The lowercase letter in Securelyinstalled is part of the JSON key. Input must use
        // exactly this spelling, because the has lookup matches keys exactly.
        return BICShimsAreSecurelyinstalled;
    }

    /**
     * @param BICShimsAreSecurelyinstalled the BICShimsAreSecurelyinstalled to set
     */
    public void setBICShimsAreSecurelyinstalled(String BICShimsAreSecurelyinstalled) {
        // Stored as given and written back under BICShimsAreSecurelyinstalled, the same spelling
        // the loader checks.
        this.BICShimsAreSecurelyinstalled = BICShimsAreSecurelyinstalled;
    }

    /**
     * @return the BICPedestriansProperlyProtected
     */
    public String getBICPedestriansProperlyProtected() {
        return BICPedestriansProperlyProtected;
    }

    /**
     * @param BICPedestriansProperlyProtected the BICPedestriansProperlyProtected to set
     */
    public void setBICPedestriansProperlyProtected(String BICPedestriansProperlyProtected) {
        this.BICPedestriansProperlyProtected = BICPedestriansProperlyProtected;
    }

    /**
     * @return the BICSafetyBarsSecuredAndLocated
     */
    public String getBICSafetyBarsSecuredAndLocated() {
        return BICSafetyBarsSecuredAndLocated;
    }

    /**
     * @param BICSafetyBarsSecuredAndLocated the BICSafetyBarsSecuredAndLocated to set
     */
    public void setBICSafetyBarsSecuredAndLocated(String BICSafetyBarsSecuredAndLocated) {
        this.BICSafetyBarsSecuredAndLocated = BICSafetyBarsSecuredAndLocated;
    }

    /**
     * @return the BICFastenersTightAndInPlace
     */
    public String getBICFastenersTightAndInPlace() {
        return BICFastenersTightAndInPlace;
    }

    /**
     * @param BICFastenersTightAndInPlace the BICFastenersTightAndInPlace to set
     */
    public void setBICFastenersTightAndInPlace(String BICFastenersTightAndInPlace) {
        // This is the last of the fifteen BIC scores. The FTA pairs follow it in both conversion
        // methods.
        this.BICFastenersTightAndInPlace = BICFastenersTightAndInPlace;
    }

    /**
     * @return the BICAnchorageComments
     */
    public String getBICAnchorageComments() {
        // Returns "" until a note is loaded or set. On load it comes from BICAnchorageComments,
        // read right after BICAnchorage in the same block.
        return BICAnchorageComments;
    }

    /**
     * @param BICAnchorageComments the BICAnchorageComments to set
     */
    public void setBICAnchorageComments(String BICAnchorageComments) {
        // The note is stored without trimming or a length limit and is written back verbatim by
        // toString.
        this.BICAnchorageComments = BICAnchorageComments;
    }

    /**
     * @return the BICFitOfAccessoriesComments
     */
    public String getBICFitOfAccessoriesComments() {
        return BICFitOfAccessoriesComments;
    }

    /**
     * @param BICFitOfAccessoriesComments the BICFitOfAccessoriesComments to set
     */
    public void setBICFitOfAccessoriesComments(String BICFitOfAccessoriesComments) {
        this.BICFitOfAccessoriesComments = BICFitOfAccessoriesComments;
    }

    /**
     * @return the BICFrameConditionComments
     */
    public String getBICFrameConditionComments() {
        return BICFrameConditionComments;
    }

    /**
     * @param BICFrameConditionComments the BICFrameConditionComments to set
     */
    public void setBICFrameConditionComments(String BICFrameConditionComments) {
        this.BICFrameConditionComments = BICFrameConditionComments;
    }

    /**
     * @return the BICBeamConditionAndSizeComments
     */
    public String getBICBeamConditionAndSizeComments() {
        return BICBeamConditionAndSizeComments;
    }

    /**
     * @param BICBeamConditionAndSizeComments the BICBeamConditionAndSizeComments to set
     */
    public void setBICBeamConditionAndSizeComments(String BICBeamConditionAndSizeComments) {
        this.BICBeamConditionAndSizeComments = BICBeamConditionAndSizeComments;
    }

    /**
     * @return the BICGuardingInPlaceComments
     */
    public String getBICGuardingInPlaceComments() {
        return BICGuardingInPlaceComments;
    }

    /**
     * @param BICGuardingInPlaceComments the BICGuardingInPlaceComments to set
     */
    public void setBICGuardingInPlaceComments(String BICGuardingInPlaceComments) {
        this.BICGuardingInPlaceComments = BICGuardingInPlaceComments;
    }

    /**
     * @return the BICSafetyPinsInstalledInBracketsComments
     */
    public String getBICSafetyPinsInstalledInBracketsComments() {
        return BICSafetyPinsInstalledInBracketsComments;
    }

    /**
     * @param BICSafetyPinsInstalledInBracketsComments the BICSafetyPinsInstalledInBracketsComments to set
     */
    public void setBICSafetyPinsInstalledInBracketsComments(String BICSafetyPinsInstalledInBracketsComments) {
        this.BICSafetyPinsInstalledInBracketsComments = BICSafetyPinsInstalledInBracketsComments;
    }

    /**
     * @return the BICAisleWidthIsAppropriateComments
     */
    public String getBICAisleWidthIsAppropriateComments() {
        return BICAisleWidthIsAppropriateComments;
    }

    /**
     * @param BICAisleWidthIsAppropriateComments the BICAisleWidthIsAppropriateComments to set
     */
    public void setBICAisleWidthIsAppropriateComments(String BICAisleWidthIsAppropriateComments) {
        this.BICAisleWidthIsAppropriateComments = BICAisleWidthIsAppropriateComments;
    }

    /**
     * @return the BICRackPlumbComments
     */
    public String getBICRackPlumbComments() {
        // Paired with getBICRackPlumb: toString puts the two next to each other, and the JSON
        // constructor reads them together.
        return BICRackPlumbComments;
    }

    /**
     * @param BICRackPlumbComments the BICRackPlumbComments to set
     */
    public void setBICRackPlumbComments(String BICRackPlumbComments) {
        this.BICRackPlumbComments = BICRackPlumbComments;
    }

    /**
     * @return the BICRowSpacersInstalledComments
     */
    public String getBICRowSpacersInstalledComments() {
        return BICRowSpacersInstalledComments;
    }

    /**
     * @param BICRowSpacersInstalledComments the BICRowSpacersInstalledComments to set
     */
    public void setBICRowSpacersInstalledComments(String BICRowSpacersInstalledComments) {
        this.BICRowSpacersInstalledComments = BICRowSpacersInstalledComments;
    }

    /**
     * @return the BICCrossAisleTiesOnSingleRunsComments
     */
    public String getBICCrossAisleTiesOnSingleRunsComments() {
        return BICCrossAisleTiesOnSingleRunsComments;
    }

    /**
     * @param BICCrossAisleTiesOnSingleRunsComments the BICCrossAisleTiesOnSingleRunsComments to set
     */
    public void setBICCrossAisleTiesOnSingleRunsComments(String BICCrossAisleTiesOnSingleRunsComments) {
        this.BICCrossAisleTiesOnSingleRunsComments = BICCrossAisleTiesOnSingleRunsComments;
    }

    /**
     * @return the BICFloorSlabComments
     */
    public String getBICFloorSlabComments() {
        return BICFloorSlabComments;
    }

    /**
     * @param BICFloorSlabComments the BICFloorSlabComments to set
     */
    public void setBICFloorSlabComments(String BICFloorSlabComments) {
        this.BICFloorSlabComments = BICFloorSlabComments;
    }

    /**
     * @return the BICShimsAreSecurelyinstalledComments
     */
    public String getBICShimsAreSecurelyinstalledComments() {
        // Uses the same lowercase spelling, BICShimsAreSecurelyinstalledComments, for its JSON
        // key.
        return BICShimsAreSecurelyinstalledComments;
    }

    /**
     * @param BICShimsAreSecurelyinstalledComments the BICShimsAreSecurelyinstalledComments to set
     */
    public void setBICShimsAreSecurelyinstalledComments(String BICShimsAreSecurelyinstalledComments) {
        this.BICShimsAreSecurelyinstalledComments = BICShimsAreSecurelyinstalledComments;
    }

    /**
     * @return the BICPedestriansProperlyProtectedComments
     */
    public String getBICPedestriansProperlyProtectedComments() {
        return BICPedestriansProperlyProtectedComments;
    }

    /**
     * @param BICPedestriansProperlyProtectedComments the BICPedestriansProperlyProtectedComments to set
     */
    public void setBICPedestriansProperlyProtectedComments(String BICPedestriansProperlyProtectedComments) {
        this.BICPedestriansProperlyProtectedComments = BICPedestriansProperlyProtectedComments;
    }

    /**
     * @return the BICSafetyBarsSecuredAndLocatedComments
     */
    public String getBICSafetyBarsSecuredAndLocatedComments() {
        return BICSafetyBarsSecuredAndLocatedComments;
    }

    /**
     * @param BICSafetyBarsSecuredAndLocatedComments the BICSafetyBarsSecuredAndLocatedComments to set
     */
    public void setBICSafetyBarsSecuredAndLocatedComments(String BICSafetyBarsSecuredAndLocatedComments) {
        this.BICSafetyBarsSecuredAndLocatedComments = BICSafetyBarsSecuredAndLocatedComments;
    }

    /**
     * @return the BICFastenersTightAndInPlaceComments
     */
    public String getBICFastenersTightAndInPlaceComments() {
        return BICFastenersTightAndInPlaceComments;
    }

    /**
     * @param BICFastenersTightAndInPlaceComments the BICFastenersTightAndInPlaceComments to set
     */
    public void setBICFastenersTightAndInPlaceComments(String BICFastenersTightAndInPlaceComments) {
        // This is the last BIC note in read order. A failure while reading it leaves all six FTA
        // pairs at their defaults.
        this.BICFastenersTightAndInPlaceComments = BICFastenersTightAndInPlaceComments;
    }

    /**
     * @return the FTALighting
     */
    public String getFTALighting() {
        // This is the first of the six FTA scores. Like the BIC scores, it defaults to "0.0" and
        // is loaded from the key of the same name.
        return FTALighting;
    }

    /**
     * @param FTALighting the FTALighting to set
     */
    public void setFTALighting(String FTALighting) {
        // If loading stops before the FTA blocks, this stays "0.0" even when FTALighting is in the
        // input. When a saved value seems lost, check the error stream for a printed trace.
        this.FTALighting = FTALighting;
    }

    /**
     * @return the FTAFireExtinguisherCompliance
     */
    public String getFTAFireExtinguisherCompliance() {
        return FTAFireExtinguisherCompliance;
    }

    /**
     * @param FTAFireExtinguisherCompliance the FTAFireExtinguisherCompliance to set
     */
    public void setFTAFireExtinguisherCompliance(String FTAFireExtinguisherCompliance) {
        this.FTAFireExtinguisherCompliance = FTAFireExtinguisherCompliance;
    }

    /**
     * @return the FTAElectricalHazardsPresent
     */
    public String getFTAElectricalHazardsPresent() {
        return FTAElectricalHazardsPresent;
    }

    /**
     * @param FTAElectricalHazardsPresent the FTAElectricalHazardsPresent to set
     */
    public void setFTAElectricalHazardsPresent(String FTAElectricalHazardsPresent) {
        // Stores text only. Whether a higher or lower value is better is not encoded anywhere in
        // this class.
        this.FTAElectricalHazardsPresent = FTAElectricalHazardsPresent;
    }

    /**
     * @return the FTAHazardousMaterialsStored
     */
    public String getFTAHazardousMaterialsStored() {
        return FTAHazardousMaterialsStored;
    }

    /**
     * @param FTAHazardousMaterialsStored the FTAHazardousMaterialsStored to set
     */
    public void setFTAHazardousMaterialsStored(String FTAHazardousMaterialsStored) {
        this.FTAHazardousMaterialsStored = FTAHazardousMaterialsStored;
    }

    /**
     * @return the FTAWalkwaysClear
     */
    public String getFTAWalkwaysClear() {
        return FTAWalkwaysClear;
    }

    /**
     * @param FTAWalkwaysClear the FTAWalkwaysClear to set
     */
    public void setFTAWalkwaysClear(String FTAWalkwaysClear) {
        this.FTAWalkwaysClear = FTAWalkwaysClear;
    }

    /**
     * @return the FTAFirstAidAndEyeWashStations
     */
    public String getFTAFirstAidAndEyeWashStations() {
        return FTAFirstAidAndEyeWashStations;
    }

    /**
     * @param FTAFirstAidAndEyeWashStations the FTAFirstAidAndEyeWashStations to set
     */
    public void setFTAFirstAidAndEyeWashStations(String FTAFirstAidAndEyeWashStations) {
        // This is the final score of the final pair, both read last by the constructor and put
        // last by toString.
        this.FTAFirstAidAndEyeWashStations = FTAFirstAidAndEyeWashStations;
    }

    /**
     * @return the FTALightingComments
     */
    public String getFTALightingComments() {
        // Returns "" unless the FTALighting key was present on load or this note was set.
        return FTALightingComments;
    }

    /**
     * @param FTALightingComments the FTALightingComments to set
     */
    public void setFTALightingComments(String FTALightingComments) {
        this.FTALightingComments = FTALightingComments;
    }

    /**
     * @return the FTAFireExtinguisherComplianceComments
     */
    public String getFTAFireExtinguisherComplianceComments() {
        return FTAFireExtinguisherComplianceComments;
    }

    /**
     * @param FTAFireExtinguisherComplianceComments the FTAFireExtinguisherComplianceComments to set
     */
    public void setFTAFireExtinguisherComplianceComments(String FTAFireExtinguisherComplianceComments) {
        this.FTAFireExtinguisherComplianceComments = FTAFireExtinguisherComplianceComments;
    }

    /**
     * @return the FTAElectricalHazardsPresentComments
     */
    public String getFTAElectricalHazardsPresentComments() {
        return FTAElectricalHazardsPresentComments;
    }

    /**
     * @param FTAElectricalHazardsPresentComments the FTAElectricalHazardsPresentComments to set
     */
    public void setFTAElectricalHazardsPresentComments(String FTAElectricalHazardsPresentComments) {
        // Replaces only this note. The score FTAElectricalHazardsPresent keeps whatever value it
        // had.
        this.FTAElectricalHazardsPresentComments = FTAElectricalHazardsPresentComments;
    }

    /**
     * @return the FTAHazardousMaterialsStoredComments
     */
    public String getFTAHazardousMaterialsStoredComments() {
        return FTAHazardousMaterialsStoredComments;
    }

    /**
     * @param FTAHazardousMaterialsStoredComments the FTAHazardousMaterialsStoredComments to set
     */
    public void setFTAHazardousMaterialsStoredComments(String FTAHazardousMaterialsStoredComments) {
        this.FTAHazardousMaterialsStoredComments = FTAHazardousMaterialsStoredComments;
    }

    /**
     * @return the FTAWalkwaysClearComments
     */
    public String getFTAWalkwaysClearComments() {
        return FTAWalkwaysClearComments;
    }

    /**
     * @param FTAWalkwaysClearComments the FTAWalkwaysClearComments to set
     */
    public void setFTAWalkwaysClearComments(String FTAWalkwaysClearComments) {
        this.FTAWalkwaysClearComments = FTAWalkwaysClearComments;
    }

    /**
     * @return the FTAFirstAidAndEyeWashStationsComments
     */
    public String getFTAFirstAidAndEyeWashStationsComments() {
        // This is the last of the 31 note getters. Like the others, it returns the field itself.
        return FTAFirstAidAndEyeWashStationsComments;
    }

    /**
     * @param FTAFirstAidAndEyeWashStationsComments the FTAFirstAidAndEyeWashStationsComments to set
     */
    public void setFTAFirstAidAndEyeWashStationsComments(String FTAFirstAidAndEyeWashStationsComments) {
        // A record built with setters alone, then passed through toString and the JSON
        // constructor, comes back with the same 62 values when none of them is null.
        this.FTAFirstAidAndEyeWashStationsComments = FTAFirstAidAndEyeWashStationsComments;
    }
    
    
}
