/*
 * Registered implementation of the calendar service that opens the calendar route on the topmost
 * activity, passing the current range as extras. It hands the listener to the calendar activity so
 * a chosen range can be reported back to the caller.
 */
package com.elsazo.omp.modules.calendar;

import androidx.annotation.NonNull;

import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.service.ServiceRegister;

@ServiceRegister(serviceApi = CalendarService.class, servicePath = "com.elsazo.omp.modules.calendar.CalendarServiceImpl")
public class CalendarServiceImpl implements CalendarService {

    @Override
    public void selectedDate(String startDate, String endDate, @NonNull DateSelectedListener listener) {
        // Set before navigating so the callback is already in place by the time the launched
        // screen can use it.
        CalendarActivity.Companion.setSelectionCallback(listener);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/widget/calendar")
                .withSerializable("startDate", startDate)
                .withSerializable("endDate", endDate)
                .navigation(ActivityStack.INSTANCE.getTopActivity());
    }

    @Override
    public String serviceClassPath() {
        // Matches the servicePath given in the registration annotation above.
        return "com.elsazo.omp.modules.calendar.CalendarServiceImpl";
    }

    @Override
    public int version() {
        return 1;
    }
}
