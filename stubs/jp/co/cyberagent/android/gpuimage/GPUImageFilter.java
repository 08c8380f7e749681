// Stand-in for GPUImage's filter: a GPU renderer cannot run under Robolectric, so filters here only
// keep their values and no shader runs.
package jp.co.cyberagent.android.gpuimage;

/**
 * An empty class, while the library's filter carries shaders.
 */
public class GPUImageFilter {
}
