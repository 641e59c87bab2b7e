/*
 * Encodes the job string passed in into a square QR bit matrix, copies it pixel by pixel into a
 * bitmap and adds an image view showing it to the layout root. If encoding fails, the error is
 * logged and the image view is still added, with no picture.
 */
package ca.sysavik.www.certirackinspectorLITE.Activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import ca.sysavik.www.certirackinspectorLITE.databinding.ActivityGenerateBarcodeBinding;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Shows the job string passed under "inspection" as a QR code, so another device can scan the job
 * in.
 */
public class GenerateBarcodeActivity extends AppCompatActivity {

    /**
     * Side in pixels of both the matrix and the bitmap; they must match, as each bitmap pixel
     * reads the matrix cell at the same x and y.
     */
    private static final int SIZE = 512;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityGenerateBarcodeBinding binding = ActivityGenerateBarcodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImageView image = new ImageView(this);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(getIntent().getStringExtra("inspection"), BarcodeFormat.QR_CODE, SIZE, SIZE);
            Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < SIZE; x++) {
                for (int y = 0; y < SIZE; y++) {
                    // Set cells become black and the rest white, giving 512 × 512 = 262,144
                    // setPixel calls.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            image.setImageBitmap(bitmap);
        } catch (WriterException e) {
            Log.e("GenerateBarcode", e.toString());
        }
        // The image scales to fit the screen (fitCenter), so the whole code shows.
        binding.getRoot().addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
