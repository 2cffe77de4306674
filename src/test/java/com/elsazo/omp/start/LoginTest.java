package com.elsazo.omp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxbase.utils.SpUtils;
import com.elsazo.mxbase.widget.LinkTextView;
import com.elsazo.omp.R;
import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.modules.account.login.LoginActivity;
import com.elsazo.omp.modules.common.PrivateActivity;
import com.elsazo.omp.modules.main.MainActivity;
import com.elsazo.omp.modules.push.target.getui.MxGTIntentService;
import com.elsazo.omp.modules.splash.SplashActivity;
import com.elsazo.omp.network.ApiUrls;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.omp.testing.Toasts;
import com.elsazo.stubserver.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The SMS login as the app reaches it: the launcher entry (consent given earlier) hands over to
 * the main screen, which sends a user without a token to /web/login; the stub server sends the
 * codes and checks them.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** An employee of stubs/server/seed.json. */
    private static final String PHONE = "13800138000";

    private StubState state;

    @Before
    public void setUp() {
        state = TestServer.fresh();
        SpUtils.getInstance().putBoolean(SplashActivity.KEY_FIRST_OPEN, false);
        SpUtils.getInstance().putBoolean(SplashActivity.KEY_PROTOCOL_CONFIRM, true);
        // the session and activities earlier tests in this JVM left behind are not this run's
        UserSession.saveToken("");
        ActivityStack.INSTANCE.activities.clear();
        ActivityStack.INSTANCE.setCurrentActivity(null);
        while (Screens.nextStarted() != null) {
            // drop starts left from earlier tests
        }
    }

    @Test
    public void theStubsCodeLogsInAndOpensTheHomeTab() throws Exception {
        // Getui handed the app its push client id before the login
        SpUtils.getInstance().putString(MxGTIntentService.CLIENT_ID_KEY, "gt-client-kept");
        LoginActivity login = openLogin();
        login.phoneInput.setText(PHONE);
        login.fetchCodeButton.performClick();
        String code = awaitCode();
        assertFalse(login.fetchCodeButton.isEnabled());

        login.codeInput.setText(code);
        login.agreementCheck.performClick();
        login.loginButton.performClick();

        Intent home = awaitStarted(MainActivity.class);
        assertEquals(0, home.getIntExtra("select_tab", -1));
        assertEquals("登录成功", Toasts.latest());
        assertTrue(login.isFinishing());
        String token = SpUtils.getInstance().getString(UserSession.TOKEN_KEY, "");
        assertEquals("emp-1001", state.employeeForToken(token).getString("employeeId"));
        assertEquals("张晓明", UserSession.getUserInfo().getEmployeeName());
        MainLooper.idleUntil("the kept client id registered", () -> !state.table("pushClients").isEmpty());
        assertEquals("gt-client-kept", state.table("pushClients").get(0).getString("clientId"));
        assertEquals("emp-1001", state.table("pushClients").get(0).getString("employeeId"));
    }

    @Test
    public void fetchingNeedsAPhoneAndStopsAtTheDailyLimit() throws Exception {
        LoginActivity login = openLogin();
        // the page opens with fetch and login off; a phone short of 11 digits keeps fetch off, 11 turn it on
        assertFalse(login.fetchCodeButton.isEnabled());
        assertFalse(login.loginButton.isEnabled());
        login.phoneInput.setText(PHONE.substring(0, 10));
        assertFalse(login.fetchCodeButton.isEnabled());
        login.phoneInput.setText(PHONE);
        assertTrue(login.fetchCodeButton.isEnabled());

        // the codes this phone was sent earlier today fill the stub's daily limit
        int limit = state.setting("sms").getIntValue("dailyLimit");
        List<JSONObject> codes = state.table("smsCodes");
        for (int i = 0; i < limit; i++) {
            JSONObject row = new JSONObject();
            row.put("mobilePhone", PHONE);
            row.put("code", String.format("%06d", i));
            row.put("sentAt", state.now());
            row.put("used", false);
            codes.add(row);
        }
        login.fetchCodeButton.performClick();
        MainLooper.idleUntil("limit toast", () -> "获取验证码太频繁，请稍后再试".equals(Toasts.latest()));
        assertTrue("fetch is offered again", login.fetchCodeButton.isEnabled());
        assertEquals(limit, codes.size());
    }

    @Test
    public void loginNeedsACodeTheAgreementAndTheRightCode() throws Exception {
        LoginActivity login = openLogin();
        login.phoneInput.setText(PHONE);
        assertFalse("login with an empty code", login.loginButton.isEnabled());
        login.fetchCodeButton.performClick();
        String code = awaitCode();
        String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000);
        login.codeInput.setText(wrong);
        assertTrue(login.loginButton.isEnabled());

        login.loginButton.performClick();
        Screens.settle();
        assertEquals("请阅读并同意《用户服务协议》《隐私政策》", Toasts.latest());

        login.agreementCheck.performClick();
        login.loginButton.performClick();
        MainLooper.idleUntil("wrong code toast", () -> "验证码错误".equals(Toasts.latest()));
        assertTrue("login is offered again", login.loginButton.isEnabled());
        assertFalse(UserSession.isLogin());
        assertFalse(login.isFinishing());
        assertNull(Screens.nextStarted());
    }

    @Test
    public void aStoredTokenOpensTheMainScreenWithoutLogin() throws Exception {
        SpUtils.getInstance().putString(UserSession.TOKEN_KEY, state.openSession("emp-1001"));
        UserSession.cachedToken = "";  // as after a restart: only the stored token
        UserSession.cachedUserInfo = null;  // nor an earlier test's user, which the wait below would take for this one's
        Activity main = openHome();
        assertTrue(main instanceof MainActivity);
        MainLooper.idleUntil("user information", () -> "张晓明".equals(UserSession.getUserInfo().getEmployeeName()));
        Intent started = Screens.nextStarted();
        assertNull("a screen was started: " + started, started);
        assertFalse(main.isFinishing());
    }

    @Test
    public void theAgreementAndThePolicyOpenFromTheLoginPage() throws Exception {
        LoginActivity login = openLogin();
        Spanned text = (Spanned) login.protocolText.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("我已阅读并同意《服务协议》和《隐私政策》", text.toString());

        links[1].onClick(login.protocolText);
        Activity policy = Screens.open(awaitStarted(PrivateActivity.class)).get();
        assertTrue(Screens.texts(policy.getWindow().getDecorView()).contains("隐私政策"));
        WebView page = policy.findViewById(R.id.webView);
        assertEquals(ApiUrls.PRIVACY_POLICY_URL, shadowOf(page).getLastLoadedUrl());

        links[0].onClick(login.protocolText);
        Intent agreement = awaitStarted(PrivateActivity.class);
        assertEquals("服务协议", agreement.getStringExtra("title"));
        assertEquals(ApiUrls.SERVICE_AGREEMENT_URL, agreement.getStringExtra("content"));
    }

    @Test
    public void linksGivenNoColourOfTheirOwnStillShow() {
        LinkTextView view = new LinkTextView(RuntimeEnvironment.getApplication());
        view.setTextWithLinks("我已阅读并同意**《服务协议》**", "agreement");
        Spanned text = (Spanned) view.getText();
        ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(0xFF, Color.alpha(colours[0].getForegroundColor()));
    }

    /** From the launcher entry through the splash's hand-over to the main screen. */
    private static Activity openHome() throws Exception {
        Activity splash = Screens.open(Screens.launcherIntent()).get();
        assertTrue(splash instanceof SplashActivity);
        return Screens.open(awaitStarted(MainActivity.class)).get();
    }

    /** The login page the main screen opens for a user without a token. */
    private static LoginActivity openLogin() throws Exception {
        openHome();
        Intent started = awaitStarted(LoginActivity.class);
        assertEquals("main", started.getStringExtra("from"));
        return (LoginActivity) Screens.open(started).get();
    }

    /** The next started activity of this class (the main looper's clock moving on), skipping others the app started. */
    private static Intent awaitStarted(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        MainLooper.idleUntil(type.getSimpleName() + " started", () -> {
            for (Intent next = Screens.nextStarted(); next != null && found[0] == null; next = Screens.nextStarted()) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The code the stub sent, once the page has said it was sent. */
    private static String awaitCode() {
        String[] code = new String[1];
        MainLooper.idleUntil("SMS code from the stub", () -> (code[0] = TestServer.smsCodeFor(PHONE)) != null);
        assertNotNull(code[0]);
        MainLooper.idleUntil("code sent toast", () -> "验证码已发送".equals(Toasts.latest()));
        return code[0];
    }
}
