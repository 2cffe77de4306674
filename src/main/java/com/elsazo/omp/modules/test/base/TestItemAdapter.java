/*
 * Item delegate base that claims only items whose data group type is -1.
 */
package com.elsazo.omp.modules.test.base;

import com.elsazo.omp.base.adapter.base.BaseItemDelegate;
import com.elsazo.omp.base.adapter.base.IItem;

public abstract class TestItemAdapter extends BaseItemDelegate {
    @Override
    public boolean matchesGroupType(IItem item, int position) {
        // NetRecord and NetRecordGroup report group type 0, so this delegate never takes them.
        return item.getDataGroupType() == -1;
    }
}
