/*
 * Lets the user view and edit this device's registration record, then saves it and returns it to
 * the caller. onCreate fills the form from a DeviceInfo taken from the launching intent, or else
 * from the database, and generates a device id when the current one is five characters or shorter.
 * The button handlers share mItem: the status check updates its registration status, and
 * btnAddClick rebuilds a DeviceInfo from the form plus mItem's non-editable fields through
 * getString, stores it, starts or stops background sync and finishes with that string as the
 * result. Other buttons check for app updates, reload the comments library and request runtime
 * permissions.
 */
package ca.sysavik.www.certirackinspectorLITE.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ca.sysavik.www.certirackinspectorLITE.DataObjects.DeviceInfo;
import ca.sysavik.www.certirackinspectorLITE.Helpers.DatabaseHandler;
import ca.sysavik.www.certirackinspectorLITE.Helpers.NetworkHandler;
import ca.sysavik.www.certirackinspectorLITE.R;

import java.util.ArrayList;
import java.util.Calendar;

public class DeviceConfigActivity extends AppCompatActivity {
	/**
	 * Intent extra holding a serialized device record; when present it is written to the database
	 * before the form is filled.
	 */
	public static final String ARG_DEVICE_KEY = "DEVICE_DATA";

	/**
	 * These values serve both as request codes for requestPermissions and as the cases matched in
	 * onRequestPermissionsResult, so they must stay distinct.
	 */
	private static final int CAMERA_PERMISSION_CODE = 101;
	private static final int INTERNET_PERMISSION_CODE = 102;
	private static final int STORAGE_WRITE_PERMISSION_CODE = 103;
	private static final int STORAGE_READ_PERMISSION_CODE = 104;

	private Calendar calendar;
	private TextView dateView;
	/**
	 * Today's date from Calendar; month is zero-based (January is 0), which is why the create date
	 * adds 1 to it.
	 */
	private int year, month, day;

