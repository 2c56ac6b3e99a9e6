package com.welridex.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import com.welridex.alliance.activity.FragmentActivity;
import com.welridex.alliance.fragment.StartBusinessFragment;

/** Spokesmen (J34) and entrepreneurship (J35). */
@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

    @Test
    public void j34SpokesmanVideosAndApplication() throws Exception {
        Activity main = AppDriver.main();
        loggedIn(AppDriver.login());
        // the shop home's "more" link above its spokesman videos
        AppDriver.click(main.findViewById(R.id.tv_more_video));
        Activity spokesmen = AppDriver.next(main);
        assertTrue(row(spokesmen, R.id.lv_find_spokesman_list, "连衣裙上身效果") >= 0);
        assertTrue(row(spokesmen, R.id.lv_find_spokesman_list, "蓝牙耳机开箱") >= 0);
        clickRow(spokesmen, R.id.lv_find_spokesman_list, "连衣裙上身效果");
        Activity product = AppDriver.next(spokesmen);
        assertTrue(AppDriver.visibleTexts(product).toString(), await(product, "纯棉连衣裙") != null);

        // the spokesman application, as the task list's "成为代言人" task opens it (TaskListFragment)
        Activity apply = AppDriver.start(new Intent(main, com.welridex.alliance.activity.ApplyActivity.class).putExtra("type", 2));
        AppDriver.click(AppDriver.viewWithText(apply, "下一步"));
        Activity pick = AppDriver.next(apply);
        assertEquals(com.welridex.alliance.activity.SelectCommodityActivity.class, pick.getClass());
        // while the application is under review, a second one is refused
        AppDriver.click(AppDriver.viewWithText(apply, "下一步"));
        assertEquals("申请失败", toast());
    }

    @Test
    public void j35EntrepreneurshipShowsIncomeAndApprentices() throws Exception {
        Activity main = AppDriver.main();
        loggedIn(AppDriver.login());
        // No screen of this version opens the entrepreneurship page (the career tab is the shop
        // management page); it is shown in the app's fragment host as the app shows its other pages.
        FragmentActivity.start("创业", new StartBusinessFragment());
        Activity career = AppDriver.next(main);
        String money = ((TextView) career.findViewById(R.id.tv_entrepreneurship_money)).getText().toString();
        assertTrue(money, money.matches("\\d+\\.\\d\\d"));
        int apprentices = Integer.parseInt(((TextView) career.findViewById(R.id.tv_entrepreneurship_apprentice)).getText().toString());

        // the apprentices' list holds as many as the page counts, among them 阿强 whom 小明 invited
        AppDriver.click(career.findViewById(R.id.ll_entrepreneurship_prentice));
        Activity sons = AppDriver.next(career);
        assertEquals(apprentices, ((ListView) sons.findViewById(R.id.lv_user_son_list_view)).getAdapter().getCount());
        List<String> texts = AppDriver.visibleTexts(sons);
        assertTrue(texts.toString(), texts.toString().contains("阿强    性别：男"));
        clickRow(sons, R.id.lv_user_son_list_view, "阿强");
        Activity user = AppDriver.next(sons);
        assertTrue(AppDriver.visibleTexts(user).toString(), await(user, "阿强") != null);
    }

    /** Waits (up to 10 s) until the login screen closes, as it does once the backend accepted the login. */
    private static void loggedIn(Activity login) throws Exception {
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            Thread.sleep(100);
            AppDriver.settle();
        }
        assertTrue("login screen still open", login.isFinishing());
        // the user passes over what the login opens on its way (the daily sign-in prompt)
        while (org.robolectric.Shadows.shadowOf(login).getNextStartedActivity() != null) {
            AppDriver.settle();
        }
    }

    /** Waits (up to 10 s) for background answers until a view shows the text. */
    private static TextView await(Activity activity, String text) throws Exception {
        for (int i = 0; i < 100 && AppDriver.viewWithText(activity, text) == null; i++) {
            Thread.sleep(100);
            AppDriver.settle();
        }
        return AppDriver.viewWithText(activity, text);
    }

    /** The text of the last toast, also of the app's own toast layout. */
    private static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t != null && t.getView() != null && t.getView().findViewById(R.id.tv_name) != null) {
            return ((TextView) t.getView().findViewById(R.id.tv_name)).getText().toString();
        }
        return AppDriver.lastToast();
    }

    /** The position of the list's row that shows the text (scrolled to or not), or -1. */
    private static int row(Activity activity, int listId, String text) {
        ListView list = (ListView) activity.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (contains(list.getAdapter().getView(i, null, list), text)) {
                return i;
            }
        }
        return -1;
    }

    /** Clicks the row of a list that shows the given text. */
    private static void clickRow(Activity activity, int listId, String text) throws Exception {
        ListView list = (ListView) activity.findViewById(listId);
        int i = row(activity, listId, text);
        assertTrue("no row " + text, i >= 0);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
        AppDriver.settle();
    }

    private static boolean contains(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
