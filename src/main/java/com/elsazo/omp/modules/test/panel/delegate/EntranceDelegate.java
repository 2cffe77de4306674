/*
 * Renders type 1 rows as a titled entrance and turns a tap on the row into item event 2, which
 * TestPanelActivity reads as an entrance click.
 */
package com.elsazo.omp.modules.test.panel.delegate;

import android.view.View;
import android.widget.TextView;

import com.elsazo.omp.R;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemViewHolder;
import com.elsazo.omp.modules.test.base.TestItemAdapter;
import com.elsazo.omp.modules.test.panel.model.EntranceItem;

public class EntranceDelegate extends TestItemAdapter {
    @Override
    public boolean matchesItemType(IItem item, int position) {
        // Type 1 rows must be EntranceItem, because onBind casts without checking.
        return item.getDataItemType() == 1;
    }

    @Override
    public void onBind(ItemViewHolder holder, IItem item, int position) {
        EntranceItem entranceItem = (EntranceItem) item;
        TextView textView = holder.itemView.findViewById(R.id.entrance_title);
        textView.setText(entranceItem.getTitle());
        // The listener is replaced on every bind, so a recycled view reports the item and position
        // from its latest bind, not from an earlier row.
        holder.itemView.setOnClickListener(v -> onEntranceClick(item, position, v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_test_entrance;
    }

    public final void onEntranceClick(IItem item, int pos, View v) {
        // The payload is null because TestPanelActivity only needs the item, from which it reads
        // the entrance type.
        dispatchItemEvent(2, item, pos, null);
    }
}
