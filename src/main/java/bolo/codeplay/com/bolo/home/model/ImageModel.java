/*
 * Builds an image address from a base URL, a path and a size label taken from the nested ImageSize
 * enum, whose toString returns the label text.
 */
package bolo.codeplay.com.bolo.home.model;

import bolo.codeplay.com.bolo.base.BaseModel;

public class ImageModel extends BaseModel {

    private String imageBaseUrl;

    private String imageUrl;

    public ImageModel() {

    }

    public enum ImageSize {
        SIZE_170x300("170x300"),
        SIZE_MAIN("main");

        private String txt;

        ImageSize(String txt) {
            this.txt = txt;
        }

        @Override
        public String toString() {
            return txt;
        }
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public String getImageUrl(ImageSize imageSize) {
        // Joins the parts with no separator. For example, base "b/", path "x_" and SIZE_MAIN give
        // "b/x_main". A field that was never set appears as "null" in the result.
        return imageBaseUrl + imageUrl + imageSize.toString();
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
