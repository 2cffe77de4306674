/*
 * Helpers shared by the punch tests under Robolectric. signedIn puts the application's globals in
 * place, starts a fresh stub server and stores a session token, so it must run before any screen
 * is built. The other helpers act on screens the app opens. They wait on the main looper through
 * MainLooper.idleUntil until a view, dialog or row exists, then click it or read it. They also
 * take the next started intent from Robolectric's shadow, or hand a generated JPEG back through
 * MediaService as the camera page's result.
 */
package com.elsazo.omp.punch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.elsazo.mxbase.MxBase;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.checkin.punchin.PunchManagementActivity;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.modules.location.location.LocationServiceImpl;
import com.elsazo.omp.modules.media.MediaService;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.Screens;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.service.ServiceLocator;
import com.elsazo.stubserver.StubState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the punch tests share: the app's start-up steps, a signed-in employee, the device's place and camera. */
final class PunchTestSupport {

    /**
     * Only static helpers; no instance is ever made.
     */
    private PunchTestSupport() {
    }

    /** The app as OmpApplication sets it up, the stub server fresh, and the employee signed in. */
    static StubState signedIn(String employeeId) {
        // the stub first: the app's HTTP client takes the proxy route to it when it is made
        StubState state = TestServer.fresh();
        // The steps run in a fixed order: AppContext, MxBase, ServiceLocator, then the location
        // privacy setup. The ServiceLocator.getService calls in the other helpers come after this
        // init.
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setApplication(app);
        MxBase.init(app, true);
        ServiceLocator.init(app, "com.elsazo");
        LocationServiceImpl.initPrivacy();
        // The stub opens a session for this employee, and its token is stored as the signed-in
        // user's. Calling this again with another id switches the user.
        UserSession.saveToken(state.openSession(employeeId));
        // The stub state is returned so tests can look up the rows the app wrote.
        return state;
    }

    /** The camera page the app opened for a punch photo takes one picture and hands it back as that page does. */
    static void takePhotoOnCameraPage(Activity host, String name) throws IOException {
        // getNextStartedActivity removes the intent from the host's queue, so each intent is seen
        // once. An intent without a callback id is treated as not being the camera page.
        Intent camera = shadowOf(host).getNextStartedActivity();
        if (camera == null || camera.getStringExtra("media_call_back_id") == null) {
            throw new AssertionError("the camera page was not opened");
        }
        // The plain photo key and the watermarked photo key both point at the same file, so the
        // page finds a valid path whichever key it reads.
        File photo = photo(name);
        Map<String, String> result = new HashMap<>();
        result.put("media_photo", photo.getAbsolutePath());
        result.put("media_water_photo", photo.getAbsolutePath());
        // The result is handed over under the same callback id that the camera intent carried, so
        // it answers that particular request.
        ServiceLocator.getService(MediaService.class).onMediaCallback(
                camera.getStringExtra("media_call_back_id"), MediaService.MediaType.PHOTO, result);
    }

    /**
     * Writes a 64×48 bitmap of a single colour as a JPEG at quality 90 into the cache dir under
     * this name. An existing file with that name is overwritten. The try-with-resources closes the
     * stream even if compress throws.
     */
    static File photo(String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The attendance screen opened from its launch intent, its shop loaded, then the tab at this position tapped. */
    static PunchManagementActivity openAttendanceTab(int position) {
        // setup() runs create, start, resume and visible before get() returns the activity. The
        // controller is passed through Screens.keep first.
        PunchManagementActivity activity = Screens.keep(Robolectric.buildActivity(PunchManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PunchManagementActivity.class)).setup()).get();
        TextView organization = activity.findViewById(R.id.organizationView);
        // The tabs are tapped only after the shop name view has text, which means the screen's
        // first load has come back. length() is the TextView's text length.
        MainLooper.idleUntil("the shop of the punch home", () -> organization.length() > 0);
        ViewGroup tabs = activity.findViewById(R.id.tabView);
        // position is the child index inside tabView. If the index is past the last child,
        // getChildAt gives null and the click throws.
        tabs.getChildAt(position).performClick();
        return activity;
    }

    /**
     * Waits until a view with this id exists, then looks it up again. The resource entry name only
     * labels the wait. The cast to T is unchecked, so a wrong type fails where the caller uses the
     * view.
     */
    static <T extends View> T view(Activity activity, int id) {
        MainLooper.idleUntil("view " + activity.getResources().getResourceEntryName(id),
                () -> activity.findViewById(id) != null);
        return activity.findViewById(id);
    }

    /** The screen the app asked to open next (by route or intent), created and resumed as the system would. */
    static <T extends Activity> ActivityController<T> follow(Class<T> type) {
        // The intent is popped from the application's queue of started activities. A null intent
        // is checked first, so the message then reads "got null".
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to open, got " + next);
        }
        // The controller is built from that same intent, so its extras reach the new screen.
        return Screens.keep(Robolectric.buildActivity(type, next).setup());
    }

    /** Taps the confirm button of the message dialog shown under this tag. */
    static void confirm(FragmentActivity activity, String tag) {
        // Waits until the fragment is found, its Dialog exists and the confirm view is inflated.
        // Clicking earlier would find no button.
        MainLooper.idleUntil("the dialog " + tag, () -> {
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return dialog != null && dialog.getDialog() != null && dialog.getDialog().findViewById(R.id.confirm) != null;
        });
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog()
                .findViewById(R.id.confirm).performClick();
    }

    /** A wheel of a picker turned by the user to this value (it tells its listener, as a fling does). */
    static void turnWheel(NumberPicker wheel, int value) {
        try {
            // NumberPicker.setValue goes through setValueInternal without notifying anyone.
            // Passing true here makes the value-change listener fire, as it does for a user turn.
            Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            turn.setAccessible(true);
            turn.invoke(wheel, value, true);
        } catch (ReflectiveOperationException e) {
            // A missing private method shows up as a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    /** The visible wheels under this view, in their order. */
    static List<NumberPicker> wheels(View root) {
        // Depth-first, with children in index order, so the list follows the layout order. A
        // hidden group hides every wheel under it. A NumberPicker's own children are never
        // searched.
        List<NumberPicker> result = new ArrayList<>();
        if (root instanceof NumberPicker && root.getVisibility() == View.VISIBLE) {
            result.add((NumberPicker) root);
        } else if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                result.addAll(wheels(((ViewGroup) root).getChildAt(i)));
            }
        }
        return result;
    }

    /** The dialog fragment shown under this tag, once its views are up. */
    static <T extends DialogFragment> T dialog(FragmentActivity activity, String tag) {
        // Waits until the fragment is resumed, so its dialog and views have been created. The cast
        // to T is unchecked.
        MainLooper.idleUntil("the dialog " + tag, () -> {
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return dialog != null && dialog.isResumed();
        });
        @SuppressWarnings("unchecked")
        T dialog = (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog;
    }
}
