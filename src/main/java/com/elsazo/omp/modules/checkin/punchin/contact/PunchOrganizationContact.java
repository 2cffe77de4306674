/*
 * Receives non-null organization data to display; unlike PunchTabContact, it does not extend
 * MvpView.
 */
package com.elsazo.omp.modules.checkin.punchin.contact;

import com.elsazo.omp.modules.checkin.punchin.model.PunchOrganizationData;

import org.jetbrains.annotations.NotNull;

public interface PunchOrganizationContact {
    void showOrganization(@NotNull PunchOrganizationData data);
}
