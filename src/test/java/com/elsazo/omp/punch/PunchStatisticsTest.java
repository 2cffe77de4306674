package com.elsazo.omp.punch;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.checkin.punchin.PunchManagementActivity;
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.PunchStatisticsFragment;
import com.elsazo.omp.testing.Device;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.stubserver.StubState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The 统计 tab of the attendance screen: today's punch kept on the stub is read back as the day's
 * record of the signed-in employee.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.DeviceGeocoder.class)
public class PunchStatisticsTest {

    @Test
    public void todaysPunchIsListedForTheEmployee() {
        StubState state = PunchTestSupport.signedIn("emp-1001");
        Device.standAt(31.2287, 121.4753, "上海市黄浦区南京东路100号");
        Date now = new Date(state.now());
        JSONObject punch = new JSONObject(true);
        punch.put("punchId", "punch-1");
        punch.put("employeeId", "emp-1001");
        punch.put("shopId", "shop-1");
        punch.put("day", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now));
        punch.put("punchType", "1");
        punch.put("punchTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
        punch.put("shiftName", "早班");
        punch.put("timeRange", "08:00-16:00");
        punch.put("status", "NORMAL");
        punch.put("statusText", "正常");
        state.table("punches").add(punch);

        PunchManagementActivity activity = PunchTestSupport.openAttendanceTab(1);
        RecyclerView list = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PunchStatisticsFragment) {
                list = fragment.requireView().findViewById(R.id.recyclerView);
            }
        }
        RecyclerView records = list;
        MainLooper.idleUntil("the employee's record of the day", () -> {
            // the day's records sit below the calendar: scroll down to them
            records.scrollToPosition(records.getAdapter().getItemCount() - 1);
            TextView name = records.findViewById(R.id.nameView);
            return name != null && name.getText().toString().startsWith("张晓明");
        }, 20_000);
    }
}
