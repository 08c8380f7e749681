/*
 * Lists drawables n1 to n20 after the empty overlay, 21 thumbnails.
 */
package com.sollaren.silhouettephotomaker.Nathaniel.Omar;

import android.content.Context;

/**
 * Thumbnails of the natural overlays.
 */
public class Owain extends Osian {
    public Owain(Context context) {
        super(context, "n", 21);
    }
}
