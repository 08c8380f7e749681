/*
 * RecyclerView adapter that shows each drawable id of the given array as a square 64dp
 * centre-cropped thumbnail. The views are built in code, so the holder is just the ImageView, and
 * binding only swaps the image resource.
 */
package com.sollaren.silhouettephotomaker.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollaren.silhouettephotomaker.helper.ImageUtils;

/**
 * Thumbnails of the editor's backgrounds.
 */
public class BgImageAdapter extends RecyclerView.Adapter<BgImageAdapter.ViewHolder> {
    private final Context context;
    /**
     * Kept by reference. The item count follows the array's length, and changed contents show
     * after a refresh.
     */
    private final int[] images;

    public BgImageAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(ImageView itemView) {
            super(itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView thumb = new ImageView(context);
        int size = ImageUtils.dpToPx(context, 64);
        // RecyclerView.LayoutParams, because the view is added straight to the RecyclerView.
        thumb.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(thumb);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(images[position]);
    }

    @Override
    public int getItemCount() {
        return images.length;
    }
}
