/*
 * Merges the base presenter contract with tab-detail selection and third-party authorization
 * callbacks into one search interface, adding no members of its own.
 */
package com.elsazo.omp.modules.search.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.main.contact.TabDetailSelectListener;
import com.elsazo.omp.modules.main.contact.ThirdPartyAuthView;

public interface SearchViewContract extends BasePresenter, TabDetailSelectListener, ThirdPartyAuthView {
}
