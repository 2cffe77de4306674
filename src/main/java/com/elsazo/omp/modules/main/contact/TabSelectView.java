package com.elsazo.omp.modules.main.contact;

/**
 * Moves the selection to the tab at the given position.
 */
public interface TabSelectView {

    void selectTab(int position);
}
