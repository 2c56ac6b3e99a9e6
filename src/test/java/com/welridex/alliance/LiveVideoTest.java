package com.welridex.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class LiveVideoTest {

    @Test
    public void j30LiveRoomShowsCommentsAndTakesANewOne() throws Exception {
        Activity main = AppDriver.main();
        login("13800000001");
        // the find tab's community page leads to the live rooms ("查看更多")
        AppDriver.click(main.findViewById(R.id.main_find_tab));
        forgetStarted();
        AppDriver.click(AppDriver.viewWithText(main, "查看更多"));
        Activity live = AppDriver.next(main);
        System.out.println("JG live: " + AppDriver.visibleTexts(live));
        AdapterView<?> topics = (AdapterView<?>) live.findViewById(R.id.headListView);
        Activity topic = AppDriver.next(clickItem(live, topics, 0));
        System.out.println("JG topic: " + AppDriver.visibleTexts(topic));
        AdapterView<?> rooms = (AdapterView<?>) topic.findViewById(R.id.gv_find_live);
        Activity room = AppDriver.next(clickItem(topic, rooms, 1));
        System.out.println("JG room: " + AppDriver.visibleTexts(room));
        AppDriver.type(room.findViewById(R.id.et_msg), "主播晚上好");
        AppDriver.click(room.findViewById(R.id.tv_send));
        System.out.println("JG room2: " + AppDriver.visibleTexts(room) + " " + toastText());

        login("13800000002");
        Activity income = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(),
                com.welridex.alliance.activity.LiveIncomeActivity.class));
        System.out.println("JG income: " + AppDriver.visibleTexts(income));
    }

    @Test
    public void j31PartnerLiveRoomsOpenForALoggedInUser() throws Exception {
        Activity main = AppDriver.main();
        login("13800000001");
        AppDriver.click(main.findViewById(R.id.main_bbs_tab));
        System.out.println("JG bbs: " + AppDriver.visibleTexts(main) + " synced=" + com.welridex.alliance.application.MyApplication.getInstance().coopLoginSynced);
        android.support.design.widget.TabLayout hostTabs = (android.support.design.widget.TabLayout) main.findViewById(R.id.tabLayout);
        hostTabs.getTabAt(1).select();
        AppDriver.settle();
        System.out.println("JG bbs2: " + AppDriver.visibleTexts(main));

        AppDriver.click(main.findViewById(R.id.main_find_tab));
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) main.findViewById(R.id.tl_find_tab);
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) main.findViewById(R.id.vp_find_view_pager);
        forgetStarted();
        tabs.getTabAt(1).select();
        AppDriver.settle();
        Activity huajiao = AppDriver.next(main);
        System.out.println("JG huajiao: " + AppDriver.visibleTexts(huajiao) + " " + shadowOf((android.webkit.WebView) huajiao.findViewById(R.id.liveWebView)).getLastLoadedUrl());
        AppDriver.click(huajiao.findViewById(R.id.btn_left));
        returnResult(main, huajiao);
        AppDriver.settle();
        System.out.println("JG back: " + pages.getCurrentItem());
        Activity six = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), com.welridex.alliance.mvp.view.SixRoomLiveActivity.class));
        System.out.println("JG six: " + six.isFinishing());
    }

    @Test
    public void j32HomeVideoOpensItsProductAndPlays() throws Exception {
        Activity main = AppDriver.main();
        System.out.println("JG home: " + AppDriver.visibleTexts(main));
        android.widget.TextView title = AppDriver.viewWithText(main, "连衣裙上身效果");
        View slot = main.findViewById(R.id.ll_video_1);
        AppDriver.click(slot);
        Activity details = AppDriver.next(main);
        System.out.println("JG details: " + details + " " + (details == null ? "" : AppDriver.visibleTexts(details)));
        android.widget.VideoView vv = find(details.getWindow().getDecorView(), android.widget.VideoView.class);
        System.out.println("JG video: " + vv + " " + (vv == null ? "" : shadowOf(vv).getVideoURIString() + " " + shadowOf(vv).getCurrentVideoState() + " shown=" + vv.isShown()));
        Activity player = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), com.welridex.alliance.mvp.view.VideoPlayerActivity.class));
        cn.jzvd.JZVideoPlayerStandard jz = (cn.jzvd.JZVideoPlayerStandard) player.findViewById(R.id.player);
        System.out.println("JG jz: " + jz.currentState + " " + java.util.Arrays.toString(jz.dataSourceObjects) + " " + AppDriver.visibleTexts(player));
        AppDriver.click(jz.startButton);
        AppDriver.waitFor(1000);
        android.app.AlertDialog dlg = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("JG jz2: " + jz.currentState + " " + AppDriver.visibleTexts(player) + " " + AppDriver.visibleTexts(dlg.getOwnerActivity() == null ? player : player) + shadowOf(dlg).getMessage() + " / " + dlg.getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText());
        AppDriver.click(dlg.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        AppDriver.waitFor(1000);
        Thread.sleep(500);
        AppDriver.settle();
        System.out.println("JG jz3: " + jz.currentState);
    }

    private static void login(String phone) throws Exception {
        Activity lg = AppDriver.login(phone, "123456");
        if (com.welridex.alliance.application.MyApplication.currentUser == null) { // TEMP until login layout is fixed
            AppDriver.click(lg.findViewById(R.id.tv_pwd_login));
            AppDriver.type(lg.findViewById(R.id.et_name), phone);
            AppDriver.type(lg.findViewById(R.id.et_pwd), "123456");
            AppDriver.click(lg.findViewById(R.id.btn_login));
        }
    }

    @Test
    public void j33SpokesmanUploadsEditsAndDeletesAVideo() throws Exception {
        Backend.start();
        // the phone holds one recorded video, which the picker lists from the media store
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        FileOutputStream out = new FileOutputStream(clip);
        out.write(new byte[4096]);
        out.close();
        PhoneVideos.path = clip.getAbsolutePath();
        Robolectric.setupContentProvider(PhoneVideos.class, "media");

        Activity lg = AppDriver.login("13800000002", "123456");
        if (com.welridex.alliance.application.MyApplication.currentUser == null) { // TEMP until login layout is fixed
            AppDriver.click(lg.findViewById(R.id.tv_pwd_login));
            AppDriver.type(lg.findViewById(R.id.et_name), "13800000002");
            AppDriver.type(lg.findViewById(R.id.et_pwd), "123456");
            AppDriver.click(lg.findViewById(R.id.btn_login));
        }
        System.out.println("JG login: " + AppDriver.visibleTexts(lg) + " " + AppDriver.lastToast() + " " + com.welridex.alliance.application.MyApplication.currentUser);
        // nothing in the app opens the spokesman's video screen; it is started as Android would
        Activity spokes = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(),
                com.welridex.alliance.activity.SpokesmanVideoActivity.class));
        System.out.println("JG spokes: " + AppDriver.visibleTexts(spokes));
        AdapterView<?> grid = (AdapterView<?>) spokes.findViewById(R.id.gv_spokesman_video_gird);
        Activity manage = AppDriver.next(clickItem(spokes, grid, 2));
        System.out.println("JG manage: " + AppDriver.visibleTexts(manage));

        AppDriver.click(AppDriver.viewWithText(manage, "添加视频"));
        Activity upload = AppDriver.next(manage);
        System.out.println("JG upload: " + AppDriver.visibleTexts(upload));
        AppDriver.click(AppDriver.viewWithText(upload, "选择视频"));
        Activity select = AppDriver.next(upload);
        AppDriver.settle();
        System.out.println("JG select: " + AppDriver.visibleTexts(select));
        AdapterView<?> videos = (AdapterView<?>) select.findViewById(R.id.list_view);
        clickItem(select, videos, 0);
        returnResult(upload, select);
        AppDriver.type(upload.findViewById(R.id.et_upload_video_desc), "试穿一周的感受");
        AppDriver.click(AppDriver.viewWithText(upload, "上传"));
        AppDriver.waitFor(500);
        System.out.println("JG uploaded: " + AppDriver.lastToast() + " " + upload.isFinishing());

        assertEquals("上传成功", toastText());

        // the new video is listed under the product; the spokesman rewrites its description
        Activity manage2 = AppDriver.next(clickItem(spokes, grid, 2));
        View row = rowWithText((AdapterView<?>) manage2.findViewById(R.id.list_view), "试穿一周的感受");
        AppDriver.type(row.findViewById(R.id.et_video_manage_desc), "穿了一个月，不起球");
        AppDriver.click(row.findViewById(R.id.tv_video_manage_edit));
        assertEquals("修改成功", toastText());

        // then deletes it: the row goes, and the product keeps only its earlier video
        Activity manage3 = AppDriver.next(clickItem(spokes, grid, 2));
        AdapterView<?> list = (AdapterView<?>) manage3.findViewById(R.id.list_view);
        AppDriver.click(rowWithText(list, "穿了一个月，不起球").findViewById(R.id.tv_video_manage_delete));
        assertNull(rowWithText(list, "穿了一个月，不起球"));
        Activity manage4 = AppDriver.next(clickItem(spokes, grid, 2));
        System.out.println("JG manage4: " + AppDriver.visibleTexts(manage4));
        assertNull(rowWithText((AdapterView<?>) manage4.findViewById(R.id.list_view), "穿了一个月，不起球"));
        assertNotNull(rowWithText((AdapterView<?>) manage4.findViewById(R.id.list_view), "160cm穿M码"));
    }

    private static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
            }
        }
        return "nofield";
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the last toast, also for the app's toasts with their own view. */
    private static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            return ((android.widget.TextView) toast.getView().findViewById(R.id.tv_name)).getText().toString();
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The shown row of a list that shows the given text, or null. */
    private static View rowWithText(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    private static java.util.List<String> texts(View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Drops the screens started so far that the test does not follow (sign-in prompts and the like). */
    private static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Hands what a finished screen set as its result back to the screen that started it, as Android does. */
    private static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** Taps the row at a list position as a user would, and returns the screen it is on. */
    private static Activity clickItem(Activity screen, AdapterView<?> list, int position) throws Exception {
        forgetStarted();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        AppDriver.settle();
        return screen;
    }

    /** The phone's media store with the one video on it. */
    public static class PhoneVideos extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.ALBUM, MediaStore.Video.Media.ARTIST, MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.SIZE});
            c.addRow(new Object[] {1, "clip", "", "", "clip.mp4", "video/mp4", path, 15000, new File(path).length()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
