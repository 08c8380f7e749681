// Small working replacement for the image cropper library, which no registry serves: the options
// its callers name. The crop itself is made by CropImageActivity, with no view to drag.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines {
        /**
         * The library also offers OFF and ON_TOUCH.
         */
        ON
    }

    public enum CropShape {
        RECTANGLE
    }
}
