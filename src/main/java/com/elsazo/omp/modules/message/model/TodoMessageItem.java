package com.elsazo.omp.modules.message.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;
import com.elsazo.omp.modules.message.MessageTypes;
import com.elsazo.omp.modules.message.model.net.TodoMessageData;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class TodoMessageItem implements IItem, Serializable {

    @Nullable
    private TodoMessageData data;

    public TodoMessageItem() {
    }

    @Nullable
    public final TodoMessageData getData() {
        return this.data;
    }

    @Override
    public boolean isRefreshed() {
        // Refresh state comes from ItemRefreshHelper, not from a field here.
        return ItemRefreshHelper.isRefreshed(this);
    }

    public final void setData(@Nullable TodoMessageData data) {
        this.data = data;
    }

    @Override
    public int getDataGroupType() {
        // Both message delegates compare against this 7.
        return 7;
    }

    @Override
    public int getDataItemType() {
        return MessageTypes.TYPE_TODO_ITEM;
    }

    public static final int $stable;

    static {
        $stable = 8;
    }
}
