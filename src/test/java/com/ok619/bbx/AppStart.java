/*
 * A run that asserts nothing. It launches the app's launcher activity, follows it to the next
 * screen, leaves that screen with back, and waits for the main screen. It prints each screen's
 * visible view tree to standard output.
 */
package com.ok619.bbx;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not a test): Robolectric is the phone. It starts the app as the
 * launcher does, lets the start run and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Activity pages = AppHarness.launch();
        // The launcher activity starts the next screen itself; next creates the activity it
        // started.
        pages = AppHarness.next(pages);
        print(pages);
        // The person leaves the pages (back runs the start button's path).
        pages.onBackPressed();
        Activity shown = pages;
        // Waits until the pages are finishing, since only then is the main screen's intent
        // pending.
        AppHarness.await(() -> shown.isFinishing());
        MainActivity main = AppHarness.next(shown);
        AppHarness.await(() -> main.findViewById(R.id.gridview) != null);
        print(main);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Only positive ids are looked up, because 0 and View.NO_ID have no resource name.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        // A view is printed when it has an id name or non-empty text, e.g. TextView title "Hi";
        // its children are walked either way.
        if (name != null || (text != null && !text.isEmpty()))
            System.out.println(indent + view.getClass().getSimpleName() + (name == null ? "" : " " + name)
                    + (text == null ? "" : " \"" + text + "\""));
        // Children are printed two spaces deeper than their parent.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
