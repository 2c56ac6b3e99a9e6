package com.welridex.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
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
        AppDriver.loggedIn(AppDriver.login());
        // the shop home's "more" link above its spokesman videos
        AppDriver.click(main.findViewById(R.id.tv_more_video));
        Activity spokesmen = AppDriver.next(main);
        AppDriver.row((android.widget.AdapterView<?>) spokesmen.findViewById(R.id.lv_find_spokesman_list), "连衣裙上身效果");
        AppDriver.row((android.widget.AdapterView<?>) spokesmen.findViewById(R.id.lv_find_spokesman_list), "蓝牙耳机开箱");
        // 更多 above it opens the experts
        AppDriver.click(spokesmen.findViewById(R.id.tv_more));
        Activity experts = AppDriver.next(spokesmen);
        assertTrue(AppDriver.visibleTexts(experts).toString(), AppDriver.await(experts, "阿强") != null);
        TextView follow = (TextView) AppDriver.row((android.widget.AdapterView<?>) experts.findViewById(R.id.list_view), "阿强")
                .findViewById(R.id.tv_follow_it);
        AppDriver.click(follow);
        AppDriver.until(() -> "已关注".equals(follow.getText().toString()));
        AppDriver.clickRow(spokesmen, R.id.lv_find_spokesman_list, "连衣裙上身效果");
        Activity product = AppDriver.next(spokesmen);
        assertTrue(AppDriver.visibleTexts(product).toString(), AppDriver.await(product, "纯棉连衣裙") != null);

        // the spokesman application, as the task list's "成为代言人" task opens it (TaskListFragment)
        Activity apply = AppDriver.start(new Intent(main, com.welridex.alliance.activity.ApplyActivity.class).putExtra("type", 2));
        AppDriver.click(AppDriver.viewWithText(apply, "下一步"));
        Activity pick = AppDriver.next(apply);
        assertEquals(com.welridex.alliance.activity.SelectCommodityActivity.class, pick.getClass());
        // while the application is under review, a second one is refused
        AppDriver.click(AppDriver.viewWithText(apply, "下一步"));
        assertEquals("申请失败", AppDriver.lastToast());
    }

    @Test
    public void j35EntrepreneurshipShowsIncomeAndApprentices() throws Exception {
        Activity main = AppDriver.main();
        AppDriver.loggedIn(AppDriver.login());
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
        Activity turned = AppDriver.turned(sons);
        AppDriver.until(() -> AppDriver.visibleTexts(turned).toString().contains("阿强    性别：男"));
        // with the network down, a pulled-down list stops its spinner
        com.welridex.alliance.view.MySwipeRefresh refresh = (com.welridex.alliance.view.MySwipeRefresh) sons.findViewById(R.id.msr_son);
        java.lang.reflect.Field client = com.welridex.alliance.util.net.HttpHelper2.class.getDeclaredField("client");
        client.setAccessible(true);
        ((okhttp3.OkHttpClient) client.get(com.welridex.alliance.util.net.HttpHelper2.getInstance())).connectionPool().evictAll();
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            refresh.setRefreshing(true);
            ((com.welridex.alliance.fragment.UserSonFragment) ((android.support.v4.app.FragmentActivity) sons).getSupportFragmentManager().getFragments().get(0)).onRefreshTop();
            AppDriver.until(() -> !refresh.isRefreshing());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        AppDriver.clickRow(sons, R.id.lv_user_son_list_view, "阿强");
        Activity user = AppDriver.next(sons);
        assertTrue(AppDriver.visibleTexts(user).toString(), AppDriver.await(user, "阿强") != null);
    }
}
