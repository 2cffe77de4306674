/*
 * Builder for an image load into an ImageView that sets a single Referer header, the host from
 * ApiUrls.getOmpHost, in its constructor, before the caller chains any further options onto it.
 */
package com.elsazo.omp.base.image;

import android.widget.ImageView;

import com.elsazo.mxbase.image.ImageRequest;
import com.elsazo.omp.network.ApiUrls;

import java.util.Collections;

/**
 * An image request whose load names the app's server as its Referer
 * ({@code ImageConfig.useRefererHeaders}).
 */
public class ImageViewRequest extends ImageRequest.Builder {

    public ImageViewRequest(ImageView imageView, String url) {
        super(imageView, url);
        headers(Collections.<String, Object>singletonMap("Referer", ApiUrls.getOmpHost()));
    }
}
