/*
 * Renders the check-in location row and turns taps on it into item events. onBind fills the row
 * from a LocationItem with the server time, the address and a sign-in button whose look and
 * enabled state follow whether the location data is valid. onClick is registered during binding
 * and reports which control was tapped through dispatchItemEvent.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.check.delegate;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.mxbase.utils.DrawableUtils;
import com.elsazo.omp.R;
import com.elsazo.omp.base.adapter.base.BaseItemDelegate;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemViewHolder;
import com.elsazo.omp.base.kt.DisplayUtils;
import com.elsazo.omp.base.kt.StringParsingKt;
import com.elsazo.omp.modules.checkin.checkin.model.CheckInLocationData;
import com.elsazo.omp.modules.checkin.checkin.modules.check.model.LocationItem;
import com.elsazo.omp.network.ServerTime;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class LocationItemDelegate extends BaseItemDelegate implements View.OnClickListener {
    public static final int $stable = 8;

    /**
     * Built once per delegate and shared by all rows it binds. Valid locations get this sign-in
     * background, and invalid ones get lightAlertBackground.
     */
    public final Drawable alertBackground = DrawableUtils.createRoundDrawable(DisplayUtils.dpToPxInt(81), Color.parseColor("#FA243B"));

    public final Drawable lightAlertBackground = DrawableUtils.createRoundDrawable(DisplayUtils.dpToPxInt(81), Color.parseColor("#FFC6C6"));

    public final Drawable whiteBackground = DrawableUtils.createRoundDrawable(DisplayUtils.dpToPxInt(2), Color.WHITE);

    @Override
    public void onBind(@Nullable ItemViewHolder holder, @Nullable IItem item, int pos) {
        // A null holder binds nothing. layoutView, clockView and signInView are used without null
        // checks, so the layout must contain them, while relocationView and addressView may be
        // absent.
        if (holder != null) {
            View view = holder.getView(R.id.layoutView);
            View view2 = holder.getView(R.id.relocationView);
            TextView textView = holder.getView(R.id.addressView);
            TextView textView2 = holder.getView(R.id.clockView);
            TextView textView3 = holder.getView(R.id.signInView);

            view.setBackground(whiteBackground);
            LocationItem locationItem = item instanceof LocationItem ? (LocationItem) item : null;
            if (locationItem == null) return;

            // Shows the server time as of this bind, formatted as HH:mm:ss, and changes only when
            // the row is bound again.
            String dateString = String.valueOf(ServerTime.getServerTimeMillis());
            textView2.setText(StringParsingKt.formatTimestamp(dateString, "HH:mm:ss"));

            CheckInLocationData locationData = locationItem.getData();
            if (locationData != null && locationData.isValid()) {
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                if (textView != null) {
                    CheckInLocationData data = locationItem.getData();
                    textView.setText(StringParsingKt.nonBlankOrDefault(data != null ? data.getAddress() : null, ""));
                }
                textView3.setBackground(alertBackground);
                textView3.setEnabled(true);
                textView3.setOnClickListener(this);
            } else {
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
                if (textView != null) {
                    textView.setText("未获取定位信息");
                }
                textView3.setBackground(lightAlertBackground);
                // Disabling also stops a listener left from an earlier bind of this recycled view
                // from firing, because this branch sets none.
                textView3.setEnabled(false);
            }
            if (view2 != null) {
                view2.setOnClickListener(this);
            }
        }
    }

    @Override
    public boolean matchesItemType(@Nullable IItem item, int pos) {
        // Only item type 5 matches, which is what LocationItem reports. PlanCountItem and
        // RecordItem share group type 5 but report 6 and 7 here.
        return item != null && item.getDataItemType() == 5;
    }

    @Override
    public boolean matchesGroupType(@Nullable IItem item, int pos) {
        return item != null && item.getDataGroupType() == 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_check_in_location;
    }

    @Override
    public void onClick(@Nullable View view) {
        // A null view or any other id dispatches nothing. signInView sends event 1 and
        // relocationView sends event 2, both without a payload.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (valueOf == null || valueOf.intValue() != R.id.signInView) {
            if (valueOf != null && valueOf.intValue() == R.id.relocationView) {
                dispatchItemEvent(2, null, 0, null);
            }
        } else {
            dispatchItemEvent(1, null, 0, null);
        }
    }
}
