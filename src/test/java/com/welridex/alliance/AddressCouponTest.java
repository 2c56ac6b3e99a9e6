/*
 * Robolectric tests that work the app through AppDriver, as a user would, against the backend that
 * backend.Backend.start() brings up. Each test starts that backend, then logs in a seed user with
 * AppDriver.loginAs, and only then opens screens, because login needs the running backend. Started
 * screens are only recorded, so AppDriver.opened picks up each one and AppDriver.back hands a
 * finished child's result to its parent. Where the app saves or loads in the background, the tests
 * poll in short sleep-and-settle loops.
 */
package com.welridex.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.welridex.alliance.activity.CouponActivity;
import com.welridex.alliance.activity.FollowActivity;
import com.welridex.alliance.activity.NewAddShippingAddressActivity;
import com.welridex.alliance.activity.ProductListDetailsActivity;
import com.welridex.alliance.activity.ShippingAddressActivity;
import com.welridex.alliance.area.AreaActivity;

/** Shipping addresses and regions (J15), coupons and collections (J16). */
@RunWith(RobolectricTestRunner.class)
public class AddressCouponTest {

    @Test
    public void j15NewAddressWithPickedRegionShowsInAddressList() throws Exception {
        backend.Backend.start();
        AppDriver.loginAs("13800000001");
        // the address list as FillOrderActivity's address row opens it, with the order's address id
        Activity list = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ShippingAddressActivity.class)
                .putExtra("da_id", "4001"));
        AppDriver.click(list.findViewById(R.id.new_address_btn));
        // opened polls for up to 50 × 100 ms for the started intent of this class, skipping others
        // such as sign-in prompts, and only then builds the screen.
        Activity edit = AppDriver.opened(list, NewAddShippingAddressActivity.class);
        AppDriver.type(edit.findViewById(R.id.et_shouhuoren), "赵六");
        AppDriver.type(edit.findViewById(R.id.et_phonenum), "13900000009");
        AppDriver.type(edit.findViewById(R.id.et_xiangxidizhi), "体育西路8号");
        AppDriver.click(edit.findViewById(R.id.tv_home_erea));
        Activity area = AppDriver.opened(edit, AreaActivity.class);
        // Each row click moves AreaActivity one level down: province, then city, then district.
        AppDriver.clickRow((ListView) area.findViewById(R.id.listView1), "广东省");
        AppDriver.clickRow((ListView) area.findViewById(R.id.listView1), "广州市");
        AppDriver.clickRow((ListView) area.findViewById(R.id.listView1), "天河区");
        // Handing AreaActivity's result to the edit screen and resuming it fills tv_home_erea. The
        // assertion below expects the three names joined with no separator.
        AppDriver.back(edit, area);
        assertEquals("广东省广州市天河区", ((TextView) edit.findViewById(R.id.tv_home_erea)).getText().toString());
        AppDriver.click(edit.findViewById(R.id.btn_right));
        // Saving goes through the backend, so this waits up to 5 s for the edit screen to finish.
        // back() would fail its still-open assertion without this wait.
        for (int i = 0; i < 50 && !edit.isFinishing(); i++) {
            Thread.sleep(100);
            AppDriver.settle();
        }
        // The list is resumed. row() then retries for up to 5 s, so the new address can appear
        // after a reload.
        AppDriver.back(list, edit);

        ListView addresses = (ListView) list.findViewById(R.id.lv_list);
        // contains() matches substrings over every visible TextView in the row. Here the region is
        // expected with spaces between its parts, unlike the edit field.
        assertTrue(AppDriver.contains(AppDriver.row(addresses, "体育西路8号"), "广东省 广州市 天河区"));
        assertTrue(AppDriver.contains(AppDriver.row(addresses, "体育西路8号"), "赵六"));
    }

    @Test
    public void j15AddressTheOrderUsesCannotBeDeleted() throws Exception {
        backend.Backend.start();
        AppDriver.loginAs("13800000001");
        // the address list as FillOrderActivity's address row opens it, with the order's address id
        Activity list = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ShippingAddressActivity.class)
                .putExtra("da_id", "4001"));
        // The test treats the row showing 科技园1号 as the address that da_id names. The refusal
        // asserted below depends on that.
        AppDriver.click(AppDriver.row((ListView) list.findViewById(R.id.lv_list), "科技园1号").findViewById(R.id.iv_bianji));
        Activity edit = AppDriver.opened(list, NewAddShippingAddressActivity.class);
        // This title tells the edit mode apart from the empty form opened for a new address.
        assertEquals("修改收货地址", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        AppDriver.click(edit.findViewById(R.id.new_address_btn));
        // The new_address_btn id is reused on the edit screen. The button's dialog is answered
        // through its tv_account view.
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_account));
        assertEquals("不能删除已经选择的地址", AppDriver.lastToast());
        // Because the deletion is refused, the edit screen must stay open.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void j15LocationShowsAgainWhenAskedASecondTime() throws Exception {
        // where the location stand-in says the user is
        System.setProperty("stub.location.lat", "23.1376");
        // These properties must be set before the backend and screens start. The finally block
        // clears them so later tests in the same JVM start without them.
        System.setProperty("stub.location.lng", "113.3265");
        System.setProperty("stub.location.address", "广东省广州市天河区体育西路8号");
        try {
            backend.Backend.start();
            AppDriver.loginAs("13800000001");
            Activity list = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ShippingAddressActivity.class)
                    .putExtra("da_id", "4001"));
            AppDriver.click(list.findViewById(R.id.new_address_btn));
            Activity edit = AppDriver.opened(list, NewAddShippingAddressActivity.class);
            AppDriver.click(edit.findViewById(R.id.tv_location));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("广东省广州市天河区体育西路8号", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
            AppDriver.click(dialog.findViewById(R.id.tv_cancel));
            // asked again, the dialog shows the place again
            AppDriver.click(edit.findViewById(R.id.tv_location));
            // The first dialog was cancelled, so this must be a newly shown one that again carries
            // the same address.
            dialog = ShadowDialog.getLatestDialog();
            assertEquals("广东省广州市天河区体育西路8号", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        } finally {
            System.clearProperty("stub.location.lat");
            System.clearProperty("stub.location.lng");
            System.clearProperty("stub.location.address");
        }
    }

    @Test
    public void j16CouponsAndCollectedProduct() throws Exception {
        // main() grants every requested permission, waits 4 s of main-thread time and taps through
        // the guide page if needed.
        Activity main = AppDriver.main();
        AppDriver.loginAs("13800000001");
        AppDriver.click(main.findViewById(R.id.main_me_tab));
        AppDriver.click(main.findViewById(R.id.ly_my_bay_coupon));
        Activity coupons = AppDriver.opened(main, CouponActivity.class);
        AppDriver.row(OrderTest.visibleList(coupons, R.id.list_view), "满99元即可使用");
        // turned() rebuilds the screen from its own intent and recreates it. The coupon must still
        // be listed afterwards.
        AppDriver.row(OrderTest.visibleList(AppDriver.turned(coupons), R.id.list_view), "满99元即可使用");

        // collect a product on its page (as an order's product line opens it: "id")
        Activity details = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(),
                ProductListDetailsActivity.class).putExtra("id", "1006"));
        TextView collect = (TextView) details.findViewById(R.id.tv_shouchang);
        // Index 1 is the top drawable. It is kept by reference so the loop below notices when the
        // icon object is replaced.
        android.graphics.drawable.Drawable icon = collect.getCompoundDrawables()[1];
        AppDriver.click(collect);
        // the collected icon shows once the backend has it
        for (int i = 0; i < 50 && collect.getCompoundDrawables()[1] == icon; i++) {
            Thread.sleep(100);
            AppDriver.settle();
        }
        // back on the me tab, which counts the collected product
        AppDriver.click(main.findViewById(R.id.main_shop_tab));
        AppDriver.click(main.findViewById(R.id.main_me_tab));
        AppDriver.click(main.findViewById(R.id.ly_my_follow_commodity));
        Activity follow = AppDriver.opened(main, FollowActivity.class);
        ListView collected = OrderTest.visibleList(follow, R.id.lv);
        AppDriver.row(collected, "蓝牙耳机");
        AppDriver.row(OrderTest.visibleList(AppDriver.turned(follow), R.id.lv), "蓝牙耳机");
        // its swipe menu's 删除
        AppDriver.click(AppDriver.viewWithText(follow, "删除"));
        // until() polls for up to 10 s. The expected toast text includes its trailing space.
        AppDriver.until(() -> "删除成功 ".equals(AppDriver.lastToast()));
        assertEquals("删除成功 ", AppDriver.lastToast());
        // the count above the list follows: nothing is left
        assertEquals("0件", ((TextView) follow.findViewById(R.id.tv_follow_num)).getText().toString());
        AppDriver.click(main.findViewById(R.id.ly_my_follow_commodity));
        follow = AppDriver.opened(main, FollowActivity.class);
        // An absence cannot be awaited the way row() awaits a presence, so a fixed half-second
        // wait and a settle come before the check.
        Thread.sleep(500);
        AppDriver.settle();
        assertFalse(AppDriver.visibleTexts(follow).contains("蓝牙耳机"));
    }

}
