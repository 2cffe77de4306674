// Stand-in for jenly1314 camera-scan's Analyzer (the library is not served here): looks for a
// result in one camera frame.
package com.king.camera.scan.analyze;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageProxy;

import com.king.camera.scan.AnalyzeResult;

public interface Analyzer<T> {
    void analyze(@NonNull ImageProxy imageProxy, @NonNull OnAnalyzeListener<AnalyzeResult<T>> listener);

    interface OnAnalyzeListener<T> {
        void onSuccess(@NonNull T result);

        void onFailure(@Nullable Exception e);
    }
}
