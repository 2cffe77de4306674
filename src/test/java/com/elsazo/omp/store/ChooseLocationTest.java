/*
 * Covers choosing a location, through the UI and through the service. Device.standAt places the
 * device at the given coordinates and sets the address, city and city code it reports, and the
 * DeviceGeocoder shadow named in @Config answers the geocoder calls. The first test taps the
 * address field on the upload page, opens the chooser from the queued intent, taps the place at
 * that address, confirms it, and waits for it on the upload page. The second calls
 * searchNearbyPois directly and checks that the first place carries the city and city code given
 * to standAt.
 */
package com.elsazo.omp.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.location.choose.ChooseLocationActivity;
import com.elsazo.omp.modules.location.location.Location;
import com.elsazo.omp.modules.location.location.LocationService;
import com.elsazo.omp.modules.location.location.LocationServiceImpl;
import com.elsazo.omp.modules.recommend.upload.ShopUploadActivity;
import com.elsazo.omp.testing.Device;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.service.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Choose a location on a map (LocationService.chooseLocation, here from the site upload page): the
 * places around my position are listed, and the one tapped and confirmed goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.DeviceGeocoder.class)
public class ChooseLocationTest {

    @Test
    public void thePlaceConfirmedGoesBackToTheCaller() {
        StoreUi.loggedIn();
        LocationServiceImpl.initPrivacy(); // the privacy consent was given
        Device.standAt(31.2290, 121.4760, "上海市黄浦区人民大道200号", "上海市", "310100");
        // visible() attaches the views so they can be clicked.
        ShopUploadActivity upload = Robolectric.buildActivity(ShopUploadActivity.class).setup().visible().get();
        upload.findViewById(R.id.addressNameView).performClick();
        // The chooser is built from the exact intent the upload page started, so it keeps whatever
        // extras the caller set.
        Intent intent = shadowOf(upload).getNextStartedActivity();
        assertEquals(ChooseLocationActivity.class.getName(), intent.getComponent().getClassName());
        ChooseLocationActivity choose = Robolectric.buildActivity(ChooseLocationActivity.class, intent).setup().visible().get();
        View root = choose.getWindow().getDecorView();

        // The nearby list fills after the activity opens; the address passed to standAt shows up
        // as one of the places.
        MainLooper.idleUntil("the places around me", () -> StoreUi.withText(root, "上海市黄浦区人民大道200号") != null);
        View row = StoreUi.withText(root, "上海市黄浦区人民大道200号");
        // The match is the text view itself; the tap is handled by an ancestor, so the loop climbs
        // to the first view with a click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Choosing a place enables confirm.
        assertTrue(choose.findViewById(R.id.confirmView).isEnabled());
        choose.findViewById(R.id.confirmView).performClick();

        assertTrue(choose.isFinishing());
        TextView address = upload.findViewById(R.id.addressNameView);
        // The chosen place reaches the upload page after the chooser finishes, hence the wait.
        MainLooper.idleUntil("the place on the upload page", () -> address.getText().toString().contains("人民大道200号"));
    }

    @Test
    public void thePlacesAroundMeCarryTheirCity() {
        StoreUi.loggedIn();
        Device.standAt(31.2290, 121.4760, "上海市黄浦区人民大道200号", "上海市", "310100");
        Location here = new Location();
        here.setLatitude(31.2290);
        here.setLongitude(121.4760);
        List<List<Location>> found = new ArrayList<>();
        // found::add keeps each list the callback delivers; the first place of the first list is
        // the one checked.
        ServiceLocator.getService(LocationService.class).searchNearbyPois(here, found::add);
        MainLooper.idleUntil("the places around me", () -> !found.isEmpty());
        assertEquals("上海市", found.get(0).get(0).getCity());
        assertEquals("310100", found.get(0).get(0).getCityCode());
    }
}
