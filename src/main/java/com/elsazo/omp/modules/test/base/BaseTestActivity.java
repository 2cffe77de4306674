/*
 * Base for test screens that returns false from shouldShowWaterMark and isDebugPanelEnabled,
 * overriding BaseTitleActivity.
 */
package com.elsazo.omp.modules.test.base;

import com.elsazo.omp.base.BaseTitleActivity;

public abstract class BaseTestActivity extends BaseTitleActivity {

    @Override
    public boolean shouldShowWaterMark() {
        return false;
    }

    @Override
    public boolean isDebugPanelEnabled() {
        return false;
    }
}
