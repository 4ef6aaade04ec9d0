// Stand-in for JPush's NotificationMessage (cn.jpush, not served by any registry): the notification
// handed to JPushMessageReceiver.
package cn.jpush.android.api;

public class NotificationMessage {
    /** The extras the notification was sent with, a JSON string. */
    public String notificationExtras;
}
