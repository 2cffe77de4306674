/*
 * Shows a debug panel as a vertical list of divider, switch and entrance rows and reacts to taps
 * on them. The activity builds an ItemAdapter with three delegates, creates a
 * ContactPanelPresenter after init and receives the rows back through showItems. Delegates report
 * user actions through onItemEvent: code 1 (a switch was toggled) calls presenter.initialize()
 * again, and code 2 (an entrance was tapped) opens the page chosen by the entrance type.
 */
package com.elsazo.omp.modules.test.panel;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elsazo.omp.R;
import com.elsazo.omp.base.adapter.ItemAdapter;
import com.elsazo.omp.base.adapter.ItemEventListener;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.modules.qrcode.QrcodeService;
import com.elsazo.omp.modules.router.RouteDispatcher;
import com.elsazo.omp.modules.test.base.BaseTestActivity;
import com.elsazo.omp.modules.test.bus.MainTestActivity;
import com.elsazo.omp.modules.test.net.TestNetRecordActivity;
import com.elsazo.omp.modules.test.panel.contact.ContactPanelPresenter;
import com.elsazo.omp.modules.test.panel.contact.TestPanelPresenter;
import com.elsazo.omp.modules.test.panel.contact.TestPanelView;
import com.elsazo.omp.modules.test.panel.delegate.DividerDelegate;
import com.elsazo.omp.modules.test.panel.delegate.EntranceDelegate;
import com.elsazo.omp.modules.test.panel.delegate.SwitchDelegate;
import com.elsazo.omp.modules.test.panel.model.EntranceItem;
import com.elsazo.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/test/utils")
public class TestPanelActivity extends BaseTestActivity implements TestPanelView, ItemEventListener {

    public RecyclerView recyclerView;
    /**
     * The same list object is kept for the activity's life and refilled by showItems, so it stays
     * the one passed to the ItemAdapter constructor.
     */
    public List<IItem> items = new ArrayList<>();
    public ItemAdapter adapter;

    public TestPanelPresenter presenter;

    public static boolean onQrcodeScanned(String content) {
        return false;
    }

    @Override
    public void initData() {
        setActionBarTitle("调试面板");
        adapter = new ItemAdapter(this, items);
        // Each delegate claims rows by item type: 0 divider, 2 switch, 1 entrance.
        adapter.addDelegate(new DividerDelegate())
                .addDelegate(new SwitchDelegate())
                .addDelegate(new EntranceDelegate());
        adapter.setItemEventListener(this);
        // Dereferences recyclerView, so initView must have run before initData.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_panel;
    }

    @Override
    public String getPageName() {
        return "TestPanelPage";
    }

    @Override
    public void afterInit() {
        // The presenter exists only from here on; onItemEvent and onBeforeDestroy use it without a
        // null check.
        presenter = new ContactPanelPresenter();
        presenter.attachView(this);
        presenter.initialize();
    }

    @Override
    public void onBeforeDestroy() {
        presenter.detachView();
    }

    @Override
    public void onItemEvent(int itemEvent, IItem item, int position, Map<String, Object> payloads) {
        // SwitchDelegate sends 1 after a user toggle, so the rows are rebuilt to show the new
        // values; EntranceDelegate sends 2 for EntranceItem rows, which is why the cast below
        // holds.
        switch (itemEvent) {
            case 1:
                presenter.initialize();
                break;
            case 2:
                handleEntranceClick((EntranceItem) item);
                break;
            default:
                break;
        }
    }

    /**
     * 处理入口点击事件
     */
    public final void handleEntranceClick(EntranceItem entranceItem) {
        // Type 1 opens the network record page, 2 routes to a bundled asset HTML page, 3 starts a
        // QR scan whose result goes to onQrcodeScanned, and 4 opens MainTestActivity; any other
        // type does nothing.
        switch (entranceItem.getEntranceType()) {
            case 2:
                RouteDispatcher.route("file:///android_asset/demo.html");
                break;
            case 1:
                Intent intent = new Intent(this, TestNetRecordActivity.class);
                startActivity(intent);
                break;
            case 3:
                ServiceLocator.getService(QrcodeService.class)
                        .launchScanQrcode(TestPanelActivity::onQrcodeScanned);
                break;
            case 4:
                startActivity(new Intent(this, MainTestActivity.class));
                break;
        }
    }

    @Override
    public void showItems(@NonNull List<IItem> items) {
        // Clearing and then adding replaces the whole contents, and notifyDataSetChanged rebinds
        // every row because no per-row diff is computed.
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }
}
