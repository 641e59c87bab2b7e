/*
 * Gives typed access to the content_inspection_details layout: a RelativeLayout root holding a
 * LinearLayout, eight Buttons, four EditTexts, a Spinner and five TextViews. The inflate overloads
 * inflate the layout, attach it to a parent if asked, and pass the root to bind. bind resolves the
 * nineteen child views by id in a fixed order and throws on the first one missing, naming it.
 * contentInspectionDetails is not looked up but is the root itself, so it and getRoot return the
 * same object. Code that fills or reads the inspection form works through the public fields once
 * binding has succeeded.
 */
package ca.sysavik.www.certirackinspectorLITE.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.sysavik.www.certirackinspectorLITE.R;

/**
 * The private constructor takes the root first and then each view in field order. Adding a view
 * means adding a field, a constructor parameter, an assignment, a lookup in bind, and an argument
 * in the final constructor call.
 */
public final class ContentInspectionDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LLHButtons;

  @NonNull
  public final Button btnADCAdd;

  @NonNull
  public final Button btnADCCancel;

  @NonNull
  public final Button btnCommentsLibrary;

  @NonNull
  public final Button btnOpenISO;

  @NonNull
  public final Button btnRemoveJob;

  @NonNull
  public final Button btnSendRawImages;

  @NonNull
  public final Button btnSendThisJob;

  @NonNull
  public final Button btnShareJob;

  /**
   * The same object as rootView. It comes from a cast in bind, not from a child lookup, so it is
   * present whenever binding succeeds.
   */
  @NonNull
  public final RelativeLayout contentInspectionDetails;

  @NonNull
  public final EditText etADCCompany;

  @NonNull
  public final EditText etADCFacility;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final EditText etJobnum;

  @NonNull
  public final TextView labelInspType;

  @NonNull
  public final Spinner spInspectionType;

  /**
   * textView11 to textView13 and textView9 are named after their ids; the code shows only that
   * each must exist as a TextView.
   */
  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView9;

  private ContentInspectionDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LLHButtons, @NonNull Button btnADCAdd, @NonNull Button btnADCCancel,
      @NonNull Button btnCommentsLibrary, @NonNull Button btnOpenISO, @NonNull Button btnRemoveJob,
      @NonNull Button btnSendRawImages, @NonNull Button btnSendThisJob, @NonNull Button btnShareJob,
      @NonNull RelativeLayout contentInspectionDetails, @NonNull EditText etADCCompany,
      @NonNull EditText etADCFacility, @NonNull EditText etDate, @NonNull EditText etJobnum,
      @NonNull TextView labelInspType, @NonNull Spinner spInspectionType,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.LLHButtons = LLHButtons;
    this.btnADCAdd = btnADCAdd;
    this.btnADCCancel = btnADCCancel;
    this.btnCommentsLibrary = btnCommentsLibrary;
    this.btnOpenISO = btnOpenISO;
    this.btnRemoveJob = btnRemoveJob;
    this.btnSendRawImages = btnSendRawImages;
    this.btnSendThisJob = btnSendThisJob;
    this.btnShareJob = btnShareJob;
    this.contentInspectionDetails = contentInspectionDetails;
    this.etADCCompany = etADCCompany;
    this.etADCFacility = etADCFacility;
    this.etDate = etDate;
    this.etJobnum = etJobnum;
    this.labelInspType = labelInspType;
    this.spInspectionType = spInspectionType;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentInspectionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentInspectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching happens below. The inflater
    // then returns the layout root, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.content_inspection_details, parent, false);
    // parent must be non-null when this flag is true; addView places the root after the parent's
    // existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentInspectionDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    missingId: {
      // LLHButtons is checked first, so when several views are absent the error names this one and
      // the later lookups never run.
      id = R.id.LLHButtons;
      LinearLayout LLHButtons = ViewBindings.findChildViewById(rootView, id);
      if (LLHButtons == null) {
        break missingId;
      }

      id = R.id.btnADCAdd;
      Button btnADCAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnADCAdd == null) {
        break missingId;
      }

      id = R.id.btnADCCancel;
      Button btnADCCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnADCCancel == null) {
        break missingId;
      }

      id = R.id.btnCommentsLibrary;
      Button btnCommentsLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentsLibrary == null) {
        break missingId;
      }

      id = R.id.btnOpenISO;
      Button btnOpenISO = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenISO == null) {
        break missingId;
      }

      id = R.id.btnRemoveJob;
      Button btnRemoveJob = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveJob == null) {
        break missingId;
      }

      id = R.id.btnSendRawImages;
      Button btnSendRawImages = ViewBindings.findChildViewById(rootView, id);
      if (btnSendRawImages == null) {
        break missingId;
      }

      id = R.id.btnSendThisJob;
      Button btnSendThisJob = ViewBindings.findChildViewById(rootView, id);
      if (btnSendThisJob == null) {
        break missingId;
      }

      id = R.id.btnShareJob;
      Button btnShareJob = ViewBindings.findChildViewById(rootView, id);
      if (btnShareJob == null) {
        break missingId;
      }

      // A cast rather than a lookup, so no id is checked for this field. A root that is not a
      // RelativeLayout throws ClassCastException here, before the EditText lookups run.
      RelativeLayout contentInspectionDetails = (RelativeLayout) rootView;

      id = R.id.etADCCompany;
      EditText etADCCompany = ViewBindings.findChildViewById(rootView, id);
      if (etADCCompany == null) {
        break missingId;
      }

      id = R.id.etADCFacility;
      EditText etADCFacility = ViewBindings.findChildViewById(rootView, id);
      if (etADCFacility == null) {
        break missingId;
      }

      id = R.id.etDate;
      EditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.etJobnum;
      EditText etJobnum = ViewBindings.findChildViewById(rootView, id);
      if (etJobnum == null) {
        break missingId;
      }

      id = R.id.labelInspType;
      TextView labelInspType = ViewBindings.findChildViewById(rootView, id);
      if (labelInspType == null) {
        break missingId;
      }

      id = R.id.spInspectionType;
      // The generic lookup is cast to Spinner at this assignment. A view with this id but of
      // another type throws ClassCastException here and is not reported through the missing-view
      // path.
      Spinner spInspectionType = ViewBindings.findChildViewById(rootView, id);
      if (spInspectionType == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as contentInspectionDetails, so both
      // fields refer to one view.
      return new ContentInspectionDetailsBinding((RelativeLayout) rootView, LLHButtons, btnADCAdd,
          btnADCCancel, btnCommentsLibrary, btnOpenISO, btnRemoveJob, btnSendRawImages,
          btnSendThisJob, btnShareJob, contentInspectionDetails, etADCCompany, etADCFacility, etDate,
          etJobnum, labelInspType, spInspectionType, textView11, textView12, textView13, textView9);
    }
    // getResourceName turns the numeric id into its package:type/entry form. A missing etDate, for
    // example, is reported by that full name and not by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
