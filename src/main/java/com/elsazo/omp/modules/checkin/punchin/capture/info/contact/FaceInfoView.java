/*
 * The single callback added to LoadingView hands the screen its face data, and that data may be
 * null.
 */
package com.elsazo.omp.modules.checkin.punchin.capture.info.contact;

import com.elsazo.omp.base.inter.LoadingView;
import com.elsazo.omp.modules.checkin.punchin.capture.info.model.FaceInfoData;

import org.jetbrains.annotations.Nullable;

/**
 * The face info screen: shows the enrolled face.
 */
public interface FaceInfoView extends LoadingView {
    void showFaceInfo(@Nullable FaceInfoData data);
}
