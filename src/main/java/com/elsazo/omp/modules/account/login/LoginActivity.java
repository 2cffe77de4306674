/*
 * Runs SMS-code login. The phone field enables the fetch-code button at 11 characters, and
 * fetching asks PhoneLoginPresenter to send a code. A successful send starts a 60-second countdown
 * that keeps the button disabled until onComplete. Login needs the agreement box selected, a
 * 6-character code and an 11-character phone. Verification leads to onLoginVerified, which loads
 * user info through AccountService. A non-null result registers the push client id in the
 * background, notifies AccountService, routes to the home tab and closes the page. Each error
 * callback re-enables the button its request disabled.
 */
package com.elsazo.omp.modules.account.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elsazo.mxbase.image.ImageLoader;
import com.elsazo.mxbase.image.ImageRequest;
import com.elsazo.mxbase.safe.SafeRunnable;
import com.elsazo.mxbase.utils.SpUtils;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.omp.R;
import com.elsazo.omp.base.BaseViewActivity;
import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.omp.base.debug.DebugKeyInputDialog;
import com.elsazo.omp.base.utils.AppInfoUtils;
import com.elsazo.omp.base.utils.KeyboardHeightObserver;
import com.elsazo.omp.base.utils.ResourceUtils;
import com.elsazo.mxbase.utils.ScreenUtils;
import com.elsazo.mxbase.widget.LinkTextView;
import com.elsazo.omp.modules.account.AccountService;
import com.elsazo.omp.modules.account.login.contact.phone.PhoneContactPresenter;
import com.elsazo.omp.modules.account.login.contact.phone.PhoneContactView;
import com.elsazo.omp.modules.account.login.contact.phone.PhoneLoginPresenter;
import com.elsazo.omp.modules.common.PrivateActivity;
import com.elsazo.omp.modules.common.countdown.CountDownContract;
import com.elsazo.omp.modules.common.countdown.CountDownPresenter;
import com.elsazo.omp.modules.common.countdown.CountDownView;
import com.elsazo.omp.modules.common.model.UserInfo;
import com.elsazo.omp.modules.common.widget.LoadingFrame;
import com.elsazo.omp.modules.common.widget.StateCallback;
import com.elsazo.omp.modules.push.annotation.PushTargetEnum;
import com.elsazo.omp.modules.push.service.MessageService;
import com.elsazo.omp.modules.push.target.getui.MxGTIntentService;
import com.elsazo.omp.modules.router.RouteDispatcher;
import com.elsazo.omp.modules.router.RouteTable;
import com.elsazo.omp.network.ApiUrls;
import com.elsazo.service.ServiceLocator;
import com.elsazo.threadpool.ThreadPoolHelper;

import java.util.Objects;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.jetbrains.annotations.Nullable;

/**
 * 登录页
 */
@Route(path = "/web/login")
public class LoginActivity extends BaseViewActivity implements View.OnClickListener, PhoneContactView, CountDownView, StateCallback {

    public TextView titleView;
    public ImageView logoView;
    public EditText phoneInput;
    public ImageView phoneClearButton;
    public EditText codeInput;
    public ImageView codeClearButton;
    public TextView fetchCodeButton;
    public TextView loginButton;
    public LinkTextView protocolText;
    public LoadingFrame loadingFrame;
    public ImageView agreementCheck;
    public TextView versionText;

    /**
     * Created in afterInit. The phone watcher null-checks it, but onResume and onStop call it
     * directly, so afterInit must have run before either.
     */
    public CountDownContract countdownTimer;
    public PhoneContactPresenter phonePresenter;
    public int retryCount = 0;

    @Override
    public void showLoading() {
        loadingFrame.startLoading();
    }

    @Override
    public void afterInit() {
        // Presenters attach only after initView has bound the views they update, and protocolText
        // must already be bound for the link listener.
        phonePresenter = new PhoneLoginPresenter();
        phonePresenter.attachView(this);
        countdownTimer = new CountDownPresenter();
        countdownTimer.attachView(this);
        protocolText.setClickLinkListener(this::onProtocolLinkClick);
    }

