/*
 * RecyclerView that installs a watermark decoration when it is built and keeps it in step with
 * scrolling. A scroll listener adds each vertical delta to a running total and passes that total
 * to the decoration, which shifts its marks by it on the next draw.
 */
package com.elsazo.omp.modules.widget.watermark;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class WaterMarkRecyclerView extends RecyclerView {

    public WaterMarkItemDecoration decoration;

    public int scrollOffset = 0;

    public WaterMarkRecyclerView(@NonNull Context context) {
        super(context);
        // Each constructor calls super directly instead of chaining, so each one must call
        // initView itself.
        initView(context);
    }

    public WaterMarkRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WaterMarkRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        decoration = new WaterMarkItemDecoration();
        addItemDecoration(decoration);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Accumulates dy: scrolling down 120 and then up 20 leaves 100.
                scrollOffset+= dy;
                decoration.setScrollOffset(scrollOffset);
            }
        });
    }
}
