/*
 * Bottom wheel dialog on the pickerview library's BasePickerView that lists the names of an
 * organization's brothers. setData fills the wheel. The confirm button reports the wheel's current
 * index to the single OnPickListener, and cancel reports onCancel; both buttons then dismiss the
 * dialog. The index matches the brothers list because the names are added in its order.
 */
package com.elsazo.omp.modules.contrast.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.BasePickerView;
import com.contrarywind.view.WheelView;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.account.AccountService;
import com.elsazo.omp.modules.contrast.bean.OrganizationData;
import com.elsazo.omp.modules.widget.watermark.WaterMarkView;
import com.elsazo.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class OrganizationPickerView extends BasePickerView {
    public final Context context;
    /**
     * Wheel labels, rebuilt by each setData call in brothers order.
     */
    public List<String> optionNames = new ArrayList<>();
    public WheelView wheelView;
    public View confirmView, cancelView;

    /**
     * Only one listener is kept, and it may be null.
     */
    public OnPickListener listener;
    public OrganizationPickerView(Context context, PickerOptions options) {
        super(context);
        this.context = context;
        // The options are assigned before initPickerView, so the base setup it calls runs with
        // them.
        this.mPickerOptions = options;
        initPickerView(context);
    }

    public void setData(OrganizationData organization) {

        // A null organization leaves the wheel as it was. Clearing first keeps repeated calls from
        // stacking names, and an empty brothers list gives an empty wheel.
        if (organization != null) {
            optionNames.clear();
            for (OrganizationData data : organization.brothers) {
                optionNames.add(data.name);
            }
            wheelView.setAdapter(new ArrayWheelAdapter<String>(optionNames));
        }
    }

    private void initPickerView(Context context) {
        // The base setup runs first because the layout is inflated into contentContainer
        // afterwards, and the buttons and wheel found below come from that layout.
        initViews();
        initAnim();
        initEvents();
        LayoutInflater.from(context).inflate(R.layout.organization_pick_view, contentContainer);
        confirmView = findViewById(R.id.confirmBtn);
        cancelView = findViewById(R.id.cancelBtn);
        wheelView = (WheelView) findViewById(R.id.wheelView);
        styleWheel(wheelView);
        // confirm & cancel listener
        bindClickListeners();
        // add the account watermark once the container has its size
        contentContainer.post(new Runnable() {
            @Override
            public void run() {
                WaterMarkView waterMarkView = new WaterMarkView(context);
                // The watermark text comes from the account service. The width and height are read
                // once when the task runs, so a later resize of the container is not followed.
                waterMarkView.setWaterMarkText(ServiceLocator.getService(AccountService.class).getWaterMarker());
                contentContainer.addView(waterMarkView, contentContainer.getWidth(), contentContainer.getHeight());
            }
        });
    }

    public final void bindClickListeners() {
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional, and dismiss() runs on both buttons whether or not one is
                // set.
                if (listener != null) {
                    // The index is the wheel's current position, which matches the brothers index
                    // used by setData.
                    listener.onPick(wheelView.getCurrentItem());
                }
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
    }

    public final void styleWheel(WheelView wheelView) {
        // Non-cyclic, so the wheel stops at the first and last names instead of wrapping around.
        wheelView.setCyclic(false);
        wheelView.setTextSize(16);
        wheelView.setLineSpacingMultiplier(3f);
        wheelView.setTextColorCenter(Color.parseColor("#161C27"));
        wheelView.setTextColorOut(Color.parseColor("#AAAAAA"));
    }

    public interface OnPickListener {
        void onPick(int position);
        void onCancel();
    }

    /**
     * Replaces any earlier listener; null turns both callbacks off, but the buttons still dismiss.
     */
    public void setOnPickListener(OnPickListener listener) {
        this.listener = listener;
    }
}
