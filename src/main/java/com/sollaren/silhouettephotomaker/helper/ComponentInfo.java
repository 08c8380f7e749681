/*
 * Plain holder of a sticker's layout data. StickerView.place reads the position, size and
 * rotation, and ResizableStickerView shows BITMAP. Positions are in pixels as given to setX and
 * setY, and rotation is in degrees as for View.setRotation. Nothing is validated, and every field
 * starts at zero or null.
 */
package com.sollaren.silhouettephotomaker.helper;

import android.graphics.Bitmap;

/**
 * What a sticker shows and where: its place, size and rotation on the editing area.
 */
public class ComponentInfo {
    private float POS_X, POS_Y, ROTATION;
    /**
     * WIDTH and HEIGHT become layout params as they are. 0 gives an empty box, and -1 or -2 is
     * read as MATCH_PARENT or WRAP_CONTENT.
     */
    private int WIDTH, HEIGHT, RES_ID;
    private Bitmap BITMAP;
    private String COLORTYPE, TYPE;

    public float getPOS_X() {
        return POS_X;
    }

    public void setPOS_X(float POS_X) {
        this.POS_X = POS_X;
    }

    public float getPOS_Y() {
        return POS_Y;
    }

    public void setPOS_Y(float POS_Y) {
        this.POS_Y = POS_Y;
    }

    public int getWIDTH() {
        return WIDTH;
    }

    public void setWIDTH(int WIDTH) {
        this.WIDTH = WIDTH;
    }

    public int getHEIGHT() {
        return HEIGHT;
    }

    public void setHEIGHT(int HEIGHT) {
        this.HEIGHT = HEIGHT;
    }

    public float getROTATION() {
        return ROTATION;
    }

    public void setROTATION(float ROTATION) {
        this.ROTATION = ROTATION;
    }

    public void setRES_ID(int RES_ID) {
        this.RES_ID = RES_ID;
    }

    public Bitmap getBITMAP() {
        return BITMAP;
    }

    public void setBITMAP(Bitmap BITMAP) {
        this.BITMAP = BITMAP;
    }

    public void setCOLORTYPE(String COLORTYPE) {
        this.COLORTYPE = COLORTYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }
}
