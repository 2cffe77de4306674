/*
 * A two-button prompt built on the CommonDialog plumbing: each button dismisses and then fires its
 * listener. The class never calls setCancelable(false), so by default CommonDialog also binds a
 * root-view tap that calls dismiss() without either listener.
 */
package com.elsazo.omp.modules.dialog;

import android.view.View;
import android.widget.TextView;

import com.elsazo.omp.R;

public class LocationTipDialog extends CommonDialog {
    public TextView confirmBtn, cancelBtn;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_location_tip;
    }

    @Override
    public void initContent() {

    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // cancelBtn fires cancelListener. confirmBtn, through onConfirmClick, fires
        // confirmListener.
        cancelBtn.setOnClickListener(this::onDismissClick);
        confirmBtn.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void bindViews(View rootView) {
        // super.bindViews runs first so that rootView and the non-phone padding are set before the
        // buttons are looked up.
        super.bindViews(rootView);
        confirmBtn = rootView.findViewById(R.id.confirmBtn);
        cancelBtn = rootView.findViewById(R.id.cancelBtn);
    }

    /**
     * super.dismissAllowingStateLoss() runs CommonDialog's, so the dismiss notifications come before either listener.
     */
    private void onDismissClick(View view) {
        super.dismissAllowingStateLoss();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    private void onConfirmClick(View view) {
        super.dismissAllowingStateLoss();
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }
}
