/*
 * Creates the page fragment for each tab of the main pager from that tab's tag string. The
 * constructor passes the fragment manager and tab list to TabPagerAdapter, and createFragment maps
 * one TabModel to a new fragment.
 */
package com.elsazo.omp.modules.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elsazo.omp.base.adapter.viewpager.TabPagerAdapter;
import com.elsazo.omp.modules.main.fragment.data.DataFragment;
import com.elsazo.omp.modules.main.fragment.home.HomeFragment;
import com.elsazo.omp.modules.main.fragment.home.overseas.HomeOverseasFragment;
import com.elsazo.omp.modules.main.fragment.material.MaterialFragment;
import com.elsazo.omp.modules.main.fragment.schedule.ScheduleFragment;
import com.elsazo.omp.modules.main.fragment.todo.TodoFragment;
import com.elsazo.omp.modules.main.fragment.work.WorkFragment;
import com.elsazo.omp.modules.widget.tab.TabModel;

import java.util.List;

public class HomeTabPagerAdapter extends TabPagerAdapter {

    public HomeTabPagerAdapter(@NonNull FragmentManager fm, List<TabModel> dataList) {
        super(fm, dataList);
    }

    @Override
    public Fragment createFragment(TabModel tabModel) {
        // A Java switch on a String matches with equals, so tags are case-sensitive, and a null
        // tag throws NullPointerException before any case is tried. Each call builds a new
        // instance, so fragments are never shared between tabs.
        switch (tabModel.getTabTag()) {
            case "tab_home":
                return new HomeFragment();
            case "tab_todo":
                return new TodoFragment();
            case "tab_data":
                return new DataFragment();
            case "tab_work":
                return new WorkFragment();
            case "tab_overseas":
                return new HomeOverseasFragment();
            case "tab_material":
                return new MaterialFragment();
            case "Card_Calendar":
                return new ScheduleFragment();
            // An unknown tag still gets an empty plain Fragment instead of an error, so the tab
            // shows but stays blank.
            default:
                return new Fragment();
        }
    }
}
