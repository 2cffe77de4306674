/*
 * Binds activity_record_button_diagnostic, a LinearLayout screen that pairs a CameraRecordButton
 * under test with a scrollable log and text views for device info, animator scale, button state
 * and a warning, plus tvClearLog and tvCopyLog. Either inflate overload produces the tree and
 * calls bind, which looks up the nine children one after another and keeps them in final fields.
 * If any lookup returns null, bind stops there and throws a NullPointerException naming the ID it
 * was looking for.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.media.take.widget.CameraRecordButton;

public final class RecordButtonDiagnosticBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ScrollView scrollLog;

    /**
     * Must be a CameraRecordButton, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CameraRecordButton testRecordButton;

    @NonNull
    public final TextView tvAnimatorScale;

    @NonNull
    public final TextView tvButtonState;

    @NonNull
    public final TextView tvClearLog;

    @NonNull
    public final TextView tvCopyLog;

    @NonNull
    public final TextView tvDeviceInfo;

    @NonNull
    public final TextView tvLog;

    @NonNull
    public final TextView tvWarning;

    public RecordButtonDiagnosticBinding(@NonNull LinearLayout rootLayout, @NonNull ScrollView scrollLog,
            @NonNull CameraRecordButton testRecordButton, @NonNull TextView tvAnimatorScale,
            @NonNull TextView tvButtonState, @NonNull TextView tvClearLog, @NonNull TextView tvCopyLog,
            @NonNull TextView tvDeviceInfo, @NonNull TextView tvLog, @NonNull TextView tvWarning) {
        this.rootLayout = rootLayout;
        this.scrollLog = scrollLog;
        this.testRecordButton = testRecordButton;
        this.tvAnimatorScale = tvAnimatorScale;
        this.tvButtonState = tvButtonState;
        this.tvClearLog = tvClearLog;
        this.tvCopyLog = tvCopyLog;
        this.tvDeviceInfo = tvDeviceInfo;
        this.tvLog = tvLog;
        this.tvWarning = tvWarning;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecordButtonDiagnosticBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordButtonDiagnosticBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the LinearLayout root that bind casts. The parent
        // only lends its layout params here.
        View root = inflater.inflate(R.layout.activity_record_button_diagnostic, parent, false);
        if (attachToParent) {
            // Parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordButtonDiagnosticBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it names the view that was missing.
        int id;
        // Breaking out of this labeled block jumps straight to the single error path after it.
        missingId: {
            id = R.id.scrollLog;
            ScrollView scrollLog = ViewBindings.findChildViewById(rootView, id);
            if (scrollLog == null) {
                break missingId;
            }

            // If scrollLog is found but this lookup returns null, id stays R.id.testRecordButton.
            // None of the seven text views is searched, and the error names testRecordButton.
            id = R.id.testRecordButton;
            CameraRecordButton testRecordButton = ViewBindings.findChildViewById(rootView, id);
            if (testRecordButton == null) {
                break missingId;
            }

            id = R.id.tvAnimatorScale;
            TextView tvAnimatorScale = ViewBindings.findChildViewById(rootView, id);
            if (tvAnimatorScale == null) {
                break missingId;
            }

            id = R.id.tvButtonState;
            TextView tvButtonState = ViewBindings.findChildViewById(rootView, id);
            if (tvButtonState == null) {
                break missingId;
            }

            id = R.id.tvClearLog;
            TextView tvClearLog = ViewBindings.findChildViewById(rootView, id);
            if (tvClearLog == null) {
                break missingId;
            }

            id = R.id.tvCopyLog;
            TextView tvCopyLog = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyLog == null) {
                break missingId;
            }

            id = R.id.tvDeviceInfo;
            TextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceInfo == null) {
                break missingId;
            }

            id = R.id.tvLog;
            TextView tvLog = ViewBindings.findChildViewById(rootView, id);
            if (tvLog == null) {
                break missingId;
            }

            // Last of nine lookups; reaching the return below means every field of the binding was
            // found non-null.
            id = R.id.tvWarning;
            TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvWarning == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException after all
            // lookups pass.
            return new RecordButtonDiagnosticBinding((LinearLayout) rootView, scrollLog,
                    testRecordButton, tvAnimatorScale, tvButtonState, tvClearLog, tvCopyLog,
                    tvDeviceInfo, tvLog, tvWarning);
        }
        // Only a break reaches this line. The resource name of the recorded ID becomes the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
