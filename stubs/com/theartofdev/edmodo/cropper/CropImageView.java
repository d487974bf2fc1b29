// Stand-in for the Android-Image-Cropper library (com.theartofdev.edmodo:android-image-cropper),
// which cannot be had here. Only the guideline choice the app passes to the crop screen.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    /** When the crop window shows its rule-of-thirds guidelines. */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
