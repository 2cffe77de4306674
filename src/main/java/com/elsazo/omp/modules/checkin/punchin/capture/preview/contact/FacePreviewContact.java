package com.elsazo.omp.modules.checkin.punchin.capture.preview.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

/**
 * Presenter for the face preview screen. The image passed to uploadFace may be null, so
 * implementations must handle its absence.
 */
public interface FacePreviewContact extends BasePresenter {
    void uploadFace(@Nullable String imagePath);
}
