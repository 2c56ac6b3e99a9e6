/*
 * Robolectric tests that drive the app screen by screen through AppDriver and check what the
 * backend's data makes visible: following and unfollowing, a merchant's user list, chat and
 * message clearing, sign-in with a question, and binding an invitation code before sharing. The
 * tests keep the first MainActivity and click its tabs again after each child screen, so later
 * steps reuse that same instance. The private helpers log in, open the "me" tab, open the
 * inviter's page, tap a list row by one of its labels and read the coin total. Several tests
 * reopen a screen instead of re-reading it, so the assertions reflect data the backend has
 * returned again.
 */
package com.welridex.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welridex.alliance.activity.FollowActivity;
import com.welridex.alliance.activity.GongZhongActivity;
import com.welridex.alliance.activity.InvitationActivity;
import com.welridex.alliance.activity.MainActivity;
import com.welridex.alliance.activity.MessageActivity;
import com.welridex.alliance.activity.MessageDetailsActivity;
import com.welridex.alliance.activity.SignActivity2;
import com.welridex.alliance.activity.TaskActivity;
import com.welridex.alliance.activity.UserDetailActivity;
import com.welridex.alliance.activity.UserInfoActivity;
import com.welridex.alliance.mvp.view.UserListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** J26 follow and fans, J27 messages, J28 sign-in and tasks, J29 invite and share. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    /** 小红 follows her inviter 阿强 from his page; her follow list shows him until she unfollows. */
    @Test
    public void j26FollowAndUnfollowShowInFollowList() throws Exception {
        // meTab returns the same main it was given, so later clicks on main reach tabs of the
        // screen that launched the detail page.
        Activity main = meTab(AppDriver.main(), "13800000004");
        Activity page = inviterPage(main);
        // The attention row toggles following; awaiting "已关注" waits until the label has switched
        // after the request.
        AppDriver.click(page.findViewById(R.id.attention_ll));
        assertNotNull(AppDriver.await(page, "已关注"));

        AppDriver.click(main.findViewById(R.id.ly_jinbi));
        Activity follows = AppDriver.next(main);
        assertTrue(follows instanceof FollowActivity);
        assertNotNull(AppDriver.await(follows, "阿强"));
        // clickRow gets the view that holds the name and climbs from it to its row, so the tap
        // lands on the row that shows this user.
        clickRow((ListView) follows.findViewById(R.id.list_view), AppDriver.await(follows, "阿强"));
        Activity again = AppDriver.next(follows);
        assertTrue(again instanceof UserDetailActivity);
        assertNotNull(AppDriver.await(again, "已关注"));
        // A second tap on the same row undoes the follow, and the label returns to "关注".
        AppDriver.click(again.findViewById(R.id.attention_ll));
        assertNotNull(AppDriver.await(again, "关注"));

        // The follow list is opened anew so its rows are loaded again rather than taken from the
        // earlier screen.
        AppDriver.click(main.findViewById(R.id.ly_jinbi));
        Activity after = AppDriver.next(main);
        AppDriver.until(after.findViewById(R.id.list_view)::isShown); // the list shows once the backend answered
        assertNull(AppDriver.viewWithText(after, "阿强"));
    }

    /** The merchant's 用户管理 lists the users who joined through the merchant. */
    @Test
    public void merchantUserListShowsDirectUsers() throws Exception {
        Activity main = AppDriver.main();
        // main is taken before login so the tab clicks that follow go to the activity that was
        // already running.
        AppDriver.loggedIn(AppDriver.login("13800000002", "123456"));
        AppDriver.click(main.findViewById(R.id.main_carrer_tab));
        AppDriver.click(AppDriver.clickable(AppDriver.await(main, "用户管理")));
        Activity users = AppDriver.next(main);
        assertTrue(users instanceof UserListActivity);
        assertNotNull(AppDriver.await(users, "小美"));
        // The header counts one direct user, matching the single name listed above it.
        assertTrue(AppDriver.visibleTexts(users).contains("直接用户(1)"));
    }

    /** 小红 writes to 阿强; the conversation lists it; the message centre is cleared for good. */
    @Test
    public void j27SendMessageAndClearMessageCentre() throws Exception {
        Activity main = meTab(AppDriver.main(), "13800000004");
        Activity page = inviterPage(main);
        AppDriver.click(page.findViewById(R.id.chat_ll));
        Activity chat = AppDriver.next(page);
        assertTrue(chat instanceof MessageDetailsActivity);
        AppDriver.type(chat.findViewById(R.id.et_msg), "明天一起逛街吗");
        AppDriver.click(AppDriver.await(chat, "发送"));
        // Finding the typed text in the chat shows that the sent message was added to the
        // conversation.
        assertNotNull(AppDriver.await(chat, "明天一起逛街吗"));

        AppDriver.click(main.findViewById(R.id.ly_money_package));
        Activity messages = AppDriver.next(main);
        assertTrue(messages instanceof MessageActivity);
        assertNotNull(AppDriver.await(messages, "阿强"));
        clickRow((ListView) messages.findViewById(R.id.list_view), AppDriver.await(messages, "阿强"));
        // Tapping the conversation opens the chat again, so the message shown there comes from a
        // fresh load.
        Activity reopened = AppDriver.next(messages);
        assertNotNull(AppDriver.await(reopened, "明天一起逛街吗"));

        // the shop tab's message button opens the message centre (system messages)
        AppDriver.click(main.findViewById(R.id.main_shop_tab));
        AppDriver.click(main.findViewById(R.id.iv_message));
        Activity centre = AppDriver.next(main);
        assertNotNull(AppDriver.await(centre, "阿强邀请您一起逛联盟商城"));
        AppDriver.click(AppDriver.await(centre, "清空"));
        assertEquals("清理完成。。。", AppDriver.lastToast());
        assertNull(AppDriver.viewWithText(centre, "阿强邀请您一起逛联盟商城"));
        // Opening the centre again checks that the clearing reached the backend and did not only
        // empty the old list.
        AppDriver.click(main.findViewById(R.id.iv_message));
        Activity centre2 = AppDriver.next(main);
        assertNotNull(AppDriver.await(centre2, "暂无数据")); // the backend has none left
        assertNull(AppDriver.viewWithText(centre2, "阿强邀请您一起逛联盟商城"));
    }

    /** After login the sign-in question shows; answering signs in and the coins reach the task page. */
    @Test
    public void j28SignInWithQuestionAddsCoinsShownOnTaskPage() throws Exception {
        Activity main = AppDriver.main();
        Activity login = AppDriver.login("13800000005", "123456");
        // The sign-in screen is started by the login screen, so the test waits for login to finish
        // and takes the next activity from it, not from main.
        AppDriver.until(login::isFinishing);
        Activity sign = AppDriver.next(login);
        assertTrue(sign instanceof SignActivity2);
        // The coin total is read before signing in, giving the baseline for the sum checked later.
        int before = coins(taskPage(main));
        // Tapping sign-in before choosing an answer is refused with a toast.
        AppDriver.click(AppDriver.await(sign, "签到"));
        assertEquals("请回答问题！", AppDriver.lastToast());
        TextView answer = (TextView) sign.findViewById(R.id.tv_answer_1);
        assertTrue(answer.getText().length() > 0); // the backend's question has come
        // Every non-digit is stripped before parsing, so "可得5" gives 5. Digits from separate
        // numbers would run together, and a label with no digits makes parseInt throw.
        int reward = Integer.parseInt(((TextView) sign.findViewById(R.id.tv_curr_can_get_gold)).getText().toString()
                .replaceAll("\\D", ""));
        AppDriver.click(sign.findViewById(R.id.ll_yes));
        AppDriver.click(AppDriver.await(sign, "签到"));
        assertEquals("签到完成", AppDriver.lastToast());
        assertTrue(sign.isFinishing());

        Activity tasks = taskPage(main);
        assertEquals(before + reward, coins(tasks));
        // The search starts from the fragment container, so a list_view elsewhere on the page
        // cannot be picked up first.
        ListView taskList = (ListView) tasks.findViewById(R.id.fl_fragment).findViewById(R.id.list_view);
        clickRow(taskList, AppDriver.await(tasks, "完善个人资料")); // task 2 leads to the profile
        assertTrue(AppDriver.next(tasks) instanceof UserInfoActivity);
    }

    /** 小刚 enters 小美's phone as invitation code; his 上线用户 then opens her page. Sharing goes out. */
    @Test
    public void j29InvitationCodeBindsInviterAndShareGoesOut() throws Exception {
        Activity main = meTab(AppDriver.main(), "13800000005");
        AppDriver.click(main.findViewById(R.id.ly_top_line));
        Activity invite = AppDriver.next(main);
        assertTrue(invite instanceof InvitationActivity);
        // Entering one's own phone as the code is rejected with a toast, and the screen stays open
        // for a second try.
        AppDriver.type(invite.findViewById(R.id.et_code), "13800000005");
        AppDriver.click(AppDriver.await(invite, "确定"));
        assertEquals("自己不能是自己的推荐人", AppDriver.lastToast());
        AppDriver.type(invite.findViewById(R.id.et_code), "13800000006");
        AppDriver.click(AppDriver.await(invite, "确定"));
        // A valid code finishes the invitation screen and starts a new MainActivity, which the
        // rest of the test uses.
        Activity main2 = AppDriver.next(invite);
        assertTrue(main2 instanceof MainActivity);
        assertTrue(invite.isFinishing());

        // A null phone skips login because the user is still logged in.
        meTab(main2, null);
        AppDriver.click(main2.findViewById(R.id.ly_top_line));
        Activity inviter = AppDriver.next(main2);
        assertTrue(inviter instanceof UserDetailActivity);
        assertNotNull(AppDriver.await(inviter, "小美"));

        AppDriver.click(AppDriver.clickable(AppDriver.await(main2, "官方公众号")));
        Activity account = AppDriver.next(main2);
        assertTrue(account instanceof GongZhongActivity);
        AppDriver.click(AppDriver.await(account, "分享"));
        // The share sheet is a PopupWindow, so it is taken from Robolectric's record of the latest
        // popup shown.
        PopupWindow share = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        AppDriver.click(share.getContentView().findViewById(R.id.tv_txwb)); // QQ好友, through the QQ stand-in
        assertEquals("成功", AppDriver.lastToast());
    }

    /** Back on the main screen the user goes to the "me" tab again (it reloads) and opens 金币任务. */
    private static Activity taskPage(Activity main) throws Exception {
        // Switching to the shop tab and back makes the "me" tab load again, so it shows the
        // current coin total.
        AppDriver.click(main.findViewById(R.id.main_shop_tab));
        meTab(main, null);
        // Twenty pauses of 50 ms with a settle after each give background replies about a second
        // to be posted and run.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            AppDriver.settle();
        }
        AppDriver.click(main.findViewById(R.id.ly_edit_my_golden));
        Activity tasks = AppDriver.next(main);
        assertTrue(tasks instanceof TaskActivity);
        return tasks;
    }

    private static int coins(Activity tasks) {
        // The total is parsed as a float and cast down, so "12.0" gives 12 and "12.9" gives 12.
        // Text that is not a number throws.
        return (int) Float.parseFloat(((TextView) tasks.findViewById(R.id.tv_gold)).getText().toString());
    }

    /** Logs in (phone given) and opens the "me" tab once it shows the user's counts. */
    private static Activity meTab(Activity main, String phone) throws Exception {
        // A null phone means the caller is already logged in.
        if (phone != null) {
            AppDriver.loginAs(phone);
        }
        AppDriver.click(main.findViewById(R.id.main_me_tab));
        // The phone-number field shows once the user's data has loaded, so the tab's counts are in
        // place when this returns.
        AppDriver.until(main.findViewById(R.id.tv_tel_number)::isShown);
        return main;
    }

    /** 小红's 上线用户 row opens her inviter 阿强's page. */
    private static Activity inviterPage(Activity main) throws Exception {
        AppDriver.click(main.findViewById(R.id.ly_top_line));
        Activity page = AppDriver.next(main);
        assertTrue(page instanceof UserDetailActivity);
        assertNotNull(AppDriver.await(page, "阿强"));
        return page;
    }

    /** Taps the list row that holds the given view. */
    private static void clickRow(ListView list, View inRow) throws Exception {
        assertNotNull(inRow);
        View row = inRow;
        // The loop climbs until it reaches the list's direct child. A view outside the list runs
        // out of View parents and throws.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        // The row's adapter position and item id are passed to performItemClick, which calls the
        // list's item-click listener as a tap would.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // Settling lets the activity started by the click be processed before callers ask for the
        // next activity.
        AppDriver.settle();
    }

}
