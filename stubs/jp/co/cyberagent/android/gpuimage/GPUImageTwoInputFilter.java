// Stand-in for GPUImage's two-input filter: it keeps its shader and its second image; no shader
// runs.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {
    private final String fragmentShader;
    private Bitmap bitmap;

    public GPUImageTwoInputFilter(String fragmentShader) {
        this.fragmentShader = fragmentShader;
    }

    /**
     * Only stores the bitmap, while the library also uploads it as a texture.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
