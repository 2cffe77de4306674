/*
 * Dialog that a caller shows with a fragment manager and tag, plus a confirm callback.
 */
package com.elsazo.omp.modules.main.dialog;

import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface DialogHost {

    void setOnConfirm(@NotNull Function0<Unit> listener);

    void showDialog(@NotNull FragmentManager fm, @NotNull String tag);
}
