package com.welridex.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welridex.alliance.activity.OrderActivity;
import com.welridex.alliance.mvp.view.CreateNewMerchantStepOneActivity;
import com.welridex.alliance.mvp.view.MerchantManagementNotNull;
import com.welridex.alliance.mvp.view.SmallProgramPromotionActivity;
import com.welridex.alliance.mvp.view.WxShopPromotionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MerchantTest {

    /** The shop owner opens the career tab: his shop's plug-ins and income, then its order management. */
    @Test
    public void j36MyShopShowsPluginsAndOpensOrderManagement() throws Exception {
        Activity main = AppDriver.main();
        AppDriver.loginAs("13800000002");
        AppDriver.click(main.findViewById(R.id.main_carrer_tab));
        List<String> texts = AppDriver.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("商品管理") && texts.contains("微商城推广") && texts.contains("小程序推广"));
        assertEquals("已开通", ((TextView) main.findViewById(R.id.isSmallShopOpenTv)).getText().toString());
        tapPlugin(main, "订单管理");
        assertTrue(AppDriver.next(main) instanceof OrderActivity);
    }

    /** A user without a shop gets no plug-ins and sees the promotion parts as not opened. */
    @Test
    public void j36UserWithoutShopSeesPromotionNotOpened() throws Exception {
        Activity main = AppDriver.main();
        AppDriver.loginAs("13800000001");
        AppDriver.click(main.findViewById(R.id.main_carrer_tab));
        List<String> texts = AppDriver.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("未开通") && !texts.contains("微商城推广"));
    }

    /** Merchant management (no screen of the app opens it, so it is started as the manifest names it): its create entry opens the first step. */
    @Test
    public void j36MerchantManagementOpensCreateMerchant() throws Exception {
        AppDriver.main();
        AppDriver.loginAs("13800000002");
        Activity management = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MerchantManagementNotNull.class));
        AppDriver.click((View) AppDriver.viewWithText(management, "创建新商户").getParent());
        Activity create = AppDriver.next(management);
        assertTrue(create instanceof CreateNewMerchantStepOneActivity);
        assertTrue(AppDriver.visibleTexts(create).contains("创建商户"));
    }

    /** The owner opens both promotion posters from his shop page and saves them. */
    @Test
    public void j37PromotionPostersShowTheShopAndSave() throws Exception {
        // the phone's storage is mounted and its gallery takes pictures, so posters can be saved
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppDriver.Gallery gallery = Robolectric.setupContentProvider(AppDriver.Gallery.class, MediaStore.AUTHORITY);
        Activity main = AppDriver.main();
        AppDriver.loginAs("13800000002");
        AppDriver.click(main.findViewById(R.id.main_carrer_tab));

        tapPlugin(main, "微商城推广");
        Activity wx = AppDriver.next(main);
        assertTrue(wx instanceof WxShopPromotionActivity);
        List<String> texts = AppDriver.visibleTexts(wx);
        assertTrue(texts.toString(), texts.contains("李店长的情趣小店") && texts.contains("我的邀请码：10002"));
        assertEquals("保存成功！", clickForToast(wx.findViewById(R.id.saveQrCodeBtn)));
        assertEquals(1, gallery.pictures.size());

        tapPlugin(main, "小程序推广");
        Activity program = AppDriver.next(main);
        assertTrue(program instanceof SmallProgramPromotionActivity);
        assertTrue(AppDriver.visibleTexts(program).contains("李店长"));
        assertEquals("保存成功！", clickForToast(program.findViewById(R.id.saveQrCodeBtn)));
        assertEquals(2, gallery.pictures.size());
    }

    /** Clicks and waits for the toast that the background work ends with (the picture is written off the main thread). */
    private static String clickForToast(View view) throws InterruptedException {
        int before = ShadowToast.shownToastCount();
        AppDriver.click(view);
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == before; i++) {
            Thread.sleep(50);
            AppDriver.settle();
        }
        Toast toast = ShadowToast.getLatestToast();
        // the app's centred toasts carry their text in their own view
        return toast.getView() != null ? ((TextView) toast.getView().findViewById(R.id.tv_name)).getText().toString()
                : AppDriver.lastToast();
    }

    /** Taps a plug-in of the shop page's grids by its name. */
    private static void tapPlugin(Activity main, String name) throws InterruptedException {
        View label = AppDriver.viewWithText(main, name);
        AppDriver.click((View) label.getParent());
    }
}
