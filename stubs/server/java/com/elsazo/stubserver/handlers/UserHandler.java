package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubError;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubRequest;
import com.elsazo.stubserver.StubState;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

/**
 * The account endpoints (the app's UserLoader): SMS code, login, logout, the employee's
 * information, functions, identities and role labels.
 *
 * <p>Each SMS code sent is kept in the table "smsCodes" (and printed, as the SMS gateway would
 * deliver it); login accepts only the latest unused code of that phone within its validity.
 */
public class UserHandler implements StubHandler {

    public static final int CODE_SMS_LIMIT = 5021;
    public static final int CODE_SMS_WRONG = 5022;
    public static final int CODE_SMS_EXPIRED = 5023;
    public static final int CODE_NO_ACCOUNT = 5024;

    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(Routes routes, StubState state) {
        routes.post("/omp/basicdata/app/v1/captchaSms", request -> sendCode(request, state));
        routes.post("/omp/basicdata/app/v1/login", request -> login(request, state));
        routes.post("/omp/basicdata/app/v1/logout", request -> {
            state.closeSession(request.header("Access-Token"));
            return null;
        });
        routes.post("/omp/app/base/my/v1/getEmployeeInformation", request -> userInfo(request.employee(), state)
                .fluentPut("jump", OrganizationPageHandler.address(request)));
        routes.post("/omp/app/base/my/v1/getEmployeeFun", request -> functions(request.employee(), state));
        routes.post("/omp/app/my/v2/getEmployeeIdentityV2", request -> identities(request.employee()));
        routes.put("/omp/app/my/v1/switchEmployeeIdentity/{functionalTypeId}", request -> {
            JSONObject employee = request.employee();
            String id = request.pathVar("functionalTypeId");
            if (identity(employee, id) == null) {
                throw new StubError(StubError.NOT_FOUND, "身份不存在");
            }
            employee.put("functionalTypeId", id);
            return userInfo(employee, state);
        });
        routes.post("/omp/app/employee/v1/updateEmployeeAvatar", request -> {
            JSONObject employee = request.employee();
            employee.put("avatarUrl", request.required("avatarUrl", "头像地址不能为空"));
            return userInfo(employee, state);
        });
        routes.get("/omp/app/employee/v1/getCurrentEmployeeFunctionalRoleLabels",
                request -> request.employee().getJSONArray("roleLabels"));
    }

    private Object sendCode(StubRequest request, StubState state) throws StubError {
        String phone = request.required("mobilePhone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new StubError(StubError.BAD_REQUEST, "手机号格式不正确");
        }
        if (state.employeeByPhone(phone) == null) {
            throw new StubError(CODE_NO_ACCOUNT, "该手机号未开通账号");
        }
        JSONObject sms = state.setting("sms");
        List<JSONObject> codes = state.table("smsCodes");
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        synchronized (codes) {
            long sentToday = codes.stream()
                    .filter(row -> phone.equals(row.getString("mobilePhone")))
                    .filter(row -> Instant.ofEpochMilli(row.getLongValue("sentAt")).atZone(ZoneId.systemDefault()).toLocalDate().equals(today))
                    .count();
            if (sentToday >= sms.getIntValue("dailyLimit")) {
                throw new StubError(CODE_SMS_LIMIT, "今日验证码发送次数已达上限");
            }
            String code = String.format("%06d", random.nextInt(1_000_000));
            JSONObject row = new JSONObject();
            row.put("mobilePhone", phone);
            row.put("code", code);
            row.put("sentAt", state.now());
            row.put("used", false);
            codes.add(row);
            System.out.println("[stub-server] SMS to " + phone + ": 验证码 " + code);
        }
        return null;
    }

