/*
 * Drives the app's order screens end to end under Robolectric. Each test logs in by phone number
 * against the backend, taps through real activities, and checks the texts that rows, dialogs,
 * pop-ups and toasts end up showing. Screens are followed with AppDriver.opened from the activity
 * that started them. Pop-ups and dialogs are read as the latest one the shadows recorded, so each
 * is read right after the tap that shows it. Rows are picked by text they contain rather than by
 * position. visibleList and find search only visible views, because tab screens keep lists for
 * hidden tabs under the same id.
 */
package com.welridex.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.welridex.alliance.activity.EvaluateActivity;
import com.welridex.alliance.activity.FillOrderActivity;
import com.welridex.alliance.activity.LogisticsActivity;
import com.welridex.alliance.activity.LogisticsListActivituy;
import com.welridex.alliance.activity.MyOrderActivity;
import com.welridex.alliance.activity.MyOrderInfoActivity;
import com.welridex.alliance.activity.OrderActivity;
import com.welridex.alliance.activity.ProductCommentActivity;
import com.welridex.alliance.activity.ProductListDetailsActivity;
import com.welridex.alliance.activity.RefundListActivity;
import com.welridex.alliance.activity.ReturnProductActivity;
import com.welridex.alliance.activity.ReturnProductInfoActivity;
import com.welridex.alliance.activity.SelectExpressActivity;
import com.welridex.alliance.activity.ShippingAddressActivity;
import com.welridex.alliance.adapter.EvaluateAdapter;
import com.welridex.alliance.entity.Order_item;
import com.welridex.alliance.view.RatingBar;
import com.welridex.alliance.wxphoto.PhotoItem;

