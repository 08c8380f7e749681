/*
 * Builds test photos. bitmap() paints a second colour over the middle half of each side, and
 * file() saves the bitmap as PNG in the app cache and returns its file Uri, ready to pass to an
 * activity as intent data.
 */
package com.sollaren.silhouettephotomaker;

import android.graphics.Bitmap;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test photos: one colour with a centred rectangle of another, half as wide and high. */
public class Photos {
    public static Bitmap bitmap(int width, int height, int background, int subject) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(background);
        // The bounds use integer division: a width of 100 gives x from 25 to 74, which is fifty
        // columns.
        for (int x = width / 4; x < width * 3 / 4; x++) {
            for (int y = height / 4; y < height * 3 / 4; y++) {
                photo.setPixel(x, y, subject);
            }
        }
        return photo;
    }

    public static Uri file(Bitmap photo) throws IOException {
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps every pixel exact, so tests can compare colours exactly.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
