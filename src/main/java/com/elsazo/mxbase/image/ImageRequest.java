/*
 * Holds the settings of one image load: target view, URL, placeholder and error resources, crop
 * and corner shaping, whether the image mask is disabled, caching, animation and headers. The
 * constructor sets only view and URL; every flag starts false, the resources and radius 0,
 * cornerType and headers null, and useCache true. Builder writes the private fields directly, so
 * there are no setters and the getters are the only way out.
 */
package com.elsazo.mxbase.image;

import android.widget.ImageView;

import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * What ImageLoader loads into which view, and how. new ImageRequest(view, url) loads the URL as
 * it is (with the app's image mask); Builder sets the rest.
 */
public class ImageRequest {

    private final ImageView imageView;
    private final String url;
    private int placeholderResId;
    private int errorResId;
    private boolean centerCrop;
    private boolean circle;
    private RoundedCornersTransformation.CornerType cornerType;
    private int cornerRadius;
    private boolean maskDisabled;
    /**
     * The only field that starts true; useCache(false) is the one way to turn it off.
     */
    private boolean useCache = true;
    private boolean dontAnimate;
    /**
     * Kept exactly as headers() received it, not copied, so later changes to the caller's map show
     * through.
     */
    private Map<String, Object> headers;

    public ImageRequest(ImageView imageView, String url) {
        this.imageView = imageView;
        this.url = url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public String getUrl() {
        return url;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public boolean isCircle() {
        return circle;
    }

    public RoundedCornersTransformation.CornerType getCornerType() {
        return cornerType;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public boolean isMaskDisabled() {
        return maskDisabled;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public boolean isDontAnimate() {
        return dontAnimate;
    }

    public Map<String, Object> getHeaders() {
        return headers;
    }

    public static class Builder {
        /**
         * One request per builder: every call edits it, and build returns that same object, so a
         * setter called after build, or a second build, changes the request already handed out.
         */
        private final ImageRequest request;

        public Builder(ImageView imageView, String url) {
            request = new ImageRequest(imageView, url);
        }

        public Builder placeholder(int resId) {
            request.placeholderResId = resId;
            return this;
        }

        public Builder error(int resId) {
            request.errorResId = resId;
            return this;
        }

        public Builder centerCrop() {
            return centerCrop(true);
        }

        public Builder centerCrop(boolean centerCrop) {
            request.centerCrop = centerCrop;
            return this;
        }

        /** A photo thumbnail: cropped to fill the view. */
        public Builder withDefaults() {
            // Sets only centerCrop, the same as centerCrop().
            return centerCrop(true);
        }

        /**
         * A round image; wins over centerCrop. The image mask, a rectangle over the whole image,
         * is left off a round one.
         */
        public Builder circleCrop() {
            request.circle = true;
            // Nothing in the builder sets maskDisabled back to false, so a later centerCrop or
            // radius call leaves the mask off.
            request.maskDisabled = true;
            return this;
        }

        /** Rounds these corners by radius; the rectangular image mask is left off. */
        public Builder cornerType(RoundedCornersTransformation.CornerType cornerType) {
            request.cornerType = cornerType;
            // Only cornerType and circleCrop turn the mask off; radius alone leaves it on.
            request.maskDisabled = true;
            return this;
        }

        public Builder radius(int radius) {
            request.cornerRadius = radius;
            return this;
        }

        public Builder headers(Map<String, Object> headers) {
            request.headers = headers;
            return this;
        }

        /** false loads the URL afresh every time (an image that changes under the same URL). */
        public Builder dontAnimate() {
            // Once set, nothing in the builder clears it.
            request.dontAnimate = true;
            return this;
        }

        public Builder useCache(boolean useCache) {
            request.useCache = useCache;
            return this;
        }

        public ImageRequest build() {
            return request;
        }
    }
}
