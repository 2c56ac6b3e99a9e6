/*
 * Robolectric tests drive the app's community screens through AppDriver and check what the screens
 * show. They cover the forum list and its hot posts, a forum's own posts, the topic detail with
 * its comments, replies and likes, publishing a post with a picture, the hot-post list, and the
 * friend circle's picture sharing and videos. The helpers read list rows by asking each list's
 * adapter to build fresh row views and joining their visible texts with "|". Taps climb to the
 * nearest clickable ancestor. Before each test, phone() sets location properties, mounts external
 * storage and registers the gallery provider, which the friend-circle test reads back.
 */
package com.welridex.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.activity.CommunityActivity;
import com.welridex.alliance.activity.MyMessagActivity;
import com.welridex.alliance.activity.PassionateCommunityActivity;
import com.welridex.alliance.activity.PublishTopicActivity2;
import com.welridex.alliance.activity.TopicCommentInfoActivity;
import com.welridex.alliance.activity.TopicInfoActivity2;
import com.welridex.alliance.entity.FriendCircleBean;
import com.welridex.alliance.fragment.CommunityFragment1;
import com.welridex.alliance.mvp.view.FriendCircleActivity;
import com.welridex.alliance.mvp.view.FriendCircleListFragment;
import com.welridex.alliance.mvp.view.FriendCirclePicDetailActivity;
import com.welridex.alliance.mvp.view.FriendCirclePlayVideoActivity;
import com.welridex.alliance.mvp.view.HotPostDetailActivity;
import com.welridex.alliance.mvp.view.TodayHotPostListActivity;
import com.welridex.alliance.wxphoto.PhotoItem;
import com.welridex.alliance.wxphoto.PicSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The community: forums and their posts, a post's comments, publishing, hot posts, the friend circle. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    @Test
    public void j21CommunityTabShowsForumsHotPostsAndAForumsPosts() throws Exception {
        Activity main = AppDriver.main();
        AppDriver.click(main.findViewById(R.id.main_find_tab));
        // Forums load asynchronously, so the test polls for a forum name before it reads any
        // texts.
        AppDriver.until(() -> AppDriver.viewWithText(main, "美食天地") != null);
        assertTrue(AppDriver.visibleTexts(main).containsAll(java.util.Arrays.asList("穿搭分享", "美食天地", "创业交流")));
        // below the forums: the hot posts of all forums, the most liked first
        List<String> hot = rows(listAround(AppDriver.viewWithText(main, "穿搭分享")));
        assertTrue(hot.get(0), hot.get(0).contains("夏季连衣裙怎么搭"));
        assertTrue(hot.toString(), hot.toString().contains("推荐一款坚果"));

        tap(AppDriver.viewWithText(main, "美食天地"));
        Activity forum = AppDriver.opened(main, CommunityActivity.class);
        List<String> posts = rows((ListView) forum.findViewById(R.id.list_view));
        assertTrue(AppDriver.visibleTexts(forum).contains("吃货的聚集地"));
        assertTrue(posts.toString(), posts.toString().contains("推荐一款坚果"));
        // A forum lists only its own posts, so the other forum's hot post must be absent.
        assertFalse(posts.toString(), posts.toString().contains("夏季连衣裙怎么搭"));
        // pulled up, the forum has no later page: its posts stay on screen
        ((CommunityFragment1) ((CommunityActivity) forum).getSupportFragmentManager().findFragmentById(R.id.ly_main)).onRefreshDown();
        // settle runs the work the pull-up queued; with no later page the list must stay shown
        // rather than be replaced.
        AppDriver.settle();
        assertTrue(forum.findViewById(R.id.list_view).isShown());
        // the forum has no pinned posts
        AppDriver.click(AppDriver.viewWithText(forum, "置顶"));
        // With no pinned posts, the "置顶" tab must show the empty text "暂无数据".
        assertNotNull(AppDriver.viewWithText(forum, "暂无数据"));
        // the phone turned: the forum screen is made again and shows the forum once
        ActivityController<CommunityActivity> turned = Robolectric.buildActivity(CommunityActivity.class, forum.getIntent()).setup();
        turned.recreate();
        AppDriver.settle();
        CommunityActivity again = turned.get();
        // Counting the fragments placed in ly_main catches a screen that adds its fragment again
        // on every create, which would give 2.
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.ly_main).count());
        assertTrue(rows((ListView) again.findViewById(R.id.list_view)).toString().contains("推荐一款坚果"));
    }

    @Test
    public void j21QuyouTabDownloadsThePartnerAppForInstalling() throws Exception {
        Activity main = AppDriver.main();
        AppDriver.click(main.findViewById(R.id.main_find_tab));
        tap(AppDriver.viewWithText(main, "趣游"));
        AppDriver.click(AppDriver.viewWithText(main, "开始探索"));
        Intent[] install = new Intent[1];
        // A one-slot array holds the found intent because the lambda can only capture effectively
        // final variables; each poll drains the started intents until one has the APK type.
        AppDriver.until(() -> (install[0] = started(main, "application/vnd.android.package-archive")) != null);
        // A non-empty file at the intent's data path shows the download wrote bytes before the
        // installer was asked.
        assertTrue(new File(install[0].getData().getPath()).length() > 0);
    }

    @Test
    public void j21PassionateCommunityGuidePagesAfterTheUserCameBack() throws Exception {
        // no line of the app opens the 激情社区 screen: it opens by intent
        ActivityController<PassionateCommunityActivity> screen = Robolectric.buildActivity(PassionateCommunityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PassionateCommunityActivity.class)).setup();
        AppDriver.settle();
        // the user switches to another app and back: Android stops and restarts the screen
        screen.pause().stop();
        screen.restart().resume();
        AppDriver.settle();
        // and swipes on to the third guide page, which shows its picture
        ViewPager pager = (ViewPager) screen.get().findViewById(R.id.viewPager);
        // Index 2 is the third guide page; settle lets the pager build that page's view.
        pager.setCurrentItem(2);
        AppDriver.settle();
        assertEquals(2, pager.getCurrentItem());
        // The check reads the pager's last child and expects an ImageView that already has a
        // drawable.
        assertNotNull(((ImageView) pager.getChildAt(pager.getChildCount() - 1)).getDrawable());
    }

    @Test
    public void j22TopicDetailTakesACommentAReplyAndLikes() throws Exception {
        Activity main = AppDriver.main();
        // This user's comments and likes are checked again below after the post is reopened.
        AppDriver.loginAs("13800000001");
        AppDriver.click(main.findViewById(R.id.main_find_tab));
        AppDriver.until(() -> AppDriver.viewWithText(main, "穿搭分享") != null);
        tapRow(listAround(AppDriver.viewWithText(main, "穿搭分享")), "夏季连衣裙怎么搭");
        Activity topic = AppDriver.opened(main, TopicInfoActivity2.class);
        assertTrue(AppDriver.visibleTexts(topic).contains("白色连衣裙配草帽，清爽一夏。"));
        // The discussion count goes 1 → 2 after the comment and → 3 after the reply on its floor.
        assertNotNull(AppDriver.viewWithText(topic, "1人在讨论"));

        write(topic, R.id.et_msg, "草帽在哪里买的？");
        AppDriver.click(topic.findViewById(R.id.tv_send));
        AppDriver.until(() -> "回复成功!".equals(AppDriver.lastToast()));
        assertNotNull(AppDriver.viewWithText(topic, "2人在讨论"));
        AppDriver.click(topic.findViewById(R.id.tv_top));
        AppDriver.until(() -> "点赞成功".equals(AppDriver.lastToast()));
        // The like count must read "13" once the like toast shows.
        assertEquals("13", ((TextView) topic.findViewById(R.id.tv_top)).getText().toString());

        // the new floor: a reply under it and a like for it
        tapRow((ListView) topic.findViewById(R.id.listView), "草帽在哪里买的？");
        // The floor screen opens for the new comment's row, tapped by its text.
        Activity floor = AppDriver.opened(topic, TopicCommentInfoActivity.class);
        write(floor, R.id.et_msg, "楼下同问");
        AppDriver.click(floor.findViewById(R.id.tv_send));
        AppDriver.until(() -> "回复成功!".equals(AppDriver.lastToast()));
        // The newest reply must be the floor's first row.
        assertTrue(rows((ListView) floor.findViewById(R.id.lv)).get(0).contains("楼下同问"));
        AppDriver.click(floor.findViewById(R.id.tv_top));
        AppDriver.until(() -> "点赞成功".equals(AppDriver.lastToast()));

        // opened again, the post shows what the backend keeps
        tapRow(listAround(AppDriver.viewWithText(main, "穿搭分享")), "夏季连衣裙怎么搭");
        Activity again = AppDriver.opened(main, TopicInfoActivity2.class);
        // Reopening fetches again, so "3人在讨论" and "13" prove the comment, the reply and the like
        // were kept, not just drawn locally.
        assertNotNull(AppDriver.viewWithText(again, "3人在讨论"));
        assertEquals("13", ((TextView) again.findViewById(R.id.tv_top)).getText().toString());
        String row = rowWith((ListView) again.findViewById(R.id.listView), "草帽在哪里买的？");
        // Row texts are joined with "|", so "|1|1|" means two adjacent non-empty texts in that row
        // each read "1".
        assertTrue(row, row.contains("楼下同问") && row.contains("|1|1|"));
    }

    @Test
    public void j23PublishATopicWithAPictureIntoAForum() throws Exception {
        Activity main = AppDriver.main();
        AppDriver.loginAs("13800000001");
        // my posts (MyPublishFragment in MyMessagActivity, which no screen of the app opens), before publishing
        Activity mine = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MyMessagActivity.class));
        com.handmark.pulltorefresh.library.PullToRefreshListView myList =
                (com.handmark.pulltorefresh.library.PullToRefreshListView) mine.findViewById(R.id.lv);
        // rows() needs a ListView, so the inner list is taken from the pull-to-refresh wrapper.
        ListView myPosts = myList.getRefreshableView();
        assertFalse(rows(myPosts).toString().contains("自制辣酱"));
        AppDriver.click(main.findViewById(R.id.main_find_tab));
        AppDriver.until(() -> AppDriver.viewWithText(main, "美食天地") != null);
        tap(AppDriver.viewWithText(main, "美食天地"));
        Activity forum = AppDriver.opened(main, CommunityActivity.class);
        AppDriver.click(forum.findViewById(R.id.btn_right));
        Activity publish = AppDriver.opened(forum, PublishTopicActivity2.class);
        assertNotNull(AppDriver.viewWithText(publish, "美食天地"));
        write(publish, R.id.et_title, "自制辣酱");
        write(publish, R.id.et_content, "配米饭一绝，做法在图里");
        // the album picks a picture: the result comes back as PicSelectActivity gives it
        AppDriver.click(AppDriver.viewWithText(publish, "相册"));
        // The album tap only records a started-for-result intent; the test asserts it targets
        // PicSelectActivity.
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(PicSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<PhotoItem> picked = new ArrayList<>();
        // The PhotoItem carries the path of a 4×4 PNG written to the cache; its other fields are
        // left null, zero and true.
        picked.add(new PhotoItem(null, 0, null, png(publish, "sauce.png").getAbsolutePath(), true));
        // receiveResult hands RESULT_OK with the "images" list to the publish screen's
        // onActivityResult, as a real pick would.
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("images", picked));
        AppDriver.settle();
        AppDriver.click(AppDriver.viewWithText(publish, "发布"));
        AppDriver.until(() -> "发送成功".equals(AppDriver.lastToast()));

        tap(AppDriver.viewWithText(main, "美食天地"));
        Activity reopened = AppDriver.opened(main, CommunityActivity.class);
        ListView posts = (ListView) reopened.findViewById(R.id.list_view);
        // The just-published post must be the forum's first row.
        assertTrue(rows(posts).get(0), rows(posts).get(0).contains("自制辣酱"));
        tapRow(posts, "自制辣酱");
        Activity topic = AppDriver.opened(reopened, TopicInfoActivity2.class);
        AppDriver.until(() -> AppDriver.viewWithText(topic, "配米饭一绝，做法在图里") != null);
        // One child in ly_add means the detail shows exactly the one attached picture.
        assertEquals(1, ((ViewGroup) topic.findViewById(R.id.ly_add)).getChildCount());

        // pulling my posts down reloads them with the new one
        pullDown(myList);
        // The reload is asynchronous, so the list is polled until the new title appears.
        AppDriver.until(() -> rows(myPosts).toString().contains("自制辣酱"));
    }

    /** A finger drags the list down from its top and lets go. */
    private static void pullDown(View list) throws InterruptedException {
        // All events share the down time t, and each event time is offset from it so the gesture
        // has a plausible speed.
        long t = android.os.SystemClock.uptimeMillis();
        float x = 10;
        // Down at y=5, then moves from y=25 to y=605 in steps of 20 (30 moves), then up at y=605
        // at t+700: a 600-pixel drag from the top.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 5, 0));
        for (int y = 25; y <= 605; y += 20) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 700, android.view.MotionEvent.ACTION_UP, x, 605, 0));
        AppDriver.settle();
    }

    @Test
    public void j24HotPostsListAndAPostWithItsProduct() throws Exception {
        Activity main = AppDriver.main();
        AppDriver.loginAs("13800000002");
        AppDriver.click(main.findViewById(R.id.main_carrer_tab));
        AppDriver.until(() -> AppDriver.viewWithText(main, "今日热帖") != null);
        tap(AppDriver.viewWithText(main, "今日热帖"));
        Activity list = AppDriver.opened(main, TodayHotPostListActivity.class);
        ListView posts = (ListView) list.findViewById(R.id.hotPostRcv);
        // The list fills asynchronously; at least two rows are awaited before its contents are
        // asserted.
        AppDriver.until(() -> rows(posts).size() >= 2);
        assertTrue(rows(posts).toString().contains("推荐一款坚果"));
        // The target row may lie below the screen, so scrollTo brings it into view and tap climbs
        // to its clickable row.
        tap(scrollTo(list, posts, "夏季连衣裙怎么搭"));
        Activity post = AppDriver.opened(list, HotPostDetailActivity.class);
        AppDriver.until(() -> AppDriver.viewWithText(post, "纯棉连衣裙") != null);
        List<String> texts = AppDriver.visibleTexts(post);
        assertTrue(texts.toString(), texts.contains("白色连衣裙配草帽，清爽一夏。") && texts.contains("￥ 129.00"));
        // the rows: the post's one picture (6001.png), the post, the product; the picture loads at the top
        RecyclerView detail = (RecyclerView) post.findViewById(R.id.postDetailRcv);
        // Three adapter items: the post's picture, the post and its product.
        assertEquals(3, detail.getAdapter().getItemCount());
        ImageView picture = (ImageView) detail.getLayoutManager().findViewByPosition(0).findViewById(R.id.postGoodsContentIv);
        // The picture loads asynchronously, so its drawable is polled.
        AppDriver.until(() -> picture.getDrawable() != null);
    }

    @Test
    public void j25FriendCircleSavesAndSharesPicturesAndPlaysVideos() throws Exception {
        Activity main = AppDriver.main();
        AppDriver.loginAs("13800000002");
        AppDriver.click(main.findViewById(R.id.main_carrer_tab));
        AppDriver.until(() -> AppDriver.viewWithText(main, "精选朋友圈") != null);
        tap(AppDriver.viewWithText(main, "精选朋友圈"));
        Activity circle = AppDriver.opened(main, FriendCircleActivity.class);
        AppDriver.until(() -> AppDriver.viewWithText(circle, "今日爆款：坚果礼盒限时5折") != null);

        // share a picture post: a tip first, then its pictures go to the gallery and on to WeChat's timeline
        AppDriver.click(AppDriver.viewWithText(circle, "一键分享"));
        Dialog tip = ShadowDialog.getLatestDialog();
        AppDriver.click(tip.findViewById(R.id.iKnowBtn));
        // The registered gallery records each picture the app inserts into MediaStore; one picture
        // is expected, its DATA path ending in "1.png".
        AppDriver.until(() -> gallery.pictures.size() == 1);
        assertTrue(gallery.pictures.get(0).getAsString(MediaStore.Images.ImageColumns.DATA).endsWith("1.png"));
        AppDriver.waitFor(3000);
        Intent[] share = new Intent[1];
        AppDriver.until(() -> (share[0] = started(circle, "image/*")) != null);
        assertEquals("com.tencent.mm", share[0].getComponent().getPackageName());
        // The package, the "Kdescription" extra and a one-item EXTRA_STREAM show the post text and
        // its one picture went into the share.
        assertEquals("今日爆款：坚果礼盒限时5折", share[0].getStringExtra("Kdescription"));
        assertEquals(1, share[0].getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // a picture opened large; a long press saves it
        AppDriver.click(circle.findViewById(R.id.innerImgIv));
        // A long press on the pager's first child saves that picture; the toast confirms the save.
        Activity picture = AppDriver.opened(circle, FriendCirclePicDetailActivity.class);
        ((ViewPager) picture.findViewById(R.id.picDetailVp)).getChildAt(0).performLongClick();
        AppDriver.until(() -> "图片已保存到相册".equals(AppDriver.lastToast()));

        // the video tab and a video played
        AppDriver.click(AppDriver.viewWithText(circle, "视频素材"));
        AppDriver.until(() -> AppDriver.viewWithText(circle, "蓝牙耳机开箱视频") != null);
        // After switching to the video tab, the picture post's text must be gone.
        assertTrue(AppDriver.viewWithText(circle, "今日爆款：坚果礼盒限时5折") == null);
        AppDriver.click(circle.findViewById(R.id.videoClickFl));
        Activity video = AppDriver.opened(circle, FriendCirclePlayVideoActivity.class);
        // The player receives the video's address in the "video" extra.
        assertEquals("http://video.service.example/c3.mp4", video.getIntent().getStringExtra("video"));
        // a first page with no posts, as an empty tab answers: none of the earlier posts stay
        FriendCircleListFragment list = (FriendCircleListFragment) ((FriendCircleActivity) circle).getSupportFragmentManager().getFragments().get(0);
        list.showFriendCircle(new com.google.gson.Gson().fromJson("{\"data\":{\"rows\":[]}}", FriendCircleBean.class));
        AppDriver.settle();
        // An empty first page must replace the shown posts, so the earlier video post disappears.
        assertTrue(AppDriver.viewWithText(circle, "蓝牙耳机开箱视频") == null);
    }

    // ---------------------------------------------------------------- helpers

    /** The phone: located in Shenzhen, with its storage mounted and a picture gallery. */
    @Before
    public void phone() {
        // Location comes from these system properties, which the app's location code is expected
        // to read.
        System.setProperty("stub.location.lat", "22.54");
        System.setProperty("stub.location.lng", "113.95");
        System.setProperty("stub.location.city", "深圳市");
        // Storage is marked mounted and its directory created so the app can write saved and
        // shared pictures there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        // MediaStore calls go to this test's gallery, so inserted pictures can be asserted.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, gallery);
    }

    /**
     * JUnit makes a new test instance for each test, so each test registers a newly created
     * gallery.
     */
    private final AppDriver.Gallery gallery = new AppDriver.Gallery();

    /** The next intent the app started for content of the given type (another app's screen), or null. */
    private static Intent started(Activity from, String type) {
        // Each call drains the started intents up to the first match; non-matching ones are lost
        // to later calls, and null means the queue is empty for now.
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (type.equals(i.getType())) {
                return i;
            }
        }
        return null;
    }

    /** Taps a shown text: the click goes to the first view from it upwards that takes clicks. */
    private static void tap(View v) throws InterruptedException {
        // Climbs parents until a view has a click listener or is clickable; it requires such an
        // ancestor to exist.
        while (!v.hasOnClickListeners() && !v.isClickable()) {
            v = (View) v.getParent();
        }
        AppDriver.click(v);
    }

    /** The user taps into a field (it takes the focus) and types. */
    private static void write(Activity screen, int id, String text) {
        View field = screen.findViewById(id);
        // requestFocus plus setCurrentFocus makes the activity report the field as focused, as a
        // real tap would, before AppDriver types into it.
        field.requestFocus();
        shadowOf(screen).setCurrentFocus(field);
        AppDriver.type(field, text);
    }

    /** The list a shown view sits in. */
    private static ListView listAround(View v) {
        // Requires the view to sit inside a ListView; climbs its parents until it finds one.
        while (!(v instanceof ListView)) {
            v = (View) v.getParent();
        }
        return (ListView) v;
    }

    /** The texts of each row of a list (headers and footers left out), as the list's adapter draws them. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        // The adapter's count includes header and footer views, so positions run from the header
        // count to the count minus the footers; with 1 header, 2 footers and 10 in all, rows 1 to
        // 7 are read.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            List<String> texts = new ArrayList<>();
            // A null convertView makes the adapter build a fresh row, so rows off screen are read
            // too and screen recycling has no effect.
            texts(list.getAdapter().getView(i, null, list), texts);
            out.add(String.join("|", texts));
        }
        return out;
    }

    /**
     * Answers the joined texts of the first row containing the text; fail throws, so the null
     * return is never reached.
     */
    private static String rowWith(ListView list, String text) {
        for (String row : rows(list)) {
            if (row.contains(text)) {
                return row;
            }
        }
        fail("no row with " + text);
        return null;
    }

    /** Taps the list row that shows the text. */
    private static void tapRow(ListView list, String text) throws InterruptedException {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                // rows() skips headers, so the list position adds them back; a match at index 0
                // with one header clicks position 1.
                int position = i + list.getHeaderViewsCount();
                // performItemClick goes to the list's item-click listener with a freshly built row
                // view and the adapter's item id.
                list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
                AppDriver.settle();
                return;
            }
        }
        fail("no row with " + text + " in " + rows);
    }

    /** The user scrolls the list until a row with the text shows; answers that text's view. */
    private static TextView scrollTo(Activity screen, ListView list, String text) throws InterruptedException {
        // Selects each position in turn until the text appears or the list ends; it answers null
        // if the text never shows.
        for (int i = 0; i < list.getCount() && AppDriver.viewWithText(screen, text) == null; i++) {
            list.setSelection(i);
            AppDriver.settle();
        }
        return AppDriver.viewWithText(screen, text);
    }

    private static void texts(View v, List<String> out) {
        // A view that is invisible or gone is skipped with its whole subtree, matching what the
        // user sees.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        // A nested list is read through its adapter, so all its rows count, not only laid-out
        // ones; the else keeps its children from being read twice.
        if (v instanceof ListView && ((ListView) v).getAdapter() != null) {
            // a list inside a row: its rows as its adapter draws them
            ListView list = (ListView) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                texts(list.getAdapter().getView(i, null, list), out);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A small PNG picture in the app's cache, as the phone's album would hand it over. */
    private static File png(Activity screen, String name) throws Exception {
        File file = new File(screen.getCacheDir(), name);
        // Desktop ImageIO writes the picture because the tests run on the JVM; a new 4×4 RGB image
        // is all black.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }
}
