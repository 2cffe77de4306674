/*
 * Pins a GravityDialog to the bottom edge. 80 is Android's Gravity.BOTTOM, and it is paired with
 * the bottom-dialog window animation.
 */
package com.elsazo.omp.modules.dialog;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.R;

@StabilityInferred(parameters = 0)
public abstract class BottomDialog extends GravityDialog {
    @Override
    public int getWindowAnimationRes() {
        return R.style.BottomDialogAnimation;
    }

    @Override
    public int getGravity() {
        return 80;
    }
}
