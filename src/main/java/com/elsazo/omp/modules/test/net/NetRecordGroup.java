/*
 * Collects records that TestNetRecordActivity judged alike, keeps them sorted with errors first,
 * and steps through them in a loop for display. Its hash is its first record's, which is how the
 * activity matches new records to a group; current is the cursor that next advances and reset
 * rewinds.
 */
package com.elsazo.omp.modules.test.net;

import androidx.annotation.Nullable;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NetRecordGroup implements IItem, Serializable {

    /**
     * After each next call it holds the 1-based position of the record just returned.
     */
    private int current = 0;

    private List<NetRecord> netRecordList = new ArrayList<>();

    public void addNetRecord(NetRecord record) {
        // A null record is ignored and the list stays as it was.
        if (record == null) return;
        netRecordList.add(record);
        // 错误的记录排在前面
        Collections.sort(netRecordList, (o1, o2) -> {
            // An error means a 401 detail or any code other than 200.
            boolean e1 = o1.is401Error() || o1.getCode() != 200;
            boolean e2 = o2.is401Error() || o2.getCode() != 200;
            if (e1 != e2) return e1 ? -1 : 1;
            // 从大到小
            return o2.getTime().compareTo(o1.getTime());
        });
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equality compares only hash codes, so two groups whose first records share URL and code
        // are equal.
        if (obj == null) return false;
        return obj.hashCode() == this.hashCode();
    }

    public int getCount() {
        return netRecordList.size();
    }

    public int getCurrent() {
        return current;
    }

    @Override
    public int hashCode() {
        // An empty group has no first record, so it falls back to the identity hash.
        if (netRecordList.isEmpty()) return super.hashCode();
        return netRecordList.get(0).hashCode();
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    public NetRecord next() {
        if (netRecordList.isEmpty()) return null;
        // Wraps the cursor: with 3 records and current 3 it reads index 0 and leaves current at 1.
        current = current % netRecordList.size();
        NetRecord res = netRecordList.get(current);
        current++;
        return res;
    }

    public void reset() {
        current = 0;
    }

    @Override
    public int getDataGroupType() {
        return 0;
    }

    @Override
    public int getDataItemType() {
        return 0;
    }
}
