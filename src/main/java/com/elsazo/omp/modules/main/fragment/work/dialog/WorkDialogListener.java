package com.elsazo.omp.modules.main.fragment.work.dialog;

import org.jetbrains.annotations.Nullable;

public interface WorkDialogListener {
    void dismiss();

    void setProgress(int i);

    /**
     * str may be null, so implementations must tolerate it.
     */
    void showMessage(@Nullable String str);
}
