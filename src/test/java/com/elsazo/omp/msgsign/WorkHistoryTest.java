/*
 * Keeps two sign-ins for today on the stub and opens the history screen for a period of exactly
 * today. The test then waits for the list, checks the three summary counts, taps save and checks
 * the gallery. The shadow content resolver is primed with an output stream for the image URI the
 * save is expected to get, so the written bytes can be seen.
 */
package com.elsazo.omp.msgsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.history.WorkHistoryActivity;
import com.elsazo.omp.testing.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Travel/work history (/travel/work/history, opened by class with the extras the H5 page passes):
 * the period's sign-ins listed from the stub with their summary, and the list saved as one picture to the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkHistoryTest {

    @Test
    public void thePeriodsSignInsAreListedAndSavedAsAPicture() {
        SignInSupport.signedIn("emp-1001");
        SignInSupport.signIn("plan-1", "1", 31.2287, 121.4753, "上海市黄浦区南京东路101号", "门店陈列检查");
        SignInSupport.signIn(null, "3", 31.2301, 121.4740, "上海市黄浦区福州路1号", "客户拜访");
        Application app = RuntimeEnvironment.getApplication();
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        // An insert into the shadow resolver is expected to come back as the images URI with id 1,
        // so the stream is registered for that URI before anything is saved.
        Uri expected = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        resolver.registerOutputStream(expected, written);

        // Start and end are both today in ISO form, so the period covers exactly the day the two
        // sign-ins were kept.
        String today = LocalDate.now().toString();
        Intent intent = new Intent(app, WorkHistoryActivity.class)
                .putExtra("startTime", today).putExtra("endTime", today);
        WorkHistoryActivity history = Robolectric.buildActivity(WorkHistoryActivity.class, intent).setup().visible().get();
        View list = history.findViewById(R.id.recyclerView);
        // Polled because the list fills only after the stub answers; 巡店 is the type "1" sign-in.
        MainLooper.idleUntil("the day's sign-in", () -> SignInSupport.shown(list).contains("巡店"));
        // the summary: one planned shop visit, one other activity, two manual sign-ins for review
        assertEquals("1个", ((TextView) list.findViewById(R.id.inspectCountView)).getText().toString());
        assertEquals("1个", ((TextView) list.findViewById(R.id.activityCountView)).getText().toString());
        assertEquals("2个", ((TextView) list.findViewById(R.id.reviewCountView)).getText().toString());

        history.findViewById(R.id.saveToPhotoView).performClick();
        // Saving finishes asynchronously, so the test waits until bytes reach the registered
        // stream.
        MainLooper.idleUntil("the picture in the gallery", () -> written.size() > 0);
        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        // Exactly one insert, so the whole list was saved as one picture rather than one picture
        // per row.
        assertEquals(1, inserts.size());
        // A positive height in the insert's values shows that the rendered picture had content.
        assertTrue(inserts.get(0).getContentValues().getAsInteger(MediaStore.Images.Media.HEIGHT) > 0);
    }
}
