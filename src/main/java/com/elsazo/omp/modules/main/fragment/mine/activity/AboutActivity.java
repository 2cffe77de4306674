/*
 * Builds the about screen as a vertical RecyclerView of setting rows plus an optional logout row,
 * and handles taps on those rows. recyclerView is assigned in initView, so initView must have run
 * before initData calls setLayoutManager on it. loadItems fills the shared items list that the
 * ItemAdapter is built on. Rows that carry extraData open PrivateActivity with a policy title and
 * URL, other setting rows go through RouteDispatcher, and the logout row opens a confirm dialog
 * that logs out, then shows a toast and finishes.
 */
package com.elsazo.omp.modules.main.fragment.mine.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.omp.R;
import com.elsazo.omp.base.adapter.ItemAdapter;
import com.elsazo.omp.base.adapter.ItemEventListener;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.utils.AppInfoUtils;
import com.elsazo.omp.base.utils.ResourceUtils;
import com.elsazo.omp.modules.account.AccountService;
import com.elsazo.omp.modules.common.PrivateActivity;
import com.elsazo.omp.modules.common.TitleActivity;
import com.elsazo.omp.modules.dialog.CommonDialog2;
import com.elsazo.omp.modules.main.fragment.mine.delegate.MineLogoutDelegate;
import com.elsazo.omp.modules.main.fragment.mine.delegate.SettingDelegate;
import com.elsazo.omp.modules.main.fragment.mine.model.AboutSettingItem;
import com.elsazo.omp.modules.main.fragment.mine.model.LogoutItem;
import com.elsazo.omp.modules.main.fragment.mine.model.SettingItem;
import com.elsazo.omp.modules.router.RouteDispatcher;
import com.elsazo.omp.modules.router.RouteTable;
import com.elsazo.omp.network.ApiUrls;
import com.elsazo.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Description: 关于activity
 */
@Route(path = "/mine/about")
public class AboutActivity extends TitleActivity implements ItemEventListener {

    public RecyclerView recyclerView;
    public ItemAdapter adapter;
    /**
     * This one instance is handed to ItemAdapter in initData, and loadItems clears and refills it
     * in place.
     */
    public List<IItem> items = new ArrayList<>();

    /**
     * Only extraType "1" selects the privacy policy title and URL. Any other value, including the
     * "2" set on the agreement row, selects the service agreement.
     */
    private void openPolicyPage(String extraType) {
        String title;
        String content;
        if (Objects.equals(extraType, "1")) {
            title = ResourceUtils.getString(R.string.privacy_policy);
            content = ApiUrls.PRIVACY_POLICY_PRIVACY_URL;
        } else {
            title = ResourceUtils.getString(R.string.service_agreement);
            content = ApiUrls.PRIVACY_POLICY_USER_URL;
        }
        Intent intent = new Intent(AboutActivity.this, PrivateActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        startActivity(intent);
    }

    @Override
    public void onItemEvent(int event, IItem item, int position, Map<String, Object> args) {
        // The two policy rows carry extraData, so they open PrivateActivity and their jump URL is
        // not routed here. A SettingItem with empty extraData routes by its jump string. Item
        // types other than SettingItem and LogoutItem are ignored.
        if (item instanceof SettingItem) {
            SettingItem data = (SettingItem) item;
            String jump = data.getJump();
            String extra = data.getExtraData();
            if (TextUtils.isEmpty(extra)) {
                RouteDispatcher.route(jump);
            } else {
                openPolicyPage(extra);
            }
        } else if (item instanceof LogoutItem) {
            showLogoutDialog();
        }
    }

    /**
     * Runs as the callback passed to logout, so the toast and finish happen only when the account
     * service invokes it.
     */
    public final void finishAfterLogout() {
        ToastUtils.showToast(ResourceUtils.getString(R.string.logout_success));
        finish();
    }

    @Override
    public void initData() {
        setTitle("关于" + getResources().getString(R.string.app_name), false, null, null);
        // Items are loaded before the adapter is created, so the adapter starts with the full
        // list.
        loadItems();
        adapter = new ItemAdapter(this, items)
                .addDelegate(new SettingDelegate())
                .addDelegate(new MineLogoutDelegate());
        adapter.setItemEventListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
    }

    /**
     * The page is not closed here; closing is left to the callback handed to logout.
     */
    public final void logoutAccount() {
        AccountService service = ServiceLocator.getService(AccountService.class);
        service.logout(this::finishAfterLogout);
    }

    /**
     * Rows are added in a fixed order: agreement, privacy, version, then logout only when logged
     * in. A version name of 2.3.1, for example, shows as the extra text v2.3.1.
     */
    public final void loadItems() {
        items.clear();

        String agreementTitle = "服务协议";
        SettingItem agreementItem = new AboutSettingItem(agreementTitle, ApiUrls.PRIVACY_POLICY_USER_URL);
        agreementItem.setExtraData("2");
        String privacyTitle = "隐私政策";
        SettingItem privacyItem = new AboutSettingItem(privacyTitle, ApiUrls.PRIVACY_POLICY_PRIVACY_URL);
        privacyItem.setExtraData("1");


        items.add(agreementItem);
        items.add(privacyItem);

        String versionTitle = "当前版本";
        final SettingItem versionItem = new SettingItem(versionTitle, RouteTable.toSchemeUrl("/mine/about/version"));
        versionItem.setArrowShow(true);
        versionItem.setExtra("v" + AppInfoUtils.getVersionName());
        versionItem.setDividerShow(true);
        items.add(versionItem);

        // Login state is read each time loadItems runs, so the logout row appears only if the user
        // is logged in at that moment.
        if (ServiceLocator.getService(AccountService.class).isLogin()) {
            items.add(new LogoutItem());
        }

    }

    public final void showLogoutDialog() {
        CommonDialog2 dialog = new CommonDialog2();
        // logoutAccount is passed as the last callback, so logout starts only from the dialog and
        // never directly from the row tap.
        dialog.setupDialog("温馨提示", "确定要退出登录吗？", "取消", "确定", null, this::logoutAccount);
        dialog.showDialog(getSupportFragmentManager(), "logout_dialog");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public String getPageName() {
        return "AboutPage";
    }
}
