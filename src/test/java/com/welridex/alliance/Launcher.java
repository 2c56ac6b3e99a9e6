package com.welridex.alliance;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the backend stand-in, launches the app from its manifest under
 * Robolectric, lets the app's own code go on from the start page, and prints what each screen shows.
 * Not a test: surefire runs it only when asked for by name (-Dtest=Launcher).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Activity screen = AppDriver.launch();
        print(screen);
        AppDriver.waitFor(4000);
        Activity next = AppDriver.next(screen);
        if (next == null) {
            // the first start shows the guide pages: the user pages to the end and taps the enter button
            print(screen);
            android.view.View enter = screen.findViewById(R.id.ib);
            System.out.println("(taps " + ((android.widget.TextView) enter).getText() + ")");
            AppDriver.click(enter);
            next = AppDriver.next(screen);
        }
        for (; next != null; next = AppDriver.next(screen)) {
            screen = next;
            print(screen);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : AppDriver.visibleTexts(screen)) {
            System.out.println("  " + text);
        }
    }
}
