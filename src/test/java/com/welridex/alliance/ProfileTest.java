/*
 * Covers the profile, the "me" tab and the settings screens. Each test starts from meTab, which
 * logs in and waits until the tab shows the user. Screens are then opened with AppDriver.next, and
 * the tests check their texts and the toasts that follow the backend's answers. The nickname and
 * birthday are changed in the profile editor. The settings test walks through clear cache, about,
 * privacy and feedback, then reaches the registration agreement from a freshly started login
 * screen.
 */
package com.welridex.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.welridex.alliance.activity.AboutActivity;
import com.welridex.alliance.activity.LoginActivity;
import com.welridex.alliance.activity.MyFeedbackActivity2;
import com.welridex.alliance.activity.PrivacyProtectionActivity;
import com.welridex.alliance.activity.SettingActivity2;
import com.welridex.alliance.activity.UserDetailActivity;
import com.welridex.alliance.activity.UserInfoActivity;
import com.welridex.alliance.activity.UserInfoNickNameActivity;
import com.welridex.alliance.activity.XieYiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J06 profile and the "me" tab, J07 settings and information screens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** The user edits the nickname; the profile page, loaded from the backend, shows the new one. */
    @Test
    public void j06EditedNicknameShowsOnProfilePage() throws Exception {
        // User 13800000005 renames to 刚子. The profile page is opened afterwards, so the name it
        // shows comes from the backend.
        Activity main = meTab("13800000005");
        AppDriver.click(main.findViewById(R.id.tv_edit_info));
        Activity info = AppDriver.next(main);
        assertTrue(info instanceof UserInfoActivity);
        AppDriver.click(info.findViewById(R.id.ly_nickname));
        Activity nick = AppDriver.next(info);
        assertTrue(nick instanceof UserInfoNickNameActivity);
        AppDriver.type(nick.findViewById(R.id.editText_nickname), "刚子");
        AppDriver.click(AppDriver.await(nick, "保存"));
        // Saving closes the nickname screen.
        assertTrue(nick.isFinishing());

        AppDriver.click(main.findViewById(R.id.ly_my_dynamic));
        Activity profile = AppDriver.next(main);
        assertTrue(profile instanceof UserDetailActivity);
        assertNotNull(AppDriver.await(profile, "刚子"));
    }

    /** The date picker counts months from 0; the birthday saved is the month the user picked. */
    @Test
    public void birthdayIsSavedWithThePickedMonth() throws Exception {
        Activity main = meTab("13800000005");
        AppDriver.click(main.findViewById(R.id.tv_edit_info));
        Activity info = AppDriver.next(main);
        AppDriver.click(info.findViewById(R.id.ly_birthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's months start at 0, so month 2 is March, and the saved text must show 2 + 1
        // = 3, giving "1999-3-8".
        picker.updateDate(1999, 2, 8); // 8 March 1999
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settles after the positive button, so the save's answer arrives before the toast and the
        // label are read.
        AppDriver.settle();
        assertEquals("修改成功", AppDriver.lastToast());
        assertEquals("1999-3-8", ((TextView) info.findViewById(R.id.tv_birthday)).getText().toString());
    }

    /** Settings: clear the cache, read about, open privacy, send feedback; the agreement from registration. */
    @Test
    public void j07SettingsCacheAboutFeedbackAndAgreement() throws Exception {
        Activity main = meTab("13800000001");
        AppDriver.click(main.findViewById(R.id.ly_setting));
        Activity settings = AppDriver.next(main);
        assertTrue(settings instanceof SettingActivity2);

        AppDriver.click(AppDriver.clickable(AppDriver.await(settings, "清除缓存")));
        assertEquals("清除成功", AppDriver.lastToast());
        // After clearing, the cache size label reads "0K".
        assertEquals("0K", ((TextView) settings.findViewById(R.id.tv_cleancache)).getText().toString());

        AppDriver.click(AppDriver.await(settings, "关于我们"));
        Activity about = AppDriver.next(settings);
        assertTrue(about instanceof AboutActivity);
        // The about screen shows the version text 3.8.0.
        assertNotNull(AppDriver.viewWithText(about, "3.8.0"));

        AppDriver.click(AppDriver.clickable(AppDriver.await(settings, "隐私保护")));
        assertTrue(AppDriver.next(settings) instanceof PrivacyProtectionActivity);

        AppDriver.click(AppDriver.clickable(AppDriver.await(settings, "意见反馈")));
        Activity feedback = AppDriver.next(settings);
        assertTrue(feedback instanceof MyFeedbackActivity2);
        AppDriver.click(AppDriver.await(feedback, "提交"));
        // An empty text is refused with a toast and the screen stays open; a real text is then
        // accepted and the screen closes.
        assertEquals("意见不能为空", AppDriver.lastToast());
        AppDriver.type(feedback.findViewById(R.id.et_yijian), "希望增加夜间模式");
        AppDriver.click(AppDriver.await(feedback, "提交"));
        assertEquals("您的反馈已经接受", AppDriver.lastToast());
        assertTrue(feedback.isFinishing());

        // the agreement opens from the registration page that the login screen's 注册 leads to
        Activity login = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // The login screen is started on its own, and its 注册 leads to the registration page with
        // the agreement link.
        AppDriver.click(AppDriver.await(login, "注册"));
        Activity register = AppDriver.next(login);
        AppDriver.click(register.findViewById(R.id.tv_zcxy2));
        Activity agreement = AppDriver.next(register);
        assertTrue(agreement instanceof XieYiActivity);
        String text = ((TextView) agreement.findViewById(R.id.tv_content)).getText().toString();
        // The agreement text is passed as the failure message, so a mismatch shows what was there.
        assertTrue(text, text.contains("用户注册协议"));
    }

    /** Starts the app, logs in with the given phone and opens the "me" tab once it shows the user. */
    private static Activity meTab(String phone) throws Exception {
        Activity main = AppDriver.main();
        AppDriver.loginAs(phone);
        AppDriver.click(main.findViewById(R.id.main_me_tab));
        // 编辑资料 can show before the user's data; waiting until tv_tel_number is shown makes sure
        // the user has loaded before the caller taps.
        assertNotNull(AppDriver.await(main, "编辑资料"));
        AppDriver.until(main.findViewById(R.id.tv_tel_number)::isShown);
        return main;
    }

}
