/*
 * List adapter for overlay thumbnails. The blend list uses it directly, and subclasses supply
 * another drawable prefix and count. Resource ids are looked up by name once, at construction.
 * getView recycles ImageViews, sizes each to 64dp with 4dp padding, and fills the background of
 * the selected position only. setSelectFilter moves that selection and refreshes the list, so
 * exactly one position is highlighted.
 */
package com.sollaren.silhouettephotomaker.Nathaniel.Omar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sollaren.silhouettephotomaker.R;
import com.sollaren.silhouettephotomaker.helper.ImageUtils;

/**
 * Thumbnails of the blend overlays, the selected one shown on a highlight. Index 0 is the empty
 * overlay; the others are the drawables prefix1 .. prefix(count-1), as in Patrick's arrays.
 */
public class Osian extends BaseAdapter {
    private final Context context;
    private final int[] thumbs;
    /**
     * Highlighted position; it starts at 0.
     */
    private int selectFilter = 0;

    public Osian(Context context) {
        this(context, "img", 16);
    }

    /**
     * Example: prefix "sm" with count 24 gives sm1 to sm23 at positions 1 to 23. A name with no
     * matching drawable resolves to id 0.
     */
    Osian(Context context, String prefix, int count) {
        this.context = context;
        thumbs = new int[count];
        thumbs[0] = R.drawable.ic_full_transperent;
        for (int i = 1; i < count; i++) {
            thumbs[i] = context.getResources().getIdentifier(prefix + i, "drawable", context.getPackageName());
        }
    }

    public int getSelectFilter() {
        return selectFilter;
    }

    public void setSelectFilter(int selectFilter) {
        this.selectFilter = selectFilter;
        // Redraws the list so the old position loses its highlight and the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return thumbs.length;
    }

    @Override
    public Object getItem(int position) {
        return thumbs[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is an ImageView; otherwise a fresh one is built.
        ImageView thumb = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        int size = ImageUtils.dpToPx(context, 64), padding = ImageUtils.dpToPx(context, 4);
        thumb.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        thumb.setPadding(padding, padding, padding, padding);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setImageResource(thumbs[position]);
        thumb.setBackgroundColor(position == selectFilter ? Color.parseColor("#FFC107") : Color.TRANSPARENT);
        return thumb;
    }
}
