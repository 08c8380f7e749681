// Stand-in for GPUImage's filter group: it keeps its filters in order; no shader runs.
package jp.co.cyberagent.android.gpuimage;

import java.util.ArrayList;
import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    /**
     * Has no getFilters accessor, unlike the library.
     */
    private final List<GPUImageFilter> filters = new ArrayList<>();

    public void addFilter(GPUImageFilter filter) {
        filters.add(filter);
    }
}
