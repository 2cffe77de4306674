/*
 * Callback raised when the contact list should refresh.
 */
package com.elsazo.omp.modules.main.fragment.contact;

public interface ContactRefreshListener {

    void onRefresh();
}
