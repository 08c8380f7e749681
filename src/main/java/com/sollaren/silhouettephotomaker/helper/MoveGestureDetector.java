/*
 * Counts an event as a move by its action alone, with any number of pointers.
 */
package com.sollaren.silhouettephotomaker.helper;

import android.view.MotionEvent;

public class MoveGestureDetector {
    /** Whether the event moves a pointer. */
    public boolean onTouchEvent(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }
}
