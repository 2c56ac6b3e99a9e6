/*
 * Exercises screens and components that are reached without a normal tap path. These are the
 * picture viewer, started with the extras a product page passes; the find tab's three pages; the
 * download service; the message receiver; and the receiver for WeChat's refresh action. Slow
 * results, such as a picture loading or the downloaded package's installer, are awaited by polling
 * up to 50 times at 100 ms with a settle between tries. pageWithCounter finds a viewer page by its
 * counter text.
 */
package com.welridex.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.welridex.alliance.broadcast.GetMassageBroadcase;
import com.welridex.alliance.entity.ResultMassage;
import com.welridex.alliance.myImageView.ImageViewActivity;
import com.welridex.alliance.servce.DownNewApkService;

import backend.Backend;

/** The picture viewer, the find tab and the manifest's service and receivers that no other job names (J40). */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void j40ImageViewerShowsTheTappedPictureOfSeveral() throws Exception {
        // The backend must be running to serve the pictures the viewer loads.
        Backend.start();
        // as ProductListDetailsActivity opens it for a tapped detail picture: the pictures, and which one was tapped
        String[] pictures = {"http://res.example/app/p/1001-1.png", "http://res.example/app/p/1001-2.png",
                "http://res.example/app/p/1001-3.png"};
        // "data" carries three picture URLs and "extra_image" the tapped index, 1.
        Activity viewer = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ImageViewActivity.class)
                .putExtra("data", pictures).putExtra("extra_image", 1));
        // The pager is taken as the first child of the content view.
        ViewPager pager = (ViewPager) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, pager.getCurrentItem());
        // Index 1 of 3 shows the counter "2-3", the position plus one followed by the total.
        View page = pageWithCounter(pager, "2-3");
        ImageView picture = (ImageView) page.findViewById(R.id.imageView);
        // Polls for about 5 seconds until the picture's drawable is set.
        for (int i = 0; i < 50 && picture.getDrawable() == null; i++) {
            Thread.sleep(100);
            AppDriver.settle();
        }
        assertNotNull("the picture loads from the server", picture.getDrawable());
        // The progress bar is gone once the picture has loaded.
        assertEquals(View.GONE, page.findViewById(R.id.image_progressbar).getVisibility());
        // swiping on shows the next picture of three
        pager.setCurrentItem(2);
        AppDriver.settle();
        assertNotNull(pageWithCounter(pager, "3-3"));
    }

    @Test
    public void j40FindTabShowsCommunityLiveAndGamePages() throws Exception {
        Activity main = AppDriver.main();
        AppDriver.click(main.findViewById(R.id.main_find_tab));
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tl_find_tab);
        // The tabs must be exactly 社区, 直播 and 趣游, in that order.
        assertEquals(3, tabs.getTabCount());
        assertEquals("社区", tabs.getTabAt(0).getText().toString());
        assertEquals("直播", tabs.getTabAt(1).getText().toString());
        assertEquals("趣游", tabs.getTabAt(2).getText().toString());
        // the community page shows first, with its live rooms entry
        assertNotNull(AppDriver.viewWithText(main, "查看更多"));
        ViewPager pages = (ViewPager) main.findViewById(R.id.vp_find_view_pager);
        // Selecting the third tab must move the pager to index 2.
        tabs.getTabAt(2).select();
        AppDriver.settle();
        assertEquals(2, pages.getCurrentItem());
    }

    @Test
    public void j40UpdateServiceAndReceiversWork() throws Exception {
        Backend.start();
        Context app = RuntimeEnvironment.getApplication();
        // the update dialog's service fetches the new package and opens the installer for it
        AppDriver.forgetStarted();
        Robolectric.buildService(DownNewApkService.class, new Intent(app, DownNewApkService.class)
                .putExtra("url", "http://res.example/app/alliance-3.8.0.apk").putExtra("type", 0)).create().startCommand(0, 1);
        Intent install = null;
        for (int i = 0; i < 50 && install == null; i++) {
            Thread.sleep(100);
            AppDriver.settle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(install);
        // The installer must be opened with the Android package MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());

        // a polled message becomes a notification that opens the login screen
        ResultMassage<?> message = new com.google.gson.Gson().fromJson("{\"category\":\"系统消息\",\"data\":\"您的订单已发货\"}",
                ResultMassage.class);
        android.os.Bundle result = new android.os.Bundle();
        // The message goes into the broadcast as a Serializable under "result".
        result.putSerializable("result", message);
        app.sendBroadcast(new Intent("com.ezhayan.ttt..GetMassageBroadcase").putExtras(result));
        AppDriver.settle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must exist, with id 1 and titled with the message's category.
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("系统消息", shadowOf(shadowOf(notifications).getNotification(1)).getContentTitle().toString());

        // WeChat's refresh broadcast reaches the registering receiver
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // A receiver must be registered for WeChat's refresh action before the broadcast is sent.
        // Sending and settling then only require that delivery runs without an exception.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(refresh));
        app.sendBroadcast(refresh);
        AppDriver.settle();
    }

    private static View pageWithCounter(ViewPager pager, String counter) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Reads each page's textView_count and returns the first page whose counter matches,
            // or null if no current page does.
            if (counter.equals(((TextView) page.findViewById(R.id.textView_count)).getText().toString())) {
                return page;
            }
        }
        return null;
    }

}
