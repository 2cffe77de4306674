/*
 * Contract that joins BasePresenter, ThirdPartyAuthView and TabDetailSelectListener and adds two
 * calls: reload all data, or replace one item at a given position.
 */
package com.elsazo.omp.modules.main.fragment.work.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.modules.main.contact.TabDetailSelectListener;
import com.elsazo.omp.modules.main.contact.ThirdPartyAuthView;

import org.jetbrains.annotations.Nullable;

public interface WorkView extends BasePresenter, ThirdPartyAuthView, TabDetailSelectListener {
    void reloadData();

    /**
     * item may be null, per its annotation.
     */
    void updateItem(int position, @Nullable IItem item);
}
