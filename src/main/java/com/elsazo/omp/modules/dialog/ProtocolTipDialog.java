/*
 * Shows the protocol and privacy links before the user accepts them, with agree and disagree
 * buttons. The agreeOnly flag is fixed at construction and only chooses the agree button's label
 * in bindViews. initContent builds the linked text and makes the dialog non-cancelable before
 * bindListeners runs, so the user closes it through the buttons. Each button dismisses and then
 * notifies confirmListener or cancelListener. Link taps open an in-app web page through ARouter
 * without closing the dialog.
 */
package com.elsazo.omp.modules.dialog;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elsazo.omp.R;
import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.omp.base.utils.ResourceUtils;
import com.elsazo.mxbase.widget.LinkTextView;
import com.elsazo.omp.network.ApiUrls;

public class ProtocolTipDialog extends CommonDialog {
    public TextView agreeButton;
    public TextView disagreeButton;
    public LinkTextView linkText;
    /**
     * Read only in bindViews: true gives the plain agree label, and false gives the longer one.
     */
    public boolean agreeOnly;

    public ProtocolTipDialog(boolean agreeOnly) {
        this.agreeOnly = agreeOnly;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_protocol_tip;
    }

    @Override
    public void initContent() {
        linkText.setUrlTextColor(Color.parseColor("#E60012"));
        linkText.setTextWithLinks(ResourceUtils.getString(R.string.tencent_link_dialog_protocol),
            ApiUrls.PRIVACY_POLICY_USER_URL, ApiUrls.PRIVACY_POLICY_PRIVACY_URL);
        linkText.setClickLinkListener((v, s) -> openWebLink(v, s));
        // Set before bindListeners runs, so CommonDialog skips the root-view tap and back press
        // cannot close the dialog.
        setCancelable(false);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        disagreeButton.setOnClickListener(this::onCancelClick);
        agreeButton.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void bindViews(View rootView) {
        super.bindViews(rootView);
        agreeButton = rootView.findViewById(R.id.agree);
        disagreeButton = rootView.findViewById(R.id.disagree);
        linkText = rootView.findViewById(R.id.link);
        if (agreeOnly) {
            agreeButton.setText("同意");
        } else {
            agreeButton.setText("阅读更新并同意");
        }
    }

    /**
     * The URL is carried in the "url" extra, and the activity on top of ActivityStack is the
     * navigation context.
     */
    private static void openWebLink(View v, String url) {
        ARouter.getInstance()
            .build("/native/web")
            .withString("url", url)
            .navigation(ActivityStack.INSTANCE.getTopActivity());
    }

    /**
     * dismissAllowingStateLoss() is CommonDialog's, so the dismiss listener and callback fire before confirmListener.
     */
    private void onConfirmClick(View view) {
        dismissAllowingStateLoss();
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    /**
     * super.dismissAllowingStateLoss() is the same CommonDialog method, so cancelListener also runs after the dismiss
     * notifications.
     */
    private void onCancelClick(View view) {
        super.dismissAllowingStateLoss();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }
}
