package com.elsazo.omp.modules.main.fragment.contact;

/**
 * Calls from the main screen's fragments to their host: the portrait was tapped, or a refresh was
 * asked for.
 */
public interface ContactListCallback {

    void onPortraitClick();

    void onRefreshRequested();

}
