/*
 * Claims items whose item type is TYPE_FOOTER (101) and whose group type is 7, and uses
 * item_message_footer as its layout. On bind it copies the footer item's tail text into the tail
 * TextView.
 */
package com.elsazo.omp.modules.message.delegate;

import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.R;
import com.elsazo.omp.base.adapter.base.BaseItemDelegate;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemViewHolder;
import com.elsazo.omp.modules.message.MessageTypes;
import com.elsazo.omp.modules.message.model.MessageFooterItem;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class MessageFooterDelegate extends BaseItemDelegate {

    public static final int $stable = 0;

    @Override
    public void onBind(@Nullable ItemViewHolder holder, @Nullable IItem item, int position) {
        // A null holder or an item of another class ends the bind with nothing changed, so only
        // MessageFooterItem rows are written, even though TYPE_FOOTER has the same value, 101, as
        // TYPE_TODO_ITEM.
        if (holder == null || !(item instanceof MessageFooterItem)) {
            return;
        }

        // 文本
        TextView tail = (TextView) holder.getView(R.id.tail);
        tail.setText(((MessageFooterItem) item).getTail());
    }

    @Override
    public boolean matchesItemType(@Nullable IItem item, int position) {
        return item != null && item.getDataItemType() == MessageTypes.TYPE_FOOTER;
    }

    @Override
    public boolean matchesGroupType(@Nullable IItem item, int position) {
        return item != null && item.getDataGroupType() == 7;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_footer;
    }
}
