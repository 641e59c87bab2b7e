/*
 * Binds the device configuration layout to typed fields: one Switch, seven Buttons, four EditTexts
 * and four TextViews under a RelativeLayout root. inflate builds the view tree and passes it to
 * bind. bind resolves each field by ID and creates the binding through the private constructor, so
 * every instance comes from bind.
 */
package ca.sysavik.www.certirackinspectorLITE.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.sysavik.www.certirackinspectorLITE.R;

/**
 * A ViewBinding creates a class which provides access to all of the child views
 * (by specific type) with the ID specified in the layout file. While referencing
 * views through this binding is not as convenient as using
 * {@code findViewById}, it is a lot safer.
 * <p>
 * For best practices with ViewBinding, see the
 * <a href="https://developer.android.com/topic/libraries/data-binding/#binding_views">guide to
 * view binding</a> in the Android Developer Documentation.
 */
public final class ActivityDeviceConfigBinding implements ViewBinding {
  /**
   * The root returned by getRoot. bind casts the view it is given to RelativeLayout, so a layout
   * with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the ID bg_sync_status: the field name is that ID in camel case, while the other
   * fields keep their ID names unchanged.
   */
  @NonNull
  public final Switch bgSyncStatus;

  /**
   * Like every field here, the seven Button fields are final and non-null once bind has succeeded,
   * so callers can use them without null checks.
   */
  @NonNull
  public final Button btnADCAdd;

  @NonNull
  public final Button btnADCCancel;

  @NonNull
  public final Button btnADCVerify;

  @NonNull
  public final Button btnCheckPermissions;

  @NonNull
  public final Button btnCheckUpdates;

  @NonNull
  public final Button btnGetComments;

  @NonNull
  public final Button btnSelfTest;

  /**
   * Each field's declared type has to match the view type in the layout; findChildViewById returns
   * the view as the requested type, so a mismatch shows up as a ClassCastException in bind.
   */
  @NonNull
  public final EditText etADCCompany;

  @NonNull
  public final EditText etADCDeviceId;

  @NonNull
  public final EditText etADCEmail;

  @NonNull
  public final EditText etADCFacility;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView9;

  /**
   * Called only from bind, after every lookup has returned a view, so no argument is null.
   */
  private ActivityDeviceConfigBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch bgSyncStatus, @NonNull Button btnADCAdd, @NonNull Button btnADCCancel,
      @NonNull Button btnADCVerify, @NonNull Button btnCheckPermissions,
      @NonNull Button btnCheckUpdates, @NonNull Button btnGetComments, @NonNull Button btnSelfTest,
      @NonNull EditText etADCCompany, @NonNull EditText etADCDeviceId, @NonNull EditText etADCEmail,
      @NonNull EditText etADCFacility, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.bgSyncStatus = bgSyncStatus;
    this.btnADCAdd = btnADCAdd;
    this.btnADCCancel = btnADCCancel;
    this.btnADCVerify = btnADCVerify;
    this.btnCheckPermissions = btnCheckPermissions;
    this.btnCheckUpdates = btnCheckUpdates;
    this.btnGetComments = btnGetComments;
    this.btnSelfTest = btnSelfTest;
    this.etADCCompany = etADCCompany;
    this.etADCDeviceId = etADCDeviceId;
    this.etADCEmail = etADCEmail;
    this.etADCFacility = etADCFacility;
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

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityDeviceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true, the root is added afterwards
    // with addView, so bind always gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_device_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in field order and stops at the first one that is missing. The labeled
   * block gives every failure one shared exit, where id still holds the ID that failed.
   */
  @NonNull
  public static ActivityDeviceConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bg_sync_status;
      Switch bgSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (bgSyncStatus == null) {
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

      id = R.id.btnADCVerify;
      Button btnADCVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnADCVerify == null) {
        break missingId;
      }

      id = R.id.btnCheckPermissions;
      Button btnCheckPermissions = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckPermissions == null) {
        break missingId;
      }

      id = R.id.btnCheckUpdates;
      Button btnCheckUpdates = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckUpdates == null) {
        break missingId;
      }

      id = R.id.btnGetComments;
      Button btnGetComments = ViewBindings.findChildViewById(rootView, id);
      if (btnGetComments == null) {
        break missingId;
      }

      id = R.id.btnSelfTest;
      Button btnSelfTest = ViewBindings.findChildViewById(rootView, id);
      if (btnSelfTest == null) {
        break missingId;
      }

      id = R.id.etADCCompany;
      EditText etADCCompany = ViewBindings.findChildViewById(rootView, id);
      if (etADCCompany == null) {
        break missingId;
      }

      id = R.id.etADCDeviceId;
      EditText etADCDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (etADCDeviceId == null) {
        break missingId;
      }

      id = R.id.etADCEmail;
      EditText etADCEmail = ViewBindings.findChildViewById(rootView, id);
      if (etADCEmail == null) {
        break missingId;
      }

      id = R.id.etADCFacility;
      EditText etADCFacility = ViewBindings.findChildViewById(rootView, id);
      if (etADCFacility == null) {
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

      // textView9 is checked after textView13 because the lookups run in text order of the ID
      // names.
      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root cast here is not checked first.
      return new ActivityDeviceConfigBinding((RelativeLayout) rootView, bgSyncStatus, btnADCAdd,
          btnADCCancel, btnADCVerify, btnCheckPermissions, btnCheckUpdates, btnGetComments,
          btnSelfTest, etADCCompany, etADCDeviceId, etADCEmail, etADCFacility, textView11,
          textView12, textView13, textView9);
    }
    // getResourceName turns the failing numeric ID into its resource name, so a missing
    // btnSelfTest, for example, is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any of these views therefore fails with a NullPointerException when bind
    // runs, not later when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
