/*
 * Text sticker made of a centred TextView that fills the sticker box. Uniform auto-sizing scales
 * the text to the size that place sets from the TextInfo. setTextInfo first places the box, then
 * copies the text, colour, opacity, shadow and background.
 */
package com.sollaren.silhouettephotomaker.helper;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * A text sticker whose text size is fitted to its box.
 */
public class AutofitTextRel extends StickerView {
    private final TextView text;

    public interface TouchEventListener extends StickerView.TouchEventListener {
    }

    public AutofitTextRel(Context context) {
        super(context);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(text, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTextInfo(TextInfo textInfo) {
        place(textInfo);
        text.setText(textInfo.getTEXT());
        text.setTextColor(textInfo.getTEXT_COLOR());
        // TEXT_ALPHA is a percentage, so 50 becomes a view alpha of 0.5.
        text.setAlpha(textInfo.getTEXT_ALPHA() / 100f);
        text.setShadowLayer(textInfo.getSHADOW_PROG(), 0, 0, textInfo.getSHADOW_COLOR());
        int background = textInfo.getBG_COLOR();
        // The colour's own alpha is scaled by BG_ALPHA. Example: alpha 255 with BG_ALPHA 128 gives
        // 128, and alpha 128 with 128 gives 16384 / 255 = 64.
        text.setBackgroundColor(Color.argb(Color.alpha(background) * textInfo.getBG_ALPHA() / 255,
                Color.red(background), Color.green(background), Color.blue(background)));
    }
}
