/*
 * Renders type 0 rows as a divider whose height comes from the DividerItem, using the
 * item_test_divider layout.
 */
package com.elsazo.omp.modules.test.panel.delegate;

import android.view.ViewGroup;

import com.elsazo.omp.R;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemViewHolder;
import com.elsazo.omp.modules.test.base.TestItemAdapter;
import com.elsazo.omp.modules.test.panel.model.DividerItem;

public class DividerDelegate extends TestItemAdapter {

    @Override
    public boolean matchesItemType(IItem item, int position) {
        // Type 0 rows must be DividerItem, because onBind casts without checking.
        return item.getDataItemType() == 0;
    }

    @Override
    public void onBind(ItemViewHolder holder, IItem item, int position) {
        DividerItem dividerItem = (DividerItem) item;
        // When the item view has no layout params yet, its height stays as the layout defines it;
        // otherwise the height is changed and the params are set again so the view lays out anew.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null) {
            lp.height = dividerItem.getDividerHeight();
            holder.itemView.setLayoutParams(lp);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_test_divider;
    }
}
