// Stand-in for GPUImage's off-screen renderer: a GPU renderer cannot run under Robolectric, so it
// keeps its filter and hands the bitmap back unrendered.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {
    private GPUImageFilter filter;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /**
     * Returns the input unchanged, while the library returns a newly filtered bitmap.
     */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap;
    }
}
