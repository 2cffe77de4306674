package com.elsazo.omp.modules.checkin.checkin.modules.check.contact;

import com.elsazo.omp.base.inter.LoadingView;

/**
 * Loading view for the check screen that is also told which row to redraw.
 */
public interface CheckContactCallback extends LoadingView {

    /**
     * The position is passed through as given, with no range check here.
     */
    void notifyItemChanged(int position);
}
