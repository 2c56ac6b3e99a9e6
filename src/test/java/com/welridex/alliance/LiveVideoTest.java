package com.welridex.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.welridex.alliance.activity.LiveIncomeActivity;
import com.welridex.alliance.activity.LiveRoomActivity;
import com.welridex.alliance.activity.SpokesmanVideoActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.mvp.view.SixRoomLiveActivity;
import com.welridex.alliance.mvp.view.VideoPlayerActivity;

import backend.Backend;

/** Live rooms, partner live rooms, video playback, uploading and managing videos (J30 to J33). */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoTest {

    @Test
    public void j30LiveRoomListsThemesAndTakesAComment() throws Exception {
        Activity main = AppDriver.main();
        AppDriver.login("13800000001", "123456");
        // the find tab's community page leads to the live rooms
        AppDriver.click(main.findViewById(R.id.main_find_tab));
        Activity live = open(main, AppDriver.viewWithText(main, "查看更多"));
        assertEquals("直播间", ((TextView) live.findViewById(R.id.tv_title)).getText().toString());
        // four themes: three show, the rest behind "更多主题"
        assertEquals(3, ((AdapterView<?>) live.findViewById(R.id.headListView)).getCount());
        assertTrue(AppDriver.visibleTexts(live).containsAll(java.util.Arrays.asList("时尚", "数码", "美食")));
        Activity themes = open(live, AppDriver.viewWithText(live, "更多主题"));
        assertEquals(4, ((AdapterView<?>) themes.findViewById(R.id.gv_find_live)).getCount());

        Activity theme = openItem(live, (AdapterView<?>) live.findViewById(R.id.headListView), 0);
        assertEquals("时尚", ((TextView) theme.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(AppDriver.visibleTexts(theme).contains("每晚八点不见不散"));
        Activity room = openItem(theme, (AdapterView<?>) theme.findViewById(R.id.gv_find_live), 1);
        assertTrue(room instanceof LiveRoomActivity);
        assertTrue(AppDriver.visibleTexts(room).containsAll(java.util.Arrays.asList("李店长", "主播好！")));

        AppDriver.type(room.findViewById(R.id.et_msg), "主播晚上好");
        AppDriver.click(room.findViewById(R.id.tv_send));
        assertEquals("发送成功", AppDriver.lastToast());
        assertNotNull(rowWithText((AdapterView<?>) room.findViewById(R.id.list_view), "主播晚上好"));
        // the phone turned: the room is made again and its comments still show
        ActivityController<LiveRoomActivity> turned = Robolectric.buildActivity(LiveRoomActivity.class, room.getIntent()).setup();
        turned.recreate();
        AppDriver.until(() -> rowWithText((AdapterView<?>) turned.get().findViewById(R.id.list_view), "主播晚上好") != null);

        // the anchor's income: gifts received and minutes live (nothing in the app opens this screen)
        AppDriver.login("13800000002", "123456");
        Activity income = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LiveIncomeActivity.class));
        List<String> texts = AppDriver.visibleTexts(income);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("360分钟", "阿强 送了跑车", "￥5.00")));
    }

    @Test
    public void j31PartnerLiveRoomsOpenForALoggedInUser() throws Exception {
        Activity main = AppDriver.main();
        AppDriver.login("13800000001", "123456");
        // the live tab: the 6.cn hosts, with the app's account synced to 6.cn
        AppDriver.click(main.findViewById(R.id.main_bbs_tab));
        assertNull(AppDriver.viewWithText(main, "登录后观看直播"));
        assertTrue(MyApplication.getInstance().coopLoginSynced);
        TabLayout hostTabs = (TabLayout) main.findViewById(R.id.tabLayout);
        assertEquals("热门", hostTabs.getTabAt(0).getText().toString());
        assertEquals("主页", hostTabs.getTabAt(1).getText().toString());

        // the find tab's live page opens the Huajiao rooms; leaving them returns to the community page
        AppDriver.click(main.findViewById(R.id.main_find_tab));
        ViewPager pages = (ViewPager) main.findViewById(R.id.vp_find_view_pager);
        AppDriver.forgetStarted();
        ((TabLayout) main.findViewById(R.id.tl_find_tab)).getTabAt(1).select();
        AppDriver.settle();
        Activity huajiao = AppDriver.next(main);
        assertEquals("直播", ((TextView) huajiao.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf((WebView) huajiao.findViewById(R.id.liveWebView)).getLastLoadedUrl().startsWith("http://h.open.huajiao.com/"));
        AppDriver.click(huajiao.findViewById(R.id.btn_left));
        AppDriver.back(main, huajiao);
        AppDriver.settle();
        assertEquals(0, pages.getCurrentItem());

        // the 6.cn room screen: nothing in the app opens it
        assertFalse(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SixRoomLiveActivity.class)).isFinishing());
    }

    @Test
    public void liveTabAsksALoggedOutUserToLogIn() throws Exception {
        // a first start: nobody is logged in (the app's static user outlives an earlier test's app)
        MyApplication.currentUser = null;
        Activity main = AppDriver.main();
        AppDriver.click(main.findViewById(R.id.main_bbs_tab));
        Activity login = open(main, (View) AppDriver.viewWithText(main, "登录后观看直播").getParent());
        assertTrue(login instanceof com.welridex.alliance.activity.LoginActivity);
    }

    @Test
    public void j32HomeVideoOpensItsProductAndPlays() throws Exception {
        Activity main = AppDriver.main();
        // the shop home's hot videos: the first opens its product, whose spokesman video plays
        assertNotNull(AppDriver.viewWithText(main, "连衣裙上身效果"));
        Activity details = open(main, main.findViewById(R.id.ll_video_1));
        assertTrue(AppDriver.visibleTexts(details).contains("纯棉连衣裙"));
        VideoView video = find(details.getWindow().getDecorView(), VideoView.class);
        assertEquals("http://video.service.example/9101.mp4", shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        // the stand-alone player (nothing in the app opens it): play, and go on over mobile data
        Activity player = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class));
        JZVideoPlayerStandard jz = (JZVideoPlayerStandard) player.findViewById(R.id.player);
        AppDriver.click(jz.startButton);
        android.app.AlertDialog mobileData = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        AppDriver.click(mobileData.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, jz.currentState);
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

        AppDriver.login("13800000002", "123456");
        // the spokesman's products with their videos (nothing in the app opens this screen)
        Activity spokes = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SpokesmanVideoActivity.class));
        assertTrue(AppDriver.visibleTexts(spokes).containsAll(java.util.Arrays.asList("纯棉连衣裙", "发布视频：1")));
        AdapterView<?> products = (AdapterView<?>) spokes.findViewById(R.id.gv_spokesman_video_gird);
        Activity manage = openItem(spokes, products, 2);
        assertTrue(AppDriver.visibleTexts(manage).contains("160cm穿M码"));

        // add a video: pick it from the phone, describe it, upload
        Activity upload = open(manage, AppDriver.viewWithText(manage, "添加视频"));
        Activity picker = open(upload, AppDriver.viewWithText(upload, "选择视频"));
        openItem(picker, (AdapterView<?>) picker.findViewById(R.id.list_view), 0);
        AppDriver.back(upload, picker);
        AppDriver.type(upload.findViewById(R.id.et_upload_video_desc), "试穿一周的感受");
        AppDriver.click(AppDriver.viewWithText(upload, "上传"));
        assertEquals("上传成功", AppDriver.lastToast());
        assertTrue(upload.isFinishing());

        // the new video is listed under the product; the spokesman rewrites its description
        Activity manage2 = openItem(spokes, products, 2);
        View row = rowWithText((AdapterView<?>) manage2.findViewById(R.id.list_view), "试穿一周的感受");
        AppDriver.type(row.findViewById(R.id.et_video_manage_desc), "穿了一个月，不起球");
        AppDriver.click(row.findViewById(R.id.tv_video_manage_edit));
        assertEquals("修改成功", AppDriver.lastToast());

        // then deletes it: the row goes, and the product keeps only its earlier video
        Activity manage3 = openItem(spokes, products, 2);
        AdapterView<?> list = (AdapterView<?>) manage3.findViewById(R.id.list_view);
        AppDriver.click(rowWithText(list, "穿了一个月，不起球").findViewById(R.id.tv_video_manage_delete));
        assertNull(rowWithText(list, "穿了一个月，不起球"));
        AdapterView<?> again = (AdapterView<?>) openItem(spokes, products, 2).findViewById(R.id.list_view);
        assertNull(rowWithText(again, "穿了一个月，不起球"));
        assertNotNull(rowWithText(again, "160cm穿M码"));
    }

    /** Clicks a view and follows the screen it opens. */
    private static Activity open(Activity from, View view) throws Exception {
        AppDriver.forgetStarted();
        AppDriver.click(view);
        return AppDriver.next(from);
    }

    /** Taps the row at a list position as a user would, and follows the screen it opens. */
    private static Activity openItem(Activity from, AdapterView<?> list, int position) throws Exception {
        AppDriver.forgetStarted();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        AppDriver.settle();
        return AppDriver.next(from);
    }

    /** The shown row of a list that shows the given text, or null. */
    private static View rowWithText(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The phone's media store, holding the one recorded video. */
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
