package com.elsazo.omp.modules.main.fragment.work.dialog;

import org.jetbrains.annotations.Nullable;

public interface WorkDialogListener {
    void dismiss();

    void setPrintCount(int printCount);

    /**
     * abandonCount may be null, so implementations must tolerate it.
     */
    void setAbandonCount(@Nullable String abandonCount);
}
