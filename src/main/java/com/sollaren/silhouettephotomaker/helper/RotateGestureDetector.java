/*
 * Counts any move with exactly two pointers as a rotation; three or more pointers do not count.
 */
package com.sollaren.silhouettephotomaker.helper;

import android.view.MotionEvent;

public class RotateGestureDetector {
    /** Whether the event moves two pointers, which a rotation takes. */
    public boolean onTouchEvent(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 2;
    }
}
