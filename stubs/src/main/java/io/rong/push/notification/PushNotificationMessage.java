/*
 * Stand-in for RongCloud's push notification (io.rong.push.notification.PushNotificationMessage),
 * which the app's receiver only takes as a parameter.
 */
package io.rong.push.notification;

public class PushNotificationMessage {
}
