package com.elsazo.omp.modules.main.fragment.contact;

/**
 * Reports how a contact load ended: either contacts were loaded or the list was empty.
 */
public interface ContactListCallback {

    void onContactsLoaded();

    void onContactsEmpty();

}
