/*
 * Callback that a TabItemView uses to report a click on its bound tab model.
 */
package com.elsazo.omp.modules.widget.tab;

public interface TabClickListener {

    void onTabClick(TabModel tabModel);
}
