package com.elsazo.omp.modules.media.take;

import com.elsazo.omp.modules.media.MediaCallbackHelper;
import com.elsazo.omp.modules.media.MediaService;

import org.jetbrains.annotations.Nullable;

/**
 * The photo result is ignored; only the video result is passed on.
 */
public final class TakeMediaCallback implements MediaService.MediaCallback {

    @Override
    public void onMediaResult(@Nullable String mediaPath, @Nullable String initialPath) {
        // do nothing
    }

    @Override
    public void onVideoResult(String videoPath) {
        // Passes this callback along with the video path.
        MediaCallbackHelper.notifyVideoResult(this, videoPath);
    }
}
