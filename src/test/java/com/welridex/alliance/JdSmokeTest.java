package com.welridex.alliance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.welridex.alliance.application.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class JdSmokeTest {

    private static void show(String name, Intent intent) {
        try {
            Activity a = AppDriver.start(intent);
            Thread.sleep(300);
            AppDriver.settle();
            System.out.println("SMOKE " + name + " OK " + AppDriver.visibleTexts(a));
        } catch (Throwable t) {
            System.out.println("SMOKE " + name + " FAIL " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void smoke() throws Exception {
        System.setProperty("backend.log", "true");
        backend.Backend.start();
        AppDriver.login();
        for (int i = 0; i < 50 && MyApplication.currentUser == null; i++) {
            Thread.sleep(100);
            AppDriver.settle();
        }
        android.content.Context c = RuntimeEnvironment.getApplication();
        show("OkOrder", new Intent(c, com.welridex.alliance.activity.OkOrderActivity.class).putExtra("order_id", "3001"));
        show("OrderActivity", new Intent(c, com.welridex.alliance.activity.OrderActivity.class).putExtra("position", 0));
        show("NewAddress", new Intent(c, com.welridex.alliance.activity.NewAddressAcitvity.class));
        show("ChangeAddress", new Intent(c, com.welridex.alliance.activity.ChangeAddressActivity.class));
        show("AddressAcitivity", new Intent(c, com.welridex.alliance.activity.AddressAcitivity.class));
        show("AreaSelectAcitivity", new Intent(c, com.welridex.alliance.activity.AreaSelectAcitivity.class));
        show("Collection", new Intent(c, com.welridex.alliance.activity.CollectionActivity.class));
        show("MyCollect2", new Intent(c, com.welridex.alliance.activity.MyCollectActivity2.class));
        show("WXPayEntry", new Intent(c, com.welridex.alliance.wxapi.WXPayEntryActivity.class));
        try {
            Activity details = AppDriver.start(new Intent(c, com.welridex.alliance.activity.ProductListDetailsActivity.class).putExtra("id", "1007"));
            AppDriver.click(details.findViewById(R.id.tv_shop));
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            AppDriver.click(pop.getContentView().findViewById(R.id.tv_queren));
            Activity fill = OrderTest.opened(details, com.welridex.alliance.activity.FillOrderActivity.class);
            System.out.println("SMOKE goldfill " + AppDriver.visibleTexts(fill));
            AppDriver.click(fill.findViewById(R.id.order_pay));
            Activity ok = OrderTest.opened(fill, com.welridex.alliance.activity.PaySucceseActivity.class);
            Thread.sleep(300);
            AppDriver.settle();
            System.out.println("SMOKE paysuccess " + AppDriver.visibleTexts(ok));
        } catch (Throwable t) {
            System.out.println("SMOKE gold FAIL " + t);
            t.printStackTrace(System.out);
        }
    }
}
