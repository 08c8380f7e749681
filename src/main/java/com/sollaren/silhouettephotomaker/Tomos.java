/*
 * Lets a single 0 to 100 slider value drive a GPUImage filter. adjust chooses the setter from the
 * filter's runtime type and rescales the percentage linearly into that setter's range.
 */
package com.sollaren.silhouettephotomaker;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

public class Tomos {

    /**
     * Maps a percentage 0..100 onto the filter's own range: saturation 0..2, vignette start 0..1.
     */
    public static class FilterAdjuster {
        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        public void adjust(int percentage) {
            // A filter of any other type is left untouched.
            if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageVignetteFilter) {
                ((GPUImageVignetteFilter) filter).setVignetteStart(range(percentage, 0.0f, 1.0f));
            }
        }

        private float range(int percentage, float start, float end) {
            // Example: 50 on saturation gives 2.0 * 50 / 100 + 0 = 1.0, and 5 on vignette gives
            // 0.05.
            return (end - start) * percentage / 100.0f + start;
        }
    }
}