    private Object login(StubRequest request, StubState state) throws StubError {
        String phone = request.required("mobilePhone", "请输入手机号");
        String code = request.required("smsCode", "请输入验证码");
        if (!"1".equals(request.param("isCheck"))) {
            throw new StubError(StubError.BAD_REQUEST, "请阅读并同意用户服务协议和隐私政策");
        }
        JSONObject latest = null;
        List<JSONObject> codes = state.table("smsCodes");
        synchronized (codes) {
            for (JSONObject row : codes) {
                if (phone.equals(row.getString("mobilePhone"))) {
                    latest = row;
                }
            }
            if (latest == null || latest.getBooleanValue("used") || !code.equals(latest.getString("code"))) {
                throw new StubError(CODE_SMS_WRONG, "验证码错误");
            }
            long validMillis = state.setting("sms").getLongValue("validMinutes") * 60_000L;
            if (state.now() - latest.getLongValue("sentAt") > validMillis) {
                throw new StubError(CODE_SMS_EXPIRED, "验证码已过期，请重新获取");
            }
            latest.put("used", true);
        }
        JSONObject employee = state.employeeByPhone(phone);
        if (employee == null) {
            throw new StubError(CODE_NO_ACCOUNT, "该手机号未开通账号");
        }
        boolean firstLogin = employee.get("lastLoginAt") == null;
        employee.put("lastLoginAt", state.now());
        JSONObject data = new JSONObject();
        data.put("accessToken", state.openSession(employee.getString("employeeId")));
        data.put("isNewReg", firstLogin ? 1 : 0);
        return data;
    }

    /** The employee as the app's UserInfo reads it. */
    static JSONObject userInfo(JSONObject employee, StubState state) {
        JSONObject info = new JSONObject(true);
        for (String key : new String[]{"employeeId", "employeeName", "mobilePhone", "jobName", "sex", "employeeType",
                "isPrincipal", "isBoss", "isVirtual", "avatarUrl", "permission", "functionalTypeId", "organizationId"}) {
            info.put(key, employee.get(key));
        }
        JSONObject organization = state.find("organizations", "organizationId", employee.getString("organizationId"));
        if (organization != null) {
            info.put("organizationName", organization.getString("organizationName"));
            info.put("organizationLevelName", organization.getString("organizationLevelName"));
        }
        JSONArray chain = new JSONArray();
        for (JSONObject org = organization; org != null; org = state.find("organizations", "organizationId", org.getString("parentId"))) {
            JSONObject link = new JSONObject(true);
            link.put("organizationId", org.getString("organizationId"));
            link.put("organizationName", org.getString("organizationName"));
            link.put("level", org.getString("level"));
            chain.add(0, link);
        }
        info.put("organizationChain", chain);
        info.put("employeeIdentity", identity(employee, employee.getString("functionalTypeId")));
        info.put("isOpenPosMaterial", employee.getJSONObject("functions").getBooleanValue("isOpenPosMaterial"));
        return info;
    }

    /** The employee's functions and region, as the app's UserPermissionInfo reads them. */
    static JSONObject functions(JSONObject employee, StubState state) {
        JSONObject info = new JSONObject(true);
        info.putAll(employee.getJSONObject("functions"));
        info.put("employeeId", employee.getString("employeeId"));
        info.put("employeeName", employee.getString("employeeName"));
        info.put("permission", employee.getString("permission"));
        info.put("isCountryPermission", employee.getString("isCountryPermission"));
        JSONObject region = state.find("regions", "regionId", employee.getString("regionId"));
        JSONObject hwRegion = new JSONObject(true);
        hwRegion.put("regionId", employee.getString("regionId"));
        hwRegion.put("regionName", region == null ? null : region.getString("regionName"));
        hwRegion.put("isCountryPermission", employee.getString("isCountryPermission"));
        info.put("empHwRegionPermission", hwRegion);
        return info;
    }

    private static JSONArray identities(JSONObject employee) {
        JSONArray list = new JSONArray();
        for (Object item : employee.getJSONArray("identities")) {
            JSONObject identity = new JSONObject(true);
            identity.putAll((JSONObject) item);
            identity.put("isDefault", identity.getString("functionalTypeId").equals(employee.getString("functionalTypeId")) ? "1" : "0");
            list.add(identity);
        }
        return list;
    }

    private static JSONObject identity(JSONObject employee, String functionalTypeId) {
        for (Object item : identities(employee)) {
            JSONObject identity = (JSONObject) item;
            if (identity.getString("functionalTypeId").equals(functionalTypeId)) {
                return identity;
            }
        }
        return null;
    }
}