	/**
	 * Starts as a blank DeviceInfo in onCreate and supplies the create date, email status and
	 * registration status, which the form does not edit.
	 */
	private DeviceInfo mItem = null;
	private Context context = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_config);

		context = this;
		mItem = new DeviceInfo();
		DatabaseHandler db = new DatabaseHandler(this);
		// An intent extra takes priority over the stored record and overwrites it, and the
		// database is read only when the intent has no extras at all, so extras without this key
		// leave the blank DeviceInfo in place.
		if (getIntent().getExtras() != null) {
			if (getIntent().getExtras().containsKey(ARG_DEVICE_KEY) && getIntent().getExtras().getString(DeviceConfigActivity.ARG_DEVICE_KEY) != null) {
				mItem = new DeviceInfo(getIntent().getExtras().getString(DeviceConfigActivity.ARG_DEVICE_KEY));
				db.setDeviceInfo(mItem);
				Log.e("DeviceConfigActivity - Item", getIntent().getExtras().getString(DeviceConfigActivity.ARG_DEVICE_KEY));
			}
		} else {
			// See if we have this in database
			if (db.getDeviceInfoCount() >= 1) {
				mItem = db.getDeviceInfo();
			}
		}
		calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);

		// Ids of five characters or fewer are replaced. Example: with zero-based month 2, day 5
		// and a random draw of 42, the id is 'LT', then the four-digit year, then '67' (2*31+5),
		// then '42'.
		if (mItem.getDevice().length() <= 5) {
			mItem.setDevice("LT" + Integer.toString(year) + Integer.toString(month * 31 + day) + Integer.toString((int) (Math.random() * 1000)));
		}
		((TextView) findViewById(R.id.etADCDeviceId)).setText(mItem.getDevice());
		findViewById(R.id.etADCDeviceId).setEnabled(false);
		((TextView) findViewById(R.id.etADCCompany)).setText(mItem.getCompany());
		((TextView) findViewById(R.id.etADCFacility)).setText(mItem.getFacility());
		((TextView) findViewById(R.id.etADCEmail)).setText(mItem.getSyncEmail());
		// A null status is treated as unregistered, so the compareTo calls below never run on
		// null.
		if (mItem.getProStatus() == null) {
			mItem.setProStatus("U");
		}
		if (mItem.getProStatus().compareTo("U") == 0) {
			((Button) findViewById(R.id.btnADCVerify)).setText("Unregistered");
		} else if (mItem.getProStatus().compareTo("L") == 0) {
			((Button) findViewById(R.id.btnADCVerify)).setText("LITE");
		} else if (mItem.getProStatus().compareTo("P") == 0) {
			((Button) findViewById(R.id.btnADCVerify)).setText("PRO");
		}
		// Only status 'P' keeps btnGetComments visible.
		if (mItem.getProStatus().compareTo("P") != 0) {
			findViewById(R.id.btnGetComments).setVisibility(View.GONE);
		}

		// Only an empty string counts as unset. Example: month 2 and day 5 give a date ending in
		// '-3-5', with no zero padding.
		if ("".equals(mItem.getCreateDate()))
			mItem.setCreateDate(year + "-" + (month + 1) + "-" + day);

		((Switch) findViewById(R.id.bg_sync_status)).setChecked(mItem.allowBgSync());
	}

	/**
	 * Joins eight fields with '~' in this order: id, create date, company, facility, email, email
	 * status, registration status, and the sync switch as 'true' or 'false'. Text typed with a '~'
	 * adds extra separators. btnAddClick passes this string both to DeviceInfo(String) and back to
	 * the caller, so the order matters to both.
	 */
	private String getString() {
		String result = "";
		result += ((TextView) (findViewById(R.id.etADCDeviceId))).getText() + "~"
				+ mItem.getCreateDate() + "~"
				+ ((TextView) (findViewById(R.id.etADCCompany))).getText() + "~"
				+ ((TextView) (findViewById(R.id.etADCFacility))).getText() + "~"
				+ ((TextView) (findViewById(R.id.etADCEmail))).getText() + "~"
				+ mItem.getEmailStatus() + "~"
				+ mItem.getProStatus() + "~"
				+ ((Switch) (findViewById(R.id.bg_sync_status))).isChecked();

		return result;
	}

	public void btnAddClick(View view) {
		Log.e("DeviceInfo", getString());
		DatabaseHandler db = new DatabaseHandler(this);
		DeviceInfo di = new DeviceInfo(getString());
		db.setDeviceInfo(di);
		// The worker follows the saved switch on every save, so an unchecked switch calls
		// stopWorkerThread.
		if (di.allowBgSync()) {
			RNWInspectionHomeActivity.startWorkerThread(context);
		} else {
			RNWInspectionHomeActivity.stopWorkerThread(context);
		}
		Intent data = new Intent();
		data.putExtra("deviceData", getString());
		// deviceUpdate is false only when mItem is null.
		if (mItem == null) {
			data.putExtra("deviceUpdate", false);
		} else {
			data.putExtra("deviceUpdate", true);
		}
		setResult(RESULT_OK, data);
		finish();
	}

	public void btnCancelClick(View v) {
		setResult(RESULT_CANCELED);
		finish();
	}

	public void btnDeviceStatusClick(View v) {
		NetworkHandler nh = new NetworkHandler(this);
		// Only 'U', 'L' and 'P' change mItem; any other reply leaves the status unchanged and
		// shows ERROR. The new status reaches the database only when btnAddClick saves, through
		// getString.
		String result = nh.checkDeviceAuthorization(((TextView) (findViewById(R.id.etADCDeviceId))).getText().toString());
		if (result.compareTo("U") == 0) {
			((Button) findViewById(R.id.btnADCVerify)).setText("Unregistered");
			mItem.setProStatus("U");
		} else if (result.compareTo("L") == 0) {
			((Button) findViewById(R.id.btnADCVerify)).setText("LITE");
			mItem.setProStatus("L");
		} else if (result.compareTo("P") == 0) {
			((Button) findViewById(R.id.btnADCVerify)).setText("PRO");
			mItem.setProStatus("P");
		} else {
			((Button) findViewById(R.id.btnADCVerify)).setText("ERROR");
		}
	}

	public void btnUpdatesClick(View v) {
		NetworkHandler nh = new NetworkHandler(this);
		boolean result = nh.checkUpdates(getResources().getString(R.string.app_version));
		if (result) {

			// Create a new Dialog
			new AlertDialog.Builder(this)
					.setTitle("Download update?")
					.setMessage("Update found, would you like to download it?")
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// Loads a browser with the download URL
							String url = context.getResources().getString(R.string.report_server_apk_url);

							if (!url.startsWith("http://") && !url.startsWith("https://"))
								url = "http://" + url;
							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							startActivity(browserIntent);
						}
					})
					.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// Cancel button, does nothing.
						}
					})
					.show();
		} else {
			Toast toast = Toast.makeText(context, "No updates found", Toast.LENGTH_SHORT);
			// Toast.getView() returns null for text toasts on newer Android versions, so the
			// message is centred only when a view exists.
			TextView message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
			if (message != null) message.setGravity(Gravity.CENTER);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	public void btnUpdateComments(View v) {
		DatabaseHandler db = new DatabaseHandler(this);
		NetworkHandler nh = new NetworkHandler(this);
		ArrayList<String> result = nh.getCommentsFromServer();
		// The old library is cleared only when the server returns at least one row, so an empty
		// reply keeps the existing comments.
		if (result.size() > 0) {
			db.emptyComments();
			// Loop through results and add to comments table
			for (int i = 0; i < result.size(); i++) {
				// The -1 limit keeps trailing empty fields, so a row ending in '~' still yields
				// all its parts. Each row needs integers in fields 0, 3 and 4, or parseInt throws.
				String[] comment_data = result.get(i).split("~", -1);
				db.addComment(Integer.parseInt(comment_data[0]), comment_data[1], comment_data[2], Integer.parseInt(comment_data[3]), Integer.parseInt(comment_data[4]));
			}
			Toast.makeText(this, "Comments library has been successfully updated.", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this, "Comments library could not be updated.", Toast.LENGTH_LONG).show();
		}
	}

	public void btnCheckPermissions(View v) {
		ArrayList<Integer> perms = new ArrayList<>();
		perms.add(CAMERA_PERMISSION_CODE);
		perms.add(INTERNET_PERMISSION_CODE);
		perms.add(STORAGE_WRITE_PERMISSION_CODE);
		perms.add(STORAGE_READ_PERMISSION_CODE);

		// Each permission is requested in its own call under its own code, and permissions already
		// granted only show a toast.
		for (int i = 0; i < perms.size(); i++) {
			String permission = "";
			if (perms.get(i) == CAMERA_PERMISSION_CODE) {
				permission = android.Manifest.permission.CAMERA;
			} else if (perms.get(i) == INTERNET_PERMISSION_CODE) {
				permission = android.Manifest.permission.INTERNET;
			} else if (perms.get(i) == STORAGE_WRITE_PERMISSION_CODE) {
				permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
			} else if (perms.get(i) == STORAGE_READ_PERMISSION_CODE) {
				permission = android.Manifest.permission.READ_EXTERNAL_STORAGE;
			}

			// INTERNET is a normal permission granted at install time, so it normally takes the
			// toast branch.
			if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
				ActivityCompat.requestPermissions(this, new String[]{permission}, perms.get(i));
			} else {
				Toast.makeText(this, permission + " permission was previously granted", Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void btnSelfTest(View v) {
		Intent intent = new Intent(context, SelfTestActivity.class);
		startActivity(intent);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// A request made while another is still open comes back cancelled, with no results.
		if (grantResults.length == 0) return;
		switch (requestCode)
		{
			case CAMERA_PERMISSION_CODE:
				// Each answered request carries one permission, so index 0 is its result. The
				// read-storage code falls to default and shows no message.
				if (grantResults[0] != PackageManager.PERMISSION_GRANTED)
				{
					Toast.makeText(context, "Cannot run application because camera permissions have not been granted", Toast.LENGTH_LONG).show();
				}
				break;
			case INTERNET_PERMISSION_CODE:
				if (grantResults[0] != PackageManager.PERMISSION_GRANTED)
				{
					Toast.makeText(context, "Cannot run application because internet service permissions have not been granted", Toast.LENGTH_LONG).show();
				}
				break;
			case STORAGE_WRITE_PERMISSION_CODE:
				if (grantResults[0] != PackageManager.PERMISSION_GRANTED)
				{
					Toast.makeText(context, "Cannot run application because external storage (SD Card) permissions have not been granted", Toast.LENGTH_LONG).show();
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
