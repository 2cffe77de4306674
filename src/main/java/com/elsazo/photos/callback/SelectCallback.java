package com.elsazo.photos.callback;

import androidx.annotation.NonNull;

import com.elsazo.photos.album.entity.Photo;

import java.util.List;

/**
 * 相册选择结果回调。
 */
public interface SelectCallback {

    /**
     * @param photos     选中的媒体，按选择顺序
     * @param isOriginal 是否选择了原图
     */
    void onResult(@NonNull List<Photo> photos, boolean isOriginal);

    /** 用户未选择直接返回 */
    default void onCancel() {
    }
}
