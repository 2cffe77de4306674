package com.elsazo.omp.base.widget;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elsazo.omp.modules.common.refresh.RefreshFooterView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list footer of the refresh layout: its loading icon while the list refreshes. */
@RunWith(RobolectricTestRunner.class)
public class RefreshFooterViewTest {

    @Test
    public void theLoadingIconAnimatesWhileRefreshing() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        RefreshFooterView footer = new RefreshFooterView(page);
        page.setContentView(footer);

        // as the refresh layout tells its footer when the list starts refreshing
        footer.onStateChanged(new SmartRefreshLayout(page), RefreshState.None, RefreshState.Refreshing);
        assertTrue(footer.animationDrawable.isRunning());
    }
}
