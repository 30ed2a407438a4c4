/*
 * Helpers shared by the Robolectric tests. The static block starts AppServer once, when the class
 * loads, so it is running before any helper is used. await runs the main looper and polls a
 * condition, start and launch build activities from intents, next follows the latest started
 * intent, and click performs a click and then runs the looper.
 */
package com.ok619.bbx;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Test helpers: the server stand-in, waiting on the app's threads, and starting screens as the phone does. */
public final class AppHarness {
    static {
        stubserver.AppServer.start();
    }

    private AppHarness() {
    }

    /** Runs the main looper until the condition holds (the app's work runs on its own threads). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; ; i++) {
            // Idling first runs UI work posted by the app's threads, such as runOnUiThread
            // callbacks, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            // About 1000 rounds of 20 ms sleep, roughly 20 seconds plus idle time, before the test
            // fails.
            if (i > 1000)
                fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Creates and resumes the activity that an intent names, as the phone does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // The class comes from the intent's component, so the intent must name one explicitly;
            // a missing component throws.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, post-create, resume and visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The launcher's start: the activity the manifest names as MAIN/LAUNCHER. */
    public static Activity launch() {
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ok619.bbx"));
    }

    /** A later launch (the what's-new pages already seen), left on the main screen. */
    public static MainActivity launchMain() {
        // Saved before launching so that the start reads the new value.
        BbxApplication.localInfo.setLaunchTime("1");
        BbxApplication.saveLocalInfo();
        MainActivity main = (MainActivity) launch();
        // The main screen counts as ready once its grid view exists.
        await(() -> main.findViewById(R.id.gridview) != null);
        return main;
    }

    /** The next activity an activity started, created and resumed. */
    public static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second call gives the one
        // started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null)
            fail("no activity started");
        return start(intent);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idles so that work posted by the click runs before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
