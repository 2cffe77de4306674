/*
 * Static helpers that build Glide requests. loadBitmap fetches a raw bitmap through the top
 * activity in ActivityStack and hands the result to a callback on a ThreadPoolHelper thread.
 * loadImage draws circular, masked avatars. displayImage sends ".gif" URLs to loadGif. For other
 * URLs it turns an ImageRequest into options: placeholder and error images, optional no-animation,
 * a transformation chain, optional headers through GlideUrl, and caching on or off.
 * loadResourceImage loads a drawable resource id with optional rounded corners.
 */
package com.elsazo.mxbase.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elsazo.mxbase.activity.ActivityStack;
import com.elsazo.mxbase.safe.SafeRunnable;
import com.elsazo.threadpool.ThreadPoolHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoader {

    public static void loadBitmap(String url, BitmapCallback callback) {
        // The top activity serves as the Glide context, so the request is bound to that activity.
        // With an empty stack the failure callback runs at once on the calling thread.
        Context context = ActivityStack.instance.getTopActivity();
        if (context == null) {
            if (callback != null) {
                callback.onLoadFailed();
            }
            return;
        }
        new SafeRunnable() {
            @Override
            public void doWork() throws Exception {
                RequestOptions options = new RequestOptions()
                        .clone()
                        .optionalFitCenter();
                Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .apply(options)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (callback != null) {
                                    // Delivery moves to a ThreadPoolHelper thread, so
                                    // onBitmapLoaded must not touch views directly.
                                    ThreadPoolHelper.getInstance().execute(new SafeRunnable() {
                                        @Override
                                        public void doWork() throws Exception {
                                            callback.onBitmapLoaded(resource);
                                        }
                                    });}
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                if (callback != null) {
                                    ThreadPoolHelper.getInstance().execute(new SafeRunnable() {
                                        @Override
                                        public void doWork() throws Exception {
                                            callback.onLoadFailed();
                                        }
                                    });
                                }
                            }
                        });
            }
        }.run();
    }

    public static void loadImage(final ImageView imageView, final String imageUrl) {
        RequestOptions options = new RequestOptions()
                .transform(new CircleCrop(), new AvatarMaskTransformation());
        new SafeRunnable() {
            @Override
            public void doWork() throws Exception {
                Glide.with(imageView.getContext())
                        .applyDefaultRequestOptions(options)
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .into(imageView);
            }
        }.run();
    }

    public static void loadGif(ImageRequest request) {
        // Loads only non-empty URLs ending in ".gif", and the suffix check is case-sensitive.
        // Anything else returns silently without setting an error image.
        if (request == null || request.getImageView() == null
                || TextUtils.isEmpty(request.getUrl())
                || !request.getUrl().endsWith(".gif")) {
            return;
        }
        Glide.with(request.getImageView())
                .asGif()
                .load(request.getUrl())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(request.getImageView());
    }

    @SuppressLint("CheckResult")
    public static void displayImage(final ImageRequest request) {
        if (request == null || request.getImageView() == null) {
            return;
        }
        if (TextUtils.isEmpty(request.getUrl())) {
            // With an empty URL the error resource is shown only if its id is positive. Otherwise
            // the view is left as it is.
            if (request.getErrorResId() > 0) {
                request.getImageView().setImageResource(request.getErrorResId());
            }
            return;
        }
        // A ".GIF" URL fails this case-sensitive check and goes down the static image path.
        if (request.getUrl().endsWith(".gif")) {
            loadGif(request);
        } else {
            RequestOptions options = new RequestOptions().placeholder(request.getPlaceholderResId()).error(request.getErrorResId());
            if (request.isDontAnimate()) {
                // The return value is ignored because RequestOptions changes itself in place here,
                // which is why CheckResult is suppressed.
                options.dontAnimate();
            }
            Collection<Transformation<Bitmap>> transformations = new ArrayList<>();
            // Circle wins over center-crop: if both are set, only CircleCrop is added.
            if (request.isCircle()) {
                transformations.add(new CircleCrop());
            } else if (request.isCenterCrop()) {
                transformations.add(new CenterCrop());
            }
            if (request.getCornerType() != null) {
                // Rounded corners come after any crop and use a margin of 0.
                transformations.add(new RoundedCornersTransformation(request.getCornerRadius(), 0, request.getCornerType()));
            }
            if (!request.isMaskDisabled()) {
                // The mask is on unless the request disables it. Adding it last lets it cover the
                // shape the earlier steps produced, for example the chain CircleCrop then
                // ImageMaskTransformation.
                transformations.add(new ImageMaskTransformation());
            }
            // With nothing in the chain, no transform is applied at all.
            if (transformations.size() > 0) {
                options.transform(new MultiTransformation<>(transformations));
            }
            new SafeRunnable() {
                @Override
                public void doWork() throws Exception {
                    Map<String, Object> headers = request.getHeaders();
                    Object imageGlideUrl;
                    // Without headers the plain URL string is the model. With headers a GlideUrl
                    // carries them.
                    if (headers == null || headers.isEmpty()) {
                        imageGlideUrl = request.getUrl();
                    } else {
                        LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder();
                        for (Map.Entry<String, Object> entry : headers.entrySet()) {
                            Object value = entry.getValue();
                            // Headers with null values are skipped, and the rest are sent as their
                            // toString text.
                            if (value != null) {
                                headersBuilder.addHeader(entry.getKey(), value.toString());
                            }
                        }
                        imageGlideUrl = new GlideUrl(request.getUrl(), headersBuilder.build());
                    }

                    Glide.with(request.getImageView())
                            .applyDefaultRequestOptions(options)
                            .load(imageGlideUrl)
                            .diskCacheStrategy(request.isUseCache() ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE)
                            .skipMemoryCache(!request.isUseCache())
                            .into(request.getImageView());
                }
            }.run();
        }
    }

    public static void loadResourceImage(int id, final ImageRequest request) {
        // Unlike displayImage, this method does not check for a null request or image view, so
        // callers must supply both.
        RequestOptions options = new RequestOptions().placeholder(request.getPlaceholderResId()).error(request.getErrorResId());
        Collection<Transformation<Bitmap>> transformations = new ArrayList<>();
        if (request.getCornerType() != null) {
            transformations.add(new RoundedCornersTransformation(request.getCornerRadius(), 0, request.getCornerType()));
        }
        new SafeRunnable() {
            @Override
            public void doWork() {
                // MultiTransformation rejects an empty list
                RequestOptions modifyOptions = transformations.isEmpty()
                        ? options : options.transform(new MultiTransformation<>(transformations));
                // The resource id is the model, and the default options carry the placeholder,
                // error image and any corner rounding.
                Glide.with(request.getImageView()).applyDefaultRequestOptions(modifyOptions).load(id).into(request.getImageView());
            }
        }.run();
    }

    @SuppressLint("CheckResult")
    public static void setResourceImage(ImageView imageView, int resId) {
        // Sets the resource directly without going through Glide.
        imageView.setImageResource(resId);
    }

    /**
     * onLoadFailed may arrive synchronously when no activity exists, or on a pool thread after a
     * Glide failure.
     */
    public interface BitmapCallback {

        /**
         * Called on a ThreadPoolHelper thread after a successful load.
         */
        void onBitmapLoaded(Bitmap bitmap);

        void onLoadFailed();
    }
}
