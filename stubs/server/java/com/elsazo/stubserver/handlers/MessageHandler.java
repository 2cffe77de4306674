package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubError;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubRequest;
import com.elsazo.stubserver.StubState;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * The message centre endpoints (the app's MessageLoader): today's and earlier messages of
 * the logged-in employee, page by page, newest first, and marking one or all of them read.
 *
 * <p>Messages are the rows of the table "messages" (receiveEmp = employeeId; messageStatus "1"
 * unread, "2" read). A seed row gives its age as "sentDaysAgo" and "sentMinutesAgo"; its sendTime
 * is counted back from the time the server (re)starts.
 *
 * <p>The employee-invite message counts the pending invites (table "employeeInvites": mobilePhone of
 * the invited employee, inviteStatus "0" pending) sent to the logged-in employee's phone; the page
 * its tap opens is the earliest pending invite's h5JumpUrl.
 */
public class MessageHandler implements StubHandler {

    static final String STATUS_UNREAD = "1";
    static final String STATUS_READ = "2";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(Routes routes, StubState state) {
        LocalDateTime now = LocalDateTime.now(ZoneId.systemDefault());
        List<JSONObject> messages = state.table("messages");
        synchronized (messages) {
            for (JSONObject row : messages) {
                if (row.containsKey("sentDaysAgo")) {
                    // that many days back, that many minutes before the time of day of now (not before midnight)
                    LocalDate day = now.toLocalDate().minusDays(row.getLongValue("sentDaysAgo"));
                    LocalDateTime sent = now.minusDays(row.getLongValue("sentDaysAgo")).minusMinutes(row.getLongValue("sentMinutesAgo"));
                    row.put("sendTime", (sent.toLocalDate().equals(day) ? sent : day.atStartOfDay()).format(TIME));
                    row.remove("sentDaysAgo");
                    row.remove("sentMinutesAgo");
                }
            }
        }
        routes.post("/omp/app/message/v1/currentDayMessage",
                request -> page(request, state, sendDate -> sendDate.equals(today())));
        routes.post("/omp/app/message/v1/historyMessage",
                request -> page(request, state, sendDate -> sendDate.isBefore(today())));
        routes.put("/omp/app/message/v1/readMessage/{messageRecordId}", request -> {
            String employeeId = request.employee().getString("employeeId");
            String id = request.pathVar("messageRecordId");
            synchronized (messages) {
                JSONObject message = state.find("messages", "messageRecordId", id);
                if (message == null || !employeeId.equals(message.getString("receiveEmp"))) {
                    throw new StubError(StubError.NOT_FOUND, "消息不存在");
                }
                message.put("messageStatus", STATUS_READ);
                JSONObject data = new JSONObject(true);
                data.put("messageRecordId", id);
                data.put("messageStatus", STATUS_READ);
                return data;
            }
        });
        routes.put("/omp/app/message/v1/oneClickReadMessage", request -> {
            String employeeId = request.employee().getString("employeeId");
            int count = 0;
            synchronized (messages) {
                for (JSONObject message : messages) {
                    if (employeeId.equals(message.getString("receiveEmp"))
                            && !STATUS_READ.equals(message.getString("messageStatus"))) {
                        message.put("messageStatus", STATUS_READ);
                        count++;
                    }
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("readCount", count);
            return data;
        });
        routes.get("/omp/app/franchisees/shopEmployee/v1/getEmployeeInviteMessage", request -> {
            String phone = request.employee().getString("mobilePhone");
            List<JSONObject> pending = new ArrayList<>();
            List<JSONObject> invites = state.table("employeeInvites");
            synchronized (invites) {
                for (JSONObject invite : invites) {
                    if (phone != null && phone.equals(invite.getString("mobilePhone"))
                            && "0".equals(invite.getString("inviteStatus"))) {
                        pending.add(invite);
                    }
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("existsInvite", pending.isEmpty() ? "0" : "1");
            data.put("invitedNum", String.valueOf(pending.size()));
            data.put("h5JumpUrl", pending.isEmpty() ? null : pending.get(0).getString("h5JumpUrl"));
            return data;
        });
    }

    private static LocalDate today() {
        return LocalDate.now(ZoneId.systemDefault());
    }

    /** One page (page from 1, limit rows) of the employee's messages whose send date passes the filter. */
    private static JSONObject page(StubRequest request, StubState state, Predicate<LocalDate> sendDate) throws StubError {
        String employeeId = request.employee().getString("employeeId");
        int page = Math.max(1, parseInt(request.param("page"), 1));
        int limit = Math.max(1, parseInt(request.param("limit"), 20));
        List<JSONObject> mine = new ArrayList<>();
        List<JSONObject> messages = state.table("messages");
        synchronized (messages) {
            for (JSONObject message : messages) {
                if (employeeId.equals(message.getString("receiveEmp"))
                        && sendDate.test(LocalDateTime.parse(message.getString("sendTime"), TIME).toLocalDate())) {
                    mine.add(message);
                }
            }
        }
        mine.sort(Comparator.comparing((JSONObject m) -> m.getString("sendTime")).reversed());
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * limit; i < Math.min(mine.size(), page * limit); i++) {
            list.add(mine.get(i));
        }
        JSONObject data = new JSONObject(true);
        data.put("page", page);
        data.put("limit", limit);
        data.put("total", mine.size());
        data.put("list", list);
        return data;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
