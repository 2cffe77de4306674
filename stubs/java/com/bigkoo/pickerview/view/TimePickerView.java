// Stand-in for Android-PickerView's TimePickerView (the library is not served here): a title bar
// (cancel, title, submit) over up to six wheels (year, month, day, hour, minute, second, as the
// options' type says). Years, months and days stay inside the options' range; submit hands the
// chosen date to the OnTimeSelectListener and closes the picker.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView implements View.OnClickListener {
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private TextView titleView;
    private final WheelView[] wheels = new WheelView[6];
    private final List<List<Integer>> values = new ArrayList<>();
    private final Calendar selected = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options.context);
        mPickerOptions = options;
        initView(options.context);
    }

    private void initView(Context context) {
        initViews();
        initAnim();
        initEvents();
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(mPickerOptions.bgColorWheel);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(mPickerOptions.bgColorTitle);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(context, mPickerOptions.textContentCancel != null ? mPickerOptions.textContentCancel : "取消",
                mPickerOptions.textColorCancel, "cancel");
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(mPickerOptions.textColorTitle);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeTitle);
        titleView.setText(mPickerOptions.textContentTitle != null ? mPickerOptions.textContentTitle : "");
        TextView submit = button(context, mPickerOptions.textContentConfirm != null ? mPickerOptions.textContentConfirm : "确定",
                mPickerOptions.textColorConfirm, "submit");
        titleBar.addView(cancel);
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(submit);
        panel.addView(titleBar);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        String[] labels = {mPickerOptions.label_year, mPickerOptions.label_month, mPickerOptions.label_day,
                mPickerOptions.label_hours, mPickerOptions.label_minutes, mPickerOptions.label_seconds};
        for (int i = 0; i < 6; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(mPickerOptions.cyclic);
            wheel.setTextSize(mPickerOptions.textSizeContent);
            wheel.setTextColorCenter(mPickerOptions.textColorCenter);
            wheel.setTextColorOut(mPickerOptions.textColorOut);
            wheel.setDividerColor(mPickerOptions.dividerColor);
            wheel.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
            wheel.setItemsVisibleCount(mPickerOptions.itemsVisibleCount);
            wheel.setLabel(labels[i]);
            boolean shown = mPickerOptions.type != null && i < mPickerOptions.type.length && mPickerOptions.type[i];
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            final int column = i;
            wheel.setOnItemSelectedListener(index -> onWheelChanged(column));
            wheels[i] = wheel;
            values.add(new ArrayList<>());
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        panel.addView(row);
        contentContainer.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setDate(mPickerOptions.date);
    }

    private TextView button(Context context, String text, int color, String tag) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTag(tag);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        button.setOnClickListener(this);
        return button;
    }

    public void setTitleText(String text) {
        if (titleView != null) titleView.setText(text);
    }

    /** Sets the wheels to this date (now when null), kept inside the range. */
    public void setDate(Calendar date) {
        selected.setTimeInMillis(date != null ? date.getTimeInMillis() : System.currentTimeMillis());
        clampToRange();
        refreshWheels();
    }

    private void clampToRange() {
        Calendar start = mPickerOptions.startDate;
        Calendar end = mPickerOptions.endDate;
        if (start != null && dayKey(selected) < dayKey(start)) copyDay(start);
        if (end != null && dayKey(selected) > dayKey(end)) copyDay(end);
    }

    private void copyDay(Calendar from) {
        selected.set(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
    }

    private static int dayKey(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private void refreshWheels() {
        Calendar start = mPickerOptions.startDate;
        Calendar end = mPickerOptions.endDate;
        int year = selected.get(Calendar.YEAR);
        int month = selected.get(Calendar.MONTH) + 1;
        int startYear = start != null ? start.get(Calendar.YEAR) : DEFAULT_START_YEAR;
        int endYear = end != null ? end.get(Calendar.YEAR) : DEFAULT_END_YEAR;
        int firstMonth = start != null && year == startYear ? start.get(Calendar.MONTH) + 1 : 1;
        int lastMonth = end != null && year == endYear ? end.get(Calendar.MONTH) + 1 : 12;
        int monthDays = selected.getActualMaximum(Calendar.DAY_OF_MONTH);
        int firstDay = start != null && year == startYear && month == firstMonth ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = end != null && year == endYear && month == lastMonth ? Math.min(monthDays, end.get(Calendar.DAY_OF_MONTH)) : monthDays;
        fill(0, startYear, endYear, year);
        fill(1, firstMonth, lastMonth, month);
        fill(2, firstDay, lastDay, selected.get(Calendar.DAY_OF_MONTH));
        fill(3, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        fill(4, 0, 59, selected.get(Calendar.MINUTE));
        fill(5, 0, 59, selected.get(Calendar.SECOND));
    }

    private void fill(int column, int from, int to, int current) {
        List<Integer> list = values.get(column);
        list.clear();
        for (int v = from; v <= to; v++) list.add(v);
        List<String> texts = new ArrayList<>();
        for (int v : list) texts.add(column == 0 ? String.valueOf(v) : String.format(java.util.Locale.US, "%02d", v));
        wheels[column].setAdapter(new ArrayWheelAdapter<>(texts));
        wheels[column].setCurrentItem(Math.max(0, list.indexOf(Math.max(from, Math.min(to, current)))));
    }

    private int valueOf(int column) {
        List<Integer> list = values.get(column);
        return list.isEmpty() ? 0 : list.get(wheels[column].getCurrentItem());
    }

    private void onWheelChanged(int column) {
        int year = valueOf(0);
        int month = valueOf(1) - 1;
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(Calendar.YEAR, year);
        selected.set(Calendar.MONTH, month);
        int day = Math.min(valueOf(2), selected.getActualMaximum(Calendar.DAY_OF_MONTH));
        selected.set(Calendar.DAY_OF_MONTH, Math.max(1, day));
        selected.set(Calendar.HOUR_OF_DAY, valueOf(3));
        selected.set(Calendar.MINUTE, valueOf(4));
        selected.set(Calendar.SECOND, valueOf(5));
        if (column <= 1) {
            clampToRange();
            refreshWheels();
        }
    }

    @Override
    public void onClick(View v) {
        if ("submit".equals(v.getTag()) && mPickerOptions.timeSelectListener != null) {
            onWheelChanged(5);
            // Nothing here ever sets clickView, since this stub has no show(View), so the listener
            // always gets null as its view. The library passes the view that was given to
            // show(View).
            mPickerOptions.timeSelectListener.onTimeSelect(selected.getTime(), clickView);
        }
        dismiss();
    }
}
