/*
 * Draws the launcher's laid-out window into a bitmap and saves it, giving a picture of the first
 * screen rather than a check.
 */
package com.sollaren.silhouettephotomaker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sollaren.silhouettephotomaker.Abdullah.Albie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/** Starts the app at its launcher under Robolectric and writes its screen to target/albie.png. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        View screen = Robolectric.buildActivity(Albie.class).setup().get().getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this needs setup() to have laid the
        // window out.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream fails if target does
        // not exist.
        try (FileOutputStream out = new FileOutputStream("target/albie.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launcher screen written to target/albie.png");
    }
}
