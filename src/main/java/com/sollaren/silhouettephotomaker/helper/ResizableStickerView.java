/*
 * Picture sticker made of an ImageView that fills the sticker box and is placed and filled from a
 * ComponentInfo. Opacity applies to the image alone, so the border drawn by StickerView stays
 * opaque.
 */
package com.sollaren.silhouettephotomaker.helper;

import android.content.Context;
import android.widget.ImageView;

/**
 * A picture sticker whose opacity can be set.
 */
public class ResizableStickerView extends StickerView {
    private final ImageView image;

    public interface TouchEventListener extends StickerView.TouchEventListener {
    }

    public ResizableStickerView(Context context) {
        super(context);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setComponentInfo(ComponentInfo componentInfo) {
        place(componentInfo);
        image.setImageBitmap(componentInfo.getBITMAP());
    }

    /** Opacity 0..255 of the picture. */
    public void setAlphaProg(int progress) {
        // The value is passed on unchecked.
        image.setImageAlpha(progress);
    }
}
