package com.welridex.alliance;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    @Test
    public void scratchMain() throws Exception {
        System.setProperty("stub.location.lat", "22.54");
        System.setProperty("stub.location.lng", "113.95");
        System.setProperty("stub.location.city", "深圳市");
        Activity main = AppDriver.main();
        AppDriver.login();
        System.setProperty("backend.log", "true");
        AppDriver.click(main.findViewById(R.id.main_find_tab));
        AppDriver.waitFor(1000);
        System.out.println("TEXTS " + AppDriver.visibleTexts(main));
        ListView home = listAround(AppDriver.viewWithText(main, "穿搭分享"));
        System.out.println("HOME " + rows(home));
        tap(AppDriver.viewWithText(main, "穿搭分享"));
        Activity forum = AppDriver.next(main);
        System.out.println("FORUM " + forum + AppDriver.visibleTexts(forum));
        ListView fl = (ListView) forum.findViewById(R.id.list_view);
        System.out.println("FROWS " + rows(fl));
        AppDriver.click(forum.findViewById(R.id.btn_left));
        tap(AppDriver.viewWithText(main, "美食天地"));
        forum = AppDriver.next(main);
        System.out.println("FORUM2 " + forum + AppDriver.visibleTexts(forum));
        System.out.println("FROWS2 " + rows((ListView) forum.findViewById(R.id.list_view)));
        AppDriver.click(AppDriver.viewWithText(forum, "置顶"));
        System.out.println("FORUM2 " + forum + AppDriver.visibleTexts(forum));
        fl = (ListView) forum.findViewById(R.id.list_view);
        fl.performItemClick(fl.getAdapter().getView(1, null, fl), 1, 0);
        Activity t = AppDriver.next(forum);
        System.out.println("TOPIC " + t + AppDriver.visibleTexts(t));
    }

    @Test
    public void scratchPublish() throws Exception {
        System.setProperty("stub.location.lat", "22.54");
        System.setProperty("stub.location.lng", "113.95");
        System.setProperty("stub.location.city", "深圳市");
        Activity main = AppDriver.main();
        AppDriver.login();
        System.setProperty("backend.log", "true");
        AppDriver.click(main.findViewById(R.id.main_find_tab));
        tap(AppDriver.viewWithText(main, "美食天地"));
        Activity forum = AppDriver.next(main);
        AppDriver.click(forum.findViewById(R.id.btn_right));
        Activity pub = AppDriver.next(forum);
        System.out.println("PUB " + AppDriver.visibleTexts(pub));
        write(pub, R.id.et_title, "自制辣酱");
        write(pub, R.id.et_content, "配米饭一绝");
        AppDriver.click(AppDriver.viewWithText(pub, "相册"));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(pub).getNextStartedActivityForResult();
        System.out.println("PICK " + pick.intent);
        java.io.File png = new java.io.File(pub.getCacheDir(), "sauce.png");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(img, "png", png);
        java.util.ArrayList<com.welridex.alliance.wxphoto.PhotoItem> picked = new java.util.ArrayList<>();
        picked.add(new com.welridex.alliance.wxphoto.PhotoItem(null, 0, null, png.getAbsolutePath(), true));
        org.robolectric.Shadows.shadowOf(pub).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("images", picked));
        AppDriver.settle();
        System.out.println("PUB " + AppDriver.visibleTexts(pub));
        AppDriver.click(AppDriver.viewWithText(pub, "发布"));
        AppDriver.waitFor(2000);
        System.out.println("TOAST " + toast() + " " + pub.isFinishing());
        Activity again = AppDriver.next(main);
        System.out.println("AGAIN " + again);
        tap(AppDriver.viewWithText(main, "美食天地"));
        forum = AppDriver.next(main);
        System.out.println("FROWS2 " + rows((ListView) forum.findViewById(R.id.list_view)));
    }

    @Test
    public void scratchHot() throws Exception {
        Activity main = AppDriver.main();
        loginAs("13800000002");
        System.setProperty("backend.log", "true");
        AppDriver.click(main.findViewById(R.id.main_carrer_tab));
        System.out.println("CAREER " + AppDriver.visibleTexts(main));
        tap(AppDriver.viewWithText(main, "今日热帖"));
        Activity hot = AppDriver.next(main);
        System.out.println("HOT " + hot + AppDriver.visibleTexts(hot));
        ListView lv = (ListView) hot.findViewById(R.id.hotPostRcv);
        System.out.println("HROWS " + rows(lv));
        tap(scrollTo(hot, lv, "推荐一款坚果"));
        Activity det = AppDriver.next(hot);
        System.out.println("DET " + det + AppDriver.visibleTexts(det));
        det.finish();
        tap(AppDriver.viewWithText(main, "精选朋友圈"));
        Activity fc = AppDriver.next(main);
        System.out.println("FC " + fc + AppDriver.visibleTexts(fc));
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        android.os.Environment.getExternalStorageDirectory().mkdirs();
        Gallery gallery = new Gallery();
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.MediaStore.AUTHORITY, gallery);
        System.out.println("ENV " + android.os.Environment.getExternalStorageState() + " " + android.os.Environment.getExternalStorageDirectory());
        AppDriver.click(AppDriver.viewWithText(fc, "一键分享"));
        System.out.println("DIALOG " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppDriver.click(d.findViewById(R.id.iKnowBtn));
        until(() -> toastAny() != null);
        System.out.println("TOAST " + toastAny());
        AppDriver.waitFor(3500);
        Intent share = org.robolectric.Shadows.shadowOf(fc).getNextStartedActivity();
        System.out.println("SHARE " + share + " " + (share == null ? null : share.getExtras()));
        AppDriver.click(fc.findViewById(R.id.innerImgIv));
        Activity pic = AppDriver.next(fc);
        System.out.println("PIC " + pic + " " + toastAny());
        android.support.v4.view.ViewPager vp = (android.support.v4.view.ViewPager) pic.findViewById(R.id.picDetailVp);
        vp.getChildAt(0).performLongClick();
        until(() -> "图片已保存到相册".equals(toastAny()));
        System.out.println("PIC " + pic + " " + toastAny());
        System.out.println("GALLERY " + gallery.pictures);
        pic.finish();
        AppDriver.click(AppDriver.viewWithText(fc, "视频素材"));
        System.out.println("FC " + fc + AppDriver.visibleTexts(fc));
        AppDriver.click(fc.findViewById(R.id.videoClickFl));
        Activity play = AppDriver.next(fc);
        System.out.println("PLAY " + play + AppDriver.visibleTexts(play));
    }

    @Test
    public void scratchQuyou() throws Exception {
        Activity main = AppDriver.main();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        android.os.Environment.getExternalStorageDirectory().mkdirs();
        System.setProperty("backend.log", "true");
        AppDriver.click(main.findViewById(R.id.main_find_tab));
        tap(AppDriver.viewWithText(main, "趣游"));
        System.out.println("Q " + AppDriver.visibleTexts(main));
        AppDriver.click(main.findViewById(R.id.tv_find));
        until(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null
                && "application/vnd.android.package-archive".equals(org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity().getType()));
        System.out.println("Q " + AppDriver.visibleTexts(main) + org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void scratchCommunity() throws Exception {
        AppDriver.launch();
        AppDriver.login();
        com.welridex.alliance.entity.CommunitList c = new com.google.gson.Gson().fromJson("{forum_id:'1',name:'x'}", com.welridex.alliance.entity.CommunitList.class);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), com.welridex.alliance.activity.CommunityActivity.class);
        i.putExtra("item", c);
        i.putExtra("type", 1);
        i.putExtra("index", 1);
        Activity a = AppDriver.start(i);
        System.out.println("TEXTS " + AppDriver.visibleTexts(a));
        AppDriver.click(a.findViewById(R.id.btn_right));
        Activity p = AppDriver.next(a);
        System.out.println("PUB " + p + " " + AppDriver.visibleTexts(p));
    }

    @Test
    public void scratchTopic() throws Exception {
        AppDriver.launch();
        Activity l = AppDriver.login();
        System.out.println("LOGIN " + toast() + " " + com.welridex.alliance.application.MyApplication.currentUser + " " + AppDriver.visibleTexts(l));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), com.welridex.alliance.activity.TopicInfoActivity2.class);
        i.putExtra("id", "6001");
        Activity a = AppDriver.start(i);
        System.out.println("TEXTS " + AppDriver.visibleTexts(a));
        ListView lv = (ListView) a.findViewById(R.id.listView);
        System.out.println("ROWS " + rows(lv));
        write(a, R.id.et_msg, "我也想买一件");
        AppDriver.click(a.findViewById(R.id.tv_send));
        System.out.println("TOAST " + toast());
        System.out.println("ROWS " + rows(lv));
        AppDriver.click(a.findViewById(R.id.tv_top));
        System.out.println("TOAST " + toast());
        System.out.println("TEXTS " + AppDriver.visibleTexts(a));
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 0);
        AppDriver.settle();
        Activity c = AppDriver.next(a);
        System.out.println("C " + c + " " + AppDriver.visibleTexts(c));
        write(c, R.id.et_msg, "谢谢");
        AppDriver.click(c.findViewById(R.id.tv_send));
        System.out.println("TOAST " + toast());
        System.out.println("C " + c + " " + AppDriver.visibleTexts(c));
        System.out.println("CROWS " + rows((ListView) c.findViewById(R.id.lv)));
        AppDriver.click(c.findViewById(R.id.tv_top));
        System.out.println("TOAST " + toast());
        System.out.println("C " + c + " " + AppDriver.visibleTexts(c));
    }

    /** The text of the last toast, also of those the app shows with its own view (ToastUtils.show). */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        if (t.getView() != null && t.getView().findViewById(R.id.tv_name) != null) {
            return ((TextView) t.getView().findViewById(R.id.tv_name)).getText().toString();
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the login screen and waits for the answer (the app keeps the user). */
    static void loginAs(String phone) throws Exception {
        AppDriver.login(phone, "123456");
        until(() -> com.welridex.alliance.application.MyApplication.currentUser != null
                && phone.equals(com.welridex.alliance.application.MyApplication.currentUser.getTel()));
    }

    /** Lets the app work until the condition holds (answers come from the backend on other threads). */
    static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            AppDriver.waitFor(100);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The user scrolls the list until a row with the text shows; answers that text's view. */
    static TextView scrollTo(Activity screen, ListView list, String text) throws InterruptedException {
        for (int i = 0; i < list.getCount() && AppDriver.viewWithText(screen, text) == null; i++) {
            list.setSelection(i);
            AppDriver.settle();
        }
        return AppDriver.viewWithText(screen, text);
    }

    /** The list a shown view sits in. */
    static ListView listAround(View v) {
        while (!(v instanceof ListView)) {
            v = (View) v.getParent();
        }
        return (ListView) v;
    }

    /** Taps a shown text: the click goes to the first view from it upwards that takes clicks. */
    static void tap(View v) throws InterruptedException {
        while (!v.hasOnClickListeners() && !v.isClickable()) {
            v = (View) v.getParent();
        }
        AppDriver.click(v);
    }

    /** The phone's picture gallery (media store) as an app built for Android 8 finds it: it takes a file's path. */
    static class Gallery extends android.content.ContentProvider {
        final List<android.content.ContentValues> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            pictures.add(values);
            return android.content.ContentUris.withAppendedId(uri, pictures.size());
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery-" + uri.getLastPathSegment());
            return android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "image/*";
        }

        @Override
        public int delete(android.net.Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) {
            return 1;
        }
    }

    /** The first text of the last toast's own view. */
    static String toastAny() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) {
            return t == null ? null : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        List<String> texts = new ArrayList<>();
        texts(t.getView(), texts);
        return texts.isEmpty() ? null : texts.get(0);
    }

    /** The user taps into a field (it takes the focus) and types. */
    static void write(Activity screen, int id, String text) {
        View field = screen.findViewById(id);
        field.requestFocus();
        org.robolectric.Shadows.shadowOf(screen).setCurrentFocus(field);
        AppDriver.type(field, text);
    }

    static List<String> rows(ListView lv) {
        List<String> out = new ArrayList<>();
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
            List<String> t = new ArrayList<>();
            texts(lv.getAdapter().getView(i, null, lv), t);
            out.add(String.join("|", t));
        }
        return out;
    }

    static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}
