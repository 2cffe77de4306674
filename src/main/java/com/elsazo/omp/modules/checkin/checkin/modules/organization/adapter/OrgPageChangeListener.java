/*
 * Subclasses of this adapter for ViewPager page events override only the callbacks they need. The
 * class is abstract although it declares no abstract methods, so it can only be used through a
 * subclass.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.organization.adapter;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewpager.widget.ViewPager;

/**
 * Page change listener with empty default callbacks.
 */
@StabilityInferred(parameters = 0)
public abstract class OrgPageChangeListener implements ViewPager.OnPageChangeListener {
    public static final int $stable = 0;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
