/*
 * One tab cell that inflates an icon, a name and an unread badge, and binds a TabModel through
 * setupTabView, which stores the model as the view's tag. A click reads that tag back and forwards
 * the model to the TabClickListener, so clicks before setupTabView, or with no listener set, do
 * nothing. The enabled state is pushed down to the icon and name, and TabView uses it to mark the
 * selected tab.
 */
package com.elsazo.omp.modules.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsazo.mxbase.utils.DrawableUtils;
import com.elsazo.mxbase.utils.ScreenUtils;
import com.elsazo.omp.R;
import com.elsazo.omp.base.ThrottledClickListener;

public class TabItemView extends FrameLayout {

    public final ImageView iconView;
    public final TextView nameView;
    public final TextView redView;

    public TabClickListener tabClickListener;

    public int unread;

    public TabItemView(@NonNull Context context) {
        this(context, null);
    }

    public TabItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.view_tab_item, this);
        this.iconView = findViewById(R.id.iconView);
        this.nameView = findViewById(R.id.nameView);
        this.redView = findViewById(R.id.redView);

        // Clicks pass through ThrottledClickListener and reach onValidClick from there; the tag
        // check drops clicks on a view that was never bound.
        setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onValidClick(View v) {
                Object data = TabItemView.this.getTag();
                if (!(data instanceof TabModel)) {
                    return;
                }
                if (null != tabClickListener) {
                    tabClickListener.onTabClick((TabModel) data);
                }
            }
        });
    }


    public int getUnread() {
        return unread;
    }

    /**
     * The icon and name get the same state so that their state-dependent appearance follows the
     * tab; a disabled view also does not fire its click listener.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.iconView.setEnabled(enabled);
        this.nameView.setEnabled(enabled);
    }

    public void setTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * Positive counts show the badge on a round background built from 20dp and a fixed colour, and
     * the text is capped: 5 shows 5, 150 shows 99+. Zero or a negative count hides the badge and
     * resets its text to 0. The raw count is stored either way, so getUnread returns 150, not 99.
     */
    public void setUnread(int unread) {
        if (unread > 0) {
            this.redView.setVisibility(VISIBLE);
            this.redView.setBackground(DrawableUtils.createRoundDrawable(ScreenUtils.dpToPxInt(20),
                    Color.parseColor("#FC3F41")));
            if (unread > 99) {
                this.redView.setText("99+");
            } else {
                this.redView.setText(String.valueOf(unread));
            }
        } else {
            this.redView.setText("0");
            this.redView.setVisibility(GONE);
        }
        this.unread = unread;
    }

    /**
     * The model must be non-null; its text and icon resource are applied, and it becomes the tag
     * that both clicks and TabView lookups read.
     */
    public void setupTabView(TabModel tabModel) {
        setTag(tabModel);
        this.nameView.setText(tabModel.getTabText());
        this.iconView.setImageResource(tabModel.getTabResId());
    }
}
