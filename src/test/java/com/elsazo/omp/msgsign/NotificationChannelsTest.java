/*
 * Checks that application start-up creates the two notification channels with the expected names,
 * description and importance. Creation runs on a pool thread, so the test polls
 * NotificationManager for the work channel before reading both.
 */
package com.elsazo.omp.msgsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app start (OmpApplication's services, on its pool) creates the shop and work channels.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationChannelsTest {

    @Test
    public void appStartCreatesTheShopAndWorkChannels() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Up to 200 polls at 25 ms, about five seconds. If the channel never appears, the loop
        // just ends and assertNotNull fails. Only the work channel is polled; the shop channel is
        // read after it.
        for (int i = 0; i < 200 && manager.getNotificationChannel("mxbc_omp_channel_work") == null; i++) {
            Thread.sleep(25);
        }
        NotificationChannel shop = manager.getNotificationChannel("mxbc_omp_channel_shop");
        NotificationChannel work = manager.getNotificationChannel("mxbc_omp_channel_work");
        assertNotNull(shop);
        assertNotNull(work);
        assertEquals("门店事项提醒", shop.getName().toString());
        assertEquals("门店员工事项提醒", shop.getDescription());
        assertEquals("职能代办通知", work.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, work.getImportance());
    }
}
