// Stand-in for GPUImage's vignette filter: it keeps its values; no shader runs.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

public class GPUImageVignetteFilter extends GPUImageFilter {
    private final PointF vignetteCenter;
    private final float[] vignetteColor;
    private float vignetteStart;
    private final float vignetteEnd;

    /**
     * Only stores the values, while the library also offers setters for centre, colour and end.
     */
    public GPUImageVignetteFilter(PointF vignetteCenter, float[] vignetteColor, float vignetteStart, float vignetteEnd) {
        this.vignetteCenter = vignetteCenter;
        this.vignetteColor = vignetteColor;
        this.vignetteStart = vignetteStart;
        this.vignetteEnd = vignetteEnd;
    }

    public void setVignetteStart(float vignetteStart) {
        this.vignetteStart = vignetteStart;
    }

    public float getVignetteStart() {
        return vignetteStart;
    }
}
