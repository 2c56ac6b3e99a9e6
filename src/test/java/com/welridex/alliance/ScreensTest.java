package com.welridex.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void j40ImageViewerPagesThroughPictures() throws Exception {
        Backend.start();
        // as ProductListDetailsActivity opens it for a tapped detail picture: the pictures, and which one was tapped
        String[] pictures = {"http://res.example/app/p/1001-1.png", "http://res.example/app/p/1001-2.png",
                "http://res.example/app/p/1001-3.png"};
        Activity viewer = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(),
                com.welridex.alliance.myImageView.ImageViewActivity.class).putExtra("data", pictures).putExtra("extra_image", 1));
        System.out.println("JG viewer: " + AppDriver.visibleTexts(viewer));
        Thread.sleep(1500);
        AppDriver.waitFor(1000);
        System.out.println("JG pager: " + ((android.view.ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0));
        ViewPager vp = (ViewPager) ((android.view.ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < vp.getChildCount(); i++) {
            android.view.View page = vp.getChildAt(i);
            System.out.println("JG page " + ((android.widget.TextView) page.findViewById(R.id.textView_count)).getText() + " " + ((android.widget.ImageView) page.findViewById(R.id.imageView)).getDrawable());
        }
        System.out.println("JG current " + vp.getCurrentItem());
    }

    @Test
    public void j40FindTabPagesAndComesBackFromLive() throws Exception {
        Activity main = AppDriver.main();
        AppDriver.click(main.findViewById(R.id.main_find_tab));
        System.out.println("JG find: " + AppDriver.visibleTexts(main));
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) main.findViewById(R.id.tl_find_tab);
        ViewPager pages = (ViewPager) main.findViewById(R.id.vp_find_view_pager);
        forgetStarted();
        tabs.getTabAt(1).select();
        AppDriver.settle();
        Activity live = AppDriver.next(main);
        System.out.println("JG huajiao: " + live + " " + AppDriver.visibleTexts(live) + " " + shadowOf((android.webkit.WebView) live.findViewById(R.id.liveWebView)).getLastLoadedUrl() + " page=" + pages.getCurrentItem());
        AppDriver.click(live.findViewById(R.id.btn_left));
        returnResult(main, live);
        AppDriver.settle();
        System.out.println("JG back: page=" + pages.getCurrentItem() + " " + AppDriver.visibleTexts(main));
    }

    private static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    private static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    @Test
    public void j40RemainingScreensOpen() throws Exception {
        Backend.start();
        AppDriver.login();
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent[] screens = {
                new Intent(app, com.welridex.alliance.activity.BaseActivity.class),
                new Intent(app, com.welridex.alliance.activity.NewBaseActivity.class),
                new Intent(app, com.welridex.alliance.mvp.view.StandByActivity.class),
                // NewAddShippingAddressActivity: pick a contact
                new Intent(app, com.welridex.alliance.activity.ContactsActivity.class),
                new Intent(app, com.welridex.alliance.activity.MyUserBusinessActivity.class),
                // PublishTopicActivity2: record a clip, add pictures
                new Intent(app, com.welridex.alliance.activity.RecorderActivity.class),
                new Intent(app, com.welridex.alliance.wxphoto.PicSelectActivity.class).putExtra("selected", 0),
        };
        for (Intent screen : screens) {
            Activity a = AppDriver.start(screen);
            System.out.println("JG " + a.getClass().getSimpleName() + " finishing=" + a.isFinishing() + " " + AppDriver.visibleTexts(a));
        }
    }
}
