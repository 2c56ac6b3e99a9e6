package com.welridex.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.welridex.alliance.activity.BindPhoneActivity;
import com.welridex.alliance.activity.ChangePhoneAcitvity;
import com.welridex.alliance.activity.FindPassWordActivity2;
import com.welridex.alliance.activity.LoginActivity;
import com.welridex.alliance.activity.MainActivity;
import com.welridex.alliance.activity.RegistActivity2;
import com.welridex.alliance.activity.SettingActivity2;
import com.welridex.alliance.activity.SinaActivity;
import com.welridex.alliance.activity.ThreeBindActivity;
import com.welridex.alliance.activity.UserInfoPwdActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** J02 to J05: register, log in and out, third-party accounts, passwords and phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private PrintStream out;
    private final ByteArrayOutputStream backendLog = new ByteArrayOutputStream();

    /** The backend stand-in logs each SMS and picture code it makes; the test reads them as the user would read them. */
    @Before
    public void readBackendLog() throws Exception {
        closeAll();
        out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                out.write(b, off, len);
                synchronized (backendLog) {
                    backendLog.write(b, off, len);
                }
            }
        }, true, "UTF-8"));
        AppDriver.launch();
    }

    @After
    public void restoreOut() {
        System.setOut(out);
        closeAll();
    }

    @Test
    public void j02RegisterWithPhoneAndSmsCode() throws Exception {
        // the login screen's 注册 opens the registration
        Activity login = openLogin();
        AppDriver.click(login.findViewById(R.id.tv_right));
        Activity regist = AppDriver.next(login);
        assertTrue(regist instanceof RegistActivity2);

        // with the agreement unticked, a typed phone number leaves 注册 off
        AppDriver.click(regist.findViewById(R.id.checkBox1));
        AppDriver.type(regist.findViewById(R.id.et_phone), "13900000021");
        assertFalse(regist.findViewById(R.id.tv_ok).isEnabled());
        AppDriver.click(regist.findViewById(R.id.checkBox1));
        AppDriver.click(regist.findViewById(R.id.tv_getcode));
        // a picture code comes first; the SMS code is sent once it is typed right
        Dialog picture = ShadowDialog.getLatestDialog();
        AppDriver.type(picture.findViewById(R.id.et_code), lastInLog("picture code for [0-9a-f]+: (\\d+)"));
        AppDriver.click(picture.findViewById(R.id.tv_confirm));
        AppDriver.until(() -> "请查收短信".equals(AppDriver.lastToast()));
        assertEquals("请查收短信", AppDriver.lastToast());

        AppDriver.type(regist.findViewById(R.id.et_code), smsCode("13900000021"));
        AppDriver.type(regist.findViewById(R.id.et_nick), "新朋友");
        AppDriver.click(regist.findViewById(R.id.tv_ok));
        AppDriver.until(() -> ShadowDialog.getLatestDialog() != picture);
        assertEquals("是否修改默认密码", text(ShadowDialog.getLatestDialog(), R.id.tv_title));
        // 取消 keeps it: the registration closes and the login screen logs in with the new account
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit));
        AppDriver.back(login, regist);
        AppDriver.until(login::isFinishing);
        assertEquals("登录成功", AppDriver.lastToast());
        closeIfFinished(regist);
        closeIfFinished(login);

        // the new account logs in with the default password
        assertLogsIn("13900000021", "888888");
    }

    @Test
    public void j03LogInWithPasswordOrSmsCodeAndLogOut() throws Exception {
        Activity login = AppDriver.login("13800000001", "654321");
        AppDriver.until(() -> AppDriver.lastToast() != null);
        assertEquals("用户名或密码错误", AppDriver.lastToast());
        assertFalse(login.isFinishing());

        AppDriver.type(login.findViewById(R.id.et_pwd), "123456");
        AppDriver.click(login.findViewById(R.id.btn_login));
        AppDriver.until(login::isFinishing);
        assertEquals("登录成功", AppDriver.lastToast());
        closeIfFinished(login);

        // the me tab's 设置 row opens the settings, which show the account and log it out
        Activity settings = openSettings();
        assertNotNull(AppDriver.viewWithText(settings, "138****0001"));
        AppDriver.click(AppDriver.viewWithText(settings, "退出登录"));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        Activity again = AppDriver.next(settings);
        assertTrue(again instanceof LoginActivity);
        closeIfFinished(settings);
        assertNotNull(AppDriver.viewWithText(openSettings(), "未登录"));

        // quick login with the SMS code
        AppDriver.click(again.findViewById(R.id.tv_quick_login));
        AppDriver.type(again.findViewById(R.id.et_name), "13800000002");
        AppDriver.click(again.findViewById(R.id.tv_code));
        AppDriver.until(() -> "请查收短信".equals(AppDriver.lastToast()));
        AppDriver.type(again.findViewById(R.id.et_code), smsCode("13800000002"));
        AppDriver.click(again.findViewById(R.id.btn_login));
        AppDriver.until(again::isFinishing);
        assertEquals("登录成功", AppDriver.lastToast());
        closeIfFinished(again);
        assertNotNull(AppDriver.viewWithText(openSettings(), "138****0002"));
    }

    @Test
    public void j04ThirdPartyLoginAndBinding() throws Exception {
        System.setProperty("stub.wx.openid", "wx-j04");
        System.setProperty("stub.wx.nickname", "微信小王");
        System.setProperty("stub.qq.openid", "qq-j04");
        System.setProperty("stub.qq.nickname", "QQ小王");
        quickLogin("13900000041");

        // the me tab's 第三方绑定 row (MyFragment2) opens ThreeBindActivity: bind QQ through its stand-in
        Activity bind = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ThreeBindActivity.class));
        assertEquals("未绑定", text(bind, R.id.tv_ten_qq));
        AppDriver.click(bind.findViewById(R.id.ly_ten_qq));
        AppDriver.until(() -> "已绑定".equals(text(bind, R.id.tv_ten_qq)));
        assertEquals("绑定QQ成功", AppDriver.lastToast());
        // the phone binding (ThreeBindActivity's phone row opens it for an account without a number) takes
        // another number with its SMS code
        Activity phone = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class));
        AppDriver.type(phone.findViewById(R.id.et_phone), "13900000042");
        AppDriver.click(phone.findViewById(R.id.tv_send_code));
        AppDriver.type(phone.findViewById(R.id.et_code), smsCode("13900000042"));
        AppDriver.click(phone.findViewById(R.id.tv_ok));
        AppDriver.until(phone::isFinishing);
        AppDriver.click(bind.findViewById(R.id.btn_left));
        closeIfFinished(bind);
        closeIfFinished(phone);

        // the settings bind WeChat: its stand-in answers through WXEntryActivity; then log out
        Activity settings = openSettings();
        AppDriver.click(settings.findViewById(R.id.ly_ten_weixin));
        assertTrue(AppDriver.next(settings) instanceof WXEntryActivity);
        AppDriver.until(() -> "解绑".equals(text(settings, R.id.tv_ten_weixin)));
        assertEquals("绑定微信成功", AppDriver.lastToast());
        assertEquals("解绑", text(settings, R.id.tv_ten_qq));
        Activity login = logOut(settings);

        // QQ logs in to the account it is bound to
        AppDriver.click(login.findViewById(R.id.iv_qq));
        AppDriver.until(() -> "登录成功".equals(AppDriver.lastToast()));
        Activity account = openSettings();
        assertEquals("139****0042", text(account, R.id.tv_phone));

        // unbinding WeChat in the settings: WeChat then finds no account and opens the registration
        AppDriver.click(account.findViewById(R.id.ly_ten_weixin));
        Dialog unbind = ShadowDialog.getLatestDialog();
        assertEquals("确定解绑当前微信号吗？", text(unbind, R.id.checkDialogContentTv));
        AppDriver.click(unbind.findViewById(R.id.dialogSubmitTv));
        AppDriver.until(() -> "未绑定".equals(text(account, R.id.tv_ten_weixin)));
        Activity login2 = logOut(account);
        AppDriver.click(login2.findViewById(R.id.iv_wx));
        AppDriver.next(login2); // WeChat answers through WXEntryActivity
        AppDriver.until(() -> RegistActivity2.class.getName().equals(nextScreen(login2)));
        assertEquals(RegistActivity2.class.getName(), nextScreen(login2));

        // Weibo shares through SinaActivity, as ShareLaunchTask starts it
        Activity weibo = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SinaActivity.class)
                .putExtra("title", "分享").putExtra("desc", "好物").putExtra("url", "http://app.shop.example/share"));
        assertEquals("成功", AppDriver.lastToast());
        assertTrue(weibo.isFinishing());
    }

    @Test
    public void j05ChangeAndResetPasswordAndChangePhone() throws Exception {
        // a first quick login makes the account with the default password and offers to change it
        Activity login = quickLoginScreen("13900000051");
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        Activity pwd = AppDriver.next(login);
        assertTrue(pwd instanceof UserInfoPwdActivity);
        AppDriver.type(pwd.findViewById(R.id.et_jpwd), "888888");
        AppDriver.type(pwd.findViewById(R.id.et_pwd), "246810");
        AppDriver.type(pwd.findViewById(R.id.et_pwd2), "246810");
        AppDriver.click(pwd.findViewById(R.id.apply));
        AppDriver.until(pwd::isFinishing);
        assertEquals("修改成功", AppDriver.lastToast());
        closeIfFinished(login);
        closeIfFinished(pwd);
        assertLogsIn("13900000051", "246810");

        // the login screen's 忘记密码 resets it with an SMS code
        Activity login2 = openLogin();
        AppDriver.click(login2.findViewById(R.id.tv_Forget_pwd));
        Activity reset = AppDriver.next(login2);
        assertTrue(reset instanceof FindPassWordActivity2);
        AppDriver.type(reset.findViewById(R.id.et_phone), "13900000051");
        AppDriver.click(reset.findViewById(R.id.tv_send_code));
        AppDriver.type(reset.findViewById(R.id.et_code), smsCode("13900000051"));
        AppDriver.type(reset.findViewById(R.id.et_pwd), "135790");
        AppDriver.click(reset.findViewById(R.id.tv_ok));
        AppDriver.until(reset::isFinishing);
        assertEquals("重置密码成功", AppDriver.lastToast());
        closeIfFinished(reset);
        closeIfFinished(login2);
        assertLogsIn("13900000051", "135790");

        // ChangePhoneAcitvity (no screen opens it; started by class) moves the account to another number
        Activity change = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ChangePhoneAcitvity.class));
        AppDriver.type(change.findViewById(R.id.ed_input_phone), "13900000052");
        AppDriver.click(change.findViewById(R.id.tv_send_code));
        AppDriver.type(change.findViewById(R.id.et_code), smsCode("13900000052"));
        AppDriver.click(change.findViewById(R.id.tv_ok));
        AppDriver.until(change::isFinishing);
        closeIfFinished(change);
        assertLogsIn("13900000052", "135790");
    }

    /** A new account is asked on the main screen to complete its profile; the picked birthday shows its own month. */
    @Test
    public void j06NewAccountPicksBirthdayInProfileDialog() throws Exception {
        MyApplication.currentUser = null;
        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppDriver.click(main.findViewById(R.id.main_me_tab));
        Activity login = sendQuickLogin("13900000061");
        AppDriver.until(login::isFinishing);
        closeIfFinished(login);
        // the main screen asks the new account (no birthday yet) to complete its profile
        AppDriver.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_date) != null);
        Dialog profile = ShadowDialog.getLatestDialog();
        AppDriver.click(profile.findViewById(R.id.tv_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1999, 2, 8); // 8 March 1999
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        assertEquals("1999-3-8", text(profile, R.id.tv_date));
    }

    // ---------------------------------------------------------------- helpers

    /** The login screen, as BaseActivity.startLogin opens it. */
    private static Activity openLogin() throws Exception {
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** The settings, as the me tab's 设置 row (MyFragment2, R.id.ly_setting) opens them. */
    private static Activity openSettings() throws Exception {
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity2.class));
    }

    private static Activity logOut(Activity settings) throws Exception {
        AppDriver.click(AppDriver.viewWithText(settings, "退出登录"));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        Activity login = AppDriver.next(settings);
        closeIfFinished(settings);
        return login;
    }

    private void assertLogsIn(String phone, String password) throws Exception {
        Activity login = AppDriver.login(phone, password);
        AppDriver.until(login::isFinishing);
        assertEquals("登录成功", AppDriver.lastToast());
        closeIfFinished(login);
    }

    /** Quick login with the SMS code; a new number gets an account with the default password. */
    private Activity quickLoginScreen(String phone) throws Exception {
        Activity login = sendQuickLogin(phone);
        AppDriver.until(() -> "登录成功".equals(AppDriver.lastToast()));
        assertEquals("是否修改默认密码", text(ShadowDialog.getLatestDialog(), R.id.tv_title));
        return login;
    }

    /** Fills in the quick login with the number's SMS code and sends it. */
    private Activity sendQuickLogin(String phone) throws Exception {
        Activity login = openLogin();
        AppDriver.click(login.findViewById(R.id.tv_quick_login));
        AppDriver.type(login.findViewById(R.id.et_name), phone);
        AppDriver.click(login.findViewById(R.id.tv_code));
        AppDriver.type(login.findViewById(R.id.et_code), smsCode(phone));
        AppDriver.click(login.findViewById(R.id.btn_login));
        return login;
    }

    private void quickLogin(String phone) throws Exception {
        Activity login = quickLoginScreen(phone);
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit));
        closeIfFinished(login);
    }

    /** The class of the screen that the given one opened last, not yet followed. */
    private static String nextScreen(Activity from) {
        Intent next = org.robolectric.Shadows.shadowOf(from).peekNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** Android destroys a screen that finished; the driver leaves that to the test. */
    private static void closeIfFinished(Activity activity) {
        if (activity.isFinishing() && !activity.isDestroyed()) {
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
        }
    }

    /**
     * Destroys the screens still open (from this test or an earlier one in the same JVM), as Android does
     * when the app's task goes away: their receivers (wx_bind ...) would otherwise answer later broadcasts.
     */
    private static void closeAll() {
        for (int i = 0; i < 50; i++) {
            Activity top = com.welridex.alliance.util.AppActivityManager.getInstance().getTopActivity();
            if (top == null) {
                return;
            }
            try {
                if (!top.isDestroyed()) {
                    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(top);
                }
            } catch (Throwable ignored) {
                // a screen of an earlier test's environment
            }
            com.carljay.cjlibrary.manager.ActivityManager.removeActivity(top);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private String smsCode(String phone) throws Exception {
        AppDriver.until(() -> log().contains("SMS code for " + phone + ": "));
        return lastInLog("SMS code for " + phone + ": (\\d+)");
    }

    private String lastInLog(String regex) {
        Matcher m = Pattern.compile(regex).matcher(log());
        String found = null;
        while (m.find()) {
            found = m.group(1);
        }
        assertNotNull("not in the backend log: " + regex, found);
        return found;
    }

    private String log() {
        synchronized (backendLog) {
            return new String(backendLog.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
