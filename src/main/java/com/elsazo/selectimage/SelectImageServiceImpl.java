/*
 * Starts SelectImageActivity from the top activity once the needed runtime permission is granted,
 * stores the caller's callback, and relays the activity's results to it. All three flows share one
 * callback field, so only the flow started last is notified. If permission is denied or no
 * activity is on top, nothing starts and the callback is never invoked.
 */
package com.elsazo.selectimage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elsazo.mxbase.activity.ActivityStack;
import com.elsazo.mxbase.permission.PermissionHelper;
import com.elsazo.service.ServiceRegister;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

@ServiceRegister(serviceApi = SelectImageService.class, servicePath = "com.elsazo.selectimage.SelectImageServiceImpl")
public class SelectImageServiceImpl implements SelectImageService {

    /**
     * Held weakly, so if the caller keeps no strong reference the callback can be collected before
     * the result arrives, and the result is then dropped.
     */
    public WeakReference<ImageCallback> imageCallbackReference;

    @Override
    public void takeImage(ImageCallback callback) {
        // The callback is stored only inside the granted branch, so a denied request leaves any
        // earlier callback in place.
        PermissionHelper.request(Manifest.permission.CAMERA, permission -> {
            if (permission.granted) {
                Activity activity = ActivityStack.instance.getTopActivity();
                if (activity != null) {
                    imageCallbackReference = new WeakReference<>(callback);
                    Intent intent = new Intent(activity, SelectImageActivity.class);
                    intent.putExtra("type", SelectImageActivity.TYPE_TAKE_PHOTO);
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * 选择图片
     */
    @Override
    public void chooseImage(ImageCallback callback) {
        PermissionHelper.request(Manifest.permission.READ_EXTERNAL_STORAGE, permission -> {
            if (permission.granted) {
                Activity activity = ActivityStack.instance.getTopActivity();
                if (activity != null) {
                    imageCallbackReference = new WeakReference<>(callback);
                    Intent intent = new Intent(activity, SelectImageActivity.class);
                    intent.putExtra("type", SelectImageActivity.TYPE_CHOOSE_IMAGE);
                    // With multi false the activity answers through receiveImage; chooseMultiImage
                    // sets it true, so its results arrive through receiveImages.
                    intent.putExtra("multi", false);
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void chooseMultiImage(ImageCallback callback) {
        PermissionHelper.request(Manifest.permission.READ_EXTERNAL_STORAGE, permission -> {
            if (permission.granted) {
                Activity activity = ActivityStack.instance.getTopActivity();
                if (activity != null) {
                    imageCallbackReference = new WeakReference<>(callback);
                    Intent intent = new Intent(activity, SelectImageActivity.class);
                    intent.putExtra("type", SelectImageActivity.TYPE_CHOOSE_IMAGE);
                    intent.putExtra("multi", true);
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void receiveImage(String type, Uri uri) {
        // Both branches deliver through onImageSelected, so a camera photo and a single picked
        // image reach the caller the same way; uri may be null if the picker returned no data.
        if (Objects.equals(type, SelectImageActivity.TYPE_CHOOSE_IMAGE)) {
            if (imageCallbackReference != null) {
                ImageCallback callback = imageCallbackReference.get();
                if (callback != null) {
                    callback.onImageSelected(uri);
                }
            }
        } else {
            if (imageCallbackReference != null) {
                ImageCallback callback = imageCallbackReference.get();
                if (callback != null) {
                    callback.onImageSelected(uri);
                }
            }
        }
    }

    @Override
    public void receiveImages(List<Uri> images) {
        // Only multi-select results come here; takeImage and chooseImage never reach
        // onImagesSelected.
        if (imageCallbackReference != null) {
            ImageCallback callback = imageCallbackReference.get();
            if (callback != null) {
                callback.onImagesSelected(images);
            }
        }
    }

    @Override
    public int version() {
        return 1;
    }

    @Override
    public String serviceClassPath() {
        return "com.elsazo.selectimage.SelectImageServiceImpl";
    }
}
