/*
 * Shows one check-in record and lets the user either go on or close. newInstance stores the record
 * in the fragment arguments. Once bindViews has found the text views, initContent reads the record
 * back and fills in type, time, sign type, shop and address; it dismisses at once when no record
 * is found. Back press and outside taps do not cancel the dialog, so the user closes it through
 * the two buttons. Each button fires the confirm or cancel listener after the dismiss
 * notifications.
 */
package com.elsazo.omp.modules.dialog;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.omp.R;
import com.elsazo.omp.base.utils.StringUtils;
import com.elsazo.omp.modules.checkin.checkin.model.CheckInRecordData;

public class CheckInTipDialog extends CommonDialog {

    public TextView nextButton;
    public ImageView closeButton;
    public TextView typeText;
    public TextView addressText;
    public TextView shopText;
    public TextView signTypeText;
    public TextView signTimeText;

    public CheckInRecordData checkInRecord;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_check_in_tip;
    }

    /**
     * Passing the record through the arguments, not a field, keeps it available when the fragment
     * is recreated from saved state.
     */
    public static CheckInTipDialog newInstance(CheckInRecordData data) {
        CheckInTipDialog dialog = new CheckInTipDialog();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void initContent() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("data")) {
            // From API 33 (TIRAMISU) the typed getSerializable overload is used. Older versions
            // use the untyped one with a cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                checkInRecord = arguments.getSerializable("data", CheckInRecordData.class);
            } else {
                checkInRecord = (CheckInRecordData) arguments.getSerializable("data");
            }
        }

        // Without a record, no text is filled in and dismissAllowingStateLoss() is called at once.
        if (checkInRecord != null) {
            typeText.setText(StringUtils.nullToEmpty(checkInRecord.getSignInTypeDesc()));
            signTimeText.setText(StringUtils.nullToEmpty(checkInRecord.getCreateTime()));
            signTypeText.setText(StringUtils.nullToEmpty(checkInRecord.getTypeDesc()));

            // 如果签到地址为空，就使用门店地址
            CheckInRecordData.BusinessData businessData = checkInRecord.getBusinessData();
            // The address is set first and may be null or empty. It is replaced by the shop
            // address only when businessData exists and the address is empty, so an empty address
            // with a shop address "X" shows "X". If businessData is null, shopText keeps its
            // layout text.
            String address = checkInRecord.getAddress();
            addressText.setText(address);
            if (businessData != null) {
                shopText.setText(StringUtils.nullToEmpty(businessData.getShopCode()));
                if (TextUtils.isEmpty(address)) {
                    String shopAddress = businessData.getShopAddress();
                    addressText.setText(shopAddress);
                }
            }
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        closeButton.setOnClickListener(this::onDismissClick);
        nextButton.setOnClickListener(this::onNextClick);
    }

    @Override
    public void bindViews(View rootView) {
        super.bindViews(rootView);
        nextButton = rootView.findViewById(R.id.next_tv);
        closeButton = rootView.findViewById(R.id.close_iv);
        typeText = rootView.findViewById(R.id.type);
        shopText = rootView.findViewById(R.id.shop);
        signTypeText = rootView.findViewById(R.id.sign_type);
        signTimeText = rootView.findViewById(R.id.sign_time);
        addressText = rootView.findViewById(R.id.sign_address);
        // Because this runs before bindListeners, it also stops CommonDialog from binding the
        // root-view tap to dismiss().
        setCancelable(false);
    }

    /**
     * Bound to nextButton. It fires confirmListener after the dismiss notifications.
     */
    public final void onNextClick(View view) {
        dismissAllowingStateLoss();
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    /**
     * super.dismissAllowingStateLoss() is CommonDialog's version, so the dismiss listener and
     * callback fire before cancelListener.
     */
    private void onDismissClick(View view) {
        super.dismissAllowingStateLoss();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }
}
