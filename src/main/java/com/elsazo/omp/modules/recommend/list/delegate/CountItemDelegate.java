/*
 * Adapter delegate that claims items of group type 4 and item type 1, the pair RecommendCountItem
 * reports. It binds their text into the content view of item_recommend_count.
 */
package com.elsazo.omp.modules.recommend.list.delegate;

import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.R;
import com.elsazo.omp.base.adapter.base.BaseItemDelegate;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemViewHolder;
import com.elsazo.omp.modules.recommend.list.model.RecommendCountItem;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class CountItemDelegate extends BaseItemDelegate {
    public static final int $stable = 0;

    @Override
    public boolean matchesItemType(@Nullable IItem item, int position) {
        return item != null && item.getDataItemType() == 1;
    }

    @Override
    public boolean matchesGroupType(@Nullable IItem item, int position) {
        return item != null && item.getDataGroupType() == 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_count;
    }

    @Override
    public void onBind(@Nullable ItemViewHolder holder, @Nullable IItem item, int position) {
        // A null holder, or an item of another class, leaves the row unbound; a matching item with
        // null content gives the TextView null text.
        if (holder != null) {
            if (item instanceof RecommendCountItem) {
                // The cast assumes contentView in this layout is a TextView.
                TextView count = (TextView) holder.getView(R.id.contentView);
                count.setText(((RecommendCountItem) item).getContent());
            }

        }
    }
}
