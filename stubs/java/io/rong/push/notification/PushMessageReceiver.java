// Stand-in for RongCloud IM 2.x (the IM service and its SDK cannot be had here): only the members the app calls.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The message passed on is always empty, where RongCloud's receiver fills it from the
        // push.
        if (intent.getAction() != null && intent.getAction().endsWith("MESSAGE_CLICKED")) {
            onNotificationMessageClicked(context, new PushNotificationMessage());
        } else {
            onNotificationMessageArrived(context, new PushNotificationMessage());
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);
}
