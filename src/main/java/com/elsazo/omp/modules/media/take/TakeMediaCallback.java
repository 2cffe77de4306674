package com.elsazo.omp.modules.media.take;

import com.elsazo.omp.modules.media.MediaCallbackHelper;
import com.elsazo.omp.modules.media.MediaService;

import org.jetbrains.annotations.Nullable;

/**
 * Success is ignored; only failures are passed on.
 */
public final class TakeMediaCallback implements MediaService.MediaCallback {

    @Override
    public void onMediaResult(@Nullable String mediaPath, @Nullable String initialPath) {
        // do nothing
    }

    @Override
    public void onMediaFailed(String result) {
        // Passes this callback along with the failure text.
        MediaCallbackHelper.notifyMediaFailed(this, result);
    }
}
