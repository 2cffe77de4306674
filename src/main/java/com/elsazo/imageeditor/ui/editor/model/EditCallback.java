/*
 * Reports the outcomes of an edit to a listener; EditCallbackDefaults passes a completion on with
 * each masked argument replaced by null.
 */
package com.elsazo.imageeditor.ui.editor.model;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EditCallback {

    void onEditStarted();

    void onEditCompleted(@Nullable String resultPath, @Nullable Bitmap resultBitmap);

    void onEditFailed(@NotNull Throwable error);

    void onEditCancelled();

    final class EditCallbackDefaults {
        // Each set bit of mask replaces the matching argument with null
        public static void onEditCompletedDefault(EditCallback callback, String resultPath, Bitmap resultBitmap, int mask, Object marker) {
            // A non-null marker is rejected before the callback is reached.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onEditCompleted");
            }
            // Mask 2 keeps resultPath and passes a null bitmap; mask 3 passes null for both.
            callback.onEditCompleted((mask & 1) != 0 ? null : resultPath, (mask & 2) != 0 ? null : resultBitmap);
        }
    }
}
