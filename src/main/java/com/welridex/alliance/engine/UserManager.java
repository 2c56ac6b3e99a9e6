/*
 * Keeps login state and tells registered listeners how each login attempt ended. One eager
 * instance holds the listener list, while the account lives in MyApplication.currentUser and the
 * credentials in preferenceStore. login signs the name and password and parses the reply itself;
 * quickLogin hands the work to HttpClieny and gets back either an account or an error text. Both
 * paths store the account, show a toast, broadcast when the nickname or birthday is empty, and
 * then call onLogin. init must run first, since toasts and broadcasts use its context.
 */
package com.welridex.alliance.engine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.UserAccount;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class UserManager {
    public static final int LOGIN_TYPE_LOGIN = 100;
    public static final int LOGIN_TYPE_QUICK = 101;
    private static final String TAG = "UserManager";
    public static final int LOGIN_TYPE_WX = 101;


    public interface OnLoginListener {
        void onLogin(int loginType,boolean success);
    }

    /**
     * Set only by init and used for every toast and local broadcast here, so it stays null until
     * init runs.
     */
    static Context mContext;
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static UserManager mInstance = new UserManager();

    /**
     * Keeps registration order and allows duplicates, so a listener added twice is called twice.
     */
    private List<OnLoginListener> listeners = new ArrayList<>();
    public static void init(Context context) {
        mContext = context;
    }

    public static UserManager getInstance() {
        return mInstance;
    }

    /**
     * Login state comes from currentUser alone, which both login paths set and nothing in this
     * class clears.
     */
    public static boolean isLogin(){ return MyApplication.currentUser != null; }
    /**
     * Returns an empty string instead of null when logged out.
     */
    public static String  getUserId(){return MyApplication.currentUser == null ? "" : MyApplication.currentUser.getUser_id();}

    public void addListener(OnLoginListener listener){
        listeners.add(listener);
    }

    /**
     * ArrayList.remove drops only the first matching entry, so a listener added twice must be
     * removed twice.
     */
    public void removeListener(OnLoginListener listener){
        listeners.remove(listener);
    }

    /**
     * The name and password are sent only as their combined signature. The reply arrives later
     * through TaskCallback, and listeners learn the outcome there, not from this call's return.
     */
    public  void  login(final String username, final String password) {
        AjaxParams params=new AjaxParams();
        params.put("md5login",Signer.sign(username,password));
        HttpRequests.get("http://app.mall.example/ttt/UserEvent/login", params,
                new TaskCallback(new TaskHandler() {
                    @Override
                    public void onSucess(String s) {
                        Log.d(TAG,"登录:"+s);
                        try {
                            // Any exception while parsing or storing, such as from a malformed
                            // reply, is caught below and ends as a failure notification.
                            Result<UserAccount> result = (Result<UserAccount>) ResponseParser.fromJson(s, new TypeToken<Result<UserAccount>>() {}.getType());
                            // Success needs both the success flag and non-null data. Otherwise the
                            // server's message is shown and control falls through to the failure
                            // notification.
                            if (result.isSuccess() && result.getData() != null) {
                                MyApplication.currentUser = result.getData();
                                MyApplication.preferenceStore.put("name", username);
                                MyApplication.preferenceStore.put("pwd", password);
                                MyApplication.preferenceStore.put("head", result.getData().getHead_url());
                                MyApplication.preferenceStore.put("login_type", "0");
                                ToastHelper.show(mContext, "登录成功");
                                // profile incomplete: ask the UI to complete it
                                if (MyApplication.currentUser.getNick_name() == null || MyApplication.currentUser.getNick_name().equals("") || MyApplication.currentUser.getBirthday() == null || MyApplication.currentUser.getBirthday().equals(""))
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("1"));
                                onLogin(LOGIN_TYPE_LOGIN,true);
                                // Returns early so the failure notification after the try block is
                                // not sent as well.
                                return;
                            }
                            else
                                ToastHelper.show(mContext,result.getMessage());

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        onLogin(LOGIN_TYPE_LOGIN,false);
                    }
                }));
    }

    /**
     * Unlike login, the account arrives already parsed, and the stored password is the one in the
     * returned account, not one typed here.
     */
    public void quickLogin(final  String  phone ,String wechat){
        HttpClieny.getInstance().quickLogin(phone,wechat,new HttpClieny.CallBack<UserAccount>() {
            @Override
            public void OnResult(UserAccount account) {
                MyApplication.currentUser = account;
                MyApplication.preferenceStore.put("name", phone);
                MyApplication.preferenceStore.put("pwd", account.getPwd());
                MyApplication.preferenceStore.put("head", account.getHead_url());
                ToastHelper.show(mContext, "登录成功");
                if (MyApplication.currentUser.getNick_name() == null || MyApplication.currentUser.getNick_name().equals("") || MyApplication.currentUser.getBirthday() == null || MyApplication.currentUser.getBirthday().equals(""))
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("1"));
                MyApplication.preferenceStore.put("login_type", "0");
                onLogin(LOGIN_TYPE_QUICK,true);
            }

            @Override
            public void OnError(String s) {
                ToastHelper.show(mContext,s);
                onLogin(LOGIN_TYPE_QUICK,false);
            }
        });
    }

    /**
     * Calls listeners one after another on the thread that delivered the result. A listener must
     * not add or remove listeners inside onLogin, or the list's iterator throws
     * ConcurrentModificationException.
     */
    final void onLogin(int loginType,boolean success){
        for (OnLoginListener listener : listeners) {
            listener.onLogin(loginType,success);
        }
    }
}
