/*
 * Connects the views of the layout R.layout.content_iso to typed fields so callers can reach them
 * without their own findViewById calls. Either inflate overload inflates the layout and passes its
 * root to bind. bind looks up each required child by id in a fixed order and, only if all are
 * found, hands them to the private constructor, which stores them in public final fields. If any
 * lookup returns null, bind stops at that id and throws a NullPointerException naming it, so a
 * binding never exists with a missing view. The root is kept privately and returned by getRoot.
 */
package ca.sysavik.www.certirackinspectorLITE.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.sysavik.www.certirackinspectorLITE.R;

/**
 * Holds one reference per required view of the layout, all resolved once when the binding is
 * built. The constructor is private, so bind is the only way to get an instance, and the inflate
 * overloads route through it. Implementing ViewBinding makes the layout root available through
 * getRoot.
 */
public final class ContentIsoBinding implements ViewBinding {
  /**
   * Private, unlike the view fields, and exposed only through getRoot. Its type is
   * NestedScrollView because bind casts the given root to that class before constructing.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RatingBar AWIARating;

  @NonNull
  public final EditText AWIATextbox;

  @NonNull
  public final RatingBar AnchRating;

  @NonNull
  public final EditText AnchTextbox;

  @NonNull
  public final RatingBar BCASRating;

  @NonNull
  public final EditText BCASTextbox;

  @NonNull
  public final Button BICButton;

  @NonNull
  public final LinearLayout BICLayout;

  @NonNull
  public final RatingBar CATOSRRating;

  @NonNull
  public final EditText CATOSRTextbox;

  @NonNull
  public final CheckBox CDRICheckbox;

  @NonNull
  public final EditText CDRITextbox;

  @NonNull
  public final CheckBox CRACheckbox;

  @NonNull
  public final EditText CRATextbox;

  @NonNull
  public final CheckBox CSPCheckbox;

  @NonNull
  public final EditText CSPTextbox;

  @NonNull
  public final RatingBar EHPRating;

  @NonNull
  public final EditText EHPTextbox;

  @NonNull
  public final RatingBar FAAEWSRating;

  @NonNull
  public final EditText FAAEWSTextbox;

  @NonNull
  public final RatingBar FCRating;

  @NonNull
  public final EditText FCTextbox;

  @NonNull
  public final RatingBar FECRating;

  @NonNull
  public final EditText FECTextbox;

  @NonNull
  public final RatingBar FOARating;

  @NonNull
  public final EditText FOATextbox;

  @NonNull
  public final RatingBar FSCRating;

  @NonNull
  public final EditText FSCTextbox;

  @NonNull
  public final Button FTAButton;

  @NonNull
  public final RatingBar FTAIPRating;

  @NonNull
  public final EditText FTAIPTextbox;

  @NonNull
  public final LinearLayout FTALayout;

  @NonNull
  public final RatingBar GIPRating;

  @NonNull
  public final EditText GIPTextbox;

  @NonNull
  public final RatingBar HMSRating;

  @NonNull
  public final EditText HMSTextbox;

  @NonNull
  public final Button ISOButton;

  @NonNull
  public final LinearLayout ISOLayout;

  @NonNull
  public final CheckBox LOULPCheckbox;

  @NonNull
  public final EditText LOUTLPTextbox;

  @NonNull
  public final RatingBar LightRating;

  @NonNull
  public final EditText LightTextbox;

  @NonNull
  public final CheckBox MIIFCheckbox;

  @NonNull
  public final EditText MIIFTextbox;

  @NonNull
  public final CheckBox MPWKCheckbox;

  @NonNull
  public final EditText MPWKTextbox;

  @NonNull
  public final RatingBar PPPRating;

  @NonNull
  public final EditText PPPTextbox;

  @NonNull
  public final CheckBox PRSBECheckbox;

  @NonNull
  public final EditText PRSBETextbox;

  @NonNull
  public final CheckBox RCDCheckbox;

  @NonNull
  public final EditText RCDTextbox;

  @NonNull
  public final RatingBar RPRating;

  @NonNull
  public final EditText RPTextbox;

  @NonNull
  public final RatingBar RSIRating;

  @NonNull
  public final EditText RSITextbox;

  @NonNull
  public final RatingBar SASIRating;

  @NonNull
  public final EditText SASITextbox;

  @NonNull
  public final RatingBar SBSLRating;

  @NonNull
  public final EditText SBSLTextbox;

  @NonNull
  public final CheckBox SCOPCheckbox;

  @NonNull
  public final EditText SCOPTextbox;

  @NonNull
  public final CheckBox SHITCheckbox;

  @NonNull
  public final EditText SHITTextbox;

  @NonNull
  public final RatingBar SPIIBRating;

  @NonNull
  public final EditText SPIIBTextbox;

  @NonNull
  public final RatingBar WCRating;

  @NonNull
  public final EditText WCTextbox;

  @NonNull
  public final Button btnISOOk;

  /**
   * Parameters are positional and many share a type, such as RatingBar, EditText or CheckBox.
   * Swapping two of the same type would still compile but bind each field to the wrong view.
   * Adding a view therefore means adding a field, a parameter, an assignment and a lookup in bind,
   * each in the matching position.
   */
  private ContentIsoBinding(@NonNull NestedScrollView rootView, @NonNull RatingBar AWIARating,
      @NonNull EditText AWIATextbox, @NonNull RatingBar AnchRating, @NonNull EditText AnchTextbox,
      @NonNull RatingBar BCASRating, @NonNull EditText BCASTextbox, @NonNull Button BICButton,
      @NonNull LinearLayout BICLayout, @NonNull RatingBar CATOSRRating,
      @NonNull EditText CATOSRTextbox, @NonNull CheckBox CDRICheckbox,
      @NonNull EditText CDRITextbox, @NonNull CheckBox CRACheckbox, @NonNull EditText CRATextbox,
      @NonNull CheckBox CSPCheckbox, @NonNull EditText CSPTextbox, @NonNull RatingBar EHPRating,
      @NonNull EditText EHPTextbox, @NonNull RatingBar FAAEWSRating,
      @NonNull EditText FAAEWSTextbox, @NonNull RatingBar FCRating, @NonNull EditText FCTextbox,
      @NonNull RatingBar FECRating, @NonNull EditText FECTextbox, @NonNull RatingBar FOARating,
      @NonNull EditText FOATextbox, @NonNull RatingBar FSCRating, @NonNull EditText FSCTextbox,
      @NonNull Button FTAButton, @NonNull RatingBar FTAIPRating, @NonNull EditText FTAIPTextbox,
      @NonNull LinearLayout FTALayout, @NonNull RatingBar GIPRating, @NonNull EditText GIPTextbox,
      @NonNull RatingBar HMSRating, @NonNull EditText HMSTextbox, @NonNull Button ISOButton,
      @NonNull LinearLayout ISOLayout, @NonNull CheckBox LOULPCheckbox,
      @NonNull EditText LOUTLPTextbox, @NonNull RatingBar LightRating,
      @NonNull EditText LightTextbox, @NonNull CheckBox MIIFCheckbox,
      @NonNull EditText MIIFTextbox, @NonNull CheckBox MPWKCheckbox,
      @NonNull EditText MPWKTextbox, @NonNull RatingBar PPPRating, @NonNull EditText PPPTextbox,
      @NonNull CheckBox PRSBECheckbox, @NonNull EditText PRSBETextbox, @NonNull CheckBox RCDCheckbox,
      @NonNull EditText RCDTextbox, @NonNull RatingBar RPRating, @NonNull EditText RPTextbox,
      @NonNull RatingBar RSIRating, @NonNull EditText RSITextbox, @NonNull RatingBar SASIRating,
      @NonNull EditText SASITextbox, @NonNull RatingBar SBSLRating, @NonNull EditText SBSLTextbox,
      @NonNull CheckBox SCOPCheckbox, @NonNull EditText SCOPTextbox, @NonNull CheckBox SHITCheckbox,
      @NonNull EditText SHITTextbox, @NonNull RatingBar SPIIBRating, @NonNull EditText SPIIBTextbox,
      @NonNull RatingBar WCRating, @NonNull EditText WCTextbox, @NonNull Button btnISOOk) {
    // No null checks happen here; non-null values rely on bind having stopped at the first missing
    // id before reaching the constructor.
    this.rootView = rootView;
    this.AWIARating = AWIARating;
    this.AWIATextbox = AWIATextbox;
    this.AnchRating = AnchRating;
    this.AnchTextbox = AnchTextbox;
    this.BCASRating = BCASRating;
    this.BCASTextbox = BCASTextbox;
    this.BICButton = BICButton;
    this.BICLayout = BICLayout;
    this.CATOSRRating = CATOSRRating;
    this.CATOSRTextbox = CATOSRTextbox;
    this.CDRICheckbox = CDRICheckbox;
    this.CDRITextbox = CDRITextbox;
    this.CRACheckbox = CRACheckbox;
    this.CRATextbox = CRATextbox;
    this.CSPCheckbox = CSPCheckbox;
    this.CSPTextbox = CSPTextbox;
    this.EHPRating = EHPRating;
    this.EHPTextbox = EHPTextbox;
    this.FAAEWSRating = FAAEWSRating;
    this.FAAEWSTextbox = FAAEWSTextbox;
    this.FCRating = FCRating;
    this.FCTextbox = FCTextbox;
    this.FECRating = FECRating;
    this.FECTextbox = FECTextbox;
    this.FOARating = FOARating;
    this.FOATextbox = FOATextbox;
    this.FSCRating = FSCRating;
    this.FSCTextbox = FSCTextbox;
    this.FTAButton = FTAButton;
    this.FTAIPRating = FTAIPRating;
    this.FTAIPTextbox = FTAIPTextbox;
    this.FTALayout = FTALayout;
    this.GIPRating = GIPRating;
    this.GIPTextbox = GIPTextbox;
    this.HMSRating = HMSRating;
    this.HMSTextbox = HMSTextbox;
    this.ISOButton = ISOButton;
    this.ISOLayout = ISOLayout;
    this.LOULPCheckbox = LOULPCheckbox;
    this.LOUTLPTextbox = LOUTLPTextbox;
    this.LightRating = LightRating;
    this.LightTextbox = LightTextbox;
    this.MIIFCheckbox = MIIFCheckbox;
    this.MIIFTextbox = MIIFTextbox;
    this.MPWKCheckbox = MPWKCheckbox;
    this.MPWKTextbox = MPWKTextbox;
    this.PPPRating = PPPRating;
    this.PPPTextbox = PPPTextbox;
    this.PRSBECheckbox = PRSBECheckbox;
    this.PRSBETextbox = PRSBETextbox;
    this.RCDCheckbox = RCDCheckbox;
    this.RCDTextbox = RCDTextbox;
    this.RPRating = RPRating;
    this.RPTextbox = RPTextbox;
    this.RSIRating = RSIRating;
    this.RSITextbox = RSITextbox;
    this.SASIRating = SASIRating;
    this.SASITextbox = SASITextbox;
    this.SBSLRating = SBSLRating;
    this.SBSLTextbox = SBSLTextbox;
    this.SCOPCheckbox = SCOPCheckbox;
    this.SCOPTextbox = SCOPTextbox;
    this.SHITCheckbox = SHITCheckbox;
    this.SHITTextbox = SHITTextbox;
    this.SPIIBRating = SPIIBRating;
    this.SPIIBTextbox = SPIIBTextbox;
    this.WCRating = WCRating;
    this.WCTextbox = WCTextbox;
    this.btnISOOk = btnISOOk;
  }

