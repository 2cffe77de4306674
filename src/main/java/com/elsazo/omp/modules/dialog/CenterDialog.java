/*
 * Centres a GravityDialog. 17 is Android's Gravity.CENTER, and it uses the bottom-dialog window
 * animation style.
 */
package com.elsazo.omp.modules.dialog;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.R;

@StabilityInferred(parameters = 0)
public abstract class CenterDialog extends GravityDialog {
    @Override
    public int getWindowAnimationRes() {
        return R.style.BottomDialogAnimation;
    }

    @Override
    public int getGravity() {
        return 17;
    }
}