/** Orders: placing and paying (J12), the order list and its actions (J13), after-sale and reviews (J14). */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * Buys product 1005, picks address, courier and coupon, and pays from the balance with a
     * password. It then checks the new order in the list and in its details.
     */
    @Test
    public void j12BuyNowPickAddressCourierCouponAndPayFromBalance() throws Exception {
        // The backend must be up before logging in and before the product page asks for its data.
        backend.Backend.start();
        AppDriver.loginAs("13800000001");
        Activity fill = buyNow("1005");

        AppDriver.click(fill.findViewById(R.id.ly_address));
        Activity addresses = AppDriver.opened(fill, ShippingAddressActivity.class);
        AppDriver.clickRow((ListView) addresses.findViewById(R.id.lv_list), "科技园1号");
        AppDriver.back(fill, addresses);
        AppDriver.click(fill.findViewById(R.id.express));
        Activity couriers = AppDriver.opened(fill, SelectExpressActivity.class);
        AppDriver.clickRow((ListView) couriers.findViewById(R.id.list_view), "顺丰速运");
        AppDriver.back(fill, couriers);
        // The freight is checked before the coupon, so the totals below start from a known 12.00.
        assertEquals("(运费：￥ 12.00)", text(fill, R.id.tv_yf));
        AppDriver.click(fill.findViewById(R.id.ll_coupon));
        // The coupon list is a pop-up window, not an activity, so it is read as the application
        // shadow's latest pop-up.
        PopupWindow coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.click(AppDriver.row((ListView) coupons.getContentView().findViewById(R.id.lv_list_view), "5元优惠券")
                .findViewById(R.id.checkbox));
        // With the coupon the total is 26.90; without it, as asserted below, it is 31.90, which is
        // the coupon's 5 more.
        assertEquals("26.90", text(fill, R.id.all_price));
        // tapping the checked coupon (its row as the list shows it) again takes it off; then it is chosen again
        ListView couponList = coupons.getContentView().findViewById(R.id.lv_list_view);
        // Keeps the last laid-out child that mentions the coupon. If none does, checked stays null
        // and the click below throws a NullPointerException.
        View checked = null;
        for (int i = 0; i < couponList.getChildCount(); i++) {
            checked = AppDriver.contains(couponList.getChildAt(i), "5元优惠券") ? couponList.getChildAt(i) : checked;
        }
        AppDriver.click(checked.findViewById(R.id.checkbox));
        // Unchecking clears the coupon label and puts the 5 back: 26.90 + 5 = 31.90.
        assertEquals("未使用优惠卷", text(fill, R.id.tv_open_coupon));
        assertEquals("31.90", text(fill, R.id.all_price));
        // Checking the coupon again must bring back the discounted total, so the toggle is tested
        // both ways.
        AppDriver.click(AppDriver.row((ListView) coupons.getContentView().findViewById(R.id.lv_list_view), "5元优惠券")
                .findViewById(R.id.checkbox));
        assertEquals("26.90", text(fill, R.id.all_price));

        // With balance payment chosen, the pay button asks for a password in a dialog instead of
        // opening another screen.
        AppDriver.click(fill.findViewById(R.id.ll_pre_deposit));
        AppDriver.click(fill.findViewById(R.id.order_pay));
        Dialog password = ShadowDialog.getLatestDialog();
        AppDriver.type(password.findViewById(R.id.et_password), "123456");
        AppDriver.click(password.findViewById(R.id.tv_confirm));
        // After the password is confirmed, the app opens the order list.
        Activity orders = AppDriver.opened(fill, MyOrderActivity.class);
        // The list is looked up as the visible one, because the order screen holds one list per
        // tab.
        View order = AppDriver.row(visibleList(orders, R.id.lv), "快充数据线");
        assertTrue(AppDriver.contains(order, "买家已付款"));
        // The row's amount field reads "26" for the 26.90 paid. Its freight text ends with the
        // closing bracket of the "(运费：￥ 12.00)" format.
        assertEquals("26", text(order, R.id.tv_count_je));
        assertEquals("12.00)", text(order, R.id.tv_yf));
        // its details, as the row opens them (the Alipay choice, the default, was selected)
        AppDriver.clickRow(visibleList(orders, R.id.lv), "快充数据线");
        Activity info = AppDriver.opened(orders, MyOrderInfoActivity.class);
        // A paid order that has not shipped shows 待发货 in its details.
        assertEquals("待发货", text(info, R.id.tv_static));
    }

    /**
     * Chooses WeChat pay for product 1002. The payment screen reports the payment cancelled and
     * closes, so the order stays unpaid.
     */
    @Test
    public void j12WeChatPayStandInLeavesOrderUnpaid() throws Exception {
        backend.Backend.start();
        AppDriver.loginAs("13800000001");
        Activity fill = buyNow("1002");
        // A courier is chosen before paying, as in the balance test.
        AppDriver.click(fill.findViewById(R.id.express));
        Activity couriers = AppDriver.opened(fill, SelectExpressActivity.class);
        AppDriver.clickRow((ListView) couriers.findViewById(R.id.list_view), "圆通速递");
        AppDriver.back(fill, couriers);
        AppDriver.click(fill.findViewById(R.id.ly_wx));
        AppDriver.click(fill.findViewById(R.id.order_pay));
        Activity wechat = AppDriver.opened(fill, com.welridex.alliance.wxapi.WXPayEntryActivity.class);
        assertEquals("取消支付", AppDriver.lastToast());
        assertTrue(wechat.isFinishing());

        // the "me" tab's 待付款 entry
        Activity orders = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class)
                .putExtra("type", 1));
        // Extra "type" 1 opens the order list on its 待付款 tab, where the unpaid shirt order must
        // show 等待买家付款.
        assertTrue(AppDriver.contains(AppDriver.row(visibleList(orders, R.id.lv), "男士休闲衬衫"), "等待买家付款"));
    }

    /**
     * Cash on delivery with an empty collection amount is refused with a toast, and the form stays
     * open.
     */
    @Test
    public void j12CashOnDeliveryWithoutCollectionAmountIsRefused() throws Exception {
        backend.Backend.start();
        AppDriver.loginAs("13800000001");
        Activity fill = buyNow("1005");
        ((Spinner) fill.findViewById(R.id.transport_type)).setSelection(1); // 货到付款
        // A Spinner delivers its selection callback through a posted message, so the test settles
        // before the form reacts to 货到付款.
        AppDriver.settle();
        AppDriver.click(fill.findViewById(R.id.express));
        Activity couriers = AppDriver.opened(fill, SelectExpressActivity.class);
        AppDriver.clickRow((ListView) couriers.findViewById(R.id.list_view), "顺丰速运");
        AppDriver.back(fill, couriers);
        // Typing the empty string clears the collection amount, the case the form must reject.
        AppDriver.type(fill.findViewById(R.id.editText), "");
        AppDriver.click(fill.findViewById(R.id.order_pay));
        assertEquals("代收货款不正确", AppDriver.lastToast());
        // The form not finishing shows that no order was placed, so the user can correct the
        // amount.
        assertFalse(fill.isFinishing());
    }

    /** The shop owner's order management (the 订单管理 plug-in) shows again after a rotation. */
    @Test
    public void j13ShopOrderManagementSurvivesRotation() throws Exception {
        // The shop owner, 13800000002, reaches order management from the career tab's plug-ins.
        Activity main = AppDriver.main();
        AppDriver.loginAs("13800000002");
        AppDriver.click(main.findViewById(R.id.main_carrer_tab));
        // The parent of the 订单管理 label is clicked, since the text itself is not what takes the
        // tap.
        AppDriver.click((View) AppDriver.viewWithText(main, "订单管理").getParent());
        // OrderActivity is built through an ActivityController from the intent the main screen
        // started, so that recreate can simulate a rotation.
        ActivityController<OrderActivity> screen = Robolectric.buildActivity(OrderActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        AppDriver.settle();
        // recreate destroys and rebuilds the activity, as a configuration change does.
        screen.recreate();
        AppDriver.settle();
        assertFalse(screen.get().isFinishing());
        // Exactly one child in the fragment container means the fragment shows again after
        // rotation. It is neither missing (0) nor added twice (2).
        assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.ff_fragment)).getChildCount());
    }

    @Test
    public void j13ConfirmReceiptThenDeleteFinishedOrder() throws Exception {
        // The buyer opens order 201803053001 from the 待收货 entry, confirms receipt, then deletes
        // the now finished order.
        Activity main = AppDriver.main();
        AppDriver.loginAs("13800000001");
        AppDriver.click(main.findViewById(R.id.main_me_tab));
        AppDriver.click(main.findViewById(R.id.rl_shouhuo));
        Activity orders = AppDriver.opened(main, MyOrderActivity.class);
        AppDriver.clickRow(visibleList(orders, R.id.lv), "201803053001");
        Activity info = AppDriver.opened(orders, MyOrderInfoActivity.class);
        assertEquals("待收货", text(info, R.id.tv_static));
        AppDriver.click(info.findViewById(R.id.tv_shouhuo));
        // The confirmation is a support AlertDialog; the cast gives access to its positive button.
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        AppDriver.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Waits until the details screen closes, which it does once receipt is confirmed.
        AppDriver.until(info::isFinishing);
        // onResume is called by hand, so the list runs what it does on coming back to the front
        // after the details screen closes.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(orders);

        // rl_tab5 is the tab where the received order must now show 交易成功.
        AppDriver.click(orders.findViewById(R.id.rl_tab5));
        assertTrue(AppDriver.contains(AppDriver.row(visibleList(orders, R.id.lv), "201803053001"), "交易成功"));

        // a finished order can be deleted
        AppDriver.clickRow(visibleList(orders, R.id.lv), "201803053001");
        info = AppDriver.opened(orders, MyOrderInfoActivity.class);
        AppDriver.click(info.findViewById(R.id.tv_cancel_order));
        // The delete dialog's OK button must read 确定 before it is tapped.
        TextView delete = ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok);
        assertEquals("确定", delete.getText().toString());
        AppDriver.click(delete);
        AppDriver.until(info::isFinishing);
        // back on the tab, which reloads when shown again
        AppDriver.click(orders.findViewById(R.id.rl_tab1));
        AppDriver.click(orders.findViewById(R.id.rl_tab5));
        ListView finished = visibleList(orders, R.id.lv);
        // The reload answers asynchronously. The loop polls up to 50 times at 100 ms (about 5
        // seconds) until the row is gone, and the assertion after it fails if it never goes.
        for (int i = 0; i < 50 && hasRow(finished, "201803053001"); i++) {
            Thread.sleep(100);
            AppDriver.settle();
        }
        assertFalse(hasRow(finished, "201803053001"));
    }

    /**
     * Checks every adapter position and builds each row afresh with getView(i, null, list), so
     * rows not laid out on screen count too. A ListView with headers hands out a
     * HeaderViewListAdapter, so header views are checked as well.
     */
    private static boolean hasRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (AppDriver.contains(list.getAdapter().getView(i, null, list), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void j14ReturnShippedBackIsRefunded() throws Exception {
        // The buyer returns order 201803063002 for quality reasons, asks for 19.90 back, ships the
        // goods with a courier number and a picture, then sees the refund done.
        Activity main = AppDriver.main();
        AppDriver.loginAs("13800000001");
        AppDriver.click(main.findViewById(R.id.main_me_tab));
        AppDriver.click(main.findViewById(R.id.rl_pingjia));
        Activity orders = AppDriver.opened(main, MyOrderActivity.class);
        AppDriver.clickRow(visibleList(orders, R.id.lv), "201803063002");
        Activity info = AppDriver.opened(orders, MyOrderInfoActivity.class);
        AppDriver.click(AppDriver.viewWithText(info, "退款/换货"));
        Activity refund = AppDriver.opened(info, ReturnProductActivity.class);
        // For this order the return screen offers 退货.
        assertEquals("退货", text(refund, R.id.tv_sping));
        AppDriver.clickRow((ListView) refund.findViewById(R.id.listView), "质量问题");
        AppDriver.type(refund.findViewById(R.id.et_price), "19.90");
        AppDriver.click(refund.findViewById(R.id.tv_submit));
        // Submitting closes the return form.
        assertTrue(refund.isFinishing());

        // the goods go back: the after-sale list asks for the return shipment
        AppDriver.click(main.findViewById(R.id.rl_tuikuan));
        Activity refunds = AppDriver.opened(main, RefundListActivity.class);
        View row = AppDriver.row(visibleList(refunds, R.id.list_view), "201803063002");
        assertTrue(AppDriver.contains(row, "退换中"));
        // The after-sale row's tv_txwl opens the return shipment form.
        AppDriver.click(row.findViewById(R.id.tv_txwl));
        Activity logistics = AppDriver.opened(refunds, LogisticsActivity.class);
        AppDriver.click(logistics.findViewById(R.id.tv_sping));
        Activity companies = AppDriver.opened(logistics, LogisticsListActivituy.class);
        AppDriver.clickRow((ListView) companies.findViewById(R.id.listView1), "顺丰速运");
        AppDriver.back(logistics, companies);
        AppDriver.type(logistics.findViewById(R.id.et_no), "SF1234567890");
        // a picture that fails to upload: the shipment is still sent once the screen has closed
        android.widget.GridView grid = (android.widget.GridView) logistics.findViewById(R.id.gv_img);
        // Clicks the grid's last cell. The app then starts an activity for a result, and its
        // intent is taken from the shadow so a result can be sent back to it.
        grid.performItemClick(null, grid.getCount() - 1, 0);
        Intent pick = shadowOf(logistics).getNextStartedActivityForResult().intent;
        java.util.ArrayList<PhotoItem> picked = new java.util.ArrayList<>();
        // The picked picture's path does not exist, so its upload fails.
        picked.add(new PhotoItem(null, 0, null, "/nowhere/box.png", true));
        // Delivers RESULT_OK with the picked list under "images", as a picker returning to this
        // screen would.
        shadowOf(logistics).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("images", picked));
        // The toast shown before submitting is kept, so the wait below ends only when a newer
        // toast appears.
        android.widget.Toast before = org.robolectric.shadows.ShadowToast.getLatestToast();
        AppDriver.click(logistics.findViewById(R.id.tv_submit));
        AppDriver.until(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != before);

        AppDriver.click(main.findViewById(R.id.rl_tuikuan));
        refunds = AppDriver.opened(main, RefundListActivity.class);
        // Once the shipment is sent, the after-sale row shows 退款成功.
        assertTrue(AppDriver.contains(AppDriver.row(visibleList(refunds, R.id.list_view), "201803063002"), "退款成功"));
        AppDriver.clickRow(visibleList(refunds, R.id.list_view), "201803063002");
        Activity detail = AppDriver.opened(refunds, ReturnProductInfoActivity.class);
        AppDriver.row((ListView) detail.findViewById(R.id.listView), "物流单号SF1234567890");
        AppDriver.row((ListView) detail.findViewById(R.id.listView), "已退款19.90元");
    }

    @Test
    public void j14ReviewShowsInProductComments() throws Exception {
        // The buyer reviews order 201803013003 with two stars and a text. The comment must then
        // appear on product 1004's comment list under 小明.
        Activity main = AppDriver.main();
        AppDriver.loginAs("13800000001");
        AppDriver.click(main.findViewById(R.id.main_me_tab));
        AppDriver.click(main.findViewById(R.id.rl_pingjia));
        Activity orders = AppDriver.opened(main, MyOrderActivity.class);
        AppDriver.clickRow(visibleList(orders, R.id.lv), "201803013003");
        Activity info = AppDriver.opened(orders, MyOrderInfoActivity.class);
        AppDriver.click(info.findViewById(R.id.tv_pingjia));
        Activity evaluate = AppDriver.opened(info, EvaluateActivity.class);
        // two stars for the nougat; its row, bound again for an item not yet rated, shows that item's five
        ListView items = (ListView) evaluate.findViewById(R.id.listview);
        // The first item row sits right after the header views.
        View item = items.getChildAt(items.getHeaderViewsCount());
        RatingBar stars = (RatingBar) item.findViewById(R.id.rating_sppf);
        long at = SystemClock.uptimeMillis();
        // An ACTION_UP one pixel inside the second star's left edge (x = left + 1, y = 1) sets a
        // rating of two.
        stars.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_UP, stars.getChildAt(1).getLeft() + 1, 1, 0));
        // Because of its headers, the ListView wraps the adapter in a HeaderViewListAdapter. The
        // wrapped EvaluateAdapter is needed to reach its items.
        EvaluateAdapter rows = (EvaluateAdapter) ((HeaderViewListAdapter) items.getAdapter()).getWrappedAdapter();
        // An extra empty Order_item bound into the same row view must show five full stars, its
        // own rating. After it is removed, rebinding position 0 must give back 2. This proves the
        // rating is kept per item, not in the reused view.
        rows.getItems().add(new Order_item());
        rows.getView(1, item, items);
        assertEquals(5, fullStars(stars));
        rows.getItems().remove(1);
        rows.getView(0, item, items);
        assertEquals(2, fullStars(stars));
        // Looked up through find, so only the visible comment field is taken.
        TextView comment = (TextView) find(evaluate.getWindow().getDecorView(), R.id.ed_context_msg);
        long now = SystemClock.uptimeMillis();
        // A down touch and requestFocus come before typing, as a finger tap gives the field focus.
        comment.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        comment.requestFocus();
        AppDriver.type(comment, "牛轧糖很好吃，不粘牙");
        AppDriver.click(evaluate.findViewById(R.id.into_pinlun));
        // Submitting the review closes the screen.
        AppDriver.until(evaluate::isFinishing);

        // the product's comment list (no screen opens it: started as a product page would, with "id")
        Activity comments = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(),
                ProductCommentActivity.class).putExtra("id", "1004"));
        assertTrue(AppDriver.contains(AppDriver.row((ListView) comments.findViewById(R.id.listView), "不粘牙"), "小明"));
    }

    // ---------------------------------------------------------------- helpers

    private static int fullStars(RatingBar stars) {
        // Counts the star images whose drawable was created from R.drawable.star_full, read
        // through the drawable's shadow; after a two-star rating this gives 2.
        int full = 0;
        for (int i = 0; i < stars.getChildCount(); i++) {
            full += shadowOf(((ImageView) stars.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.star_full ? 1 : 0;
        }
        return full;
    }

    private static String text(Activity activity, int id) {
        // The view with the id is cast to TextView; if the id is absent, findViewById returns null
        // and getText throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The list with the id that shows on the screen (tabs keep their hidden lists). */
    static ListView visibleList(Activity activity, int id) {
        // Casts find's result, which is null when no visible view has the id.
        return (ListView) find(activity.getWindow().getDecorView(), id);
    }

    static View find(View v, int id) {
        // An invisible or gone view is skipped together with its whole subtree, so a hidden tab's
        // list with the same id is never returned.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        // The search is depth-first over the children in order, and the first visible match wins.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Buys the product now from its page, as an order's product line opens it (MyOrderInfoActivity: "id"). */
    private static Activity buyNow(String productId) throws Exception {
        // Opens the product page with its id under "id", taps tv_shop, confirms the spec pop-up
        // with tv_queren and follows the FillOrderActivity that opens.
        Activity details = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(),
                ProductListDetailsActivity.class).putExtra("id", productId));
        AppDriver.click(details.findViewById(R.id.tv_shop));
        PopupWindow specs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.click(specs.getContentView().findViewById(R.id.tv_queren));
        return AppDriver.opened(details, FillOrderActivity.class);
    }
}
