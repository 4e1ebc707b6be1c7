/*
 * Stand-in for RongCloud's push receiver base (io.rong.push.notification.PushMessageReceiver): a
 * broadcast receiver that hands a notification's arrival (ACTION_ARRIVED) and its click (ACTION_CLICKED)
 * to the app's subclass.
 */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_ARRIVED = "io.rong.push.notification.ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.notification.CLICKED";

    public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = new PushNotificationMessage();
        if (ACTION_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, message);
        } else if (ACTION_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, message);
        }
    }
}
