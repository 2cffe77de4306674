/*
 * Hosts a map fragment and a recommendation fragment in two containers of one layout, and wires
 * each to the other before adding them. Results from started activities go to the recommendation
 * fragment, which is found again by its tag.
 */
package com.elsazo.omp.modules.recommend;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elsazo.omp.R;
import com.elsazo.omp.base.BaseViewActivity;
import com.elsazo.omp.modules.map.MapFragment;
import com.elsazo.omp.modules.recommend.home.RecommendationFragment;

@Route(path = "/recommended/location/main")
public class RecommendActivity extends BaseViewActivity {

    @Override
    public void initView() {
        MapFragment mapFragment = new MapFragment();
        RecommendationFragment recommendationFragment = new RecommendationFragment();
        // Each fragment gets its link to the other before either is added: the map calls back into
        // the recommendation fragment, and that fragment is bound to the map.
        mapFragment.setCallback(recommendationFragment);
        recommendationFragment.bindMap(mapFragment);

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction mapTransaction = fm.beginTransaction();

        mapTransaction.add(R.id.mapContainer, mapFragment, "mapFragment");
        // commitAllowingStateLoss lets the add go ahead even after the activity's state is saved,
        // but then the change can be lost on restore.
        mapTransaction.commitAllowingStateLoss();

        FragmentTransaction controlTransaction = fm.beginTransaction();
        controlTransaction.add(R.id.controlContainer, recommendationFragment, "controlFragment");
        controlTransaction.commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    public String getPageName() {
        return "RecommendPage";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tag must match the one set in initView; if no fragment has it, only the superclass
        // sees the result.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("controlFragment");
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
