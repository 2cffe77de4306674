/*
 * Suspending yes-or-no check on an UploadTask, which Kotlin callers await as a Boolean.
 */
package com.elsazo.omp.modules.upload.strategy;

import com.elsazo.omp.modules.upload.UploadTask;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UploadFilter {
    @Nullable
    Object shouldProcess(@NotNull UploadTask task, @NotNull Continuation<? super Boolean> continuation);
}
