/*
 * Adds bottom-only spacing below each RecyclerView item. For each adapter position, the supplied
 * checker decides whether the item counts as last, which picks lastSpace or normalSpace; both
 * values are in dp and are converted when offsets are asked for.
 */
package com.elsazo.omp.modules.common.stick;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.mxbase.utils.ScreenUtils;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    public boolean enabled;
    public LastItemChecker checker;
    public int normalSpace;
    public int lastSpace;

    public SpacingDecoration(@NonNull LastItemChecker checker, int normalSpace, int lastSpace) {
        this.checker = checker;
        this.normalSpace = normalSpace;
        this.lastSpace = lastSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // getChildAdapterPosition can give RecyclerView.NO_POSITION for a view that is leaving,
        // and that value reaches the checker unchanged, so the checker must accept it.
        int position = parent.getChildAdapterPosition(view);
        if (checker.isLastItem(position)){
            // set replaces whatever the super call wrote, so left, top and right stay zero in both
            // branches.
            outRect.set(0, 0, 0, ScreenUtils.dpToPxInt(lastSpace));
        } else {
            outRect.set(0, 0, 0, ScreenUtils.dpToPxInt(normalSpace));
        }
    }

    public interface LastItemChecker {
        boolean isLastItem(int position);
    }
}
