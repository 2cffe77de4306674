/*
 * Declares the export record list screen's callbacks for redrawing rows and ending a load-more.
 * Defaults lets a caller leave out arguments by setting mask bits, fills in those values and
 * forwards the call to the instance method.
 */
package com.elsazo.omp.modules.checkin.punchin.record.fragment.record.contact;

import com.elsazo.omp.base.inter.BaseInfoView;

public interface ExportRecordListView extends BaseInfoView {

    // Applies the default arguments of the interface methods: bit 1 of the mask selects the first default, bit 2 the second.
    public static final class Defaults {

        public static void notifyDataChange(ExportRecordListView listView, int index, boolean refresh, int defaultMask, Object marker) {
            // A non-null last argument is refused, so these helpers serve only plain calls with
            // defaults.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: notifyDataChange");
            }
            if ((defaultMask & 1) != 0) {
                index = -1;
            }
            if ((defaultMask & 2) != 0) {
                refresh = true;
            }
            // Example: mask 2 with index 4 and refresh false calls notifyDataChange(4, true); mask
            // 3 gives (-1, true).
            listView.notifyDataChange(index, refresh);
        }

        public static void onLoadMoreDone(ExportRecordListView listView, boolean noMoreData, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onLoadMoreDone");
            }
            if ((defaultMask & 1) != 0) {
                noMoreData = false;
            }
            listView.onLoadMoreDone(noMoreData);
        }
    }

    void notifyDataChange(int index, boolean refresh);

    void onLoadMoreDone(boolean noMoreData);
}
