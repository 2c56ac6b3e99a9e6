package com.welridex.alliance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** Drives the app as a user would: starts it from the manifest's launcher, lets it work, reads the screen. */
public final class AppDriver {

    private AppDriver() {
    }

    /** Starts the backend stand-in and the activity that the manifest names as launcher. */
    public static Activity launch() throws Exception {
        Backend.start();
        // the user allows what the app asks for at its first start
        android.content.pm.PackageInfo pkg = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(pkg.requestedPermissions);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return start(main);
    }

    /** Creates, starts and resumes the activity that an intent names, as Android would, and lets it load. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    /** Follows the activity that the given one started last; null when it started none. */
    public static Activity next(Activity from) throws Exception {
        for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null;
                intent = shadowOf(from).getNextStartedActivity()) {
            if (intent.getComponent() == null) {
                ResolveInfo info = from.getPackageManager().resolveActivity(intent, 0);
                if (info == null || !info.activityInfo.packageName.equals(from.getPackageName())) {
                    continue; // another app's screen
                }
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
            return start(intent);
        }
        return null;
    }

    /** Starts the app from its launcher as on a first start (guide pages, the user taps enter) up to MainActivity. */
    public static Activity main() throws Exception {
        Activity splash = launch();
        waitFor(4000);
        Activity next = next(splash);
        if (next == null) {
            click(splash.findViewById(R.id.ib));
            next = next(splash);
        }
        return next;
    }

    /** Logs in as the seed's first user through the login screen, as the app's startLogin opens it. */
    public static Activity login() throws Exception {
        return login("13800000001", "123456");
    }

    public static Activity login(String phone, String password) throws Exception {
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(),
                com.welridex.alliance.activity.LoginActivity.class));
        type(login.findViewById(R.id.et_name), phone);
        type(login.findViewById(R.id.et_pwd), password);
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    public static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    /** The first shown view whose text is the given one, or null. */
    public static TextView viewWithText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the last toast shown (also of the app's own toast layout), or null. */
    public static String lastToast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t != null && t.getView() != null && t.getView().findViewById(R.id.tv_name) != null) {
            return ((TextView) t.getView().findViewById(R.id.tv_name)).getText().toString();
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Waits (up to 10 s) until the login screen closes, as it does once the backend accepted the login. */
    public static void loggedIn(Activity login) throws Exception {
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            Thread.sleep(100);
            settle();
        }
        org.junit.Assert.assertTrue("login screen still open", login.isFinishing());
        // the user passes over what the login opens on its way (the daily sign-in prompt)
        while (shadowOf(login).getNextStartedActivity() != null) {
            settle();
        }
    }

    /** Waits (up to 10 s) for background answers until a view shows the text. */
    public static TextView await(Activity activity, String text) throws Exception {
        for (int i = 0; i < 100 && viewWithText(activity, text) == null; i++) {
            Thread.sleep(100);
            settle();
        }
        return viewWithText(activity, text);
    }

    /** The position of the list's row that shows the text (scrolled to or not), or -1. */
    public static int row(Activity activity, int listId, String text) {
        android.widget.ListView list = (android.widget.ListView) activity.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (contains(list.getAdapter().getView(i, null, list), text)) {
                return i;
            }
        }
        return -1;
    }

    /** Clicks the row of a list that shows the given text. */
    public static void clickRow(Activity activity, int listId, String text) throws Exception {
        android.widget.ListView list = (android.widget.ListView) activity.findViewById(listId);
        int i = row(activity, listId, text);
        org.junit.Assert.assertTrue("no row " + text, i >= 0);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
        settle();
    }

    private static boolean contains(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper, with the time it asks for, until background work and its answers are done. */
    public static void settle() throws InterruptedException {
        for (int quiet = 0, i = 0; quiet < 10 && i < 600; i++) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle() && Backend.busy() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            quiet = idle ? quiet + 1 : 0;
        }
    }

    /** Lets main-thread time pass (delays, countdowns). */
    public static void waitFor(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        settle();
    }

    public static void click(View view) throws InterruptedException {
        view.performClick();
        settle();
    }

    /** The texts that show on the activity's screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
