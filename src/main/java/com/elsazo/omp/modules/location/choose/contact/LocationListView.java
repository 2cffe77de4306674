package com.elsazo.omp.modules.location.choose.contact;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.modules.location.location.Location;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * POI列表Contact-View
 */
public interface LocationListView extends MvpView {

    /**
     * 更新数据
     */
    void showLocations(@Nullable List<? extends Location> locations);

}
