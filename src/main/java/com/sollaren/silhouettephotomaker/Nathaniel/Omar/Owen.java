/*
 * Lists drawables sm1 to sm23 after the empty overlay, 24 thumbnails.
 */
package com.sollaren.silhouettephotomaker.Nathaniel.Omar;

import android.content.Context;

/**
 * Thumbnails of the texture overlays.
 */
public class Owen extends Osian {
    public Owen(Context context) {
        super(context, "sm", 24);
    }
}
