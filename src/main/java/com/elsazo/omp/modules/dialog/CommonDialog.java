/*
 * Adds listener plumbing and default hooks on top of BaseDialog. Callers register confirm, cancel
 * and dismiss listeners. Both dismiss paths notify the dismiss listener and the DialogHost
 * callback before the fragment is removed, while subclasses decide when confirm or cancel fire.
 * bindViews keeps the root view for findView and, on non-phone screens, pads it to a fixed width.
 * bindListeners wires the optional tap-to-dismiss targets.
 */
package com.elsazo.omp.modules.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.elsazo.omp.R;
import com.elsazo.omp.base.utils.ErrorReporter;
import com.elsazo.mxbase.utils.ScreenUtils;
import com.elsazo.omp.modules.main.dialog.DialogHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class CommonDialog extends BaseDialog implements DialogHost {

    public OnConfirmListener confirmListener;
    public OnCancelListener cancelListener;
    public OnDismissListener dismissListener;

    public View rootView;

    public View dismissView;
    /**
     * Set through setOnConfirm and invoked by both dismiss() and dismissAllowingStateLoss(), so it
     * runs on cancel as well as on confirm.
     */
    public Function0<Unit> dismissCallback;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * dismissListener and dismissCallback run before super.dismiss().
     */
    @Override
    public void dismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        if (dismissCallback != null) {
            dismissCallback.invoke();
        }
        super.dismiss();
    }

    @Override
    public void setOnConfirm(@NonNull Function0<Unit> callback) {
        dismissCallback = callback;
    }

    @Override
    public int getLayoutId() {
        // Subclasses override this, or getCustomView, to give onCreateView a real layout.
        return -1;
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void initContent() {

    }

    @Override
    public void bindListeners() {
        // A subclass may assign dismissView before this runs to get a close target that calls
        // dismiss().
        if (dismissView != null) {
            dismissView.setOnClickListener(this::onDismissClick);
        }
        // Tapping the root view routes to dismiss() only while isCancelable() returns true.
        if (rootView != null && isCancelable()) {
            // isCancelable() is checked once, at bind time, so a later setCancelable(true) does
            // not add this listener. This is why subclasses call setCancelable(false) in bindViews
            // or initContent.
            rootView.setOnClickListener(this::onCancelClick);
        }
    }

    @Override
    public void bindViews(View rootView) {
        this.rootView = rootView;
        if (ScreenUtils.isNoPhoneType()) {
            // For example, a screen 1200 wide gives (1200 − 912) / 2 = 144 on each side, which
            // leaves a centred band 912 wide. Top and bottom padding are kept.
            int widthPadding = (ScreenUtils.getScreenWidth() - 912) / 2;
            this.rootView.setPadding(widthPadding, this.rootView.getPaddingTop(),
                widthPadding, this.rootView.getPaddingBottom());
        }
    }

    public <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    public void setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void showDialog(@NonNull FragmentManager fragmentManager, @NonNull String tag) {
        // Uses the standard show(), which commits with the normal saved-state check, unlike
        // BaseDialog.showAllowingStateLoss.
        show(fragmentManager, tag);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        this.setStyle(STYLE_NORMAL, R.style.BaseDialog);
    }

    /**
     * Both notifications fire before super.dismissAllowingStateLoss(), even if that call then
     * throws. Its exceptions are reported, not propagated.
     */
    @Override
    public void dismissAllowingStateLoss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        if (dismissCallback != null) {
            dismissCallback.invoke();
        }
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            ErrorReporter.logError(e);
        }
    }

    private void onDismissClick(View view) {
        // Uses dismiss(), not dismissAllowingStateLoss(), so these taps go through the normal
        // saved-state check.
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }
}
