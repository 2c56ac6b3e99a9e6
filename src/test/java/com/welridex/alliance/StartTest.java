package com.welridex.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.welridex.alliance.activity.MainActivity;
import com.welridex.alliance.activity.SplurgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** J01: the start page, MainActivity's five tabs, the version check and the system notice. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartTest.DeviceSleep.class)
public class StartTest {

    /**
     * SystemClock.sleep on a background thread waits as on a device (Robolectric's own only moves its
     * clock, so the splash ad's one-second countdown thread would spin and flood the main looper).
     */
    @Implements(SystemClock.class)
    public static class DeviceSleep extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                advanceBy(Duration.ofMillis(millis));
                return;
            }
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void j01StartShowsEachTabWithItsContent() throws Exception {
        // first start: the guide pages, whose last page has the enter button
        Activity splash = AppDriver.launch();
        AppDriver.waitFor(4000);
        View enter = splash.findViewById(R.id.ib);
        assertEquals("立即体验", ((TextView) enter).getText().toString());
        AppDriver.click(enter);
        Activity main = AppDriver.next(splash);
        assertTrue(main instanceof MainActivity);
        // the shop tab shows first, with the seed's categories and time-limited products
        List<String> shop = AppDriver.visibleTexts(main);
        assertTrue(shop.toString(), shop.containsAll(Arrays.asList("服饰", "男士休闲衬衫", "￥89.00")));

        // each tab shows its own fragment and hides the one before
        assertTab(main, R.id.main_find_tab, "趣游", "发帖");
        assertTab(main, R.id.main_carrer_tab, "累计收入（元）", "核心功能");
        assertTab(main, R.id.main_me_tab, "我的订单", "第三方绑定");
        assertTab(main, R.id.main_bbs_tab, "热门", "主页");
        AppDriver.click(main.findViewById(R.id.main_shop_tab));
        assertTrue(AppDriver.visibleTexts(main).contains("男士休闲衬衫"));

        // the version check from the me tab: the seed's version is the app's own
        AppDriver.click(main.findViewById(R.id.main_me_tab));
        AppDriver.click(main.findViewById(R.id.ly_update));
        for (int i = 0; i < 50 && !"当前已是最新版本！".equals(AppDriver.lastToast()); i++) {
            Thread.sleep(100); // the answer comes on a background thread
            AppDriver.settle();
        }
        assertEquals("当前已是最新版本！", AppDriver.lastToast());
        // the system notice that MainActivity loads at start (StartBusinessFragment's rolling text)
        assertTrue(MainActivity.notifyString, MainActivity.notifyString.contains("联盟3.8.0版本上线"));

        // a later start shows the splash ad that the first one downloaded, and 跳过 skips it
        Activity again = AppDriver.launch();
        assertTrue(again instanceof SplurgeActivity);
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_ad).getVisibility());
        TextView skip = (TextView) again.findViewById(R.id.tv_skip);
        assertTrue(skip.getText().toString(), skip.isShown() && skip.getText().toString().startsWith("跳过"));
        AppDriver.click(skip);
        assertTrue(AppDriver.next(again) instanceof MainActivity);
    }

    private static void assertTab(Activity main, int tab, String... texts) throws Exception {
        AppDriver.click(main.findViewById(tab));
        List<String> shown = AppDriver.visibleTexts(main);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(texts)));
        assertFalse(shown.toString(), shown.contains("男士休闲衬衫"));
    }

}
