/*
 * The only callback added to LoadingView hands over a result code together with a message that may
 * be null.
 */
package com.elsazo.omp.modules.checkin.punchin.capture.preview.contact;

import com.elsazo.omp.base.inter.LoadingView;

import org.jetbrains.annotations.Nullable;

/**
 * The face preview screen: code 1 is a saved face, any other code shows the message.
 */
public interface FacePreviewView extends LoadingView {
    void onCheckResult(int code, @Nullable String message);
}
