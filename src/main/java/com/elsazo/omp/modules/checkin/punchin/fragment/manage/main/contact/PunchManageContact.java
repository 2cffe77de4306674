package com.elsazo.omp.modules.checkin.punchin.fragment.manage.main.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

/**
 * Presenter for punch management settings. The organization id and both flags may each be null.
 */
public interface PunchManageContact extends BasePresenter {
    void getPunchManageConfig(@Nullable String organizationId);

    void punchNewSettingUpdate(@Nullable String organizationId, @Nullable String allowManagerSchedule, @Nullable String pendingScheduleEnabled);

    // Default-argument helpers: each set bit in the mask replaces that argument with null
    public static final class DefaultImpls {
        /**
         * Bit 1 of the mask replaces organizationId with null before delegating. A non-null
         * superCall always throws.
         */
        public static void getPunchManageConfig$default(PunchManageContact punchManageContact, String organizationId, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPunchManageConfig");
            }
            if ((mask & 1) != 0) {
                organizationId = null;
            }
            punchManageContact.getPunchManageConfig(organizationId);
        }

        /**
         * Mask bits map to the arguments in order: 1 is organizationId, 2 is allowManagerSchedule
         * and 4 is pendingScheduleEnabled. For example, mask 5 nulls organizationId and
         * pendingScheduleEnabled but keeps allowManagerSchedule.
         */
        public static void punchNewSettingUpdate$default(PunchManageContact punchManageContact, String organizationId, String allowManagerSchedule, String pendingScheduleEnabled, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: punchNewSettingUpdate");
            }
            if ((mask & 1) != 0) {
                organizationId = null;
            }
            if ((mask & 2) != 0) {
                allowManagerSchedule = null;
            }
            if ((mask & 4) != 0) {
                pendingScheduleEnabled = null;
            }
            punchManageContact.punchNewSettingUpdate(organizationId, allowManagerSchedule, pendingScheduleEnabled);
        }
    }
}
