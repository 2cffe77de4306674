package com.elsazo.omp.modules.test.panel.contact;

import androidx.annotation.NonNull;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.base.adapter.base.IItem;

import java.util.List;

/**
 * Contract the presenter uses to replace the whole list of panel rows.
 */
public interface TestPanelView extends MvpView {


    /**
     * displays the panel items
     * @param test items to display
     */
    void showItems(@NonNull List<IItem> test);
}