  /**
   * Returns the same NestedScrollView object that bind received, not a copy. It is the outermost
   * view of the inflated layout and the one a caller attaches to the screen or a parent.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument form with no parent and attachToParent false. The
   * root is then inflated without a parent to resolve its XML layout parameters against, and the
   * caller must attach getRoot() itself.
   */
  @NonNull
  public static ContentIsoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With a parent but no attach, the parent
   * still supplies layout parameters while the view stays detached.
   */
  @NonNull
  public static ContentIsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachment is requested. With true,
    // LayoutInflater.inflate returns the parent instead of the layout root, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.content_iso, parent, false);
    // Attachment is done by hand here so that root stays the layout's own top view. If
    // attachToParent is true while parent is null, addView on null throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw here, after the root may already have been added to parent
    // above, so a failed inflate can leave the parent holding the new view.
    return bind(root);
  }

  /**
   * Works on any view hierarchy holding these ids, not only one made by inflate. Lookups run in
   * declaration order and stop at the first id that is absent. The root is cast to
   * NestedScrollView only after every lookup succeeds. A root of another class therefore fails
   * with ClassCastException, but only when all ids are present; a missing id is reported first.
   */
  @NonNull
  public static ContentIsoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception below.
    int id;
    // The labeled block gives one exit for every failed lookup. Each break skips the return at the
    // end of the block and falls through to the exception code below it, which success never
    // reaches.
    missingId: {
      // For example, if the layout has no AWIARating view, id still holds R.id.AWIARating when the
      // break runs, and that is the name the message reports.
      id = R.id.AWIARating;
      // findChildViewById returns a generic type inferred from this variable. A view that has this
      // id but a different class fails with ClassCastException at this assignment rather than with
      // the missing-view exception.
      RatingBar AWIARating = ViewBindings.findChildViewById(rootView, id);
      if (AWIARating == null) {
        break missingId;
      }

      id = R.id.AWIATextbox;
      EditText AWIATextbox = ViewBindings.findChildViewById(rootView, id);
      if (AWIATextbox == null) {
        break missingId;
      }

      id = R.id.AnchRating;
      RatingBar AnchRating = ViewBindings.findChildViewById(rootView, id);
      if (AnchRating == null) {
        break missingId;
      }

      id = R.id.AnchTextbox;
      EditText AnchTextbox = ViewBindings.findChildViewById(rootView, id);
      if (AnchTextbox == null) {
        break missingId;
      }

      id = R.id.BCASRating;
      RatingBar BCASRating = ViewBindings.findChildViewById(rootView, id);
      if (BCASRating == null) {
        break missingId;
      }

      id = R.id.BCASTextbox;
      EditText BCASTextbox = ViewBindings.findChildViewById(rootView, id);
      if (BCASTextbox == null) {
        break missingId;
      }

      // Buttons are looked up like every other view. Click handling is not set up here and is left
      // to code that uses the binding.
      id = R.id.BICButton;
      Button BICButton = ViewBindings.findChildViewById(rootView, id);
      if (BICButton == null) {
        break missingId;
      }

      // Container views such as this LinearLayout are bound as fields like the input views, so a
      // caller can act on the container as one view.
      id = R.id.BICLayout;
      LinearLayout BICLayout = ViewBindings.findChildViewById(rootView, id);
      if (BICLayout == null) {
        break missingId;
      }

      id = R.id.CATOSRRating;
      RatingBar CATOSRRating = ViewBindings.findChildViewById(rootView, id);
      if (CATOSRRating == null) {
        break missingId;
      }

      id = R.id.CATOSRTextbox;
      EditText CATOSRTextbox = ViewBindings.findChildViewById(rootView, id);
      if (CATOSRTextbox == null) {
        break missingId;
      }

      id = R.id.CDRICheckbox;
      CheckBox CDRICheckbox = ViewBindings.findChildViewById(rootView, id);
      if (CDRICheckbox == null) {
        break missingId;
      }

      id = R.id.CDRITextbox;
      EditText CDRITextbox = ViewBindings.findChildViewById(rootView, id);
      if (CDRITextbox == null) {
        break missingId;
      }

      id = R.id.CRACheckbox;
      CheckBox CRACheckbox = ViewBindings.findChildViewById(rootView, id);
      if (CRACheckbox == null) {
        break missingId;
      }

      id = R.id.CRATextbox;
      EditText CRATextbox = ViewBindings.findChildViewById(rootView, id);
      if (CRATextbox == null) {
        break missingId;
      }

      id = R.id.CSPCheckbox;
      CheckBox CSPCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (CSPCheckbox == null) {
        break missingId;
      }

      id = R.id.CSPTextbox;
      EditText CSPTextbox = ViewBindings.findChildViewById(rootView, id);
      if (CSPTextbox == null) {
        break missingId;
      }

      id = R.id.EHPRating;
      RatingBar EHPRating = ViewBindings.findChildViewById(rootView, id);
      if (EHPRating == null) {
        break missingId;
      }

      id = R.id.EHPTextbox;
      EditText EHPTextbox = ViewBindings.findChildViewById(rootView, id);
      if (EHPTextbox == null) {
        break missingId;
      }

      id = R.id.FAAEWSRating;
      RatingBar FAAEWSRating = ViewBindings.findChildViewById(rootView, id);
      if (FAAEWSRating == null) {
        break missingId;
      }

      id = R.id.FAAEWSTextbox;
      EditText FAAEWSTextbox = ViewBindings.findChildViewById(rootView, id);
      if (FAAEWSTextbox == null) {
        break missingId;
      }

      id = R.id.FCRating;
      RatingBar FCRating = ViewBindings.findChildViewById(rootView, id);
      if (FCRating == null) {
        break missingId;
      }

      id = R.id.FCTextbox;
      EditText FCTextbox = ViewBindings.findChildViewById(rootView, id);
      if (FCTextbox == null) {
        break missingId;
      }

      id = R.id.FECRating;
      RatingBar FECRating = ViewBindings.findChildViewById(rootView, id);
      if (FECRating == null) {
        break missingId;
      }

      id = R.id.FECTextbox;
      EditText FECTextbox = ViewBindings.findChildViewById(rootView, id);
      if (FECTextbox == null) {
        break missingId;
      }

      id = R.id.FOARating;
      RatingBar FOARating = ViewBindings.findChildViewById(rootView, id);
      if (FOARating == null) {
        break missingId;
      }

      id = R.id.FOATextbox;
      EditText FOATextbox = ViewBindings.findChildViewById(rootView, id);
      if (FOATextbox == null) {
        break missingId;
      }

      id = R.id.FSCRating;
      RatingBar FSCRating = ViewBindings.findChildViewById(rootView, id);
      if (FSCRating == null) {
        break missingId;
      }

      id = R.id.FSCTextbox;
      EditText FSCTextbox = ViewBindings.findChildViewById(rootView, id);
      if (FSCTextbox == null) {
        break missingId;
      }

      id = R.id.FTAButton;
      Button FTAButton = ViewBindings.findChildViewById(rootView, id);
      if (FTAButton == null) {
        break missingId;
      }

      id = R.id.FTAIPRating;
      RatingBar FTAIPRating = ViewBindings.findChildViewById(rootView, id);
      if (FTAIPRating == null) {
        break missingId;
      }

      id = R.id.FTAIPTextbox;
      EditText FTAIPTextbox = ViewBindings.findChildViewById(rootView, id);
      if (FTAIPTextbox == null) {
        break missingId;
      }

      id = R.id.FTALayout;
      LinearLayout FTALayout = ViewBindings.findChildViewById(rootView, id);
      if (FTALayout == null) {
        break missingId;
      }

      id = R.id.GIPRating;
      RatingBar GIPRating = ViewBindings.findChildViewById(rootView, id);
      if (GIPRating == null) {
        break missingId;
      }

      id = R.id.GIPTextbox;
      EditText GIPTextbox = ViewBindings.findChildViewById(rootView, id);
      if (GIPTextbox == null) {
        break missingId;
      }

      id = R.id.HMSRating;
      RatingBar HMSRating = ViewBindings.findChildViewById(rootView, id);
      if (HMSRating == null) {
        break missingId;
      }

      id = R.id.HMSTextbox;
      EditText HMSTextbox = ViewBindings.findChildViewById(rootView, id);
      if (HMSTextbox == null) {
        break missingId;
      }

      id = R.id.ISOButton;
      Button ISOButton = ViewBindings.findChildViewById(rootView, id);
      if (ISOButton == null) {
        break missingId;
      }

      id = R.id.ISOLayout;
      LinearLayout ISOLayout = ViewBindings.findChildViewById(rootView, id);
      if (ISOLayout == null) {
        break missingId;
      }

      // The checkbox and text box ids here use different spellings, LOULP and LOUTLP. Each lookup
      // uses its own R.id constant, so the layout must declare exactly these two spellings.
      id = R.id.LOULPCheckbox;
      CheckBox LOULPCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (LOULPCheckbox == null) {
        break missingId;
      }

      // If this id is missing, the message names LOUTLPTextbox, not the checkbox looked up just
      // before it, because id was reassigned first.
      id = R.id.LOUTLPTextbox;
      EditText LOUTLPTextbox = ViewBindings.findChildViewById(rootView, id);
      if (LOUTLPTextbox == null) {
        break missingId;
      }

      id = R.id.LightRating;
      RatingBar LightRating = ViewBindings.findChildViewById(rootView, id);
      if (LightRating == null) {
        break missingId;
      }

      id = R.id.LightTextbox;
      EditText LightTextbox = ViewBindings.findChildViewById(rootView, id);
      if (LightTextbox == null) {
        break missingId;
      }

      id = R.id.MIIFCheckbox;
      CheckBox MIIFCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (MIIFCheckbox == null) {
        break missingId;
      }

      id = R.id.MIIFTextbox;
      EditText MIIFTextbox = ViewBindings.findChildViewById(rootView, id);
      if (MIIFTextbox == null) {
        break missingId;
      }

      id = R.id.MPWKCheckbox;
      CheckBox MPWKCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (MPWKCheckbox == null) {
        break missingId;
      }

      id = R.id.MPWKTextbox;
      EditText MPWKTextbox = ViewBindings.findChildViewById(rootView, id);
      if (MPWKTextbox == null) {
        break missingId;
      }

      id = R.id.PPPRating;
      RatingBar PPPRating = ViewBindings.findChildViewById(rootView, id);
      if (PPPRating == null) {
        break missingId;
      }

      id = R.id.PPPTextbox;
      EditText PPPTextbox = ViewBindings.findChildViewById(rootView, id);
      if (PPPTextbox == null) {
        break missingId;
      }

      id = R.id.PRSBECheckbox;
      CheckBox PRSBECheckbox = ViewBindings.findChildViewById(rootView, id);
      if (PRSBECheckbox == null) {
        break missingId;
      }

      id = R.id.PRSBETextbox;
      EditText PRSBETextbox = ViewBindings.findChildViewById(rootView, id);
      if (PRSBETextbox == null) {
        break missingId;
      }

      id = R.id.RCDCheckbox;
      CheckBox RCDCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (RCDCheckbox == null) {
        break missingId;
      }

      id = R.id.RCDTextbox;
      EditText RCDTextbox = ViewBindings.findChildViewById(rootView, id);
      if (RCDTextbox == null) {
        break missingId;
      }

      id = R.id.RPRating;
      RatingBar RPRating = ViewBindings.findChildViewById(rootView, id);
      if (RPRating == null) {
        break missingId;
      }

      id = R.id.RPTextbox;
      EditText RPTextbox = ViewBindings.findChildViewById(rootView, id);
      if (RPTextbox == null) {
        break missingId;
      }

      id = R.id.RSIRating;
      RatingBar RSIRating = ViewBindings.findChildViewById(rootView, id);
      if (RSIRating == null) {
        break missingId;
      }

      id = R.id.RSITextbox;
      EditText RSITextbox = ViewBindings.findChildViewById(rootView, id);
      if (RSITextbox == null) {
        break missingId;
      }

      id = R.id.SASIRating;
      RatingBar SASIRating = ViewBindings.findChildViewById(rootView, id);
      if (SASIRating == null) {
        break missingId;
      }

      id = R.id.SASITextbox;
      EditText SASITextbox = ViewBindings.findChildViewById(rootView, id);
      if (SASITextbox == null) {
        break missingId;
      }

      id = R.id.SBSLRating;
      RatingBar SBSLRating = ViewBindings.findChildViewById(rootView, id);
      if (SBSLRating == null) {
        break missingId;
      }

      id = R.id.SBSLTextbox;
      EditText SBSLTextbox = ViewBindings.findChildViewById(rootView, id);
      if (SBSLTextbox == null) {
        break missingId;
      }

      id = R.id.SCOPCheckbox;
      CheckBox SCOPCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (SCOPCheckbox == null) {
        break missingId;
      }

      id = R.id.SCOPTextbox;
      EditText SCOPTextbox = ViewBindings.findChildViewById(rootView, id);
      if (SCOPTextbox == null) {
        break missingId;
      }

      id = R.id.SHITCheckbox;
      CheckBox SHITCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (SHITCheckbox == null) {
        break missingId;
      }

      id = R.id.SHITTextbox;
      EditText SHITTextbox = ViewBindings.findChildViewById(rootView, id);
      if (SHITTextbox == null) {
        break missingId;
      }

      id = R.id.SPIIBRating;
      RatingBar SPIIBRating = ViewBindings.findChildViewById(rootView, id);
      if (SPIIBRating == null) {
        break missingId;
      }

      id = R.id.SPIIBTextbox;
      EditText SPIIBTextbox = ViewBindings.findChildViewById(rootView, id);
      if (SPIIBTextbox == null) {
        break missingId;
      }

      id = R.id.WCRating;
      RatingBar WCRating = ViewBindings.findChildViewById(rootView, id);
      if (WCRating == null) {
        break missingId;
      }

      id = R.id.WCTextbox;
      EditText WCTextbox = ViewBindings.findChildViewById(rootView, id);
      if (WCTextbox == null) {
        break missingId;
      }

      // Last lookup in the chain. Reaching the return below means all ids were found. A layout
      // missing only this button still fails here, after all earlier lookups succeeded.
      id = R.id.btnISOOk;
      Button btnISOOk = ViewBindings.findChildViewById(rootView, id);
      if (btnISOOk == null) {
        break missingId;
      }

      // The argument order must mirror the constructor parameters exactly. The cast is the point
      // where a root that is not a NestedScrollView fails.
      return new ContentIsoBinding((NestedScrollView) rootView, AWIARating, AWIATextbox,
          AnchRating, AnchTextbox, BCASRating, BCASTextbox, BICButton, BICLayout, CATOSRRating,
          CATOSRTextbox, CDRICheckbox, CDRITextbox, CRACheckbox, CRATextbox, CSPCheckbox,
          CSPTextbox, EHPRating, EHPTextbox, FAAEWSRating, FAAEWSTextbox, FCRating, FCTextbox,
          FECRating, FECTextbox, FOARating, FOATextbox, FSCRating, FSCTextbox, FTAButton,
          FTAIPRating, FTAIPTextbox, FTALayout, GIPRating, GIPTextbox, HMSRating, HMSTextbox,
          ISOButton, ISOLayout, LOULPCheckbox, LOUTLPTextbox, LightRating, LightTextbox,
          MIIFCheckbox, MIIFTextbox, MPWKCheckbox, MPWKTextbox, PPPRating, PPPTextbox,
          PRSBECheckbox, PRSBETextbox, RCDCheckbox, RCDTextbox, RPRating, RPTextbox, RSIRating,
          RSITextbox, SASIRating, SASITextbox, SBSLRating, SBSLTextbox, SCOPCheckbox, SCOPTextbox,
          SHITCheckbox, SHITTextbox, SPIIBRating, SPIIBTextbox, WCRating, WCTextbox, btnISOOk);
    }
    // Reached only through a break, with id left at the one that failed. getResourceName gives the
    // full package:type/entry form, so a missing WCTextbox shows up as a name ending in
    // id/WCTextbox.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so the @NonNull return of bind and inflate holds. A layout
    // that lacks a required view fails at binding time, not later when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
