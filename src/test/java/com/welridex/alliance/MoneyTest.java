/*
 * Drives the app's money screens under Robolectric: each test logs in through AppDriver, taps an
 * entry, and follows the screen it opens with AppDriver.next. The gold-store and entrepreneurship
 * tests log in with AppDriver.login()'s defaults, while the revenue and first withdrawal tests go
 * through openRevenue as 13800000002. Verification codes are never fixed strings: smsCode captures
 * System.out around the "get code" tap and takes the code from the backend's printed line.
 */
package com.welridex.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.welridex.alliance.activity.FragmentActivity;
import com.welridex.alliance.fragment.StartBusinessFragment;

/** Gold coins (J18), wallet and income (J19), withdrawals (J20). */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    @Test
    public void j18GoldStoreShowsGoldProductsAndCoinHistory() throws Exception {
        Activity main = AppDriver.main();
        AppDriver.loggedIn(AppDriver.login());
        // the shop home's gold-mall entry
        AppDriver.click(main.findViewById(R.id.goldMallIv));
        Activity store = AppDriver.next(main);
        List<String> texts = AppDriver.visibleTexts(store);
        // The same text list backs both checks, and its toString is the failure message, so a miss
        // prints every visible text.
        assertTrue(texts.toString(), texts.contains("金币兑换·保温杯"));
        assertTrue(texts.toString(), texts.contains("金币"));

        AppDriver.click(AppDriver.viewWithText(store, "赚金币"));
        Activity task = AppDriver.next(store);
        AppDriver.click(task.findViewById(R.id.tv_gold_detail));
        Activity history = AppDriver.next(task);
        texts = AppDriver.visibleTexts(history);
        assertTrue(texts.toString(), texts.contains("新手奖励"));
        assertTrue(texts.toString(), texts.contains("+50"));
    }

    @Test
    public void j19MerchantRevenueShowsIncomeAndItsDetails() throws Exception {
        Activity revenue = openRevenue();
        String total = ((TextView) revenue.findViewById(R.id.allRevenueMoneyTv)).getText().toString();
        // The total is parsed as a bare number, so this field must hold no currency sign, while
        // the withdrawable field below must read "￥", digits and exactly two decimals, as in
        // "￥300.00".
        assertTrue(total, Double.parseDouble(total) >= 300);
        assertTrue(((TextView) revenue.findViewById(R.id.canWhitDrawMoneyTv)).getText().toString().matches("￥\\d+\\.\\d\\d"));

        AppDriver.click(revenue.findViewById(R.id.revenueDetailTv));
        Activity details = AppDriver.next(revenue);
        List<String> texts = AppDriver.visibleTexts(details);
        assertTrue(texts.toString(), texts.contains("订单收入"));
        assertTrue(texts.toString(), texts.contains("￥300.00"));
    }

    @Test
    public void j20WithdrawToANewAlipayAccount() throws Exception {
        Activity revenue = openRevenue();
        AppDriver.click(revenue.findViewById(R.id.whitDrawLl));
        Activity withdraw = AppDriver.next(revenue);
        // Read before any tap, so the balance check after the withdrawal compares against the
        // amount this screen opened with.
        String before = ((TextView) withdraw.findViewById(R.id.tv_money)).getText().toString();

        // choosing the account offers adding one
        AppDriver.click(withdraw.findViewById(R.id.ll_tixian_accounts));
        Activity accounts = AppDriver.next(withdraw);
        AppDriver.clickRow(accounts, R.id.lv_list_view, "添加提现帐号");
        Activity add = AppDriver.next(accounts);
        AppDriver.type(add.findViewById(R.id.et_name), "李华");
        AppDriver.type(add.findViewById(R.id.et_account), "lihua@alipay.example");
        AppDriver.type(add.findViewById(R.id.et_confirm_account), "lihua@alipay.example");
        // smsCode runs as the argument, so the get-code tap happens before type fills the code
        // field.
        AppDriver.type(add.findViewById(R.id.et_code), smsCode(add, R.id.tv_get_code, "13800000002"));
        AppDriver.click(add.findViewById(R.id.btn_add_account));
        assertEquals("添加成功", AppDriver.lastToast());
        AppDriver.click(add.findViewById(R.id.btn_left));
        // Returning to the account list lets the new account be picked from it by its text.
        AppDriver.back(accounts, add);

        AppDriver.clickRow(accounts, R.id.lv_list_view, "lihua@alipay.example");
        // Picking a row finishes the account list; back hands control to the withdrawal form,
        // which then names the chosen account.
        AppDriver.back(withdraw, accounts);
        assertEquals("lihua@alipay.example(支付宝)", ((TextView) withdraw.findViewById(R.id.tv_bank_name)).getText().toString());

        AppDriver.type(withdraw.findViewById(R.id.et_money), "100");
        AppDriver.type(withdraw.findViewById(R.id.et_code), smsCode(withdraw, R.id.tv_get_code, "13800000002"));
        AppDriver.click(withdraw.findViewById(R.id.tv_tixian_apply));
        // The expected text comes from float arithmetic and Float's toString: a form that opened
        // with "300.0 元" gives 300.0f - 100 = 200.0, so "200.0 元" is expected.
        float balance = Float.parseFloat(before.replace(" 元", ""));
        assertEquals((balance - 100) + " 元", ((TextView) withdraw.findViewById(R.id.tv_money)).getText().toString());
        // the request's record in the list below the form
        AppDriver.row((android.widget.AdapterView<?>) withdraw.findViewById(R.id.list_view), "lihua@alipay.example");
        // The record is looked up twice, once by account and once by amount, so both must show on
        // rows of the list.
        AppDriver.row((android.widget.AdapterView<?>) withdraw.findViewById(R.id.list_view), "￥100.00");
    }

    @Test
    public void j20WithdrawFromTheEntrepreneurshipPage() throws Exception {
        Activity main = AppDriver.main();
        AppDriver.loggedIn(AppDriver.login());
        // the entrepreneurship page, shown in the app's fragment host as BusinessTest shows it; its 提现 row
        FragmentActivity.start("创业", new StartBusinessFragment());
        Activity career = AppDriver.next(main);
        // Read as opened; Double.valueOf later turns, say, "300" into "300.0", the form the
        // description must show.
        String money = ((TextView) career.findViewById(R.id.tv_entrepreneurship_money)).getText().toString();
        AppDriver.clickRow(career, R.id.serveListView, "提现");
        Activity withdraw = AppDriver.next(career);
        // 小明's Alipay account is chosen at once
        AppDriver.type(withdraw.findViewById(R.id.et_tixian_money), "50");
        // This screen's money and code fields and its get-code button have ids of their own, and
        // the code goes to 13800000001.
        AppDriver.type(withdraw.findViewById(R.id.et_tixian_get_code), smsCode(withdraw, R.id.tv_code, "13800000001"));
        AppDriver.click(withdraw.findViewById(R.id.btn_tixian_apply));
        assertEquals("申请成功，系统正在处理中。。。", AppDriver.lastToast());
        // the description still shows the balance the page opened with
        assertEquals("共" + Double.valueOf(money) + "元，可提现（元）", ((TextView) withdraw.findViewById(R.id.tv_money_desc)).getText().toString());

        // 小明 logs out in the settings (the me tab's 设置) and opens the entrepreneurship page again
        AppDriver.click(main.findViewById(R.id.main_me_tab));
        AppDriver.click(main.findViewById(R.id.ly_setting));
        Activity settings = AppDriver.next(main);
        AppDriver.click(AppDriver.viewWithText(settings, "退出登录"));
        // tv_ok is the confirming button of the logout dialog.
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // Clears the record of started screens so next(main) returns the page started after
        // logout, not the earlier one.
        AppDriver.forgetStarted();
        FragmentActivity.start("创业", new StartBusinessFragment());
        Activity loggedOut = AppDriver.next(main);
        // fl_no_login showing is the page's logged-out state.
        assertEquals(android.view.View.VISIBLE, loggedOut.findViewById(R.id.fl_no_login).getVisibility());
    }

    /** The merchant logs in and opens 收入管理 from the career tab's management grid. */
    private static Activity openRevenue() throws Exception {
        Activity main = AppDriver.main();
        AppDriver.loggedIn(AppDriver.login("13800000002", "123456"));
        AppDriver.click(main.findViewById(R.id.main_carrer_tab));
        // await waits for the grid label to appear; the tap goes to the view AppDriver.clickable
        // gives for it.
        AppDriver.click(AppDriver.clickable(AppDriver.await(main, "收入管理")));
        return AppDriver.next(main);
    }

    /** Taps "get code" and reads the code from the backend's SMS log, as the user reads the SMS. */
    private static String smsCode(Activity activity, int button, String phone) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush and UTF-8 match the decoding below, so the Chinese-free log line is read whole
        // as soon as it is printed.
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            AppDriver.click(activity.findViewById(button));
        } finally {
            // Restoring in finally keeps output from staying captured when the click throws.
            System.setOut(out);
        }
        // For a captured line "SMS code for 13800000002: 4821", group 1 is "4821"; only the first
        // match is used.
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(log.toString("UTF-8"));
        // The failure message carries everything printed during the tap.
        assertTrue("no SMS code in " + log, m.find());
        return m.group(1);
    }

}
