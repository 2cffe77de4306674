/*
 * Receives a leaf organization picked on the select screen, one with no children and an id other
 * than "-1".
 */
package com.elsazo.omp.modules.contrast.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.contrast.bean.OrganizationData;

public interface OrganizationSelectPresenter extends BasePresenter {
    void selectOrganization(OrganizationData newData);
}
