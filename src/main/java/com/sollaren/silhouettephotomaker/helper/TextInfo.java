/*
 * Extends ComponentInfo with a text sticker's content and styling. AutofitTextRel reads the text,
 * colours, opacities and shadow radius in the units given on each getter. No range is checked, so
 * a TEXT_ALPHA above 100 or a BG_ALPHA above 255 is passed on as it is.
 */
package com.sollaren.silhouettephotomaker.helper;

/**
 * What a text sticker shows: its text and colours, besides the place, size and rotation it shares
 * with any sticker.
 */
public class TextInfo extends ComponentInfo {
    private String TEXT, FONT_NAME, BG_DRAWABLE;
    /**
     * Colours are packed ARGB ints as android.graphics.Color uses them; BG_COLOR's own alpha is
     * scaled again by BG_ALPHA when shown.
     */
    private int TEXT_COLOR, TEXT_ALPHA, SHADOW_COLOR, SHADOW_PROG, BG_COLOR, BG_ALPHA;

    public String getTEXT() {
        return TEXT;
    }

    /**
     * A null TEXT shows as empty in the TextView.
     */
    public void setTEXT(String TEXT) {
        this.TEXT = TEXT;
    }

    public void setFONT_NAME(String FONT_NAME) {
        this.FONT_NAME = FONT_NAME;
    }

    public int getTEXT_COLOR() {
        return TEXT_COLOR;
    }

    public void setTEXT_COLOR(int TEXT_COLOR) {
        this.TEXT_COLOR = TEXT_COLOR;
    }

    /** Opacity of the text in percent. */
    public int getTEXT_ALPHA() {
        return TEXT_ALPHA;
    }

    public void setTEXT_ALPHA(int TEXT_ALPHA) {
        this.TEXT_ALPHA = TEXT_ALPHA;
    }

    public int getSHADOW_COLOR() {
        return SHADOW_COLOR;
    }

    public void setSHADOW_COLOR(int SHADOW_COLOR) {
        this.SHADOW_COLOR = SHADOW_COLOR;
    }

    /** Radius of the shadow in pixels; 0 draws none. */
    public int getSHADOW_PROG() {
        return SHADOW_PROG;
    }

    public void setSHADOW_PROG(int SHADOW_PROG) {
        this.SHADOW_PROG = SHADOW_PROG;
    }

    public int getBG_COLOR() {
        return BG_COLOR;
    }

    public void setBG_COLOR(int BG_COLOR) {
        this.BG_COLOR = BG_COLOR;
    }

    public void setBG_DRAWABLE(String BG_DRAWABLE) {
        this.BG_DRAWABLE = BG_DRAWABLE;
    }

    /** Opacity 0..255 applied to the background colour. */
    public int getBG_ALPHA() {
        return BG_ALPHA;
    }

    public void setBG_ALPHA(int BG_ALPHA) {
        this.BG_ALPHA = BG_ALPHA;
    }
}
