/*
 * Binds rows of a list whose items carry numeric group and item types. It claims items whose group
 * type and item type are both 5, and it fills the row's address text from a LocationItem's
 * location data. A row whose data is missing or invalid gets a fixed placeholder instead of an
 * address.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.submit.delegate;

import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.R;
import com.elsazo.omp.base.adapter.base.BaseItemDelegate;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemViewHolder;
import com.elsazo.omp.base.kt.StringParsingKt;
import com.elsazo.omp.modules.checkin.checkin.model.CheckInLocationData;
import com.elsazo.omp.modules.checkin.checkin.modules.check.model.LocationItem;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class LocationItemDelegate extends BaseItemDelegate {
    public static final int STABLE_VERSION = 0;

    @Override
    public void onBind(@Nullable ItemViewHolder itemViewHolder, @Nullable IItem item, int position) {
        // A null holder, or an item of any other class, leaves the row's views untouched.
        if (itemViewHolder == null || !(item instanceof LocationItem)) {
            return;
        }
        TextView addressView = (TextView) itemViewHolder.getView(R.id.addressView);
        LocationItem locationItem = (LocationItem) item;
        CheckInLocationData data = locationItem.getData();
        // Null data and data that fails isValid both fall to the same placeholder text, which says
        // no location was obtained.
        if (data == null || !data.isValid()) {
            if (addressView != null) {
                addressView.setText("未获取定位信息");
            }
        } else if (addressView != null) {
            CheckInLocationData currentData = locationItem.getData();
            addressView.setText(StringParsingKt.nonEmptyOrDefault(currentData != null ? currentData.getAddress() : null, ""));
        }
    }

    @Override
    public boolean matchesGroupType(@Nullable IItem item, int position) {
        // Together with matchesItemType, this takes a row only when its item reports group type 5
        // and item type 5.
        return item != null && item.getDataGroupType() == 5;
    }

    @Override
    public boolean matchesItemType(@Nullable IItem item, int position) {
        return item != null && item.getDataItemType() == 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_check_in_submit_location;
    }
}
