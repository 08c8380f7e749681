/*
 * Puts one fixed inset around every RecyclerView item. The inset is read once from a dimension
 * resource as whole pixels.
 */
package com.sollaren.silhouettephotomaker.helper;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same space, a dimension resource, on every side of each item.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private final int offset;

    public ItemOffsetDecoration(Context context, int itemOffsetId) {
        offset = context.getResources().getDimensionPixelSize(itemOffsetId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Two neighbouring items therefore end up twice the offset apart.
        outRect.set(offset, offset, offset, offset);
    }
}
