/*
 * Handles RongCloud push notifications: an arrival posts a new Message on the default EventBus so
 * subscribers such as MainAct's unread dot can react, and a click clears all push notifications
 * and opens MainAct.
 */
package com.obvotor.nectar.rong;

import android.content.Context;
import android.content.Intent;

import com.obvotor.nectar.ui.MainAct;
import com.obvotor.nectar.utils.L;

import io.rong.imlib.model.Message;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import org.greenrobot.eventbus.EventBus;

public class MyPushMessageReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage message) {
        L.e("onNotificationMessageArrived");
        // The posted Message is empty; MainAct.updateNews uses it only as a signal, never for its
        // content.
        EventBus.getDefault().post(new Message());
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage message) {
        RongPushClient.clearAllPushNotifications(context);
        Intent notificationIntent = new Intent(context, MainAct.class);
        // started from a receiver context, so a new task is required
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(notificationIntent);
        return true;
    }
}
