/*
 * Callback that redraws the organization chain containing the given node.
 */
package com.elsazo.omp.modules.contrast.contact;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.modules.contrast.bean.OrganizationData;

public interface OrganizationSelectView extends MvpView {
    void showOrganization(OrganizationData organizationData);
}
