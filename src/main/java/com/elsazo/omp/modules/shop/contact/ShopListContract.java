/*
 * View callbacks for shop lists: showShops and showMoreShops each take a non-null list of items.
 */
package com.elsazo.omp.modules.shop.contact;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.base.adapter.base.IItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ShopListContract extends MvpView{

    void showShops(@NotNull List<IItem> list);

    void showMoreShops(@NotNull List<IItem> list);
}
