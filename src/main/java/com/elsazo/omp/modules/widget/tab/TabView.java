/*
 * Horizontal strip that builds one TabItemView per TabModel, each given an equal share of the
 * screen width. It is the click listener for its own items: a click on a normal tab marks it
 * selected and reports onTabSwitched, while a newPage tab reports onNewTabOpened and keeps the
 * current selection. Selection is shown by disabling the selected item, and setTabs, setSelectTab
 * and the click path all find tabs by id.
 */
package com.elsazo.omp.modules.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsazo.mxbase.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TabView extends LinearLayout implements TabClickListener {

    /**
     * Holds a copy of the caller's list; rebuildTabs iterates this list, not the child views.
     */
    public List<TabModel> tabs = new ArrayList<>();

    public TabActionListener tabActionListener;

    public TabView(@NonNull Context context) {
        this(context, null);
    }

    public TabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public final void addTabItem(TabModel tabModel, int width, boolean isSelected) {
        TabItemView itemView = new TabItemView(getContext());
        itemView.setupTabView(tabModel);

        addView(itemView, new LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        itemView.setEnabled(!isSelected);
        itemView.setTabClickListener(this);
    }

    public final void rebuildTabs(int currentId) {
        removeAllViews();
        // Integer division of the screen width, not of this view's width: 1080 px over 4 tabs
        // gives 270 each, and over 7 tabs gives 154 with 6 px left over.
        int width = ScreenUtils.getScreenWidth() / tabs.size();
        for (TabModel model : tabs) {
            // A tab whose id equals currentId starts disabled; if no id matches, all tabs start
            // enabled.
            addTabItem(model, width, model.getTabId() == currentId);
        }
    }

    public void setTabs(@NonNull List<TabModel> tabs, int currentId) {
        this.tabs.clear();
        this.tabs.addAll(tabs);
        rebuildTabs(currentId);
    }

    /**
     * Finds children by the TabModel in their tag; every child with a matching id is updated, and
     * an unknown id changes nothing.
     */
    public void setUnreadCount(int tabId, int count) {
        for (int i=0; i<getChildCount(); i++) {
            View itemView = getChildAt(i);
            if (!(itemView instanceof TabItemView)) {
                continue;
            }
            TabItemView tabItemView = (TabItemView) itemView;
            Object data = tabItemView.getTag();
            if (!(data instanceof TabModel)) {
                continue;
            }
            if (((TabModel) data).getTabId() == tabId) {
                tabItemView.setUnread(count);
            }
        }
    }

    public void setSelectTab(int tabId) {
        for (int i=0; i<getChildCount(); i++) {
            View itemView = getChildAt(i);
            if (!(itemView instanceof TabItemView)) {
                continue;
            }
            TabItemView tabItemView = (TabItemView) itemView;
            Object data = tabItemView.getTag();
            if (!(data instanceof TabModel)) {
                continue;
            }
            // Disables the matching tab and re-enables all others, so the previous selection is
            // cleared in the same pass.
            tabItemView.setEnabled(((TabModel) data).getTabId() != tabId);
        }
    }

    public void setTabActionListener(TabActionListener tabActionListener) {
        this.tabActionListener = tabActionListener;
    }

    @Override
    public void onTabClick(TabModel tabModel) {
        // New-page tabs never change the selection here; only the listener is told.
        if (tabModel.isNewPage()) {
            if (null != tabActionListener) {
                tabActionListener.onNewTabOpened(tabModel);
            }
        } else {
            setSelectTab(tabModel.getTabId());

            if (null != tabActionListener) {
                tabActionListener.onTabSwitched(tabModel);
            }
        }
    }
}
