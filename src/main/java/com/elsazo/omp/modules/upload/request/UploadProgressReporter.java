/*
 * Logs upload progress as a whole percent, but only when it has risen at least one point since the
 * last logged value, when forced, or while the last logged value is still -1.
 */
package com.elsazo.omp.modules.upload.request;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.log.LogFacade;

@StabilityInferred(parameters = 0)
public class UploadProgressReporter implements ProgressListener {
    public static final int $stable = 8;
    public int lastPercent = -1;

    @Override
    public void onProgress(long bytesWritten, long totalBytes, boolean force) {
        int percent = -1;
        if (totalBytes > 0) {
            // With 530 of 2000 bytes this gives 53000 / 2000 = 26, truncated. A total of zero or
            // less leaves the percent at -1.
            percent = (int) (bytesWritten * 100 / totalBytes);
        }
        if (shouldReport(percent,force)) {
            LogFacade.debug("Upload", "上传进度: " + percent + "%   " + bytesWritten + "/" + totalBytes, null);
            lastPercent = percent;
        }
    }

    public final boolean shouldReport(int percent, boolean force) {
        return (lastPercent == -1) || (force)  || percent - lastPercent >= 1;
    }

    public final int getLastPercent() {
        return lastPercent;
    }

    public final void setLastPercent(int lastPercent) {
        this.lastPercent = lastPercent;
    }
}
