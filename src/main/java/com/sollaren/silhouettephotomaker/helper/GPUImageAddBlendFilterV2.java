/*
 * Two-input GPUImage filter. Its fragment shader samples both textures at their own coordinates
 * and outputs the clamped RGB sum with the overlay's alpha.
 */
package com.sollaren.silhouettephotomaker.helper;

import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/**
 * Adds the second image's colour to the first, clamped to white, keeping the second image's
 * transparency, so a cut-out stays cut out.
 */
public class GPUImageAddBlendFilterV2 extends GPUImageTwoInputFilter {
    /**
     * Example: base rgb (0.6, 0.2, 0.0) plus overlay (0.5, 0.3, 0.1) gives (1.0, 0.5, 0.1). The
     * base alpha is dropped.
     */
    public static final String ADD_BLEND_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "varying highp vec2 textureCoordinate2;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "void main() {\n"
            + "    lowp vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp vec4 overlay = texture2D(inputImageTexture2, textureCoordinate2);\n"
            + "    gl_FragColor = vec4(min(base.rgb + overlay.rgb, vec3(1.0)), overlay.a);\n"
            + "}";

    public GPUImageAddBlendFilterV2() {
        super(ADD_BLEND_FRAGMENT_SHADER);
    }
}
