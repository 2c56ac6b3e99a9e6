package com.welridex.alliance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** Drives the app as a user would: starts it from the manifest's launcher, lets it work, reads the screen. */
public final class AppDriver {

    private AppDriver() {
    }

    /** The screen shown last, and the one that the login screen covers until it closes. */
    private static ActivityController<? extends Activity> top;
    private static ActivityController<? extends Activity> underLogin;
    private static Activity loginScreen;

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
        top = controller;
        settle();
        return controller.get();
    }

    /** The phone turned: the screen is made again from its intent, as Android makes it, and lets it load. */
    public static Activity turned(Activity screen) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen.getClass(), screen.getIntent()).setup();
        controller.recreate();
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

    /** Opens the login screen over the one shown, which Android pauses and stops, types and taps 登录. */
    public static Activity login(String phone, String password) throws Exception {
        loginScreen = null;
        // (a screen of an earlier test's app is none)
        underLogin = top != null && !top.get().isFinishing() && top.get().getApplication() == RuntimeEnvironment.getApplication()
                ? top : null;
        if (underLogin != null) {
            underLogin.pause().stop();
        }
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(),
                com.welridex.alliance.activity.LoginActivity.class));
        loginScreen = login;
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

    /** The text of the last toast shown (of the app's own toast layouts, its first text), or null. */
    public static String lastToast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t != null && t.getView() != null && t.getView().findViewById(R.id.tv_name) != null) {
            return ((TextView) t.getView().findViewById(R.id.tv_name)).getText().toString();
        }
        if (t != null && t.getView() != null) {
            List<String> texts = new ArrayList<>();
            collect(t.getView(), texts);
            return texts.isEmpty() ? null : texts.get(0);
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

    /** Logs in as a seed user (password 123456) and waits until the app holds that user. */
    public static void loginAs(String phone) throws Exception {
        loggedIn(login(phone, "123456"));
    }

    /** Lets the app work (up to 10 s) until the condition holds: the backend answers on other threads. */
    public static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            waitFor(100);
        }
        org.junit.Assert.fail("timed out");
    }

    /** The screen of the given kind that the activity opened (others it opened, like sign-in prompts, are passed over). */
    public static Activity opened(Activity from, Class<?> type) throws Exception {
        for (int i = 0; i < 50; i++) {
            for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null;
                    intent = shadowOf(from).getNextStartedActivity()) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    return start(intent);
                }
            }
            Thread.sleep(100);
            settle();
        }
        throw new AssertionError(from + " opened no " + type.getSimpleName());
    }

    /** The child screen has finished: Android hands its result to the screen below, which then resumes. */
    public static void back(Activity parent, Activity child) throws Exception {
        org.junit.Assert.assertTrue(child + " still open", child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(parent);
        settle();
    }

    /** Waits (up to 10 s) for background answers until a view shows the text. */
    public static TextView await(Activity activity, String text) throws Exception {
        for (int i = 0; i < 100 && viewWithText(activity, text) == null; i++) {
            Thread.sleep(100);
            settle();
        }
        return viewWithText(activity, text);
    }

    /** A row of the list that shows the given text, as the list draws it (waits for the list to load). */
    public static View row(android.widget.AdapterView<?> list, String text) throws Exception {
        for (int n = 0; n < 50; n++) {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                // laid out as the list would, so lists inside the row have their rows too
                row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
                if (contains(row, text)) {
                    row.setTag(R.id.lv_list, i);
                    return row;
                }
            }
            Thread.sleep(100);
            settle();
        }
        throw new AssertionError("no row " + text + " in " + list);
    }

    /** Clicks the row of a list that shows the given text. */
    public static void clickRow(android.widget.AdapterView<?> list, String text) throws Exception {
        View row = row(list, text);
        int i = (Integer) row.getTag(R.id.lv_list);
        list.performItemClick(row, i, list.getAdapter().getItemId(i));
        settle();
    }

    public static void clickRow(Activity activity, int listId, String text) throws Exception {
        clickRow((android.widget.AdapterView<?>) activity.findViewById(listId), text);
    }

    /** Clicks the row of the list or grid around the shown text. */
    public static void clickRow(Activity activity, String text) throws Exception {
        View v = viewWithText(activity, text);
        while (!(v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        clickRow((android.widget.AdapterView<?>) v.getParent(), text);
    }

    public static boolean contains(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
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
            // the login screen has closed: Android restarts and resumes the screen below
            if (underLogin != null && loginScreen != null && loginScreen.isFinishing()) {
                top = underLogin;
                underLogin = null;
                top.restart().resume();
                idle = false;
            }
            Thread.sleep(20);
            quiet = idle ? quiet + 1 : 0;
        }
    }

    /** Lets main-thread time pass (delays, countdowns). */
    public static void waitFor(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        settle();
    }

    /** The view that takes the tap for a label: the label or the row around it. */
    public static View clickable(View v) {
        org.junit.Assert.assertNotNull(v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Drops the screens started so far that the test does not follow (sign-in prompts and the like). */
    public static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // not followed
        }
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

    /** The phone's picture gallery (media store) as an app built for Android 8 finds it: it takes a file's path. */
    public static class Gallery extends ContentProvider {
        final List<ContentValues> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            pictures.add(values);
            return ContentUris.withAppendedId(uri, pictures.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery-" + uri.getLastPathSegment());
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }
    }
}
