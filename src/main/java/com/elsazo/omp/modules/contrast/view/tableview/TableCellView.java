/*
 * Builds one table cell: a FrameLayout holding a text view and a small icon in its top-end corner,
 * hidden until a positive image id is given. CellViewBuilder collects style settings, and build()
 * creates a new cell and applies bold, color, size, padding, listener, image and background in
 * turn. setData shows a value and keeps its CellData, so a tap on the text or the icon reaches the
 * OnCellClickListener with an action string and that same data.
 */
package com.elsazo.omp.modules.contrast.view.tableview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.contrast.bean.TableData;

public class TableCellView extends FrameLayout implements View.OnClickListener {
    /**
     * Stored as the cell_action tag on the two child views and passed to the listener, so it can
     * tell a text tap from an icon tap.
     */
    public static final String ACTION_TEXT = "text";
    public static final String ACTION_IMAGE = "image";

    public TextView textView;
    public ImageView imageView;
    public TableData.CellData cellData;
    public OnCellClickListener cellClickListener;

    public TableCellView(@NonNull Context context) {
        this(context, null);
    }

    public TableCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TableCellView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * build() applies its settings through these static wrappers, which forward to the private
     * setters below.
     */
    public static void applyTextBold(TableCellView cellView, boolean isBold) {
        cellView.setTextBold(isBold);
    }

    public static void applyImageResource(TableCellView cellView, int resId) {
        cellView.setImageResource(resId);
    }

    public static void applyTextColor(TableCellView cellView, int color) {
        cellView.setTextColor(color);
    }

    public static void applyTextSize(TableCellView cellView, float size) {
        cellView.setTextSize(size);
    }

    /**
     * Only ids above zero are applied; 0 or -1 leave the icon as it was, which for a new cell
     * means GONE. Nothing here hides an icon once it is shown.
     */
    private void setImageResource(@DrawableRes int resId) {
        if (resId > 0) {
            imageView.setImageResource(resId);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    private void setTextBold(boolean bold) {
        // Fake bold thickens the strokes through the paint instead of changing the typeface.
        textView.getPaint().setFakeBoldText(bold);
    }

    private void setTextColor(@ColorInt int color) {
        textView.setTextColor(color);
    }

    private void setTextSize(float sp) {
        // TextView.setTextSize(float) reads the value as sp.
        textView.setTextSize(sp);
    }

    /**
     * Adds 0.5 before the int cast to round to the nearest pixel: at density 2.75, 22dp gives 60.5
     * + 0.5 = 61 px.
     */
    public int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The text view is added first, so the icon, added second, draws on top of it.
     */
    public final void initViews() {
        textView = new TextView(getContext());
        addView(textView);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        imageView = new ImageView(getContext());
        addView(imageView);
        imageView.setVisibility(View.GONE);

        // The cast holds because FrameLayout.addView gave the icon FrameLayout params, changed
        // here in place before the first layout. A 22dp square with 10dp padding on the left and
        // bottom leaves a 12dp drawing area in the corner.
        LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        params.width = dpToPx(22);
        params.height = dpToPx(22);
        params.gravity = Gravity.END | Gravity.TOP;
        imageView.setPadding(dpToPx(10), 0, 0, dpToPx(10));

        // Both children use the cell as click listener, and the tag names each one's role for
        // onClick.
        imageView.setOnClickListener(this);
        imageView.setTag(R.id.cell_action, ACTION_IMAGE);

        textView.setOnClickListener(this);
        textView.setTag(R.id.cell_action, ACTION_TEXT);
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped while no listener is set; a child with any other tag is ignored too.
        if (cellClickListener == null) {
            return;
        }
        String action = (String) v.getTag(R.id.cell_action);
        if (ACTION_TEXT.equals(action)) {
            cellClickListener.onCellClick(ACTION_TEXT, cellData);
        } else if (ACTION_IMAGE.equals(action)) {
            cellClickListener.onCellClick(ACTION_IMAGE, cellData);
        }
    }

    public void setData(TableData.CellData data) {
        // Only the value is shown; the whole CellData is kept to hand back on click.
        this.cellData = data;
        textView.setText(data.getValue());
    }

    public void setOnCellViewClickListener(OnCellClickListener listener) {
        this.cellClickListener = listener;
    }

    public interface OnCellClickListener {
        void onCellClick(String action, TableData.CellData cellData);
    }

    public static class CellViewBuilder {
        /**
         * -1 and 0 mean not set: build() falls back to #333333 text and 14sp, and skips image and
         * background ids of -1.
         */
        @ColorInt
        public int textColor = -1;
        public int textSize = 0;
        public int paddingLeft = 0;
        public int paddingTop = 0;
        public int paddingRight = 0;
        public int paddingBottom = 0;
        public int backgroundResource = -1;
        public int imageResource = -1;
        public boolean bold;
        public Context context;
        public OnCellClickListener cellClickListener;

        public CellViewBuilder(Context context) {
            this.context = context;
        }

        public CellViewBuilder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public CellViewBuilder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public CellViewBuilder setBold(boolean bold) {
            this.bold = bold;
            return this;
        }

        public CellViewBuilder setPaddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        public CellViewBuilder setPaddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public CellViewBuilder setPaddingRight(int paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

        public CellViewBuilder setPaddingBottom(int paddingBottom) {
            this.paddingBottom = paddingBottom;
            return this;
        }

        public CellViewBuilder setImageResource(@DrawableRes int imageResource) {
            this.imageResource = imageResource;
            return this;
        }

        public CellViewBuilder setOnCellClickListener(OnCellClickListener cellClickListener) {
            this.cellClickListener = cellClickListener;
            return this;
        }

        public CellViewBuilder setBackgroundResource(int backgroundResource) {
            this.backgroundResource = backgroundResource;
            return this;
        }

        /**
         * Each call makes a new cell from the current settings, so one builder can produce many
         * cells; padding goes on the cell itself, around both children.
         */
        public TableCellView build() {
            TableCellView cellView = new TableCellView(this.context);
            TableCellView.applyTextBold(cellView, this.bold);
            TableCellView.applyTextColor(cellView, this.textColor == -1 ? Color.parseColor("#333333") : this.textColor);
            TableCellView.applyTextSize(cellView, this.textSize == 0? 14f: this.textSize);
            cellView.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
            if (this.cellClickListener != null) {
                cellView.setOnCellViewClickListener(this.cellClickListener);
            }
            if (-1 != this.imageResource) {
                TableCellView.applyImageResource(cellView, this.imageResource);
            }
            if (-1 != this.backgroundResource) {
                cellView.setBackgroundResource(this.backgroundResource);
            }
            return cellView;
        }
    }
}
