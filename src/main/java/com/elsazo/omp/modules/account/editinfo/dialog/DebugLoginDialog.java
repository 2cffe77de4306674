/*
 * Shows a dialog with one password field whose text is hashed on every edit. When the hash equals
 * the stored digest, it opens TestPanelActivity and closes itself. The layout comes from
 * getLayoutId, and bindViews runs the base binding first, then looks up the field and attaches the
 * watcher.
 */
package com.elsazo.omp.modules.account.editinfo.dialog;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.elsazo.omp.R;
import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.omp.base.utils.DeviceIdUtils;
import com.elsazo.omp.modules.dialog.CommonDialog;
import com.elsazo.omp.modules.test.panel.TestPanelActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Dialog that checks every edit of the password field and opens the test panel when the text
 * matches. Only the password's SHA-256 is kept here, so the app does not carry the password.
 */
public class DebugLoginDialog extends CommonDialog {

    private static final String PASSWORD_SHA256 = "7b05fbc604b2d6753026660e2805ad6f9437bfd53c927b053d75cff30dfc6071";

    public EditText passwordInput;

    private static String sha256(String text) {
        try {
            // Hashes the UTF-8 bytes and hex-encodes them with DeviceIdUtils. The caller compares
            // with a plain case-sensitive equals, so this hex form must match the constant's form
            // exactly.
            return DeviceIdUtils.bytesToHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Returns an empty string rather than propagating the exception, so a missing
            // algorithm does not crash the text watcher.
            return "";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_show_debug;
    }

    @Override
    public void bindViews(View contentView) {
        super.bindViews(contentView);
        passwordInput = (EditText) findView(R.id.password);
        passwordInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String pwd = editable.toString();
                if (PASSWORD_SHA256.equals(sha256(pwd))) {
                    // Uses the top activity from ActivityStack as the intent's context, and starts
                    // the test panel before the dialog dismisses itself.
                    Intent intent = new Intent(ActivityStack.INSTANCE.getTopActivity(), TestPanelActivity.class);
                    startActivity(intent);
                    dismiss();
                }
            }
        });

        setCancelable(true);
    }
}
