/*
 * Video variant of the base file strategy. Its compressFile writes two debug lines, labelled as
 * the original and the compressed size, both under the task's log tag.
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
public final class VideoFileProcessingStrategy extends BaseFileProcessingStrategy {
    public static final int $stable = 0;

    @Override
    @Nullable
    public Object compressFile(@NotNull UploadTask task, @NotNull Continuation<? super File> $completion) {
        // Both lines are tagged through the shared UploadManager.INSTANCE, so they carry the same
        // tag that the generic strategy uses for the same task id.
        UploadManager uploadManager = UploadManager.INSTANCE;
        LogFacade.debug(uploadManager.getLogTag(task.getId()), "[处理视频文件] 原文件大小: " + getFormatUploadFileSize(task, null), null);

        LogFacade.debug(uploadManager.getLogTag(task.getId()), "[处理视频文件] 压缩后文件大小: " + getFormatUploadFileSize(task, null), null);

        return null;
    }
}
