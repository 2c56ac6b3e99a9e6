package com.welridex.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import com.welridex.alliance.activity.FragmentActivity;
import com.welridex.alliance.activity.ProductListActivity;
import com.welridex.alliance.activity.ProductListDetailsActivity;
import com.welridex.alliance.activity.SearchActivity2;

/** The shop: home and categories, search, product details, cart and the special sales. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Test
    public void j08ShopHomeShowsCategoriesFromBackend() throws Exception {
        Activity main = AppDriver.main();
        // the shop tab opens first: its category grid and flash-sale header come from the backend
        List<String> home = AppDriver.visibleTexts(main);
        assertTrue(home.toString(), home.containsAll(java.util.Arrays.asList("服饰", "美食", "数码", "坚果礼盒", "￥59.90")));

        clickItem((AdapterView<?>) main.findViewById(R.id.gv_head), 0);
        Activity classify = AppDriver.next(main);
        assertTrue(classify instanceof FragmentActivity);
        List<String> clothes = AppDriver.visibleTexts(classify);
        assertTrue(clothes.toString(), clothes.containsAll(java.util.Arrays.asList("女装", "男装", "纯棉连衣裙", "男士休闲衬衫")));
        assertFalse(clothes.contains("坚果礼盒"));

        // the sub-category 女装 lists only its own products
        clickItem((AdapterView<?>) classify.findViewById(R.id.gv), 0);
        Activity list = AppDriver.next(classify);
        assertTrue(list instanceof ProductListActivity);
        assertTrue(AppDriver.visibleTexts(list).contains("纯棉连衣裙"));
        assertFalse(AppDriver.visibleTexts(list).contains("男士休闲衬衫"));

        clickItem((AdapterView<?>) list.findViewById(R.id.gv), 0);
        Activity details = open(list, ProductListDetailsActivity.class);
        assertEquals("纯棉连衣裙", text(details, R.id.tv_name));
        assertEquals("129", text(details, R.id.tv_price));

        // the 分类 filter holds the sub-categories that came along; 男装 lists its own products
        AppDriver.click(list.findViewById(R.id.ly_tab4));
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppDriver.clickRow((AdapterView<?>) filter.findViewById(R.id.lv2), "男装");
        assertNotNull(AppDriver.await(list, "男士休闲衬衫"));
        assertFalse(AppDriver.visibleTexts(list).contains("纯棉连衣裙"));
    }

    @Test
    public void j08ShopHomeCategoryRowShowsItsSmallProducts() throws Exception {
        Activity main = AppDriver.main();
        // the 服饰 row of the shop home: 纯棉连衣裙 on top, 男士休闲衬衫 in the first small slot
        android.widget.ListView list = (android.widget.ListView) main.findViewById(R.id.lv_type_hot);
        View row = null;
        for (int i = list.getHeaderViewsCount(); row == null; i++) {
            View v = list.getAdapter().getView(i, null, list);
            row = "服饰".equals(text(v, R.id.tv_title)) ? v : null;
        }
        View second = row.findViewById(R.id.iv_img_1);
        assertEquals(View.VISIBLE, second.getVisibility());
        AppDriver.click(second);
        Activity details = open(main, ProductListDetailsActivity.class);
        assertEquals("男士休闲衬衫", text(details, R.id.tv_name));
    }

    @Test
    public void j09SearchFindsProductsAndKeepsHistory() throws Exception {
        Activity main = AppDriver.main();
        AppDriver.login();
        AppDriver.click(main.findViewById(R.id.search_iv));
        Activity search = open(main, SearchActivity2.class);
        // the hot queries come from the backend; the user has no history yet
        assertTrue(AppDriver.visibleTexts(search).containsAll(java.util.Arrays.asList("连衣裙", "坚果", "耳机")));
        assertNull(AppDriver.viewWithText(search, "搜索历史"));
        assertNotNull(AppDriver.await(AppDriver.turned(search), "坚果"));

        typeInto(search, R.id.et_search, "耳机");
        AppDriver.click(search.findViewById(R.id.tv_right));
        List<String> found = AppDriver.visibleTexts(search);
        assertTrue(found.toString(), found.contains("蓝牙耳机"));
        assertFalse(found.contains("纯棉连衣裙"));

        clickItem((AdapterView<?>) search.findViewById(R.id.lv), 0);
        Activity details = AppDriver.next(search);
        assertEquals("蓝牙耳机", text(details, R.id.tv_name));

        // a word nothing matches shows the empty panel
        typeInto(search, R.id.et_search, "钢琴");
        AppDriver.click(search.findViewById(R.id.tv_right));
        assertNotNull(AppDriver.viewWithText(search, "没有找到相关商品"));

        // the next search page lists what this user searched
        AppDriver.click(main.findViewById(R.id.search_iv));
        Activity again = open(main, SearchActivity2.class);
        assertNotNull(AppDriver.viewWithText(again, "搜索历史"));
        ViewGroup history = (ViewGroup) again.findViewById(R.id.lv_hist);
        assertEquals("钢琴", ((TextView) history.getChildAt(0).findViewById(R.id.tv_hist)).getText().toString());
        assertEquals("耳机", ((TextView) history.getChildAt(1).findViewById(R.id.tv_hist)).getText().toString());
        // stores: the home page's 实体店 map searches stores and machines by name
        AppDriver.click(main.findViewById(R.id.entityShopIv));
        Activity map = AppDriver.next(main);
        typeInto(map, R.id.et_search_content, "数码");
        AppDriver.click(map.findViewById(R.id.iv_search));
        Activity stores = open(map, com.welridex.alliance.activity.SearchMallOrMachinActivity.class);
        AppDriver.click(stores.findViewById(R.id.tv_search));
        List<String> shops = AppDriver.visibleTexts(stores);
        assertTrue(shops.toString(), shops.contains("阿强数码"));
        assertFalse(shops.contains("李店长好物店"));
    }

    @Test
    public void j10ProductDetailsShowSpecsStockCommentsCollectAndShare() throws Exception {
        Activity main = AppDriver.main();
        AppDriver.login();
        // the first flash-sale product of the shop home
        AppDriver.click(main.findViewById(R.id.ll_time_1));
        ProductListDetailsActivity details = open(main, ProductListDetailsActivity.class);
        assertEquals("男士休闲衬衫", text(details, R.id.tv_name));

        // specs and stock: the first size is chosen at once, another one shows its own stock
        AppDriver.click(details.findViewById(R.id.tv_add_shop_card));
        View pop = popup();
        assertEquals("尺码", text(pop, R.id.tv_details));
        assertEquals("库存:20", text(pop, R.id.tv_kucun));
        AppDriver.click(viewWithText(pop, "XL"));
        assertEquals("库存:15", text(pop, R.id.tv_kucun));
        AppDriver.click(pop.findViewById(R.id.tv_dismiss));

        // comments: a visitor's comment is sent; the count comes from the backend when the page opens again
        AppDriver.click(details.findViewById(R.id.tv_product_comment));
        AppDriver.click(details.findViewById(R.id.tv_comment_tourist));
        assertEquals("游客评论(0)", text(details, R.id.tv_comment_tourist));
        typeInto(details, R.id.et_comment_content, "版型很好");
        AppDriver.click(details.findViewById(R.id.tv_apply_comment));
        assertEquals("发表成功", AppDriver.lastToast());

        // collect: the favourite mark shows once the backend has it
        TextView favourite = (TextView) details.findViewById(R.id.tv_shouchang);
        assertNull(favourite.getCompoundDrawables()[1]);
        AppDriver.click(favourite);
        assertNotNull(favourite.getCompoundDrawables()[1]);

        // share: the sheet shows what the user earns; WeChat (stand-in) reports success
        AppDriver.click(details.findViewById(R.id.iv_share));
        View sheet = popup();
        assertEquals("¥8.90元", text(sheet, R.id.textView2));
        AppDriver.click(sheet.findViewById(R.id.tv_wx));
        AppDriver.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("分享成功", AppDriver.lastToast());

        AppDriver.click(main.findViewById(R.id.ll_time_1));
        Activity again = open(main, ProductListDetailsActivity.class);
        assertEquals("游客评论(1)", text(again, R.id.tv_comment_tourist));
        // a device's product page of the community, opened from its list as CommunityFragments opens the list
        Activity devices = startWhole(new Intent(main, com.welridex.alliance.activity.CommunityProductActivity.class).putExtra("id", "1"));
        clickItem(((com.handmark.pulltorefresh.library.PullToRefreshGridView) devices.findViewById(R.id.myGrid)).getRefreshableView(), 0);
        Activity product = open(devices, com.welridex.alliance.activity.ProductDetailsActivity.class);
        assertEquals("李店长", text(product, R.id.tv_name));
        assertEquals("2", text(product, R.id.tv_zan));
        AppDriver.click(product.findViewById(R.id.tv_zan));
        assertEquals("3", text(product, R.id.tv_zan));
        Activity devicesAgain = startWhole(new Intent(main, com.welridex.alliance.activity.CommunityProductActivity.class).putExtra("id", "1"));
        assertTrue(AppDriver.visibleTexts(devicesAgain).contains("3"));
    }

    @Test
    public void j11CartCountsSelectsTotalsAndDeletes() throws Exception {
        Activity main = AppDriver.main();
        AppDriver.login();
        // two flash-sale products go into the cart: two shirts in size XL, one box of nuts
        addToCart(main, R.id.ll_time_1, "XL", 2);
        addToCart(main, R.id.ll_time_2, null, 1);

        AppDriver.click(main.findViewById(R.id.shop_car_iv));
        Activity cart = open(main, com.welridex.alliance.activity.ShopCurActivity.class);
        View shirts = row(cart, "男士休闲衬衫");
        assertEquals("尺码:XL\t", text(shirts, R.id.tv_taocan));
        assertEquals("小计（共2件）：￥178.00", text(shirts, R.id.tv_all_count));
        assertEquals("0.0", text(cart, R.id.tv_total));

        // select the shirts, then one more of them: the total follows
        AppDriver.click(shirts.findViewById(R.id.cb_check));
        assertEquals("178.00", text(cart, R.id.tv_total));
        assertEquals("去结算(2)", text(cart, R.id.button_buy));
        AppDriver.click(row(cart, "男士休闲衬衫").findViewById(R.id.tv_add));
        assertEquals("267.00", text(cart, R.id.tv_total));
        // select all
        AppDriver.click(cart.findViewById(R.id.checkBox_all));
        assertEquals("326.90", text(cart, R.id.tv_total));
        assertEquals("去结算(4)", text(cart, R.id.button_buy));

        // delete the nuts after confirming
        AppDriver.click(row(cart, "坚果礼盒").findViewById(R.id.iv_del));
        AppDriver.click(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertNull(row(cart, "坚果礼盒"));
        assertEquals("267.00", text(cart, R.id.tv_total));

        // the other cart page (opened as PaySucceseActivity's cart button does) reads the same cart from the backend
        Activity cart2 = startWhole(new Intent(RuntimeEnvironment.getApplication(), com.welridex.alliance.activity.MyShopCartActivity.class));
        assertNull(row(cart2, "坚果礼盒"));
        View left = row(cart2, "男士休闲衬衫");
        assertEquals("小计（共3件）：￥267.00", text(left, R.id.tv_all_count));
        AppDriver.click(cart2.findViewById(R.id.checkBox_all));
        AppDriver.click(left.findViewById(R.id.tv_sub));
        assertEquals("178.00", text(cart2, R.id.tv_total));
        assertEquals("去结算(2)", text(cart2, R.id.button_buy));
        AppDriver.click(row(cart2, "男士休闲衬衫").findViewById(R.id.iv_del));
        AppDriver.click(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_account));
        assertNull(row(cart2, "男士休闲衬衫"));
        // an emptied cart recommends products instead
        assertNotNull(AppDriver.viewWithText(cart2, "为你推荐"));
    }

    /** The row of a cart list that shows the given product name, or null. */
    private static View row(Activity cart, String name) {
        ViewGroup list = (ViewGroup) cart.findViewById(R.id.lv);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.tv_name))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void j17SpecialSalesListTheirProducts() throws Exception {
        Activity main = AppDriver.main();
        AppDriver.login();
        // flash sale: the home header's 更多 lists the products on sale, with the time left
        AppDriver.click(main.findViewById(R.id.tv_time_more));
        Activity sale = open(main, com.welridex.alliance.activity.TimeLimitShopActivity.class);
        assertEquals("限时抢购", text(sale, R.id.tv_title));
        assertFalse(text(sale, R.id.tv_day).isEmpty());
        assertTrue(AppDriver.visibleTexts(sale).containsAll(java.util.Arrays.asList("男士休闲衬衫", "坚果礼盒")));
        clickItem((AdapterView<?>) sale.findViewById(R.id.lv), 3);
        assertEquals("坚果礼盒", text(open(sale, ProductListDetailsActivity.class), R.id.tv_name));

        // new arrivals: the home page's second picture entry
        AppDriver.click(main.findViewById(R.id.iv_video_2));
        Activity arrivals = open(main, com.welridex.alliance.activity.TopHotActivity2.class);
        assertEquals("新品首发", text(arrivals, R.id.tv_title));
        List<String> fresh = AppDriver.visibleTexts(arrivals);
        assertTrue(fresh.toString(), fresh.containsAll(java.util.Arrays.asList("男士休闲衬衫", "手工牛轧糖", "蓝牙耳机")));
        assertFalse(fresh.contains("坚果礼盒"));

        // today's best sellers, opened as the career tab's plugin list opens it for a merchant
        Activity hot = startWhole(new Intent(main, com.welridex.alliance.mvp.view.TodayHotGoodsActivity.class).putExtra("enableShare", true));
        ViewGroup rows = (ViewGroup) hot.findViewById(R.id.hotGoodsRcv);
        for (int i = 0; i < 50 && rows.getChildCount() < 2; i++) {
            Thread.sleep(100); // its request goes through RxJava's own threads
            AppDriver.settle();
        }
        assertEquals("坚果礼盒", text(rows.getChildAt(1), R.id.goodsTitleTv));
        assertEquals("销量 300", text(rows.getChildAt(1), R.id.goodsSalesNumTv));
        AppDriver.click(rows.getChildAt(1).findViewById(R.id.hotGoodsItemClickLl));
        assertEquals("坚果礼盒", text(open(hot, ProductListDetailsActivity.class), R.id.tv_name));
        // products a spokesman may endorse, opened as SpokesmanVideoActivity's add button opens it
        Activity pick = startWhole(new Intent(main, com.welridex.alliance.activity.SelectCommodityActivity.class));
        List<String> endorsable = AppDriver.visibleTexts(pick);
        assertTrue(endorsable.toString(), endorsable.containsAll(java.util.Arrays.asList("纯棉连衣裙", "男士休闲衬衫")));
        assertFalse(endorsable.contains("坚果礼盒"));
        clickItem((AdapterView<?>) pick.findViewById(R.id.gv_select_commodity), 2);
        Intent upload = shadowOf(pick).getNextStartedActivity();
        assertEquals(com.welridex.alliance.activity.UploadVideoActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("纯棉连衣裙", upload.getStringExtra("name"));
    }

    @Test
    public void j08HomeStripPicturesOpenTheirScreens() throws Exception {
        // a first start: nobody is logged in (the app's static user outlives an earlier test's app)
        com.welridex.alliance.application.MyApplication.currentUser = null;
        Activity main = AppDriver.main();
        // the 5th picture of the strip under the products: logged out it asks for a login
        ViewGroup strip = (ViewGroup) main.findViewById(R.id.verticalBannerRcv);
        AppDriver.click(strip.getChildAt(4).findViewById(R.id.verticalBannerIv));
        Activity login = AppDriver.opened(main, com.welridex.alliance.activity.LoginActivity.class);
        login.finish();
        // logged in, it opens today's best sellers with the products the backend lists
        AppDriver.login();
        AppDriver.click(strip.getChildAt(4).findViewById(R.id.verticalBannerIv));
        Activity hot = AppDriver.opened(main, com.welridex.alliance.mvp.view.TodayHotGoodsActivity.class);
        AppDriver.until(() -> AppDriver.contains(hot.findViewById(R.id.hotGoodsRcv), "坚果礼盒"));
    }

    /** Opens a product from the home page and puts count pieces of the given spec into the cart. */
    private static void addToCart(Activity main, int tile, String spec, int count) throws Exception {
        AppDriver.click(main.findViewById(tile));
        ProductListDetailsActivity details = open(main, ProductListDetailsActivity.class);
        AppDriver.click(details.findViewById(R.id.tv_add_shop_card));
        View pop = popup();
        if (spec != null) {
            AppDriver.click(viewWithText(pop, spec));
        }
        for (int i = 1; i < count; i++) {
            AppDriver.click(pop.findViewById(R.id.iv_add));
        }
        AppDriver.click(pop.findViewById(R.id.tv_queren));
        assertEquals("已加入购物车", AppDriver.lastToast());
        details.finish();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first shown view under root whose text is the given one. */
    private static TextView viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = viewWithText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Follows the screen of the given kind that the activity started last, passing over others it
     * opened on its own meanwhile (after a login the app may open the daily sign-in page).
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null;
                intent = shadowOf(from).getNextStartedActivity()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return type.cast(startWhole(intent));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " opened");
    }

    /**
     * Starts an activity as AppDriver.start does, except that its create, start and resume run as
     * one step, as on a device: the backend answers nothing until the screen is up (Robolectric
     * otherwise hands out answers between onCreate and onStart, before fragments have views).
     */
    private static Activity startWhole(Intent intent) throws Exception {
        java.lang.reflect.Field field = backend.Backend.class.getDeclaredField("store");
        field.setAccessible(true);
        Activity activity;
        synchronized (field.get(null)) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        }
        AppDriver.settle();
        return activity;
    }

    /** The content of the pop-up window shown last. */
    private static View popup() {
        android.widget.PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no pop-up shown", window);
        return window.getContentView();
    }

    /** Taps a text field, which takes the focus, and types into it. */
    private static void typeInto(Activity activity, int id, String text) {
        View field = activity.findViewById(id);
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        AppDriver.type(field, text);
    }

    /** Taps the item at a position of a list or grid, as a finger on it would. */
    private static void clickItem(AdapterView<?> list, int position) throws InterruptedException {
        View child = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(child, position, list.getItemIdAtPosition(position));
        AppDriver.settle();
    }
}
