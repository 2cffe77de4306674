/*
 * Binds item_punch_in_record_new, a FrameLayout root wrapping a single PunchRecordView. inflate
 * inflates the layout and passes the root to bind, which throws a NullPointerException naming
 * punchRecordView if that child is absent.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.checkin.punchin.widget.PunchRecordView;

public final class ItemPunchInRecordNewBinding implements ViewBinding {
    @NonNull
    public final PunchRecordView punchRecordView;
    @NonNull
    public final FrameLayout root;

    public ItemPunchInRecordNewBinding(@NonNull FrameLayout frameLayout, @NonNull PunchRecordView punchRecordView2) {
        this.root = frameLayout;
        this.punchRecordView = punchRecordView2;
    }

    @NonNull
    public static ItemPunchInRecordNewBinding bind(@NonNull View view) {
        // With a single lookup no ID tracker is needed; the exception below names
        // R.id.punchRecordView directly.
        PunchRecordView punchRecordView = (PunchRecordView) ViewBindings.findChildViewById(view, R.id.punchRecordView);
        if (punchRecordView != null) {
            return new ItemPunchInRecordNewBinding((FrameLayout) view, punchRecordView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.punchRecordView)));
    }

    /**
     * Inflates with no parent and never attaches the resulting view.
     */
    @NonNull
    public static ItemPunchInRecordNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemPunchInRecordNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed only for LayoutParams; z true requires viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.item_punch_in_record_new, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
