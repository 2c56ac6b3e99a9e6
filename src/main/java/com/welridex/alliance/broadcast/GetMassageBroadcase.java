/*
 * Turns a matching broadcast into a status-bar notification. onReceive filters on the action and
 * takes the serialized result from the extras. showNotification then builds and posts a
 * notification that opens the login screen when tapped.
 */
package com.welridex.alliance.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.LoginActivity;
import com.welridex.alliance.entity.ResultMassage;

public class GetMassageBroadcase extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, and because the constant comes first a null action simply
        // fails the match.
        if ("com.ezhayan.ttt..GetMassageBroadcase".equals(intent.getAction())) {
            Log.i("myTest", "接受到广播了哈哈:");
            // 获取传递的数据中获取数据
            ResultMassage<String> resultMassage = (ResultMassage<String>) intent.getExtras().getSerializable(
                    "result");
            showNotification(context, resultMassage);

        }

    }

    // 显示通知消息
    private void showNotification(Context context, ResultMassage<String> resultMassage) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        long when = System.currentTimeMillis();
        // This object is replaced below by the builder's result, so only the builder's settings
        // take effect.
        Notification notification = new Notification(R.drawable.ic_launcher, "我的通知栏标题", when);
        // 提示详情
        String resultMsg = resultMassage.getCategory();
        // Missing data becomes an empty text rather than null.
        String categoryMsg = resultMassage.getData() != null ? resultMassage.getData() : "";
        // 点击该通知后需要跳转的页面
        Intent intent = new Intent(context, LoginActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        Notification.Builder builder = new Notification.Builder(context).setContentTitle(resultMsg).setContentText(
                categoryMsg).setContentIntent(pendingIntent).setSmallIcon(R.drawable.ic_launcher);

        notification = builder.build();
        // This is set after build, so it overrides the builder's defaults and requests only the
        // default sound.
        notification.defaults = Notification.DEFAULT_SOUND;
        // The fixed id 1 makes each new notification replace the previous one instead of stacking.
        manager.notify(1, notification);
    }
}
