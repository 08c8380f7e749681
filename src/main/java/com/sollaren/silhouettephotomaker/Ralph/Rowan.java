/*
 * Static bitmaps shared across screens; each write replaces the picture every reader sees.
 */
package com.sollaren.silhouettephotomaker.Ralph;

import android.graphics.Bitmap;

/**
 * The pictures the effects screen works on: the picked photo, its silhouette and the last saved
 * result.
 */
public class Rowan {
    public static Bitmap bitmap, BlurBitmapTemp, FinalBitmap;
}
