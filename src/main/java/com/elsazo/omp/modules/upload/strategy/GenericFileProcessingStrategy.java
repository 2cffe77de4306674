/*
 * File-processing strategy that leaves the upload file as it is: it logs the formatted size under
 * the task's log tag and hands back task.getFile().
 */
package com.elsazo.omp.modules.upload.strategy;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.log.LogFacade;
import com.elsazo.omp.modules.upload.UploadManager;
import com.elsazo.omp.modules.upload.UploadTask;

import java.io.File;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class GenericFileProcessingStrategy extends BaseFileProcessingStrategy {
    public static final int $stable = 0;

    @Override
    @Nullable
    public Object compressFile(@NotNull UploadTask task, @NotNull Continuation<? super File> $completion) {
        LogFacade.debug(UploadManager.INSTANCE.getLogTag(task.getId()), "[处理文件任务] 文件大小: " + getFormatUploadFileSize(task, null), null);
        // Returning the file directly, instead of suspending, completes the Kotlin suspend call at
        // once.
        return task.getFile();
    }
}
