/*
 * Asks the user to accept updated privacy terms. initContent turns a string resource into text
 * with two policy links and colours them. Link taps go to an in-app web page through ARouter's
 * "/native/web" path on the top activity. Agree dismisses and then fires confirmListener; disagree
 * dismisses and then fires cancelListener.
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

public class PrivacyVersionDialog extends CommonDialog {

    public TextView agreeButton;
    public TextView disagreeButton;
    public LinkTextView linkText;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy_version;
    }

    @Override
    public void initContent() {
        linkText.setUrlTextColor(Color.parseColor("#E60012"));
        linkText.setTextWithLinks(ResourceUtils.getString(R.string.update_link_protocol),
            ApiUrls.PRIVACY_POLICY_USER_URL, ApiUrls.PRIVACY_POLICY_PRIVACY_URL);
        linkText.setClickLinkListener((v, s) -> openWebLink(v, s));
        // initContent runs before bindListeners, so CommonDialog does not bind the root-view tap,
        // and back press or outside taps do not close the dialog.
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
        agreeButton.setText("同意");
    }

    /**
     * Uses no dialog state. The navigation target is whichever activity ActivityStack reports on
     * top, and the URL is carried in the "url" extra.
     */
    public static void openWebLink(View v, String url) {
        ARouter.getInstance()
            .build("/native/web")
            .withString("url", url)
            .navigation(ActivityStack.INSTANCE.getTopActivity());
    }

    /**
     * dismissAllowingStateLoss() resolves to CommonDialog's, so the dismiss listener and callback fire before
     * confirmListener.
     */
    public final void onConfirmClick(View view) {
        dismissAllowingStateLoss();
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    private void onCancelClick(View view) {
        super.dismissAllowingStateLoss();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }
}
