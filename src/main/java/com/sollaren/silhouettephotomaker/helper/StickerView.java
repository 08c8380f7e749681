/*
 * Base view for stickers: a RelativeLayout that subclasses fill with a full-size child, sized and
 * positioned from a ComponentInfo through place. While editing is on, a white 2dp border is drawn
 * over the children. Dragging moves the view by the finger's raw screen delta. Of the listener
 * interface, this class itself calls only onTouchDown and onTouchUp, and only when a listener is
 * set.
 */
package com.sollaren.silhouettephotomaker.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A sticker on the editing area: placed by a ComponentInfo, framed by a border while edited, and
 * moved by dragging. It tells its listener when a touch starts and ends.
 */
public class StickerView extends RelativeLayout {
    private final Paint borderPaint = new Paint();
    private boolean borderVisible;
    private TouchEventListener touchEventListener;
    /**
     * Raw screen position of the previous touch event, so each move adds only the distance since
     * that event.
     */
    private float lastX, lastY;

    public interface TouchEventListener {
        void onDelete();

        void onEdit(View view, String state);

        void onTouchDown(View view);

        void onTouchUp(View view);

        void onDoubleTap();
    }

    public StickerView(Context context) {
        super(context);
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(ImageUtils.dpToPx(context, 2));
    }

    public void setInEdit(boolean inEdit) {
        setBorderVisibility(inEdit);
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    public boolean isBorderVisible() {
        return borderVisible;
    }

    public void setOnTouchCallbackListener(TouchEventListener touchEventListener) {
        this.touchEventListener = touchEventListener;
    }

    protected void place(ComponentInfo componentInfo) {
        // New RelativeLayout params are set on every call, so the size is replaced rather than
        // merged. Position and rotation follow; rotation turns about the view's pivot, which by
        // default is its centre.
        setLayoutParams(new RelativeLayout.LayoutParams(componentInfo.getWIDTH(), componentInfo.getHEIGHT()));
        setX(componentInfo.getPOS_X());
        setY(componentInfo.getPOS_Y());
        setRotation(componentInfo.getROTATION());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (borderVisible) {
            // Insetting by half the stroke keeps the whole line inside the view. With a 6px stroke
            // the rectangle runs from 3 to width - 3.
            float half = borderPaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                if (touchEventListener != null) {
                    touchEventListener.onTouchDown(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are used because the event's own coordinates are relative to
                // this view, which moves on every step. Example: a finger going from raw x 100 to
                // 130 shifts the view 30px right.
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (touchEventListener != null) {
                    touchEventListener.onTouchUp(this);
                }
                break;
        }
        // Consuming every event, ACTION_DOWN included, is what makes the later MOVE and UP events
        // arrive here.
        return true;
    }
}
