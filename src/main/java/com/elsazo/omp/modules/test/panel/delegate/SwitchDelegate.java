/*
 * Renders type 2 rows as a labelled switch and applies user toggles. A toggle of one of the three
 * environment keys changes the network environment; any other key is saved through SpUtils, and
 * the network log key also flips the Retrofit log interceptor first. Every user toggle then
 * dispatches item event 1 so the panel rebuilds its rows.
 */
package com.elsazo.omp.modules.test.panel.delegate;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.elsazo.mxbase.utils.SpUtils;
import com.elsazo.omp.R;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemViewHolder;
import com.elsazo.omp.modules.test.base.TestItemAdapter;
import com.elsazo.omp.modules.test.panel.contact.TestPanelPresenter;
import com.elsazo.omp.modules.test.panel.model.SwitchItem;
import com.elsazo.omp.network.EnvSwitch;
import com.elsazo.omp.network.log.NetworkLogInterceptor;
import com.elsazo.omp.network.loader.RetrofitManager;

import java.util.Objects;

public class SwitchDelegate extends TestItemAdapter {
    @Override
    public boolean matchesItemType(IItem item, int position) {
        return item.getDataItemType() == 2;
    }

    @Override
    public void onBind(ItemViewHolder holder, IItem iItem, int pos) {
        SwitchItem item = (SwitchItem) iItem;
        Switch s = holder.itemView.findViewById(R.id.test_switch);
        s.setText(item.getTitle());
        // The listener is attached before setChecked, so the setChecked call below fires it, and
        // onSwitchChanged then filters that call out.
        s.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onSwitchChanged(item, iItem, pos, buttonView, isChecked);
        });
        s.setChecked(item.isOpen());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_test_switch;
    }

    public final void onSwitchChanged(SwitchItem switchItem, IItem item, int pos,
                                      CompoundButton buttonView,
                                      boolean isChecked) {
        // isPressed is true only while the user touches the switch, so programmatic changes such
        // as the bind-time setChecked neither save state nor dispatch an event.
        if (!buttonView.isPressed()) return;
        // Turning the QA switch on calls setQaEnv and returns true, so nothing is saved. Turning
        // an unknown key on saves true under that key.
        if (!handleEnvSwitch(switchItem, isChecked)) {
            SpUtils.getInstance().putBoolean(switchItem.getKey(), isChecked);
        }
        dispatchItemEvent(1, item, pos, null);
    }

    /**
     * Returns true only for the three environment keys, which tells the caller not to save the
     * value; switching one of them off changes nothing.
     */
    public final boolean handleEnvSwitch(SwitchItem item, boolean b) {
        if (Objects.equals(item.getKey(), TestPanelPresenter.SwitchKey.ENV_DEV)) {
            if (b) {
                EnvSwitch.setDevEnv();
            }
            return true;
        } else if (Objects.equals(item.getKey(), TestPanelPresenter.SwitchKey.ENV_QA)) {
            if (b) {
                EnvSwitch.setQaEnv();
            }
            return true;
        } else if (Objects.equals(item.getKey(), TestPanelPresenter.SwitchKey.ENV_ONLINE)) {
            if (b) {
                EnvSwitch.setReleaseEnv();
            }
            return true;
        } else if (Objects.equals(item.getKey(), TestPanelPresenter.SwitchKey.NETWORK_LOG)) {
            NetworkLogInterceptor logInterceptor = RetrofitManager.getInstance().getLogInterceptor();
            // When no interceptor exists, only the saved value changes.
            if (null != logInterceptor) {
                logInterceptor.setEnabled(b);
            }
        }
        return false;
    }
}
