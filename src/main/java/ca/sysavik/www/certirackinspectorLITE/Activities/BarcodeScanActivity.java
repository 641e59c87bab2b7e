/*
 * Starts a barcode scan as soon as the screen opens and closes itself once the scanner reports
 * back, turning the scanned text into this activity's own result. Nothing is kept between the
 * launch in onCreate and the answer in onActivityResult.
 */
package ca.sysavik.www.certirackinspectorLITE.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * Hands the scan to the scanner library and returns its text under "inspectionData", or
 * RESULT_CANCELED when nothing was scanned.
 */
public class BarcodeScanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the activity is recreated, so a rotation does not launch a second scan on
        // top of the one already pending.
        if (savedInstanceState == null) {
            new IntentIntegrator(this).setBeepEnabled(false).initiateScan();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            Intent scanned = new Intent();
            scanned.putExtra("inspectionData", result.getContents());
            setResult(Activity.RESULT_OK, scanned);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }
}
