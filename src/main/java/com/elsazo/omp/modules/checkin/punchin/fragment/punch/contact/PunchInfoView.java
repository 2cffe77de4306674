/*
 * Callbacks for showing punch info and punch rules, refreshing list rows and reporting the outcome
 * of a punch, plus the punch-status codes. PunchStatus repeats those codes under other names and
 * is reachable through STATUS. PunchInfoViewDefaults calls onPunchInResult and replaces the
 * omitted arguments with defaults.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.punch.contact;

import com.elsazo.omp.base.inter.LoadingView;
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchInResultResponse;
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchInfoResponseNew;
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchRulesResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PunchInfoView extends LoadingView {

    void showPunchInfo(@NotNull PunchInfoResponseNew data);

    /**
     * A negative position refreshes the whole list.
     */
    void notifyItemChanged(int position);

    /**
     * When PunchInfoViewDefaults fills the defaults, status becomes STATUS_NONE (-1) and message
     * becomes null.
     */
    void onPunchInResult(@Nullable PunchInResultResponse response, int status, @Nullable String message);

    void showPunchRules(@NotNull PunchRulesResponse response);

    /**
     * 打卡状态，-1默认状态，1上班打卡状态，2下班打卡状态
     */
    int STATUS_NONE = -1;
    int STATUS_IN = 1;
    int STATUS_OUT = 2;

    @NotNull
    PunchStatus STATUS = PunchStatus.INSTANCE;

    /**
     * NONE, FIRST and SECOND hold the same values as STATUS_NONE, STATUS_IN and STATUS_OUT, so
     * code using either set of names compares equal.
     */
    final class PunchStatus {
        public final static PunchStatus INSTANCE = new PunchStatus();

        public final static int NONE = PunchInfoView.STATUS_NONE;
        public final static int FIRST = PunchInfoView.STATUS_IN;
        public final static int SECOND = PunchInfoView.STATUS_OUT;
    }

    public static final class PunchInfoViewDefaults {

        // Calls onPunchInResult, filling the arguments flagged in defaultMask with their defaults.
        public static void onPunchInResultWithDefaults(PunchInfoView view, PunchInResultResponse response, int status, String message, int defaultMask, Object superMarker) {

            final int STATUS_NONE = STATUS.NONE;
            // Any non-null marker throws UnsupportedOperationException before the view is called.
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPunchInResult");
            } else {
                // Only bits 2 (status) and 4 (message) are read, so response is always passed
                // through. For example, mask 6 gives onPunchInResult(response, -1, null), and mask
                // 2 keeps the given message.
                if ((defaultMask & 2) != 0) {
                    status = STATUS_NONE;
                }

                if ((defaultMask & 4) != 0) {
                    message = null;
                }

                view.onPunchInResult(response, status, message);
            }
        }

    }


}
