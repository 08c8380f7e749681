/*
 * Static editor constants: the six background drawables and the save folder on external storage,
 * plus a dp converter that delegates to ImageUtils.
 */
package com.sollaren.silhouettephotomaker.helper;

import android.content.Context;
import android.os.Environment;

import com.sollaren.silhouettephotomaker.R;

import java.io.File;

public class mp4u {
    /** The editor's backgrounds. */
    public static int[] bgList = new int[]{R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4,
            R.drawable.b5, R.drawable.b6};
    /** Where the editor saves, the same folder the effects screen saves to. */
    public static File newDir = new File(Environment.getExternalStorageDirectory(), "Silhouette Maker");

    public static int dpToPx(Context context, int dp) {
        return ImageUtils.dpToPx(context, dp);
    }
}
