// Stand-in for GPUImage's screen-blend filter; no shader runs.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {
    public GPUImageScreenBlendFilter() {
        // Passes a fixed word, not the library's screen-blend shader source.
        super("screen");
    }
}
