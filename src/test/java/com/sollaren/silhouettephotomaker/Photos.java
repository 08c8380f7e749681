package com.sollaren.silhouettephotomaker;

import android.graphics.Bitmap;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test photos: a square of one colour with a smaller centred square of another. */
public class Photos {
    public static Bitmap bitmap(int size, int background, int subject) {
        Bitmap photo = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        photo.eraseColor(background);
        for (int x = size / 4; x < size * 3 / 4; x++) {
            for (int y = size / 4; y < size * 3 / 4; y++) {
                photo.setPixel(x, y, subject);
            }
        }
        return photo;
    }

    public static Uri file(int size, int background, int subject) throws IOException {
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap(size, background, subject).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
