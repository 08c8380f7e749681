/*
 * Runs without a layout. It decodes the intent's photo at screen size, clears the pixels near the
 * top-left corner colour, stores the result in the static highResolutionOutput, starts
 * Editactivity and finishes. The editor starts even when decoding failed, and then
 * highResolutionOutput is null.
 */
package com.sollaren.silhouettephotomaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.sollaren.silhouettephotomaker.Abdullah.Albie;

/**
 * Cuts the photo given as the intent's data out of its background, into highResolutionOutput, and
 * opens the editor with it.
 */
public class BGRemoverActivity extends Activity {
    public static Bitmap highResolutionOutput;
    /** Largest sum of channel differences from the corner colour still taken as background. */
    static final int TOLERANCE = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap photo = Albie.decodePhoto(this, getIntent().getData());
        highResolutionOutput = photo == null ? null : removeBackground(photo);
        startActivity(new Intent(this, Editactivity.class));
        finish();
    }

    /**
     * Makes transparent every pixel close to the colour of the photo's top-left corner.
     */
    static Bitmap removeBackground(Bitmap photo) {
        int width = photo.getWidth(), height = photo.getHeight();
        // All pixels are read into one row-major array, so every pixel is compared with the same
        // corner sample.
        int[] pixels = new int[width * height];
        photo.getPixels(pixels, 0, width, 0, 0, width, height);
        int corner = pixels[0];
        for (int i = 0; i < pixels.length; i++) {
            // Example: corner (250,250,250) and pixel (230,240,245) give 20 + 10 + 5 = 35. That is
            // within 60, so the pixel becomes transparent. Alpha is not compared.
            int distance = Math.abs(Color.red(pixels[i]) - Color.red(corner))
                    + Math.abs(Color.green(pixels[i]) - Color.green(corner))
                    + Math.abs(Color.blue(pixels[i]) - Color.blue(corner));
            if (distance <= TOLERANCE) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
