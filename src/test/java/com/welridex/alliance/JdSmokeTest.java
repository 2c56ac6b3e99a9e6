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
        for (String[] chain : new String[][] {{"AddressAcitivity", "AddressAcitivity1", "AddressAcitivity2"},
                {"AreaSelectAcitivity", "AreaSelectAcitivity1", "AreaSelectAcitivity2"}}) {
            try {
                Activity a = AppDriver.start(new Intent(c, Class.forName("com.welridex.alliance.activity." + chain[0])));
                OrderTest.clickRow((android.widget.ListView) a.findViewById(R.id.listView1), "广东省");
                Activity b = OrderTest.opened(a, Class.forName("com.welridex.alliance.activity." + chain[1]));
                System.out.println("SMOKE " + chain[1] + " " + AppDriver.visibleTexts(b));
                OrderTest.clickRow((android.widget.ListView) b.findViewById(R.id.listView1), "深圳市");
                Activity d = OrderTest.opened(b, Class.forName("com.welridex.alliance.activity." + chain[2]));
                System.out.println("SMOKE " + chain[2] + " " + AppDriver.visibleTexts(d));
                OrderTest.clickRow((android.widget.ListView) d.findViewById(R.id.listView1), "南山区");
                Thread.sleep(300); AppDriver.settle();
                System.out.println("SMOKE " + chain[2] + " done " + d.isFinishing() + " " + AppDriver.lastToast());
            } catch (Throwable t) {
                System.out.println("SMOKE chain FAIL " + t);
                t.printStackTrace(System.out);
            }
        }
        try {
            Activity coll = AppDriver.start(new Intent(c, com.welridex.alliance.activity.CollectionActivity.class));
            Thread.sleep(500); AppDriver.settle();
            System.out.println("SMOKE coll " + AppDriver.visibleTexts(coll));
            OrderTest.clickRow((android.widget.ListView) coll.findViewById(R.id.list_view), "开店");
            Activity ed = OrderTest.opened(coll, com.welridex.alliance.activity.EditCollectionActivity.class);
            AppDriver.click(ed.findViewById(R.id.tv_edit_collection_web));
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            AppDriver.type(d.findViewById(R.id.et_edit_collection_edit_text), "www.example.com/a");
            AppDriver.click(d.findViewById(R.id.tv_edit_collection_sure));
            AppDriver.click(ed.findViewById(R.id.tv_edit_collection_apply));
            Thread.sleep(500); AppDriver.settle();
            System.out.println("SMOKE edcoll " + AppDriver.visibleTexts(ed) + " " + AppDriver.lastToast());
        } catch (Throwable t) {
            System.out.println("SMOKE coll FAIL " + t);
            t.printStackTrace(System.out);
        }
        try {
            Activity details = AppDriver.start(new Intent(c, com.welridex.alliance.activity.ProductListDetailsActivity.class).putExtra("id", "1007"));
            AppDriver.click(details.findViewById(R.id.tv_shop));
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            AppDriver.click(pop.getContentView().findViewById(R.id.tv_queren));
            Intent in = null;
            for (Intent i = shadowOf(details).getNextStartedActivity(); i != null; i = shadowOf(details).getNextStartedActivity()) {
                if (i.getComponent().getClassName().endsWith("FillOrderActivity")) in = i;
            }
            in.putExtra("type", 1);
            Activity fill = AppDriver.start(in);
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
