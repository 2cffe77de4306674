/*
 * Shows a chain of organizations as a vertical list. Each node reached through next becomes a
 * clickable row, followed by a one-pixel divider. setInitData stores the head of the chain and
 * calls refresh, which clears all child views and rebuilds them recursively from that head. Each
 * row is tagged with its node, and a click passes that node to the registered listener.
 */
package com.elsazo.omp.modules.contrast.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.contrast.bean.OrganizationData;

public class OrganizationView extends LinearLayout implements View.OnClickListener {

    /**
     * Overwritten for every node added, so after a refresh it holds the last node in the chain, or
     * stays as before when the chain is empty.
     */
    public OrganizationData selectedData = null;
    public OrganizationData initData;
    public OrganizationClickListener listener;

    public OrganizationView(Context context) {
        this(context, null);
    }

    public OrganizationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public OrganizationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#ffffff"));
    }


    /**
     * Returns null for null data. Otherwise it builds a row with a 12dp icon, a name that takes
     * the remaining width, and a 10dp arrow.
     */
    public final View createItemView(OrganizationData data) {
        LinearLayout line = null;
        if (data != null) {
            line = new LinearLayout(getContext());
            line.setOrientation(HORIZONTAL);
            line.setPadding(dpToPx(12), dpToPx(16), 0, dpToPx(16));
            line.setGravity(Gravity.CENTER_VERTICAL);
            ImageView iv = new ImageView(getContext());
            iv.setImageResource(R.drawable.icon_organization_down);
            line.addView(iv, dpToPx(12), dpToPx(12));

            TextView tv = new TextView(getContext());
            tv.setText(TextUtils.isEmpty(data.name) ? "" : data.name);
            tv.getPaint().setFakeBoldText(true);
            tv.setTextSize(13);
            tv.setTextColor(Color.parseColor("#161C27"));
            tv.setGravity(Gravity.START);

            // A zero width with weight 1 lets the text absorb the space left between the two
            // icons.
            line.addView(tv, 0, LayoutParams.WRAP_CONTENT);
            LayoutParams params = (LayoutParams) tv.getLayoutParams();
            params.weight = 1;
            params.setMarginStart(dpToPx(3));

            ImageView iv2 = new ImageView(getContext());
            iv2.setImageResource(R.drawable.icon_arrow_next_b0b9cb);
            line.addView(iv2, dpToPx(10), dpToPx(10));
            LayoutParams ivPms = (LayoutParams) iv2.getLayoutParams();
            ivPms.setMarginEnd(dpToPx(12));
        }
        return line;
    }

    public final int dpToPx(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. At density 2.0, 12dp gives 24 + 0.5 = 24.5, which truncates
        // to 24.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Recurses along next until it reaches null. Unlike ContrastDataManager.findLastOrganization,
     * it does not stop at an id of "-1", so such a node gets a row too.
     */
    public final void addItems(OrganizationData data) {
        if (data != null) {
            selectedData = data;

            View itemView = createItemView(data);
            if (itemView != null) {
                addView(itemView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // The tag lets onClick recover which node the row stands for.
                itemView.setTag(data);
                itemView.setOnClickListener(this);
                View line = new View(getContext());
                line.setBackgroundColor(Color.parseColor("#E6E6E6"));
                addView(line, LayoutParams.MATCH_PARENT, 1);
            }
            addItems(data.next);
        }
    }

    public void refresh() {
        // Old rows are cleared first, otherwise a second refresh would append a duplicate copy of
        // the chain.
        removeAllViews();
        addItems(initData);
    }

    public final void notifyClick(OrganizationData data) {
        // Clicks are dropped while no listener is registered.
        if (listener != null) {
            listener.onOrganizationClick(data);
        }
    }

    public OrganizationData getOrganizationData() {
        return initData;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Only rows made by addItems carry an OrganizationData tag, and any other view's click is
        // ignored.
        if (tag instanceof OrganizationData) {
            notifyClick((OrganizationData) tag);
        }
    }

    public void setInitData(OrganizationData data) {
        this.initData = data;
        refresh();
    }

    public void setOnOrganizationClickListener(OrganizationClickListener listener) {
        this.listener = listener;
    }

    public interface OrganizationClickListener {

        void onOrganizationClick(OrganizationData data);
    }
}
