/*
 * Runs the wage and report-export cards of the manage tab end to end against the stub. The wage
 * test types a rate into the shop's one employee row and saves. It then reads the kept wage row
 * back from the stub and reopens the page the same way to see the rate filled in again. The export
 * test seeds one punch on the 3rd of last month and opens the record page from the export card. It
 * waits for that day's cell, exports, follows the download link's view intent and reads the file
 * that link serves. Both depend on the seed shop having exactly one employee.
 */
package com.elsazo.omp.punch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.checkin.punchin.PunchManagementActivity;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.salary.SalaryManageActivity;
import com.elsazo.omp.modules.checkin.punchin.record.PunchRecordActivity;
import com.elsazo.omp.testing.Device;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.Screens;
import com.elsazo.stubserver.StubState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

/**
 * The 员工时薪 and 考勤记录导出 cards of the attendance screen's 设置 tab: an hourly wage typed for the
 * shop's employee is kept on the stub and shown when the page opens again; last month's report is
 * computed from a kept punch, exported, listed among the exports and its file opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.DeviceGeocoder.class)
public class PunchSalaryExportTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void hourlyWageIsKeptAndShownAgain() {
        StubState state = PunchTestSupport.signedIn("emp-1001");
        // openSalary waits for two rows with an input on the second, so index 1 is the employee's
        // editable row.
        RecyclerView list = openSalary().findViewById(R.id.recyclerView);
        EditText wage = list.getChildAt(1).findViewById(R.id.inputView);
        assertEquals("张晓明·区域经理", ((TextView) list.getChildAt(1).findViewById(R.id.employeeInfoTv)).getText().toString());
        wage.setText("25.5");
        SalaryManageActivity salary = (SalaryManageActivity) list.getContext();
        salary.findViewById(R.id.saveView).performClick();
        // Waiting for the page to finish means the save has run its course before the stub row is
        // read.
        MainLooper.idleUntil("the salary page closed", salary::isFinishing);
        JSONObject kept = state.find("wages", "employeeId", "emp-1001");
        assertEquals("shop-1", kept.getString("shopId"));
        assertEquals("25.5", kept.getString("hourlyWage"));

        // The page is opened again through a fresh manage tab, so the field is filled from the
        // stub and not from the old page's view.
        RecyclerView again = openSalary().findViewById(R.id.recyclerView);
        assertEquals("25.5", ((EditText) again.getChildAt(1).findViewById(R.id.inputView)).getText().toString());
    }

    @Test
    public void lastMonthsReportIsExportedAndItsFileOpened() throws Exception {
        StubState state = PunchTestSupport.signedIn("emp-1001");
        // Day 3 exists in every month, and minusMonths clamps the day before withDayOfMonth sets
        // the 3rd, so this is always a valid day of the previous month.
        LocalDate day = LocalDate.now().minusMonths(1).withDayOfMonth(3);
        // Passing true makes the fastjson object keep its keys in insertion order.
        JSONObject punch = new JSONObject(true);
        punch.put("punchId", "punch-1");
        punch.put("employeeId", "emp-1001");
        punch.put("shopId", "shop-1");
        punch.put("day", day.toString());
        punch.put("punchType", "1");
        punch.put("punchTime", day + " 08:05:00");
        punch.put("shiftId", "shift-1");
        punch.put("shiftName", "早班");
        punch.put("status", "LATE");
        state.table("punches").add(punch);

        PunchManagementActivity manage = openManageTab();
        View card = manage.findViewById(R.id.attendanceLayout);
        // The card is clicked only once it is shown, because the manage page lays it out after
        // loading.
        MainLooper.idleUntil("the export card", card::isShown);
        card.performClick();
        PunchRecordActivity records = PunchTestSupport.follow(PunchRecordActivity.class).get();
        MainLooper.idleUntil("the employee's month with the punch", () -> {
            // the month's days, each followed by a divider: the 3rd is the 5th child
            ViewGroup row = records.findViewById(R.id.dayContainer);
            return row != null && row.getChildCount() > 4
                    && "3".contentEquals(((TextView) row.getChildAt(4).findViewById(R.id.dayView)).getText())
                    && "(早班)\n08:05—缺卡".contentEquals(((TextView) row.getChildAt(4).findViewById(R.id.clockTimeView)).getText());
        });
        assertEquals("张晓明·区域经理", ((TextView) records.findViewById(R.id.nameView)).getText().toString());

        records.findViewById(R.id.exportView).performClick();
        // The download view may not exist until the export request returns, hence the null check
        // before isShown.
        MainLooper.idleUntil("the export listed", () -> {
            View download = records.findViewById(R.id.downloadView);
            return download != null && download.isShown();
        });
        records.findViewById(R.id.downloadView).performClick();
        // The download tap starts a view intent, which Robolectric records instead of opening; its
        // data must equal the cloudUrl of the first row in the stub's export table.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        JSONObject export = state.table("attendanceExports").get(0);
        assertEquals(export.getString("cloudUrl"), browser.getDataString());
        String file;
        // The test opens the URL itself, so the stub must serve the export file at that address;
        // the whole body is read as UTF-8.
        try (InputStream in = new URL(browser.getDataString()).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            file = out.toString(StandardCharsets.UTF_8.name());
        }
        // A report line joins name, the day with its dashes removed, shift, time, an empty field
        // and a status code; passing the file as the message prints it on failure.
        assertTrue(file, file.contains("张晓明," + day.toString().replace("-", "") + ",早班,08:05,,LACK"));
    }

    /**
     * Every manage-tab test places the device before opening tab index 2; this helper keeps the
     * two steps together.
     */
    private static PunchManagementActivity openManageTab() {
        Device.standAt(31.2287, 121.4753, "上海市黄浦区南京东路100号");
        return PunchTestSupport.openAttendanceTab(2);
    }

    /** The 员工时薪 card opened: the wage page with the shop's one employee. */
    private static SalaryManageActivity openSalary() {
        PunchManagementActivity manage = openManageTab();
        View card = manage.findViewById(R.id.salaryLayout);
        MainLooper.idleUntil("the wage card", card::isShown);
        card.performClick();
        SalaryManageActivity salary = PunchTestSupport.follow(SalaryManageActivity.class).get();
        RecyclerView list = salary.findViewById(R.id.recyclerView);
        // Two children means the list has its first row plus the single employee row; the input
        // check makes sure that second row is bound.
        MainLooper.idleUntil("the shop's employee", () -> list.getChildCount() == 2
                && list.getChildAt(1).findViewById(R.id.inputView) != null);
        return salary;
    }
}
