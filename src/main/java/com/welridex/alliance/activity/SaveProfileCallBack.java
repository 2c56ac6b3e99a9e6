/*
 * Completes a profile save started by SaveProfileClickListener. On success it copies the submitted
 * birthday, gender and nickname into the cached current user and swaps the dialog from the edit
 * layout to its container. Both outcomes toast through showAnyThread.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.widget.TextView;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.ToastHelper;

class SaveProfileCallBack extends HttpClieny.CallBack
    {

        @Override
        public void OnResult(Object result)
        {
            MyApplication.currentUser.setBirthday(saveProfileClickListener.birthday.getText().toString());
            MyApplication.currentUser.setGender(saveProfileClickListener.mainActivity.gender);
            MyApplication.currentUser.setNick_name(saveProfileClickListener.nickName.getText().toString());
            ToastHelper.showAnyThread(saveProfileClickListener.mainActivity.getApplicationContext(), "修改成功");
            // Hiding editLayout and showing container makes the next click on the same button take
            // the gold store branch in SaveProfileClickListener.
            saveProfileClickListener.editLayout.setVisibility(View.GONE);
            saveProfileClickListener.container.setVisibility(View.VISIBLE);
            ((TextView)button).setText("立即花金币");
        }

        @Override
        public void OnError(String error)
        {
            ToastHelper.showAnyThread(saveProfileClickListener.mainActivity.getApplicationContext(), "修改失败");
        }

        final SaveProfileClickListener saveProfileClickListener;
        final View button;

        SaveProfileCallBack(SaveProfileClickListener saveProfileClickListener, View button)
        {
            this.saveProfileClickListener = saveProfileClickListener;
            this.button =button;
        }
    }
