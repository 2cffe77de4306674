/*
 * Adapter delegate for footer rows. It matches items of group type 4 and item type 9, inflates
 * item_shop_footer, and sets the tail text and, when one is given, its text color.
 */
package com.elsazo.omp.modules.recommend.list.delegate;

import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.R;
import com.elsazo.omp.base.adapter.base.BaseItemDelegate;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemViewHolder;
import com.elsazo.omp.modules.recommend.list.model.FooterItem;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class FooterItemDelegate extends BaseItemDelegate {
    public static final int $stable = 0;

    @Override
    public boolean matchesItemType(@Nullable IItem item, int position) {
        return item != null && item.getDataItemType() == 9;
    }

    @Override
    public boolean matchesGroupType(@Nullable IItem item, int position) {
        return item != null && item.getDataGroupType() == 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shop_footer;
    }

    @Override
    public void onBind(@Nullable ItemViewHolder holder, @Nullable IItem item, int position) {
        // Binding is skipped for a null holder or for an item that is not a FooterItem.
        if (holder != null) {
            if (item instanceof FooterItem) {
                TextView textView = (TextView) holder.getView(R.id.tail);
                FooterItem footerItem = (FooterItem) item;
                textView.setText(footerItem.getTail());
                // The color is optional; when it is null, the TextView keeps whatever text color
                // it already has.
                Number color = footerItem.getCorlor();
                if (color != null) {
                    // intValue narrows any Number to an int color; for example, a Long 0xFF000000L
                    // becomes the int -16777216.
                    textView.setTextColor(color.intValue());
                }
            }

        }
    }
}