    @Override
    public void onBeforeDestroy() {
        phonePresenter.detachView();
        countdownTimer.detachView();
    }

    /**
     * Re-enables the button that onFetchCodeClick disabled. Code 5021 shows the fetch-limit string
     * resource instead of the passed message.
     */
    @Override
    public void showSmsError(int code, @Nullable String message) {
        fetchCodeButton.setEnabled(true);
        fetchCodeButton.setTextColor(Color.parseColor("#FC3F41"));
        if (code == 5021) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.phone_fetch_code_limit));
        } else {
            ToastUtils.showToast(message);
        }
    }

    /**
     * Re-enables the button that onClick disabled. A null or empty message, as onUserInfoLoaded
     * passes, falls back to the generic login-failed string.
     */
    @Override
    public void showLoginError(int code, @Nullable String message) {
        loginButton.setEnabled(true);
        if (TextUtils.isEmpty(message)) {
            ToastUtils.showToastRes(R.string.login_failed);
        } else {
            ToastUtils.showToast(message);
        }
    }

    /**
     * A verified code is not yet a finished login: user info must load first, and onUserInfoLoaded
     * decides between success and failure.
     */
    @Override
    public void onLoginVerified() {
        ServiceLocator.getService(AccountService.class)
                .initUserInfo(this::onUserInfoLoaded);
    }

    @Override
    public void onSmsCodeSent() {
        // Counts down 60000 ms with a tick every 500 ms. The fetch button stays disabled until
        // onComplete.
        countdownTimer.startCountDown(60000L, 500L);
        codeInput.requestFocus();
        fetchCodeButton.setEnabled(false);
        fetchCodeButton.setTextColor(Color.parseColor("#FFC6C6"));
        ToastUtils.showToastRes(R.string.login_fetch_sms_code_success);
    }

    /**
     * Overrides the exit animation, so every finish, including the one after login, slides the
     * page out to the bottom.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_bottom_out);
    }

    /**
     * Reads the stored push client id, or null if none was saved, and registers it under the GETUI
     * brand and type. onLoginSuccess runs this on the thread pool, off the main thread.
     */
    public final void onLoginFlowComplete() {
        ServiceLocator.getService(MessageService.class).registerPushClientId(SpUtils.getInstance()
                .getString(MxGTIntentService.CLIENT_ID_KEY, null), PushTargetEnum.GETUI.brand, PushTargetEnum.GETUI.regType);
    }

    @Override
    public void initData() {
        protocolText.setUrlTextColor(Color.parseColor("#161C27"));
        // Turns the two URLs into links within the protocol text. onProtocolLinkClick tells them
        // apart by comparing the tapped URL with the privacy policy URL.
        protocolText.setTextWithLinks(ResourceUtils.getString(R.string.link_protocol),
                ApiUrls.SERVICE_AGREEMENT_URL,
                ApiUrls.PRIVACY_POLICY_URL);
    }

    @Override
    public void initListener() {
        // Only the login button goes through this activity's onClick; every other view has its own
        // handler.
        fetchCodeButton.setOnClickListener(this::onFetchCodeClick);
        loginButton.setOnClickListener(this);
        phoneClearButton.setOnClickListener(this::onPhoneClearClick);
        codeClearButton.setOnClickListener(this::onCodeClearClick);
        agreementCheck.setOnClickListener(this::onAgreementToggle);
        protocolText.setOnClickListener(this::onProtocolClick);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.title);
        logoView = findViewById(R.id.logo);
        phoneInput = findViewById(R.id.login_phone_number);
        phoneClearButton = findViewById(R.id.login_phone_number_clear);
        codeInput = findViewById(R.id.login_phone_code);
        codeClearButton = findViewById(R.id.login_phone_code_clear);
        fetchCodeButton = findViewById(R.id.login_fetch_sms_code);
        loginButton = findViewById(R.id.login_action);
        protocolText = findViewById(R.id.login_protocol);
        loadingFrame = findViewById(R.id.loading);
        agreementCheck = findViewById(R.id.selectView);
        versionText = findViewById(R.id.version);

        // Caps the phone at 11 characters and, outside a countdown, recomputes the clear, fetch
        // and login buttons from the current text.
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                showKeyboard();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 11) {
                    // Setting the shortened text fires this watcher again with 11 characters, then
                    // the caret moves to the end. Pasting 13 digits keeps only the first 11.
                    phoneInput.setText(editable.toString().substring(0, 11));
                    phoneInput.setSelection(11);
                }
                // 倒计时进行中时不更新按钮状态
                if (countdownTimer != null && countdownTimer.isCountingDown()) {

                } else {
                    // The clear button shows for any text, even whitespace, while the fetch button
                    // checks the trimmed phone. For example, " 1234567890" shows the clear button
                    // but keeps fetching disabled, because it trims to 10 characters. During a
                    // countdown the clear button's visibility is also left unchanged.
                    phoneClearButton.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                    if (getPhone().length() == 11) {
                        fetchCodeButton.setEnabled(true);
                        fetchCodeButton.setTextColor(Color.parseColor("#FC3F41"));
                    } else {
                        fetchCodeButton.setEnabled(false);
                        fetchCodeButton.setTextColor(Color.parseColor("#FFC6C6"));
                    }

                    // During a countdown, phone edits skip this step, but the code watcher still
                    // runs the same check, so the login button can still become enabled.
                    loginButton.setEnabled(getCode().length() == 6 && getPhone().length() == 11);
                }

            }
        });
        phoneInput.setOnFocusChangeListener(this::onPhoneFocusChange);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                showKeyboard();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Visibility uses the length before the cap below, so any non-empty text shows the
                // button.
                codeClearButton.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);

                if (editable.length() > 6) {
                    // Caps the code at 6 characters. As with the phone, setting the text re-enters
                    // this watcher with the shortened value.
                    codeInput.setText(editable.toString().substring(0, 6));
                    codeInput.setSelection(6);
                }

                loginButton.setEnabled(getCode().length() == 6 && getPhone().length() == 11);
            }
        });
        codeInput.setOnFocusChangeListener(this::onCodeFocusChange);
        titleView.setOnClickListener(this::onTitleClick);

        // Loads the logo resource with all corners rounded by 12 dp, converted to pixels.
        ImageLoader.loadResourceImage(R.drawable.logo, new ImageRequest.Builder(logoView, "")
                .cornerType(
                        RoundedCornersTransformation.CornerType.ALL
                ).radius(ScreenUtils.dpToPxInt(12)).build());

        versionText.setText("v" + AppInfoUtils.getVersionName());
    }

    public final String getCode() {
        return codeInput.getText().toString().trim();
    }

    public final String getPhone() {
        return phoneInput.getText().toString().trim();
    }

    /**
     * Push registration is handed to the thread pool before the home route and finish, so it may
     * still be running after this page closes.
     */
    public final void onLoginSuccess() {

        AccountService accountService = ServiceLocator.getService(AccountService.class);
        ToastUtils.showToastRes(R.string.login_success);
        ThreadPoolHelper.getInstance().execute(new SafeRunnable() {
            @Override
            public void doWork() throws Exception {
                onLoginFlowComplete();
            }
        });

        accountService.notifyLoginSuccess();
        RouteDispatcher.route(RouteTable.toSchemeUrl("/home/tab"));
        finish();
    }

    public final void onFetchCodeClick(View view) {
        // Disabled at once so repeated taps send no duplicate requests. showSmsError or the
        // countdown's onComplete enables it again.
        fetchCodeButton.setEnabled(false);
        fetchCodeButton.setTextColor(Color.parseColor("#FFC6C6"));
        phonePresenter.sendVerifyCode(getPhone());
    }

    public final void onPhoneClearClick(View view) {
        phoneInput.setText("");
    }

    public final void onCodeClearClick(View view) {
        codeInput.setText("");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, closes every activity tracked by ActivityStack, not
        // just this page.
        ActivityStack.INSTANCE.finishAll();
    }

    @Override
    public void onClick(View view) {
        // The agreement check runs before the view id test, so no login starts while the box is
        // unselected.
        if (!agreementCheck.isSelected()) {
            ToastUtils.showToast("请阅读并同意《用户服务协议》《隐私政策》");
            return;
        }

        if (view.getId() == R.id.login_action) {
            KeyboardHeightObserver.hideKeyboard(this);
            // Stays disabled until showLoginError re-enables it or login completes and the page
            // closes.
            loginButton.setEnabled(false);
            phonePresenter.verifyCode(getPhone(), getCode());
        }
    }

    @Override
    public void onComplete() {
        // Runs when the countdown ends and restores the enabled colour and the fetch label that
        // the tick text had replaced.
        fetchCodeButton.setEnabled(true);
        fetchCodeButton.setTextColor(Color.parseColor("#FC3F41"));
        fetchCodeButton.setText(ResourceUtils.getString(R.string.login_fetch_sms_code));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets the bottom-in enter animation before super.onCreate. finish sets the matching
        // bottom-out exit.
        super.overridePendingTransition(R.anim.activity_bottom_in, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the countdown presenter that onStop paused.
        countdownTimer.onResume();
    }

    @Override
    public void onStop() {
        countdownTimer.onStop();
        super.onStop();
    }

    public final void onAgreementToggle(View view) {
        // Toggles from the clicked view's state. A direct tap and onProtocolClick's performClick
        // both arrive with agreementCheck as the view.
        agreementCheck.setSelected(!view.isSelected());
    }

    public final void onProtocolClick(View view) {
        agreementCheck.performClick();
    }

    public final void onProtocolLinkClick(View v, String url) {
        // The privacy URL maps to type "1". Any other link, including the service agreement, maps
        // to "2".
        openAgreement(Objects.equals(url, ApiUrls.PRIVACY_POLICY_URL) ? "1" : "2");
    }

    public final void onPhoneFocusChange(View view, boolean hasFocus) {
        showKeyboard();
    }

    @Override
    public void hideLoading() {
        loadingFrame.stopLoading();
    }

    @Override
    public void onCountdownTick(long total, long left) {
        fetchCodeButton.setEnabled(false);
        fetchCodeButton.setTextColor(Color.parseColor("#FFC6C6"));
        // total is ignored, and left is in milliseconds, reduced by integer division, so 59500 ms
        // left shows "59s". The button is disabled again on every tick.
        fetchCodeButton.setText((left / 1000) + "s");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    public final void onCodeFocusChange(View view, boolean hasFocus) {
        showKeyboard();
    }

    public final void onTitleClick(View view) {
        // Tapping the title opens a key input dialog whose callback routes to the test utilities
        // page.
        DebugKeyInputDialog.show(this, LoginActivity::openTestUtils);
    }

    public static void openTestUtils() {
        ARouter.getInstance().build("/test/utils").navigation();
    }

    @Override
    public boolean isDarkStatusBar() {
        return false;
    }

    @Override
    public void showLoading(String message) {
        loadingFrame.setLoadingText(message);
        loadingFrame.startLoading();
    }

    public final void onUserInfoLoaded(UserInfo info) {
        // Null info clears the stored account and reports a failed login. A non-null result
        // completes login.
        if (info == null) {
            ServiceLocator.getService(AccountService.class)
                    .clearUserInfo();
            showLoginError(0, null);
        } else {
            onLoginSuccess();
        }
    }

    @Override
    public String getPageName() {
        return "LoginPage";
    }

    public final void openAgreement(String type) {
        String title;
        String content;
        // Type "1" opens the privacy policy, and any other value opens the service agreement.
        // PrivateActivity receives the page title and URL as the "title" and "content" extras.
        if (Objects.equals(type, "1")) {
            title = ResourceUtils.getString(R.string.privacy_policy);
            content = ApiUrls.PRIVACY_POLICY_URL;
        } else {
            title = ResourceUtils.getString(R.string.service_agreement);
            content = ApiUrls.SERVICE_AGREEMENT_URL;
        }

        Intent intent = new Intent(this, PrivateActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        startActivity(intent);
    }

    public final void showKeyboard() {
        // Called from both fields' beforeTextChanged and focus listeners. The focus listeners
        // ignore hasFocus, so this also runs when a field loses focus.
        KeyboardHeightObserver.showKeyboard(this);
    }
}
