package com.welridex.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.welridex.alliance.activity.MachineOrderDetailActivity;
import com.welridex.alliance.activity.MapActivity;
import com.welridex.alliance.activity.VendingMachineActivity;
import com.welridex.alliance.activity.VendingMachineOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NearbyMachineTest {

    /** From the shop home's "实体店": the map lists the shops and machines near the user; picking a machine shows it and leads to it. */
    @Test
    public void j38MapListsNearbyShopsAndMachines() throws Exception {
        Activity list = openNearbyList();
        List<String> texts = AppDriver.visibleTexts(list);
        // shops by distance in metres shown as km, machines in km, nearest first
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("李店长好物店", "0.111km", "科技园售货机", "0.12km", "华强北售货机")));
        assertTrue(texts.indexOf("科技园售货机") < texts.indexOf("华强北售货机"));

        pickMachine(list, "科技园售货机");
        texts = AppDriver.visibleTexts(map);
        assertTrue(texts.toString(), texts.contains("深圳市南山区科技园1号大堂") && texts.contains("距离0.12km"));
        AppDriver.click(map.findViewById(R.id.ll_vending_machine));
        Activity machine = AppDriver.next(map);
        assertTrue(machine instanceof VendingMachineActivity);
        assertEquals("科技园售货机", ((TextView) machine.findViewById(R.id.tv_title)).getText().toString());
    }

    /** At a machine the user buys two of a product (Alipay answers unpaid), then finds the order in the machine orders and opens it. */
    @Test
    public void j39BuyAtMachineAndSeeTheOrder() throws Exception {
        Activity list = openNearbyList();
        pickMachine(list, "科技园售货机");
        AppDriver.click(map.findViewById(R.id.ll_vending_machine));
        Activity machine = AppDriver.next(map);
        assertTrue(AppDriver.visibleTexts(machine).contains("库存：6"));

        AppDriver.clickRow(machine, "坚果小包");
        Activity order = AppDriver.next(machine);
        assertTrue(order instanceof VendingMachineOrderActivity);
        AppDriver.click(order.findViewById(R.id.add));
        assertEquals("￥16.0", ((TextView) order.findViewById(R.id.all_price)).getText().toString());
        AppDriver.click(order.findViewById(R.id.pay));
        AppDriver.waitFor(500);
        assertEquals("操作已经取消。", AppDriver.lastToast());

        AppDriver.click(machine.findViewById(R.id.btn_right));
        Activity orders = AppDriver.next(machine);
        AppDriver.waitFor(500);
        List<String> texts = AppDriver.visibleTexts(orders);
        assertTrue(texts.toString(), texts.get(texts.indexOf("坚果小包") + 1).equals("数量：2") && texts.contains("总价：￥12.80"));
        // the tab titles carry the counts the backend gives
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("全部（[1-9][0-9]*）")));

        AppDriver.clickRow(orders, "坚果小包");
        Activity detail = AppDriver.next(orders);
        assertTrue(detail instanceof MachineOrderDetailActivity);
        AppDriver.waitFor(3500);
        texts = AppDriver.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("数量：2") && texts.contains("手机号：13800000001") && texts.contains("货道号：未取货"));
        AppDriver.click(detail.findViewById(R.id.address_tv));
        Activity mapOfOrder = AppDriver.next(detail);
        assertTrue(mapOfOrder instanceof MapActivity);
        assertEquals("坚果小包", ((TextView) mapOfOrder.findViewById(R.id.tv_title)).getText().toString());
    }

    /** The map screen that the list was opened from. */
    private Activity map;

    /** Logs in, opens 实体店 on the shop home and its list of everything near the user. */
    private Activity openNearbyList() throws Exception {
        // where the location stand-in says the user is
        System.setProperty("stub.location.lat", "22.5410");
        System.setProperty("stub.location.lng", "113.9445");
        System.setProperty("stub.location.city", "深圳市");
        Activity main = AppDriver.main();
        AppDriver.loginAs("13800000001");
        AppDriver.click(main.findViewById(R.id.entityShopIv));
        map = AppDriver.next(main);
        AppDriver.click(map.findViewById(R.id.tv_all));
        return AppDriver.next(map);
    }

    /** Picks a machine on the list's machine tab; the list closes and hands it back to the map. */
    private void pickMachine(Activity list, String name) throws Exception {
        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(1);
        AppDriver.settle();
        AppDriver.clickRow(list, name);
        assertTrue(list.isFinishing());
        shadowOf(map).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        AppDriver.settle();
    }

}
